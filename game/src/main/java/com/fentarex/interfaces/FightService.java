/*
 * Declares fight for a character against an int defense, returning a String result.
 */
package com.fentarex.interfaces;

public interface FightService {
	String fight(String charId, int defense);

}

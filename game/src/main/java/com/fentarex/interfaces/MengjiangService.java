/*
 * Refreshes or hires a general at a position for one character.
 */
package com.fentarex.interfaces;

public interface MengjiangService {
	String refreshGeneral(String charId, int pos, int commander);

	String hireGeneral(String charId, int pos, int newHunterId);
}

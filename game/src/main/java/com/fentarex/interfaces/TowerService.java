/*
 * Tower operations for a character: enter, reset, gotoNext, and fight at a given rank.
 */
package com.fentarex.interfaces;

public interface TowerService {
	String enter(String charId);

	String reset(String charId);

	String gotoNext(String charId);

	String fight(String charId, int rank);
}

/*
 * PK operations for a character: enter, buyNumber, refresh, and fight against a targetId using a
 * commander index and a supporter value.
 */
package com.fentarex.interfaces;

public interface PKService {
	public String enter(String charId);

	public String buyNumber(String charId);

	public String refresh(String charId);

	public String fight(String charId, String targetId,
			int commanderIndex, int supporter);
}

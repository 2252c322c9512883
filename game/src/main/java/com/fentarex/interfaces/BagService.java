/*
 * Bag operations for a character: three use calls keyed by bagId, and sellItem by type, id and
 * count; each returns a String.
 */
package com.fentarex.interfaces;

public interface BagService {
	String useCharTreasure(String charId, int bagId);

	String useCharChip(String charId, int bagId);

	String useSundry(String charId, int bagId);

	String sellItem(String charId, int type, int id, int count);
}

/*
 * One row of a ranking board: the rank, the player's name and the value ranked (gold or silver
 * spent, power or level).
 */
package com.brivato.game.ranking;

public class RankingObj {
	private int id;
	private String name;
	private long value;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public long getValue() {
		return value;
	}
}

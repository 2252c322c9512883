/*
 * One side of a fight report: an element of its "players" array. It carries the side's name and
 * level, its total HP, and the physical and magic damage that side took during the fight.
 */
package com.brivato.game.screens.fight.obj;

import com.badlogic.gdx.utils.JsonValue;

public class FightPlayer {
	private String name;
	private int level;
	private int totalHp;
	private int totalPhyHurt;
	private int totalMagicHurt;

	public FightPlayer(JsonValue json) {
		// All keys are required, as in the layout entries of the same player.
		this.name = json.get("name").asString();
		this.level = json.get("level").asInt();
		this.totalHp = json.get("totalHp").asInt();
		this.totalPhyHurt = json.get("totalPhyHurt").asInt();
		this.totalMagicHurt = json.get("totalMagicHurt").asInt();
	}

	public String getName() {
		return name;
	}

	public int getLevel() {
		return level;
	}

	public int getTotalHp() {
		return totalHp;
	}

	public int getTotalPhyHurt() {
		return totalPhyHurt;
	}

	public int getTotalMagicHurt() {
		return totalMagicHurt;
	}
}

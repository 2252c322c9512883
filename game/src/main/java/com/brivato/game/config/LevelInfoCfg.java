/*
 * One row of data/general_level_info.json, filled by libGDX Json in ConfigInfo.setLevelInfo: id is
 * the level, exp the experience that level needs (numeric text), gold the silver one shake of the
 * money tree gives at that level.
 */
package com.brivato.game.config;

public class LevelInfoCfg {
	private String id;
	private String exp;
	private int gold;

	public String getId() {
		return id;
	}

	public String getExp() {
		return exp;
	}

	public int getGold() {
		return gold;
	}
}

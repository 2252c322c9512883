/*
 * One row of data/tavern_level_info.json (the tavern's levels), filled by libGDX Json in
 * ConfigInfo.setTavernLevel: id is the level, goldCost the price of reaching it, description its text.
 */
package com.brivato.game.config;

public class TavernLevelCfg {
	private String id;
	private String goldCost;
	private String description;

	public String getId() {
		return id;
	}

	public String getGoldCost() {
		return goldCost;
	}

	public String getDescription() {
		return description;
	}
}

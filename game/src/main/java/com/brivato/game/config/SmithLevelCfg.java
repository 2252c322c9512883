/*
 * One row of data/smith_level_info.json (the smithy's levels), filled by libGDX Json in
 * ConfigInfo.setSmithLevel: id is the level, goldCost the price of reaching it, desc its text.
 */
package com.brivato.game.config;

public class SmithLevelCfg {
	private String id;
	private String goldCost;
	private String desc;

	public String getId() {
		return id;
	}

	public String getGoldCost() {
		return goldCost;
	}

	public String getDesc() {
		return desc;
	}
}

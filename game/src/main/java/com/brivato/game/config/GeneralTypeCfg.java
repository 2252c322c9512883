/*
 * One row of data/general_type_info.json, filled by libGDX Json in
 * ConfigInfo.setGeneralTypeInfo: id is a general type, quality its quality 1..5 as numeric text.
 */
package com.brivato.game.config;

public class GeneralTypeCfg {
	private String id;
	private String quality;

	public String getId() {
		return id;
	}

	public String getQuality() {
		return quality;
	}
}

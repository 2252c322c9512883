/*
 * One row of data/general_attri_info.json, filled by libGDX Json in ConfigInfo.setGenAttriInfo:
 * for attribute line type (1..4) and level, the experience that level needs and the bonus it gives.
 */
package com.brivato.game.config;

public class GenAttriInfo {
	private Integer type;
	private Integer level;
	private Integer exp;
	private Integer attri;

	public Integer getType() {
		return type;
	}

	public Integer getLevel() {
		return level;
	}

	public Integer getExp() {
		return exp;
	}

	public Integer getAttri() {
		return attri;
	}
}

/*
 * One task of the helper (zhushou) list: its text, the window it leads to (gotoStage, 0 for none),
 * the level from which it shows and how many times it can be done.
 */
package com.fentarex.config.obj;

import java.io.Serializable;

public class Zhushou extends IdKeyObj implements Serializable {
	private static final long serialVersionUID = 1L;
	private String description;
	private Integer gotoStage;
	private Integer levelLimit;
	private Integer numberLimit;

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Integer getGotoStage() {
		return gotoStage;
	}

	public void setGotoStage(Integer gotoStage) {
		this.gotoStage = gotoStage;
	}

	public Integer getLevelLimit() {
		return levelLimit;
	}

	public void setLevelLimit(Integer levelLimit) {
		this.levelLimit = levelLimit;
	}

	public Integer getNumberLimit() {
		return numberLimit;
	}

	public void setNumberLimit(Integer numberLimit) {
		this.numberLimit = numberLimit;
	}
}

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

	public Integer getGotoStage() {
		return gotoStage;
	}

	public Integer getLevelLimit() {
		return levelLimit;
	}

	public Integer getNumberLimit() {
		return numberLimit;
	}
}

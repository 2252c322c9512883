/*
 * The result of shaking the money tree: the silver gained and the gold that the next shake paid
 * in gold costs.
 */
package com.fentarex.pro.obj;

import java.io.Serializable;

public class TreeSilver implements Serializable {
	private static final long serialVersionUID = 1L;
	private Integer silver;
	private Integer gold;

	public Integer getSilver() {
		return silver;
	}

	public void setSilver(Integer silver) {
		this.silver = silver;
	}

	public Integer getGold() {
		return gold;
	}

	public void setGold(Integer gold) {
		this.gold = gold;
	}
}

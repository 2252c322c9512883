/*
 * Holds one smith level row: the level number, the user level paired with it, a gold cost and a
 * descri text. It has plain accessors and no checks.
 */
package com.fentarex.config.obj;

import java.io.Serializable;

public class SmithLevelInfo extends IdKeyObj implements Serializable {
	private static final long serialVersionUID = 1L;

	// 等级
	private Integer level;
	// 对应用户等级
	private Integer userlevel;
	// 花费银币
	private Integer goldcost;
	// 描述
	private String descri;

	public Integer getLevel() {
		return level;
	}

	public void setLevel(Integer level) {
		this.level = level;
	}

	public Integer getUserlevel() {
		return userlevel;
	}

	public void setUserlevel(Integer userlevel) {
		this.userlevel = userlevel;
	}

	/**
	 * The cost may be null or negative; this class does no arithmetic with it and does not guard
	 * it.
	 */
	public Integer getGoldcost() {
		return goldcost;
	}

	public void setGoldcost(Integer goldcost) {
		this.goldcost = goldcost;
	}

	public String getDescri() {
		return descri;
	}

	public void setDescri(String descri) {
		this.descri = descri;
	}

}

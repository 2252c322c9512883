/*
 * Holds one tavern level row: a level, a limitlevel, a count of generals, a gold cost and
 * description text. Each is returned exactly as it was set.
 */
package com.fentarex.config.obj;

import java.io.Serializable;

public class TavernLevelInfo extends IdKeyObj implements Serializable {
	private static final long serialVersionUID = 1L;

	// 等级
	private Integer level;
	// 适合等级
	private Integer limitlevel;
	// 可招稀英雄数量
	private Integer generalnumber;
	// 花费银币
	private Integer goldcost;
	// 描述
	private String description;

	public Integer getLevel() {
		return level;
	}

	public void setLevel(Integer level) {
		this.level = level;
	}

	/**
	 * limitlevel and level are separate fields, and nothing here links them or keeps one above the
	 * other.
	 */
	public Integer getLimitlevel() {
		return limitlevel;
	}

	public void setLimitlevel(Integer limitlevel) {
		this.limitlevel = limitlevel;
	}

	/**
	 * This is a count, but zero and negative values are stored unchanged, and it is null until
	 * set.
	 */
	public Integer getGeneralnumber() {
		return generalnumber;
	}

	public void setGeneralnumber(Integer generalnumber) {
		this.generalnumber = generalnumber;
	}

	public Integer getGoldcost() {
		return goldcost;
	}

	public void setGoldcost(Integer goldcost) {
		this.goldcost = goldcost;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

}

/*
 * Places one general on a tile of a tower floor by floor number and x/y tile. It does not extend
 * IdKeyObj, so a row is identified only by its own fields.
 */
package com.fentarex.config.obj;

import java.io.Serializable;

public class TowerNpcInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	// 所属层
	private Integer level;
	// 横坐标
	private Integer tilex;
	// 纵坐标
	private Integer tiley;
	// 武将
	private Integer generalid;

	public Integer getLevel() {
		return level;
	}

	public void setLevel(Integer level) {
		this.level = level;
	}

	/**
	 * Level and coordinates are unchecked, and duplicate positions on one floor are not prevented
	 * here.
	 */
	public Integer getTilex() {
		return tilex;
	}

	public void setTilex(Integer tilex) {
		this.tilex = tilex;
	}

	public Integer getTiley() {
		return tiley;
	}

	public void setTiley(Integer tiley) {
		this.tiley = tiley;
	}

	public Integer getGeneralid() {
		return generalid;
	}

	public void setGeneralid(Integer generalid) {
		this.generalid = generalid;
	}
}

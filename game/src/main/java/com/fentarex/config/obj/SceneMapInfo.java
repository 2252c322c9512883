/*
 * Places one general on a tile of a scene's map: the owning scene id, x and y tile coordinates,
 * the general id and a type code. Each is a boxed Integer with plain accessors.
 */
package com.fentarex.config.obj;

import java.io.Serializable;

public class SceneMapInfo extends IdKeyObj implements Serializable {
	private static final long serialVersionUID = 1L;

	// 所属关卡
	private Integer sceneid;
	// 横坐标
	private Integer tilex;
	// 纵坐标
	private Integer tiley;
	// 武将
	private Integer generalid;
	// 类型
	private Integer type;

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Integer getSceneid() {
		return sceneid;
	}

	public void setSceneid(Integer sceneid) {
		this.sceneid = sceneid;
	}

	/**
	 * Coordinates are not bounds-checked, and nothing here stops two rows from naming the same
	 * sceneid and tile.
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

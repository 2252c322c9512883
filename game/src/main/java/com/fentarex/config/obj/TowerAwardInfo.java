/*
 * One possible drop of a tower floor, the item given by its category and id in items.json.
 */
package com.fentarex.config.obj;

import java.io.Serializable;

public class TowerAwardInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private Integer cate;
	private Integer type;

	public Integer getCate() {
		return cate;
	}

	public void setCate(Integer cate) {
		this.cate = cate;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}
}

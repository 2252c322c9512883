/*
 * One reward of the endless tower (wuxian), the item given by its category and id in items.json.
 */
package com.fentarex.pro.obj;

import java.io.Serializable;

public class RewardItem implements Serializable {
	private static final long serialVersionUID = 1L;
	private Integer category;
	private Integer id;

	public Integer getCategory() {
		return category;
	}

	public void setCategory(Integer category) {
		this.category = category;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}
}

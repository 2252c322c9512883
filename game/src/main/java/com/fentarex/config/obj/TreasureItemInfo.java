/*
 * Describes one possible item in a treasure box: the box id, the item's category, type and count,
 * and a selection weight. All are boxed Integers behind plain accessors.
 */
package com.fentarex.config.obj;

import java.io.Serializable;

public class TreasureItemInfo extends IdKeyObj implements Serializable {
	private static final long serialVersionUID = 1L;

	// 所属宝盒
	private Integer treasureid;
	// 道具种类
	private Integer itemcate;
	// 道具类型
	private Integer itemtype;
	// 道具数量
	private Integer itemnum;

	// 概率权值
	private Integer weight;

	public Integer getTreasureid() {
		return treasureid;
	}

	public void setTreasureid(Integer treasureid) {
		this.treasureid = treasureid;
	}

	public Integer getItemcate() {
		return itemcate;
	}

	public void setItemcate(Integer itemcate) {
		this.itemcate = itemcate;
	}

	public Integer getItemtype() {
		return itemtype;
	}

	public void setItemtype(Integer itemtype) {
		this.itemtype = itemtype;
	}

	public Integer getItemnum() {
		return itemnum;
	}

	public void setItemnum(Integer itemnum) {
		this.itemnum = itemnum;
	}

	/**
	 * The weight is stored raw. This class neither normalizes weights within a treasureid nor
	 * rejects zero, negative or null values.
	 */
	public Integer getWeight() {
		return weight;
	}

	public void setWeight(Integer weight) {
		this.weight = weight;
	}

}

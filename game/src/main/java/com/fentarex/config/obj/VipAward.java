/*
 * Describes one reward line for a VIP level, which is held in the field named type, along with the
 * granted item's category, type and count. All are boxed Integers with plain accessors.
 */
package com.fentarex.config.obj;

import java.io.Serializable;

public class VipAward extends IdKeyObj implements Serializable {
	private static final long serialVersionUID = 1L;

	// vip等级
	private Integer type;
	// 道具种类
	private Integer awardcateid;
	// 道具类型
	private Integer awardtypeid;
	// 道具数量
	private Integer awardnumber;

	/**
	 * Per its label, type holds the VIP level here, not an item type; the item's type is kept in
	 * awardtypeid.
	 */
	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Integer getAwardcateid() {
		return awardcateid;
	}

	public void setAwardcateid(Integer awardcateid) {
		this.awardcateid = awardcateid;
	}

	public Integer getAwardtypeid() {
		return awardtypeid;
	}

	public void setAwardtypeid(Integer awardtypeid) {
		this.awardtypeid = awardtypeid;
	}

	public Integer getAwardnumber() {
		return awardnumber;
	}

	public void setAwardnumber(Integer awardnumber) {
		this.awardnumber = awardnumber;
	}

}

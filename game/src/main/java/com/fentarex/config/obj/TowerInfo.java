/*
 * Holds one tower floor: the floor number, an experience reward, a general's level and that
 * general's icon and name, all behind plain accessors. It does not extend IdKeyObj, so it carries
 * no inherited id, and level is its only numeric key.
 */
package com.fentarex.config.obj;

import java.io.Serializable;

public class TowerInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	// 所属层数
	private Integer level;
	// 通关奖励经验
	private Integer getexp;
	// 武将等级
	private Integer generallevel;
	// 武将图标
	private String generalicon;
	// 武将名称
	private String generalname;

	public Integer getLevel() {
		return level;
	}

	public void setLevel(Integer level) {
		this.level = level;
	}

	/**
	 * getGetexp follows the field name getexp. The doubled prefix comes from that name; it is not
	 * a derived value.
	 */
	public Integer getGetexp() {
		return getexp;
	}

	public void setGetexp(Integer getexp) {
		this.getexp = getexp;
	}

	public Integer getGenerallevel() {
		return generallevel;
	}

	public void setGenerallevel(Integer generallevel) {
		this.generallevel = generallevel;
	}

	public String getGeneralicon() {
		return generalicon;
	}

	public void setGeneralicon(String generalicon) {
		this.generalicon = generalicon;
	}

	public String getGeneralname() {
		return generalname;
	}

	public void setGeneralname(String generalname) {
		this.generalname = generalname;
	}

}

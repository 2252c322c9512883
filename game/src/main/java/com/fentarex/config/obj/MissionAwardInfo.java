/*
 * Describes one reward line tied to a mission: the mission id plus the category, type and count of
 * the item granted. All four are boxed Integers behind plain accessors.
 */
package com.fentarex.config.obj;

import java.io.Serializable;

public class MissionAwardInfo extends IdKeyObj implements Serializable {
	/**
	 * Because the value is fixed at 1, a stream written before a field was added still
	 * deserializes, and the fields it lacks come back null.
	 */
	private static final long serialVersionUID = 1L;

	// 所属任务
	private Integer missionid;
	// 道具种类
	private Integer awardcateid;
	// 道具类型
	private Integer awardtypeid;
	// 道具数量
	private Integer awardnumber;

	public Integer getMissionid() {
		return missionid;
	}

	public void setMissionid(Integer missionid) {
		this.missionid = missionid;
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

	/**
	 * Any value is accepted here, including null, zero or a negative count, because no range check
	 * is made.
	 */
	public void setAwardnumber(Integer awardnumber) {
		this.awardnumber = awardnumber;
	}

}

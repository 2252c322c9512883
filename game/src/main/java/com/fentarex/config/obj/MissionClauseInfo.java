/*
 * Describes one condition of a mission at a given stage: text, an action code, a target type, an
 * amount needed, a cash cost and a goto1 value. All are stored as given behind plain accessors.
 * Several clauses may share a missionid, and nothing here enforces unique mission and stage pairs.
 */
package com.fentarex.config.obj;

import java.io.Serializable;

public class MissionClauseInfo extends IdKeyObj implements Serializable {
	private static final long serialVersionUID = 1L;

	// 所属任务
	private Integer missionid;
	// 阶段
	private Integer stage;
	// 描述
	private String description;
	// 任务类型
	private Integer action;
	// 目标类型
	private Integer targettype;
	// 需要数量
	private Integer neednumber;
	// 完成花费元宝
	private Integer cashcost;
	// 完成条件
	private Integer goto1;

	public Integer getMissionid() {
		return missionid;
	}

	public void setMissionid(Integer missionid) {
		this.missionid = missionid;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Integer getAction() {
		return action;
	}

	public void setAction(Integer action) {
		this.action = action;
	}

	public Integer getTargettype() {
		return targettype;
	}

	public void setTargettype(Integer targettype) {
		this.targettype = targettype;
	}

	public Integer getNeednumber() {
		return neednumber;
	}

	/**
	 * The needed amount is stored without validation, so zero, negative or null values are kept
	 * exactly as given.
	 */
	public void setNeednumber(Integer neednumber) {
		this.neednumber = neednumber;
	}

	public Integer getCashcost() {
		return cashcost;
	}

	public void setCashcost(Integer cashcost) {
		this.cashcost = cashcost;
	}

	public Integer getGoto1() {
		return goto1;
	}

	public void setGoto1(Integer goto1) {
		this.goto1 = goto1;
	}

	/**
	 * Declared apart from the other accessors but behaves the same way: it returns the stored
	 * boxed value, which is null if it was never set.
	 */
	public Integer getStage() {
		return stage;
	}

	public void setStage(Integer stage) {
		this.stage = stage;
	}

}

/*
 * Holds the settings of one camp building level: its level and level cap, build cost, free and
 * paid training slots, four training options each given as a gold cost and an experience gain, a
 * description, and an experience bonus. The options are named 1, 4, 8 and 22 and stored as
 * separate field pairs, so each option's cost and gain are read through matching getters.
 */
package com.fentarex.config.obj;

import java.io.Serializable;

public class GeneralCampInfo extends IdKeyObj implements Serializable{

	/**
	 * Constant id keeps serialized camp rows compatible as fields change.
	 */
	private static final long serialVersionUID = 1L;
	
	private Integer buildlevel; //建筑等级
	private Integer limitlevel;	//等级上限
	private Integer goldcost; //建造一座时的花费
	/**
	 * Free and paid slots are separate counts; the class does not add them together or check
	 * either against zero.
	 */
	private Integer trainslot; //训练槽
	private Integer cashtrainslot; //付费训练槽
	/**
	 * Each option is a gold and exp pair; keep the pairs in step when adding a new option, since
	 * nothing links them but the name.
	 */
	private Integer training1gold; //需要的金币 
	private Integer training1exp; //得到经验
	private Integer training4gold; //需要的金币
	private Integer training4exp; //得到经验
	private Integer training8gold; //需要的金币 
	private Integer training8exp; //得到经验
	private Integer training22gold; //需要的金币 
	private Integer training22exp; //得到经验
	private String description; //玩法描述
	/**
	 * Bonus value with no unit fixed here; as an Integer it reads null when unset, so unboxing it
	 * throws NullPointerException.
	 */
	private Integer expadd; // 将领经验加成
	
	public Integer getBuildlevel() {
		return buildlevel;
	}
	public void setBuildlevel(Integer buildlevel) {
		this.buildlevel = buildlevel;
	}
	public Integer getLimitlevel() {
		return limitlevel;
	}
	public void setLimitlevel(Integer limitlevel) {
		this.limitlevel = limitlevel;
	}
	public Integer getGoldcost() {
		return goldcost;
	}
	public void setGoldcost(Integer goldcost) {
		this.goldcost = goldcost;
	}
	public Integer getTrainslot() {
		return trainslot;
	}
	public void setTrainslot(Integer trainslot) {
		this.trainslot = trainslot;
	}
	public Integer getCashtrainslot() {
		return cashtrainslot;
	}
	public void setCashtrainslot(Integer cashtrainslot) {
		this.cashtrainslot = cashtrainslot;
	}
	public Integer getTraining1gold() {
		return training1gold;
	}
	public void setTraining1gold(Integer training1gold) {
		this.training1gold = training1gold;
	}
	public Integer getTraining1exp() {
		return training1exp;
	}
	public void setTraining1exp(Integer training1exp) {
		this.training1exp = training1exp;
	}
	public Integer getTraining4gold() {
		return training4gold;
	}
	public void setTraining4gold(Integer training4gold) {
		this.training4gold = training4gold;
	}
	public Integer getTraining4exp() {
		return training4exp;
	}
	public void setTraining4exp(Integer training4exp) {
		this.training4exp = training4exp;
	}
	public Integer getTraining8gold() {
		return training8gold;
	}
	public void setTraining8gold(Integer training8gold) {
		this.training8gold = training8gold;
	}
	public Integer getTraining8exp() {
		return training8exp;
	}
	public void setTraining8exp(Integer training8exp) {
		this.training8exp = training8exp;
	}
	public Integer getTraining22gold() {
		return training22gold;
	}
	public void setTraining22gold(Integer training22gold) {
		this.training22gold = training22gold;
	}
	public Integer getTraining22exp() {
		return training22exp;
	}
	public void setTraining22exp(Integer training22exp) {
		this.training22exp = training22exp;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public Integer getExpadd() {
		return expadd;
	}
	public void setExpadd(Integer expadd) {
		this.expadd = expadd;
	}
	
}

/*
 * A plain data holder with a getter and setter for each field and no other logic. Every value,
 * including number-like ones such as levels and costs, is kept as a String, so callers must parse
 * before doing arithmetic. Fields stay null until set, and nothing here checks values or ties one
 * field to another.
 */
package com.brivato.game.config;

public class GeneralCampCfg {

	private String id;
	/**
	 * buildLevel, limitLevel and level are three independent strings; no rule here orders or
	 * compares them.
	 */
	private String buildLevel;
	private String limitLevel;
	private String trainSlot;
	private String cashTrainSlot;
	/**
	 * Gold and exp come in pairs for 1, 4, 8 and 22, matching the number in each name; each field
	 * is read and written on its own.
	 */
	private String training1Gold;
	private String training1Exp;
	private String training4Gold;
	private String training4Exp;
	private String training8Gold;
	private String training8Exp;
	private String training22Gold;
	private String training22Exp;
	private String description;
	private String expAdd;
	private String level;
	private String goldCost;
	
	
	/**
	 * Getters return the stored reference as is, which is null when the setter was never called.
	 */
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getBuildLevel() {
		return buildLevel;
	}

	public void setBuildLevel(String buildLevel) {
		this.buildLevel = buildLevel;
	}

	public String getLimitLevel() {
		return limitLevel;
	}

	public void setLimitLevel(String limitLevel) {
		this.limitLevel = limitLevel;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getGoldCost() {
		return goldCost;
	}

	public void setGoldCost(String goldCost) {
		this.goldCost = goldCost;
	}

	public String getTrainSlot() {
		return trainSlot;
	}

	public void setTrainSlot(String trainSlot) {
		this.trainSlot = trainSlot;
	}

	public String getCashTrainSlot() {
		return cashTrainSlot;
	}

	public void setCashTrainSlot(String cashTrainSlot) {
		this.cashTrainSlot = cashTrainSlot;
	}

	public String getTraining1Gold() {
		return training1Gold;
	}

	public void setTraining1Gold(String training1Gold) {
		this.training1Gold = training1Gold;
	}

	public String getTraining1Exp() {
		return training1Exp;
	}

	public void setTraining1Exp(String training1Exp) {
		this.training1Exp = training1Exp;
	}

	public String getTraining4Gold() {
		return training4Gold;
	}

	public void setTraining4Gold(String training4Gold) {
		this.training4Gold = training4Gold;
	}

	public String getTraining4Exp() {
		return training4Exp;
	}

	public void setTraining4Exp(String training4Exp) {
		this.training4Exp = training4Exp;
	}

	public String getTraining8Gold() {
		return training8Gold;
	}

	public void setTraining8Gold(String training8Gold) {
		this.training8Gold = training8Gold;
	}

	public String getTraining8Exp() {
		return training8Exp;
	}

	public void setTraining8Exp(String training8Exp) {
		this.training8Exp = training8Exp;
	}

	public String getTraining22Gold() {
		return training22Gold;
	}

	public void setTraining22Gold(String training22Gold) {
		this.training22Gold = training22Gold;
	}

	public String getTraining22Exp() {
		return training22Exp;
	}

	public void setTraining22Exp(String training22Exp) {
		this.training22Exp = training22Exp;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getExpAdd() {
		return expAdd;
	}

	public void setExpAdd(String expAdd) {
		this.expAdd = expAdd;
	}
	
	
}

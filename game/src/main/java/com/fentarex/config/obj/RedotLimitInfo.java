/*
 * Holds one row of limits keyed by a redot type code and a metier code. It has a lower and an
 * upper bound for each of four attributes (str, int, agi, vit), each bound a boxed Integer with
 * its own getter and setter.
 */
package com.fentarex.config.obj;

import java.io.Serializable;

public class RedotLimitInfo extends IdKeyObj implements Serializable {
	private static final long serialVersionUID = 1L;

	// 洗点类型
	private Integer redottype;
	// 职业
	private Integer metier;
	// 力量上下限
	private Integer strmin;
	/**
	 * Each max is set independently of its min, so nothing here keeps min <= max. A row with
	 * strmin 10 and strmax 5 is stored exactly as given, and the same holds for the int, agi and
	 * vit pairs.
	 */
	private Integer strmax;
	// 智力上下限
	private Integer intmin;
	private Integer intmax;
	// 敏捷上下限
	private Integer agimin;
	private Integer agimax;
	// 体格上下限
	private Integer vitmin;
	private Integer vitmax;

	/**
	 * The redot type is stored as a plain code. Nothing in this class checks it against
	 * RedotTypeInfo ids or any other table.
	 */
	public Integer getRedottype() {
		return redottype;
	}

	public void setRedottype(Integer redottype) {
		this.redottype = redottype;
	}

	public Integer getMetier() {
		return metier;
	}

	public void setMetier(Integer metier) {
		this.metier = metier;
	}

	public Integer getStrmin() {
		return strmin;
	}

	public void setStrmin(Integer strmin) {
		this.strmin = strmin;
	}

	public Integer getStrmax() {
		return strmax;
	}

	public void setStrmax(Integer strmax) {
		this.strmax = strmax;
	}

	public Integer getIntmin() {
		return intmin;
	}

	public void setIntmin(Integer intmin) {
		this.intmin = intmin;
	}

	public Integer getIntmax() {
		return intmax;
	}

	public void setIntmax(Integer intmax) {
		this.intmax = intmax;
	}

	public Integer getAgimin() {
		return agimin;
	}

	public void setAgimin(Integer agimin) {
		this.agimin = agimin;
	}

	public Integer getAgimax() {
		return agimax;
	}

	public void setAgimax(Integer agimax) {
		this.agimax = agimax;
	}

	public Integer getVitmin() {
		return vitmin;
	}

	public void setVitmin(Integer vitmin) {
		this.vitmin = vitmin;
	}

	public Integer getVitmax() {
		return vitmax;
	}

	public void setVitmax(Integer vitmax) {
		this.vitmax = vitmax;
	}

}

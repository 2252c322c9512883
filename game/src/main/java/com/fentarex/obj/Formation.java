/*
 * One formation a character owns: its type, name and level, the place it is used in (1 is the
 * main one) and its layout, the general ids by position in the text form CliCommon reads.
 */
package com.fentarex.obj;

import java.io.Serializable;

public class Formation implements Serializable {
	private static final long serialVersionUID = 1L;
	private Integer type;
	private String name;
	private Integer level;
	private Integer place;
	private String formation;

	public Integer getType() {
		return type;
	}

	public String getName() {
		return name;
	}

	public Integer getLevel() {
		return level;
	}

	public Integer getPlace() {
		return place;
	}

	public void setPlace(Integer place) {
		this.place = place;
	}

	public String getFormation() {
		return formation;
	}

	public void setFormation(String formation) {
		this.formation = formation;
	}
}

/*
 * One line of the endless tower's ranking: the character's name, its rank, its best value
 * (damage) and the number of fights it has made.
 */
package com.fentarex.pro.obj;

import java.io.Serializable;

public class WuxianRanking implements Serializable {
	private static final long serialVersionUID = 1L;
	private String charName;
	private Integer ranking;
	private Long value;
	private Integer count;

	public String getCharName() {
		return charName;
	}

	public void setCharName(String charName) {
		this.charName = charName;
	}

	public Integer getRanking() {
		return ranking;
	}

	public void setRanking(Integer ranking) {
		this.ranking = ranking;
	}

	public Long getValue() {
		return value;
	}

	public void setValue(Long value) {
		this.value = value;
	}

	public Integer getCount() {
		return count;
	}

	public void setCount(Integer count) {
		this.count = count;
	}
}

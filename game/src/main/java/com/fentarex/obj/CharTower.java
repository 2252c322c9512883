/*
 * JPA entity keyed directly by charId, so each character has at most one row. It stores four
 * Integer columns: currentLevel, passedLevel, freeRefresh and paidRefresh. Every column is NOT
 * NULL, and the key is assigned rather than generated, so all five fields must be set before the
 * row is first persisted. There is no update method; callers change the fields one at a time
 * through the setters.
 */
package com.fentarex.obj;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;

@Entity
public class CharTower implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * This key is not generated, so calling setCharId is required before persisting. A second
	 * entity with the same charId refers to the same row.
	 */
	@Id
	@Column(nullable = false)
	private String charId;
	/**
	 * currentLevel and passedLevel are independent columns. This class does not keep either within
	 * the other's bounds.
	 */
	@Column(nullable = false)
	private Integer currentLevel;
	@Column(nullable = false)
	private Integer passedLevel;
	
	/**
	 * freeRefresh and paidRefresh are stored separately. Nothing here limits their range or
	 * adjusts one when the other changes.
	 */
	@Column(nullable = false)
	private Integer freeRefresh;
	
	@Column(nullable = false)
	private Integer paidRefresh;
	/**
	 * @return the charId
	 */
	public String getCharId() {
		return charId;
	}
	/**
	 * @param charId the charId to set
	 */
	public void setCharId(String charId) {
		this.charId = charId;
	}
	/**
	 * @return the currentLevel
	 */
	public Integer getCurrentLevel() {
		return currentLevel;
	}
	/**
	 * @param currentLevel the currentLevel to set
	 */
	public void setCurrentLevel(Integer currentLevel) {
		this.currentLevel = currentLevel;
	}
	/**
	 * @return the passedLevel
	 */
	public Integer getPassedLevel() {
		return passedLevel;
	}
	/**
	 * @param passedLevel the passedLevel to set
	 */
	public void setPassedLevel(Integer passedLevel) {
		this.passedLevel = passedLevel;
	}
	/**
	 * @return the freeRefresh
	 */
	public Integer getFreeRefresh() {
		return freeRefresh;
	}
	/**
	 * @param freeRefresh the freeRefresh to set
	 */
	public void setFreeRefresh(Integer freeRefresh) {
		this.freeRefresh = freeRefresh;
	}
	/**
	 * @return the paidRefresh
	 */
	public Integer getPaidRefresh() {
		return paidRefresh;
	}
	/**
	 * @param paidRefresh the paidRefresh to set
	 */
	public void setPaidRefresh(Integer paidRefresh) {
		this.paidRefresh = paidRefresh;
	}

}

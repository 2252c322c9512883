/*
 * JPA entity keyed directly by charId, so each character has at most one row. It holds an Integer
 * pkLimit and a pk text column of up to 4000 characters. The key is not generated, so setCharId
 * must be called before persisting.
 */
package com.fentarex.obj;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;

@Entity
public class CharPk implements Serializable {
	private static final long serialVersionUID = 1L;
	@Id
	@Column(nullable = false)
	private String charId;
	@Column(nullable = false)
	private Integer pkLimit;
	/**
	 * Sized at 4000 characters in the column definition; longer text will not fit the generated
	 * column.
	 */
	@Column(nullable = false, length = 4000)
	private String pk;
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
	 * @return the pkLimit
	 */
	public Integer getPkLimit() {
		return pkLimit;
	}
	/**
	 * @param pkLimit the pkLimit to set
	 */
	public void setPkLimit(Integer pkLimit) {
		this.pkLimit = pkLimit;
	}
	/**
	 * @return the pk
	 */
	public String getPk() {
		return pk;
	}
	/**
	 * @param pk the pk to set
	 */
	public void setPk(String pk) {
		this.pk = pk;
	}

}

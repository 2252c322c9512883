/*
 * JPA entity for one daily VIP gift of a character: its type (a VipPowerCfg id), how many were
 * taken today and how many may be. upadte, spelled as its callers spell it, overwrites this
 * instance with another's state.
 */
package com.fentarex.obj;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

@Entity
public class CharVipPower implements Serializable {
	private static final long serialVersionUID = 1L;
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Id
	@Column(nullable = false)
	private Integer id;
	@Column(nullable = false)
	private Integer type;
	@Column(nullable = false)
	private Integer count;
	@Column(nullable = false)
	private Integer limitNumber;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Integer getCount() {
		return count;
	}

	public void setCount(Integer count) {
		this.count = count;
	}

	public Integer getLimitNumber() {
		return limitNumber;
	}

	public void setLimitNumber(Integer limitNumber) {
		this.limitNumber = limitNumber;
	}

	public void upadte(CharVipPower update) {
		this.setId(update.getId());
		this.setType(update.getType());
		this.setCount(update.getCount());
		this.setLimitNumber(update.getLimitNumber());
	}
}

/*
 * JPA entity for one stack of sundry items in a character's bag: the item kind (sundryId, an id
 * of category 1 in items.json), its count and the item's own data (name, icon, quality, price,
 * type and the value it adds when used). update overwrites this instance with another's state.
 */
package com.fentarex.obj;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

/**
 * Maps one row whose twelve columns are all declared non-null and whose id the database generates;
 * each column has a plain getter and setter, and update copies a whole row over this one in a
 * single call.
 */
@Entity
public class CharSundries implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * With IDENTITY generation the database assigns the id on insert, so an instance built in code
	 * keeps a null id until it is persisted.
	 */
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Id
	@Column(nullable = false)
	private Integer id;
	@Column(nullable = false)
	private Integer sundryId;
	@Column(nullable = false)
	private String name;
	@Column(nullable = false)
	private Integer type;
	/**
	 * How many of this item the stack holds; nothing in this class checks it for zero or negative
	 * values.
	 */
	@Column(nullable = false)
	private Integer count;
	@Column(nullable = false)
	private String description;
	@Column(nullable = false)
	private String icon;
	@Column(nullable = false)
	private Integer increasevalue;
	@Column(nullable = false)
	private Integer quality;
	@Column(nullable = false)
	private Integer sellprice;
	@Column(nullable = false)
	private String tips;
	@Column(nullable = false)
	private Integer usable;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getSundryId() {
		return sundryId;
	}

	public void setSundryId(Integer sundryId) {
		this.sundryId = sundryId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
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

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public Integer getIncreasevalue() {
		return increasevalue;
	}

	public void setIncreasevalue(Integer increasevalue) {
		this.increasevalue = increasevalue;
	}

	public Integer getQuality() {
		return quality;
	}

	public void setQuality(Integer quality) {
		this.quality = quality;
	}

	public Integer getSellprice() {
		return sellprice;
	}

	public void setSellprice(Integer sellprice) {
		this.sellprice = sellprice;
	}

	public String getTips() {
		return tips;
	}

	public void setTips(String tips) {
		this.tips = tips;
	}

	public Integer getUsable() {
		return usable;
	}

	public void setUsable(Integer usable) {
		this.usable = usable;
	}

	/**
	 * Copies all twelve fields, id included, so afterwards this instance carries the other row's
	 * identity as well as its data. A null argument throws NullPointerException at the first
	 * getter, before any field changes, and null fields inside the argument are copied as they
	 * are.
	 */
	public void update(CharSundries update) {
		this.setId(update.getId());
		this.setSundryId(update.getSundryId());
		this.setName(update.getName());
		this.setType(update.getType());
		this.setCount(update.getCount());
		this.setDescription(update.getDescription());
		this.setIcon(update.getIcon());
		this.setIncreasevalue(update.getIncreasevalue());
		this.setQuality(update.getQuality());
		this.setSellprice(update.getSellprice());
		this.setTips(update.getTips());
		this.setUsable(update.getUsable());
	}
}

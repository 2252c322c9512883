/*
 * Describes one buff: its name, text and icon, how long it lasts, how many times it may apply, a
 * type code, and three parallel effect slots. Each slot is five Integers (type, odds, percent,
 * amount, limit) of identical shape, kept as separate fields rather than an array, so adding a
 * fourth slot means five more fields and ten more accessors. All numbers are boxed and start null,
 * so an unfilled slot differs from a zero only by being null.
 */
package com.fentarex.config.obj;

import java.io.Serializable;

public class BuffInfo extends IdKeyObj implements Serializable{

	/**
	 * Stays at 1L across edits so stored or sent objects still deserialize.
	 */
	private static final long serialVersionUID = 1L;
	private String name;
	private String description;
	private String icon;
	/**
	 * Duration is stored two ways, in rounds and in time, plus a cap on times; the class does not
	 * check that only one is set or that they agree.
	 */
	private Integer keepround;
	private Integer keeptime;
	private Integer limittimes;
	/**
	 * First effect slot; the second and third slots below repeat the same five fields in the same
	 * order.
	 */
	private Integer effect1Type;
	/**
	 * Odds, percent, amount and limit are raw Integers with no range check here, so a percent
	 * above 100 or a negative amount passes through unchanged.
	 */
	private Integer effect1Odds;
	private Integer effect1Percent;
	private Integer effect1Amount;
	private Integer effect1Limit;
	private Integer effect2Type;
	private Integer effect2Odds;
	private Integer effect2Percent;
	private Integer effect2Amount;
	private Integer effect2Limit;
	private Integer effect3Type;
	private Integer effect3Odds;
	private Integer effect3Percent;
	private Integer effect3Amount;
	private Integer effect3Limit;
	/**
	 * Type code of the buff as a whole, separate from the per-slot effect types.
	 */
	private Integer bufftype;
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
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
	public Integer getKeepround() {
		return keepround;
	}
	public void setKeepround(Integer keepround) {
		this.keepround = keepround;
	}
	public Integer getKeeptime() {
		return keeptime;
	}
	public void setKeeptime(Integer keeptime) {
		this.keeptime = keeptime;
	}
	public Integer getLimittimes() {
		return limittimes;
	}
	public void setLimittimes(Integer limittimes) {
		this.limittimes = limittimes;
	}
	/**
	 * Unboxing any of these getters into an int throws NullPointerException when the slot was
	 * never set, so check for null first.
	 */
	public Integer getEffect1Type() {
		return effect1Type;
	}
	public void setEffect1Type(Integer effect1Type) {
		this.effect1Type = effect1Type;
	}
	public Integer getEffect1Odds() {
		return effect1Odds;
	}
	public void setEffect1Odds(Integer effect1Odds) {
		this.effect1Odds = effect1Odds;
	}
	public Integer getEffect1Percent() {
		return effect1Percent;
	}
	public void setEffect1Percent(Integer effect1Percent) {
		this.effect1Percent = effect1Percent;
	}
	public Integer getEffect1Amount() {
		return effect1Amount;
	}
	public void setEffect1Amount(Integer effect1Amount) {
		this.effect1Amount = effect1Amount;
	}
	public Integer getEffect1Limit() {
		return effect1Limit;
	}
	public void setEffect1Limit(Integer effect1Limit) {
		this.effect1Limit = effect1Limit;
	}
	public Integer getEffect2Type() {
		return effect2Type;
	}
	public void setEffect2Type(Integer effect2Type) {
		this.effect2Type = effect2Type;
	}
	public Integer getEffect2Odds() {
		return effect2Odds;
	}
	public void setEffect2Odds(Integer effect2Odds) {
		this.effect2Odds = effect2Odds;
	}
	public Integer getEffect2Percent() {
		return effect2Percent;
	}
	public void setEffect2Percent(Integer effect2Percent) {
		this.effect2Percent = effect2Percent;
	}
	public Integer getEffect2Amount() {
		return effect2Amount;
	}
	public void setEffect2Amount(Integer effect2Amount) {
		this.effect2Amount = effect2Amount;
	}
	public Integer getEffect2Limit() {
		return effect2Limit;
	}
	public void setEffect2Limit(Integer effect2Limit) {
		this.effect2Limit = effect2Limit;
	}
	public Integer getEffect3Type() {
		return effect3Type;
	}
	public void setEffect3Type(Integer effect3Type) {
		this.effect3Type = effect3Type;
	}
	public Integer getEffect3Odds() {
		return effect3Odds;
	}
	public void setEffect3Odds(Integer effect3Odds) {
		this.effect3Odds = effect3Odds;
	}
	public Integer getEffect3Percent() {
		return effect3Percent;
	}
	public void setEffect3Percent(Integer effect3Percent) {
		this.effect3Percent = effect3Percent;
	}
	public Integer getEffect3Amount() {
		return effect3Amount;
	}
	public void setEffect3Amount(Integer effect3Amount) {
		this.effect3Amount = effect3Amount;
	}
	public Integer getEffect3Limit() {
		return effect3Limit;
	}
	public void setEffect3Limit(Integer effect3Limit) {
		this.effect3Limit = effect3Limit;
	}
	public Integer getBufftype() {
		return bufftype;
	}
	public void setBufftype(Integer bufftype) {
		this.bufftype = bufftype;
	}
}

/*
 * Stores a chip entry in which every field, numeric-looking ones included, is a String: a name,
 * icon and description, a required count, up to four equip id and odds pairs, a sell price, tips
 * and a quality.
 */
package com.fentarex.config.obj;

import java.io.Serializable;

public class ChipInfo extends IdKeyObj implements Serializable{

	/**
	 * Fixed id keeps serialized chips readable after fields are added.
	 */
	private static final long serialVersionUID = 1L;
	
	private String name;
	private String icon;
	private String description;
	/**
	 * Kept as text; a caller needing the count must parse it, and Integer.parseInt throws
	 * NumberFormatException on null or non-digit input.
	 */
	private String neednumber;
	/**
	 * Four equip id and odds pairs in matching order; pair n is equipidN with oddsN, and nothing
	 * here checks that both halves of a pair are set.
	 */
	private String equipid1;
	private String odds1;
	private String equipid2;
	private String odds2;
	private String equipid3;
	private String odds3;
	private String equipid4;
	private String odds4;
	/**
	 * Price and quality are strings too, so comparing them as text would sort "10" before "9".
	 */
	private String sellprice;
	private String tips;
	private String quality;
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getIcon() {
		return icon;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getNeednumber() {
		return neednumber;
	}
	public void setNeednumber(String neednumber) {
		this.neednumber = neednumber;
	}
	public String getEquipid1() {
		return equipid1;
	}
	public void setEquipid1(String equipid1) {
		this.equipid1 = equipid1;
	}
	public String getOdds1() {
		return odds1;
	}
	public void setOdds1(String odds1) {
		this.odds1 = odds1;
	}
	public String getEquipid2() {
		return equipid2;
	}
	public void setEquipid2(String equipid2) {
		this.equipid2 = equipid2;
	}
	public String getOdds2() {
		return odds2;
	}
	public void setOdds2(String odds2) {
		this.odds2 = odds2;
	}
	public String getEquipid3() {
		return equipid3;
	}
	public void setEquipid3(String equipid3) {
		this.equipid3 = equipid3;
	}
	public String getOdds3() {
		return odds3;
	}
	public void setOdds3(String odds3) {
		this.odds3 = odds3;
	}
	public String getEquipid4() {
		return equipid4;
	}
	public void setEquipid4(String equipid4) {
		this.equipid4 = equipid4;
	}
	public String getOdds4() {
		return odds4;
	}
	public void setOdds4(String odds4) {
		this.odds4 = odds4;
	}
	public String getSellprice() {
		return sellprice;
	}
	public void setSellprice(String sellprice) {
		this.sellprice = sellprice;
	}
	public String getTips() {
		return tips;
	}
	public void setTips(String tips) {
		this.tips = tips;
	}
	public String getQuality() {
		return quality;
	}
	public void setQuality(String quality) {
		this.quality = quality;
	}
}

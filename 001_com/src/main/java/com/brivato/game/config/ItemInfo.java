/*
 * One row of data/items.json, filled by libGDX Json in ConfigInfo.setItemsInfo: an item is found by
 * its category (ItemIcon's *_CATEGORY) and its id within that category; icon is the region name in
 * the category's atlas, quality 1..5 picks the frame and text colour, price is the unit price.
 */
package com.brivato.game.config;

public class ItemInfo {
	private String id;
	private String category;
	private String name;
	private String icon;
	private int quality;
	private int price;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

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

	public int getQuality() {
		return quality;
	}

	public void setQuality(int quality) {
		this.quality = quality;
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}
}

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

	public String getCategory() {
		return category;
	}

	public String getName() {
		return name;
	}

	public String getIcon() {
		return icon;
	}

	public int getQuality() {
		return quality;
	}

	public int getPrice() {
		return price;
	}
}

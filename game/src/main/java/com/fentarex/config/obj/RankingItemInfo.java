/*
 * One item of the ranking shop, bought with ranking points: its name and text, the item (category
 * and id in items.json) and its price.
 */
package com.fentarex.config.obj;

import java.io.Serializable;

public class RankingItemInfo extends IdKeyObj implements Serializable {
	private static final long serialVersionUID = 1L;
	private String name;
	private String description;
	private Integer itemcate;
	private Integer itemtype;
	private Integer price;

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public Integer getItemcate() {
		return itemcate;
	}

	public Integer getItemtype() {
		return itemtype;
	}

	public Integer getPrice() {
		return price;
	}
}

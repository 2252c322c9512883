/*
 * One goods line of the shop: its name and text, the item it sells (category and id in items.json)
 * and its price in gold.
 */
package com.fentarex.config.obj;

import java.io.Serializable;

public class GoodsInfo extends IdKeyObj implements Serializable {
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

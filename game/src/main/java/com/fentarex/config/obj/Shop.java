/*
 * One offer of the gold shop: the gold it gives, its price, how many times a day it may be bought
 * (timenum) and the CharCounter type that counts the purchases.
 */
package com.fentarex.config.obj;

import java.io.Serializable;

public class Shop extends IdKeyObj implements Serializable {
	private static final long serialVersionUID = 1L;
	private Integer gold;
	private Integer price;
	private Integer timenum;
	private Integer countertype;

	public Integer getGold() {
		return gold;
	}

	public Integer getPrice() {
		return price;
	}

	public Integer getTimenum() {
		return timenum;
	}

	public Integer getCountertype() {
		return countertype;
	}
}

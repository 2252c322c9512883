/*
 * Describes one redot type: how it is paid for, its price, and two bound pairs, rangemin to
 * rangemax and dotmin to dotmax. All are boxed Integers with plain accessors and no cross-field
 * checks.
 */
package com.fentarex.config.obj;

import java.io.Serializable;

public class RedotTypeInfo extends IdKeyObj implements Serializable {
	private static final long serialVersionUID = 1L;

	// 支付类型
	private Integer paytype;
	// 价格
	private Integer price;
	// 洗点域最小值
	private Integer rangemin;
	// 洗点域最大值
	private Integer rangemax;
	// 最小点数
	private Integer dotmin;
	// 最大点数
	private Integer dotmax;

	public Integer getPaytype() {
		return paytype;
	}

	public void setPaytype(Integer paytype) {
		this.paytype = paytype;
	}

	/**
	 * The price may be null when unset, so a caller computing a cost must check before unboxing
	 * it.
	 */
	public Integer getPrice() {
		return price;
	}

	public void setPrice(Integer price) {
		this.price = price;
	}

	/**
	 * The range pair and the dot pair are independent, and neither is checked for order, so
	 * rangemin may exceed rangemax if the data says so.
	 */
	public Integer getRangemin() {
		return rangemin;
	}

	public void setRangemin(Integer rangemin) {
		this.rangemin = rangemin;
	}

	public Integer getRangemax() {
		return rangemax;
	}

	public void setRangemax(Integer rangemax) {
		this.rangemax = rangemax;
	}

	public Integer getDotmin() {
		return dotmin;
	}

	public void setDotmin(Integer dotmin) {
		this.dotmin = dotmin;
	}

	public Integer getDotmax() {
		return dotmax;
	}

	public void setDotmax(Integer dotmax) {
		this.dotmax = dotmax;
	}

}

/*
 * Holds one row of luck data: a luck value and four parallel odds values. Each is a boxed Integer
 * behind a plain getter and setter, and the row's id comes from the IdKeyObj parent.
 */
package com.fentarex.config.obj;

import java.io.Serializable;

public class LuckInfo extends IdKeyObj implements Serializable {
	private static final long serialVersionUID = 1L;

	private Integer luck;
	/**
	 * None of the four odds fields is checked, ordered or given a default. Any of them may be null
	 * until set, so callers that unbox them must handle that.
	 */
	private Integer add1odds;
	private Integer add2odds;
	private Integer add3odds;
	private Integer add4odds;

	public Integer getLuck() {
		return luck;
	}

	public void setLuck(Integer luck) {
		this.luck = luck;
	}

	public Integer getAdd1odds() {
		return add1odds;
	}

	public void setAdd1odds(Integer add1odds) {
		this.add1odds = add1odds;
	}

	public Integer getAdd2odds() {
		return add2odds;
	}

	public void setAdd2odds(Integer add2odds) {
		this.add2odds = add2odds;
	}

	public Integer getAdd3odds() {
		return add3odds;
	}

	public void setAdd3odds(Integer add3odds) {
		this.add3odds = add3odds;
	}

	public Integer getAdd4odds() {
		return add4odds;
	}

	public void setAdd4odds(Integer add4odds) {
		this.add4odds = add4odds;
	}
}

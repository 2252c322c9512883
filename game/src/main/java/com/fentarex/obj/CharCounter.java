/*
 * One daily counter of a character: its type (what is counted, such as gold bought or tree shakes)
 * and the count used so far.
 */
package com.fentarex.obj;

import java.io.Serializable;

public class CharCounter implements Serializable {
	private static final long serialVersionUID = 1L;
	private Integer type;
	private Integer count;

	public Integer getType() {
		return type;
	}

	public Integer getCount() {
		return count;
	}

	public void setCount(Integer count) {
		this.count = count;
	}
}

/*
 * Base of the config rows that are known by an Integer id (skills, generals, mission awards and
 * the others in this package).
 */
package com.fentarex.config.obj;

import java.io.Serializable;

public class IdKeyObj implements Serializable {
	private static final long serialVersionUID = 1L;
	private Integer id;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}
}

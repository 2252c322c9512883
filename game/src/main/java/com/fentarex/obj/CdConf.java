/*
 * JPA entity for one cooldown of a character: its type (12 is the energy timer) and the seconds
 * left. update overwrites this instance with another's state.
 */
package com.fentarex.obj;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

@Entity
public class CdConf implements Serializable {
	private static final long serialVersionUID = 1L;
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Id
	@Column(nullable = false)
	private Integer id;
	@Column(nullable = false)
	private Integer type;
	@Column(nullable = false)
	private Integer seconds;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Integer getSeconds() {
		return seconds;
	}

	public void setSeconds(Integer seconds) {
		this.seconds = seconds;
	}

	public void update(CdConf update) {
		this.setId(update.getId());
		this.setType(update.getType());
		this.setSeconds(update.getSeconds());
	}
}

/*
 * JPA entity for one activity of a character: its name, status, the kind of action that completes
 * it and that action's condition (cond1, a level for action type 2).
 */
package com.fentarex.obj;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

@Entity
public class CharActivity implements Serializable {
	private static final long serialVersionUID = 1L;
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Id
	@Column(nullable = false)
	private Integer id;
	@Column(nullable = false)
	private String name;
	@Column(nullable = false)
	private Integer status;
	@Column(nullable = false)
	private Integer actionType;
	@Column(nullable = false)
	private String cond1;

	public Integer getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public Integer getStatus() {
		return status;
	}

	public Integer getActionType() {
		return actionType;
	}

	public String getCond1() {
		return cond1;
	}
}

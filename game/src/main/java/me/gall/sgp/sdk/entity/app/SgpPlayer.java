/*
 * A player (role) of an SGP account on one server: its id, the account (userId) and server
 * (serverId) it belongs to, its name and level.
 */
package me.gall.sgp.sdk.entity.app;

import java.io.Serializable;

public class SgpPlayer implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String userId;
	private String serverId;
	private String name;
	private Integer level;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setLevel(Integer level) {
		this.level = level;
	}
}

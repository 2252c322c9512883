/*
 * A player (role) of an SGP account on one server: its id, the account (userId) and server
 * (serverId) it belongs to and its name. setLevel takes the level GameStart gives a new role;
 * nothing reads it back.
 */
package me.gall.sgp.sdk.entity.app;

import java.io.Serializable;

public class SgpPlayer implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String userId;
	private String serverId;
	private String name;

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
	}
}

/*
 * Keeps the two latest server names and the last login and user, and turns them into
 * pretty-printed JSON.
 */
package com.brivato.game.config;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.OrderedMap;

public class DefaultCfg {

	private String recent1;
	private String recent2;
	private String lastLogin;
	private String lastUser;
	
	/**
	 * recent1 and recent2 are always written, even when null, while lastLogin and lastUser are
	 * added only when set.
	 */
	public String toJson() {
		OrderedMap<String, Object> map = new OrderedMap<String, Object>();
		map.put("recent1", recent1);
		map.put("recent2", recent2);
		if(lastLogin != null) {
			map.put("lastLogin", lastLogin);
		}
		if(lastUser != null) {
			map.put("lastUser", lastUser);
		}
		
		Json json = new Json();
		return json.prettyPrint(map);
	}
	
	public String getRecent1() {
		return recent1;
	}

	public void setRecent1(String recent1) {
		this.recent1 = recent1;
	}

	public String getRecent2() {
		return recent2;
	}

	public void setRecent2(String recent2) {
		this.recent2 = recent2;
	}

	/**
	 * With recent1 "A" and recent2 "B", updateRecent("C") gives "C" and "A" and drops "B"; a null
	 * recent1 leaves recent2 as it was.
	 */
	public void updateRecent(String serverName) {
		if(recent1 != null) {
			recent2 = recent1;
		}
		recent1 = serverName;
		save();
	}
	
	private void save() {
	}
	
	

	public String getLastLogin() {
		return lastLogin;
	}

	public void setLastLogin(String lastLogin) {
		this.lastLogin = lastLogin;
		this.save();
	}

	public String getLastUser() {
		return lastUser;
	}

	public void setLastUser(String lastUser) {
		this.lastUser = lastUser;
		this.save();
	}
	
	
}

/*
 * An account of the SGP sign-in service; userid is the account's id that players are filed under.
 */
package me.gall.sgp.sdk.entity;

public class User {
	private String userid;

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}
}

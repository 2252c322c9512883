/*
 * Plain holder for five int results, newPower, newMentality, newAgile, newEndurance and
 * newAvailableDot, each with a getter and a setter and no checks between them.
 */
package com.fentarex.pro.obj;

public class FosterRedotResult {
	private int newPower;
	private int newMentality;
	private int newAgile;
	private int newEndurance;
	/**
	 * All fields are primitive int, so any value never set reads as 0 rather than null.
	 */
	private int newAvailableDot;
	
	public int getNewPower() {
		return newPower;
	}
	public void setNewPower(int newPower) {
		this.newPower = newPower;
	}
	public int getNewMentality() {
		return newMentality;
	}
	public void setNewMentality(int newMentality) {
		this.newMentality = newMentality;
	}
	public int getNewAgile() {
		return newAgile;
	}
	public void setNewAgile(int newAgile) {
		this.newAgile = newAgile;
	}
	public int getNewEndurance() {
		return newEndurance;
	}
	public void setNewEndurance(int newEndurance) {
		this.newEndurance = newEndurance;
	}
	public int getNewAvailableDot() {
		return newAvailableDot;
	}
	public void setNewAvailableDot(int newAvailableDot) {
		this.newAvailableDot = newAvailableDot;
	}
	
	
}

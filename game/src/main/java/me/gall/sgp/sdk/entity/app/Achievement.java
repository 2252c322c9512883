/*
 * Serializable record of one achievement: an id, its description, reward, progress, prerequisite
 * id and enabled state, with int progress codes and Integer state codes kept as constants.
 */
package me.gall.sgp.sdk.entity.app;

import java.io.Serializable;

public class Achievement implements Serializable{

	/**
	 * The codes are not declared in numeric order. AVAILABLE is 1, DONE is 2 and COMPLETE is 3.
	 */
	public static final int PROGRESS_AVAILABLE = 1;
	public static final int PROGRESS_COMPLETE = 3;
	public static final int PROGRESS_DONE = 2;
	private static final long serialVersionUID = 1L;
	/**
	 * STATE_DISABLE and STATE_ENABLE are Integer objects rather than int, so compare them with
	 * equals against state.
	 */
	public static Integer STATE_DISABLE = -1; //禁用
	public static Integer STATE_ENABLE = 0;		//开启
	private String desp;
	//成就id
	private String id;
	//进度
	private Integer progress;

	private String reward;
	/**
	 * Holds the id string of another achievement, matching the form of the id field.
	 */
	private String preAchievementId;
	
	/**
	 * An Integer that stays null until set; unboxing it for an int comparison throws
	 * NullPointerException in that case.
	 */
	private Integer state;
	
	
	public String getDesp() {
		return desp;
	}
	public String getId() {
		return id;
	}
	public String getPreAchievementId() {
		return preAchievementId;
	}

	public Integer getProgress() {
		return progress;
	}

	public String getReward() {
		return reward;
	}

	public Integer getState() {
		return state;
	}

	public void setDesp(String desp) {
		this.desp = desp;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setPreAchievementId(String preAchievementId) {
		this.preAchievementId = preAchievementId;
	}
	public void setProgress(Integer progress) {
		this.progress = progress;
	}
	public void setReward(String reward) {
		this.reward = reward;
	}
	public void setState(Integer state) {
		this.state = state;
	}
	/**
	 * Prints all six fields, with id and progress first, and shows unset fields as "null".
	 */
	@Override
	public String toString() {
		return "Achievement [id=" + id + ", progress=" + progress + ", desp="
				+ desp + ", reward=" + reward + ", preAchievementId="
				+ preAchievementId + ", state=" + state + "]";
	} 
	
	
}

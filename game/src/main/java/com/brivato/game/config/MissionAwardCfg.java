/*
 * One row of data/mission_award_info.json, filled by libGDX Json in
 * ConfigInfo.setMissionAwardInfo: one award of a mission, the item given by its category and id in
 * items.json, and its number.
 */
package com.brivato.game.config;

public class MissionAwardCfg {
	private String missionId;
	private String awardCateId;
	private String awardTypeId;
	private String awardNumber;

	public String getMissionId() {
		return missionId;
	}

	public String getAwardCateId() {
		return awardCateId;
	}

	public String getAwardTypeId() {
		return awardTypeId;
	}

	public String getAwardNumber() {
		return awardNumber;
	}
}

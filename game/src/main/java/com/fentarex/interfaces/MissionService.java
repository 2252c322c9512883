/*
 * Mission award claim by missionId, plus getZhushouAward, each for one character.
 */
package com.fentarex.interfaces;

public interface MissionService {

	public String getMissionAward(String charId, int missionId);

	public String getZhushouAward(String charId);
}

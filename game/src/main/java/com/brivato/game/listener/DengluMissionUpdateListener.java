/*
 * Callback that receives a List of CharMission through updateDengluMission.
 */
package com.brivato.game.listener;

import com.fentarex.obj.CharMission;

import java.util.List;

public interface DengluMissionUpdateListener {
	void updateDengluMission(List<CharMission> mission);
}

/*
 * Callback that receives a List of CharMission through updateMission.
 */
package com.brivato.game.listener;

import com.fentarex.obj.CharMission;

import java.util.List;

public interface MissionUpdateListener {
	void updateMission(List<CharMission> charMission);
}

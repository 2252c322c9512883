/*
 * Two callbacks: one receives a List of Zhushou config entries, the other a List of
 * MissionAwardInfo entries.
 */
package com.brivato.game.listener;

import com.fentarex.config.obj.MissionAwardInfo;
import com.fentarex.config.obj.Zhushou;

import java.util.List;

public interface ZhushouListListener {
	void updateZhushouList(List<Zhushou> zhushouList);

	void updateZhushouMissionList(List<MissionAwardInfo> zhushouMissionList);
}

/*
 * Callback that receives a List of TrainingSlotInfo through updateSlots.
 */
package com.brivato.game.listener;

import com.fentarex.obj.TrainingSlotInfo;

import java.util.List;

public interface TrainSlotListener {
	void updateSlots(List<TrainingSlotInfo> ts);
}

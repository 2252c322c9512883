/*
 * Hunter fostering and slot training operations for one character. foster and fosterSave work on a
 * hunterId; fosterSave also carries star, level, qucikTimes, consType and weiwangType.
 * startTrainning, buySlot, eatTrainning and endTrainning work on a slotId, and only startTrainning
 * also takes cmdIndex and eventId. Each call returns a String.
 */
package com.fentarex.interfaces;

public interface TrainningService {
	String fosterSave(String charId, int hunterId, int star, int level,
			int qucikTimes, int consType, int weiwangType);

	String foster(String charId, int hunterId, int type, int times);

	String startTrainning(String charId, int cmdIndex, int slotId, int eventId);

	String buySlot(String charId, int slotId);

	String eatTrainning(String charId, int slotId);

	String endTrainning(String charId, int slotId);
}

/*
 * One training slot of a character and the general training in it (generalId, 0 when empty).
 */
package com.fentarex.obj;

import java.io.Serializable;

public class TrainingSlotInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private Integer slotId;
	private Integer generalId;

	public Integer getSlotId() {
		return slotId;
	}

	public void setSlotId(Integer slotId) {
		this.slotId = slotId;
	}

	public Integer getGeneralId() {
		return generalId;
	}

	public void setGeneralId(Integer generalId) {
		this.generalId = generalId;
	}
}

/*
 * Pairs a scene id with a round number: two Integer fields with accessors, each null until set.
 */
package com.fentarex.config.obj;

import java.io.Serializable;

public class EndlessMap extends IdKeyObj implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private Integer sceneid;
	
	private Integer round;

	public Integer getSceneid() {
		return sceneid;
	}

	public void setSceneid(Integer sceneid) {
		this.sceneid = sceneid;
	}

	public Integer getRound() {
		return round;
	}

	public void setRound(Integer round) {
		this.round = round;
	}

}

/*
 * Links a skill to a buff it can apply, with a chance value and a target code. All four are boxed
 * Integers with plain accessors.
 */
package com.fentarex.config.obj;

import java.io.Serializable;

public class SkillBuffInfo extends IdKeyObj implements Serializable {
	private static final long serialVersionUID = 1L;

	// 所属技能
	private Integer skillid;
	// 产生的Buff
	private Integer buffid;
	// 机率
	private Integer odds;
	// 目标
	private Integer target;

	public Integer getSkillid() {
		return skillid;
	}

	public void setSkillid(Integer skillid) {
		this.skillid = skillid;
	}

	public Integer getBuffid() {
		return buffid;
	}

	public void setBuffid(Integer buffid) {
		this.buffid = buffid;
	}

	/**
	 * The chance is stored raw and unchecked, so its scale and range are not fixed by this class.
	 */
	public Integer getOdds() {
		return odds;
	}

	public void setOdds(Integer odds) {
		this.odds = odds;
	}

	public Integer getTarget() {
		return target;
	}

	public void setTarget(Integer target) {
		this.target = target;
	}

}

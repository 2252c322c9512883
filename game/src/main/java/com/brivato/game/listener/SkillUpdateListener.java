/*
 * Callback that receives a List of SkillInfo config objects through updateSkill.
 */
package com.brivato.game.listener;

import com.fentarex.config.obj.SkillInfo;

import java.util.List;

public interface SkillUpdateListener {
	
	void updateSkill(List<SkillInfo> skillList);
	
}

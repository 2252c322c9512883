/*
 * Receives a skill pane to mark as selected, or a skill to upgrade.
 */
package com.brivato.game.wushen.skill;

import com.fentarex.config.obj.SkillInfo;

public interface SkillItemPaneListener {
	public void callLine(SkillItemPane pane);
	public void upgrade(SkillInfo skillInfo);
}

/*
 * Specializes the framework cell type to hold SkillInfo values; both constructors pass a
 * nine-patch background, and optionally an atlas, straight to XCell.
 */
package com.brivato.game.wushen.skill;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.brivato.xge.rpg.ui.XCell;
import com.fentarex.config.obj.SkillInfo;

public class SkillIcon extends XCell<SkillInfo> {

	public SkillIcon(NinePatch back) {
		super(back);
	}
	
	public SkillIcon(NinePatch back, TextureAtlas atlas) {
		super(back, atlas);
	}
}

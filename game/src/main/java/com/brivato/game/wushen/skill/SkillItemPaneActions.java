/*
 * Holds the skill one SkillItemPane shows and acts for it. updateSkillList writes the skill's
 * icon, name and level into the pane. Selecting the row tells the listener (which checks only
 * this row) and shows the skill in the wushen window's skill info panel; the upgrade button hands
 * the skill to the listener's upgrade.
 */
package com.brivato.game.wushen.skill;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.brivato.game.CliCommon;
import com.brivato.game.screens.mainscreen.MainScreen;
import com.brivato.game.wushen.WushenWindow;
import com.fentarex.config.obj.SkillInfo;

public class SkillItemPaneActions {
	private AssetManager manager = null;
	private SkillItemPane table;
	private SkillItemPaneListener listener;
	private SkillInfo skillInfo;

	public SkillItemPaneActions(AssetManager manager, Skin skin, SkillItemPane table) {
		this.table = table;
		this.manager = manager;
	}

	public void open() {
		table.setVisible(true);
	}

	public void close() {
		table.setVisible(false);
	}

	public void setListener(SkillItemPaneListener listener) {
		this.listener = listener;
	}

	public SkillInfo getSkillInfo() {
		return skillInfo;
	}

	public void updateSkillList(SkillInfo skillInfo) {
		this.skillInfo = skillInfo;
		TextureAtlas atlas = manager.get("data/skill/skillIcon.atlas", TextureAtlas.class);
		String iconName = CliCommon.trimIconStr(skillInfo.getIcon());
		// A skill without its own region keeps the pane's default icon.
		if (atlas.findRegion(iconName) != null) {
			((Image) table.findActor("icon")).setDrawable(new TextureRegionDrawable(atlas.findRegion(iconName)));
		}
		((Label) table.findActor("name")).setText(skillInfo.getName());
		((Label) table.findActor("level")).setText("Lv." + skillInfo.getLevel());
		// Re-applies the check state: the upgrade button and MAX badge depend on the skill.
		table.setChecked(table.isChecked());
	}

	public void selectSkill() {
		if (listener != null) {
			listener.callLine(table);
		}
		SkillInfoPanel skillInfoPanel = (SkillInfoPanel) ((WushenWindow) MainScreen
				.getWindow(WushenWindow.class)).findActor("skillInfoPanel");
		skillInfoPanel.actions.updateSkillInfo(skillInfo);
	}

	public void upAction() {
		if (listener != null && skillInfo != null) {
			listener.upgrade(skillInfo);
		}
	}
}

/*
 * One item of the change-equipment pane: its icon, its name with "+level" in the colour of its
 * quality, its kind, its level limit and its main attribute. EquipInfoPaneActions holds the item
 * and fills the labels; open and close show or hide the pane.
 */
package com.brivato.game.wushen.equip;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.brivato.game.xmsg.ui.EquipCell;

public class EquipInfoPane extends Table {
	static final float iconSize = 82;
	static final float iconX = 20;
	/**
	 * Half the height of the change-equipment pane.
	 */
	static final float paneHeight = 143;
	private AssetManager manager = null;
	private Skin skin = null;
	public EquipInfoPaneActions actions = null;

	public EquipInfoPane(AssetManager manager, Skin skin) {
		this.manager = manager;
		this.skin = skin;
		init();
		actions = new EquipInfoPaneActions(manager, skin, this);
	}

	private void init() {
		// The icon atlas is loaded by the main screen before any window is built.
		TextureAtlas iconAtlas = manager.get("data/icon/pack", TextureAtlas.class);
		EquipCell icon = new EquipCell(skin.getPatch("zbwj"), iconAtlas, skin);
		icon.setName("icon");
		icon.setX(iconX);
		icon.setY((paneHeight - iconSize) / 2);
		addActor(icon);

		float labelX = iconX + iconSize + 15;
		String[] names = { "nameL", "typeL", "levelL", "attributeL" };
		for (int index = 0; index < names.length; index++) {
			Label label = new Label("", skin.get("default", Label.LabelStyle.class));
			label.setName(names[index]);
			label.setX(labelX);
			label.setY(110 - index * 28);
			addActor(label);
		}
	}

	public void open() {
		actions.open();
	}

	public void close() {
		actions.close();
	}
}

/*
 * The change-equipment pane of the wushen window: over a background picture it shows the item
 * worn in the chosen slot ("t1", above) and the item picked from the bag ("t2", below), each an
 * EquipInfoPane, with the slot's outline ("iconBack1", "iconBack2") where their icons go.
 * EquipComparePaneActions fills it; open and close go to that object.
 */
package com.brivato.game.wushen.equip;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class EquipComparePane extends Table {
	private AssetManager manager = null;
	private Skin skin = null;
	public EquipComparePaneActions actions = null;
	/**
	 * Width the window gives the pane; the two item panes split its 287 px height.
	 */
	private static final float paneWidth = 351;

	public EquipComparePane(AssetManager manager, Skin skin) {
		this.manager = manager;
		this.skin = skin;
		actions = new EquipComparePaneActions(manager, skin, this);
		init();
	}

	private void init() {
		Image background = new Image();
		background.setName("background");
		addActor(background);

		addInfoPane("t1", "iconBack1", EquipInfoPane.paneHeight + 1);
		addInfoPane("t2", "iconBack2", 0);
	}

	private void addInfoPane(String paneName, String iconBackName, float y) {
		EquipInfoPane pane = new EquipInfoPane(manager, skin);
		pane.setName(paneName);
		pane.setX(0);
		pane.setY(y);
		pane.setWidth(paneWidth);
		pane.setHeight(EquipInfoPane.paneHeight);

		// The slot outline lies under the pane's icon, so it shows while the pane is closed.
		Image iconBack = new Image();
		iconBack.setName(iconBackName);
		iconBack.setWidth(EquipInfoPane.iconSize);
		iconBack.setHeight(EquipInfoPane.iconSize);
		iconBack.setX(EquipInfoPane.iconX);
		iconBack.setY(y + (EquipInfoPane.paneHeight - EquipInfoPane.iconSize) / 2);
		addActor(iconBack);

		pane.close();
		addActor(pane);
	}

	public void open() {
		actions.open();
	}

	public void close() {
		actions.close();
	}
}

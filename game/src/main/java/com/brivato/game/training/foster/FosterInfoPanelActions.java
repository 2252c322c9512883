/*
 * Open and close hooks of one FosterInfoPanel: they show or hide the panel.
 */
package com.brivato.game.training.foster;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class FosterInfoPanelActions {

	private FosterInfoPanel table;

	public FosterInfoPanelActions(AssetManager manager, Skin skin, FosterInfoPanel table) {
		this.table = table;
	}

	public void open() {
		table.setVisible(true);
	}

	public void close() {
		table.setVisible(false);
	}

}

/*
 * Open and close hooks of one PKTargetPanel: they show or hide the panel.
 */
package com.brivato.game.pk;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class PKTargetPanelActions {

	private PKTargetPanel table;

	public PKTargetPanelActions(AssetManager manager, Skin skin, PKTargetPanel table) {
		this.table = table;
	}

	public void open() {
		table.setVisible(true);
	}

	public void close() {
		table.setVisible(false);
	}

}

/*
 * Open and close hooks of one GFosterPanel: they show or hide the panel.
 */
package com.brivato.game.training.foster;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class GFosterPanelActions {

	private GFosterPanel table;

	public GFosterPanelActions(AssetManager manager, Skin skin, GFosterPanel table) {
		this.table = table;
	}

	public void open() {
		table.setVisible(true);
	}

	public void close() {
		table.setVisible(false);
	}

}

/*
 * Open and close hooks of one GFosterPanel: they show or hide the panel.
 */
package com.brivato.game.training.foster;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class GFosterPanelActions {

	private String TAG = "GFosterPanelActions";
	private AssetManager manager = null;
	private Skin skin = null;
	private GFosterPanel table;

	public GFosterPanelActions(AssetManager manager, Skin skin, GFosterPanel table) {
		this.table = table;
		this.manager = manager;
		this.skin = skin;
	}

	public void open() {
		table.setVisible(true);
	}

	public void close() {
		table.setVisible(false);
	}

}

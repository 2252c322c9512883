/*
 * Open and close hooks of one BuildUpIntroPanel: they show or hide the panel.
 */
package com.brivato.game.buildup;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class BuildUpIntroPanelActions {

	private BuildUpIntroPanel table;

	public BuildUpIntroPanelActions(AssetManager manager, Skin skin, BuildUpIntroPanel table) {
		this.table = table;
	}

	public void open() {
		table.setVisible(true);
	}

	public void close() {
		table.setVisible(false);
	}

}

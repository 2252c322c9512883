/*
 * Holds the asset manager, skin and owning window; its open and close, called from the window's
 * open and close, have empty bodies.
 */
package com.brivato.game.jiangxing;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class JiangXingWindowAction {

	private Skin skin = null;
	private AssetManager manager = null;
	private JiangXingWindow window = null;

	public JiangXingWindowAction(AssetManager manager, Skin skin,
			JiangXingWindow window) {
		this.manager = manager;
		this.skin = skin;
		this.window = window;
	}

	public void open() {
	}

	public void close() {

	}
}

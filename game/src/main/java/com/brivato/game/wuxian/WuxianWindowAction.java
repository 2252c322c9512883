/*
 * Holds the asset manager, skin and owning window given at construction; the window calls its
 * empty open and close alongside its own.
 */
package com.brivato.game.wuxian;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class WuxianWindowAction {

	private AssetManager manager;
	private Skin skin;
	private WuxianWindow window;

	public WuxianWindowAction(AssetManager manager, Skin skin,
			WuxianWindow window) {
		this.manager = manager;
		this.skin = skin;
		this.window=window;
	}

	public void open() {
	}

	public void close() {
	}

}

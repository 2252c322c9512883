/*
 * Holds the asset manager, skin and owning VIPWindow, and receives that window's open and close
 * calls after its base handling.
 */
package com.brivato.game.vip;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class VIPWindowAction{
	private AssetManager manager=null;
	private Skin skin=null;
	private VIPWindow window;
	public VIPWindowAction(AssetManager manager,Skin skin,VIPWindow window) {
		this.manager=manager;
		this.skin=skin;
		this.window=window;
	}
	public void open() {
	}

	public void close() {
	
	}
	
}

/*
 * Keeps the asset manager, skin and owning RankingWindow passed in by that window, which calls
 * open and close after its own open and close.
 */
package com.brivato.game.ranking;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class RankingWindowAction {
	private AssetManager manager = null;
	private Skin skin = null;
	private RankingWindow window = null;

	public RankingWindowAction(AssetManager manager, Skin skin,
			RankingWindow window) {
		this.manager = manager;
		this.skin = skin;
		this.window = window;
		
	}

	public void open() {
		
	}

	public void close() {

	}


	
}

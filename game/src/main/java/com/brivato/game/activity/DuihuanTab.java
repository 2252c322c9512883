/*
 * Group that stores the skin, sets its width and height from the constructor, and then calls init,
 * whose body is empty.
 */
package com.brivato.game.activity;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class DuihuanTab extends Group {

	private static final String TAG = "VIPTab";

	private Skin skin;

	public DuihuanTab(Skin skin, int width, int height) {
	    this.skin = skin;
		this.setWidth(width);
		this.setHeight(height);
		init();
	}

	private void init() {
	
	}

	
}

/*
 * Loads and releases the money-tree background texture as TreeWindow opens and closes. open
 * requests the load with this object as listener, update puts the texture on the Image found by
 * name, and close blanks that Image before it unloads the texture.
 */
package com.brivato.game.tree;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.brivato.game.GameStart;
import com.brivato.game.listener.ResLoadedListener;

public class TreeWindowAction implements ResLoadedListener<Texture> {

	private AssetManager manager;
	
	private Skin skin;
	
	private TreeWindow window;
	
	public TreeWindowAction(AssetManager manager, Skin skin, TreeWindow window) {
		super();
		this.manager = manager;
		this.skin = skin;
		this.window = window;
	}

	public void open() {
		GameStart.getInstance().loadRes("data/" + TreeWindow.yaoqsbjBack, this, Texture.class);
	}
	
	public void close() {
		nullImage(TreeWindow.yaoqsbjBack);
		GameStart.getInstance().unloadRes("data/" + TreeWindow.yaoqsbjBack);
	}
	
	private void nullImage(String name) {
		// The cast expects the named actor to be an Image. If the actor is missing, it is skipped.
		Image image = (Image)window.findActor(name);
		if (image != null) {
			image.setDrawable(null);
		}
	}
	
	@Override
	public void update(String resName, Texture res) {
		float duration = 0;
		// There is no null check here, so the named Image must exist. A duration of 0 sets alpha
		// to 1 at once.
		Image image = (Image) window.findActor(TreeWindow.yaoqsbjBack);
		image.setDrawable(new TextureRegionDrawable(new TextureRegion(res)));
		image.addAction(Actions.alpha(1, duration));
	}
}

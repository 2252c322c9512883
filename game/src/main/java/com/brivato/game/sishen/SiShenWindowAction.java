/*
 * Loads one texture per image of a SiShenWindow through the GameStart loader and receives each
 * finished texture in the update callback. update works out which image a texture belongs to from
 * its asset path, sets the texture on that image, and fades it in over a time that depends on the
 * image. close clears the images and then unloads the textures. Images are always reached by name
 * through the window.
 */
package com.brivato.game.sishen;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.brivato.game.GameStart;
import com.brivato.game.listener.ResLoadedListener;

public class SiShenWindowAction implements ResLoadedListener<Texture>{
	
	private SiShenWindow window;
	public SiShenWindowAction(AssetManager manager, Skin skin, SiShenWindow window) {
		this.window = window;
	}
	public void open() {
		// Each path contains one of SiShenWindow's name constants, and update depends on this to
		// pick the target image.
		GameStart.getInstance().loadRes("data/xwbj.png", this, Texture.class);
		GameStart.getInstance().loadRes("data/bwbj.png", this, Texture.class);
		GameStart.getInstance().loadRes("data/qlbj.png", this, Texture.class);
		GameStart.getInstance().loadRes("data/zqbj.png", this, Texture.class);
	}
	
	public void close() {
		this.nullImage(SiShenWindow.xwbj);
		this.nullImage(SiShenWindow.bwbj);
		this.nullImage(SiShenWindow.qlbj);
		this.nullImage(SiShenWindow.zqbj);
		// The drawables were cleared above, so no image still points at a texture once it is
		// unloaded.
		GameStart.getInstance().unloadRes("data/xwbj.png");
		GameStart.getInstance().unloadRes("data/bwbj.png");
		GameStart.getInstance().unloadRes("data/qlbj.png");
		GameStart.getInstance().unloadRes("data/zqbj.png");
	}
	
	private void nullImage(String name) {
		// Returns null if no actor has that name, and the null check then skips it.
		Image image = (Image) window.findActor(name);
		if(image != null) {
			image.setDrawable(null);
		}
	}
	
	@Override
	public void update(String name, Texture resource) {
		Image image = null;
		float timer = 0;
		// The match is a substring test on the asset path, such as "data/qlbj.png" containing
		// "qlbj". A path that matches none of the names returns early and leaves every image
		// unchanged.
		if(name.contains(SiShenWindow.xwbj)) {
			image = (Image) window.findActor(SiShenWindow.xwbj);
			timer = 0.5F;
		}else if(name.contains(SiShenWindow.bwbj)) {
			image = (Image) window.findActor(SiShenWindow.bwbj);
			timer = 1F;
		}else if(name.contains(SiShenWindow.qlbj)) {
			image = (Image) window.findActor(SiShenWindow.qlbj);
			timer = 1.5F;
		}else if(name.contains(SiShenWindow.zqbj)) {
			image = (Image) window.findActor(SiShenWindow.zqbj);
			timer = 2F;
		}else {
			return;
		}
		// fade the loaded texture in
		image.setColor(1, 1, 1, 0);
		image.setDrawable(new TextureRegionDrawable(new TextureRegion(resource)));
		image.addAction(Actions.alpha(1,timer));
	}
	
	

}

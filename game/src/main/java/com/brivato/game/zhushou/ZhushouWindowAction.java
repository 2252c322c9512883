/*
 * Manages the helper window's portrait texture. open asks GameStart to load the file with this
 * object as the callback, and update fades the loaded texture into the window's named Image. close
 * clears that Image's drawable before asking GameStart to unload the file.
 */
package com.brivato.game.zhushou;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.brivato.game.GameStart;
import com.brivato.game.listener.ResLoadedListener;

public class ZhushouWindowAction implements ResLoadedListener<Texture>{

	private AssetManager manager;
	private Skin skin;
	private ZhushouWindow window;

	public ZhushouWindowAction(AssetManager manager, Skin skin, ZhushouWindow window){
		this.manager = manager;
		this.skin = skin;
		this.window = window;
	}
	public void open() {

		GameStart.getInstance().loadRes("data/xzsnpc.png", this, Texture.class);
		
	}

	public void close() {
		//置空图片
		
		nullImage(ZhushouWindow.halfName);
		
		//回收
		
		GameStart.getInstance().unloadRes("data/xzsnpc.png");
	}
	private void nullImage(String name) {
		Image image = (Image) window.findActor(name);
		// A failed lookup is skipped rather than cast-dereferenced.
		if(image!=null){
			image.setDrawable(null);
		}
	}

	@Override
	public void update(String resName, Texture res) {
		
		Image image = (Image) window.findActor(ZhushouWindow.halfName);
		float duration = 0.5f;
		// Alpha starts at 0 and is animated to 1 over half a second for a fade-in. Unlike
		// nullImage, this assumes the named actor exists.
		image.setColor(1, 1, 1, 0);
		image.setDrawable(new TextureRegionDrawable(new TextureRegion(res)));
		image.addAction(Actions.alpha(1, duration));
		
	}
}

/*
 * Loads the large VIP texture each time the gift window opens and drops it on close. open requests
 * an asynchronous load with itself as the listener. update then puts the texture on the window's
 * image named vipBox and fades it in. close clears that image before asking GameStart to unload
 * the file.
 */
package com.brivato.game.libao;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.brivato.game.GameStart;
import com.brivato.game.listener.ResLoadedListener;

/**
 * 礼包窗口的大图加载与卸载
 */
public class LibaoWindowAction implements ResLoadedListener<Texture> {

	private Skin skin;
	private AssetManager manager;
	private LibaoWindow window;

	public LibaoWindowAction(AssetManager manager, Skin skin, LibaoWindow window) {
		super();
		this.manager = manager;
		this.skin = skin;
		this.window = window;
	}

	public void open() {
		GameStart.getInstance().loadRes("data/vipBox.png", this, Texture.class);
	}

	/**
	 * 卸载大图
	 */
	public void close() {
		// Clearing first keeps the image from drawing a texture that the unload releases.
		nullImage("vipBox");
		GameStart.getInstance().unloadRes("data/vipBox.png");
	}

	@Override
	public void update(String name, Texture e) {
		Gdx.app.log("LIbao", "resName" + name);

		Image vip0Image = (Image) window.findActor("vipBox");
		float duration = 0.5f;
		vip0Image.setColor(1, 1, 1, 0);
		vip0Image.setDrawable(new TextureRegionDrawable(new TextureRegion(e)));
		vip0Image.addAction(Actions.alpha(1, duration));
	}

	private void nullImage(String name) {
		Image iamge = (Image) window.findActor(name);
		if (iamge != null) {
			iamge.setDrawable(null);
		}
	}

}

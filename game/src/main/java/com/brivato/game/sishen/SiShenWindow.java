/*
 * A window that shows four images side by side, each starting empty and looked up later by its
 * name. A paired SiShenWindowAction loads textures into the images when the window opens, and
 * clears and unloads them when it closes. The name constants tie the two classes together.
 */
package com.brivato.game.sishen;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.brivato.game.xmsg.ui.PRGWindow;

public class SiShenWindow extends PRGWindow{

	private static final String title = "四神殿";
	private String TAG = "SiShenWindow";
	private Skin skin = null;
	private AssetManager manager = null;
	
	private SiShenWindowAction action;

	/**
	 * The names are the keys that SiShenWindowAction passes to findActor, and it also matches them
	 * as substrings of the loaded asset paths.
	 */
	public final static String xwbj = "xwbj", bwbj = "bwbj", qlbj = "qlbj", zqbj = "zqbj";
	
	public SiShenWindow(AssetManager manager, Skin skin, float w, float h) {
		super(skin, w, h, title);
		this.manager = manager;
		this.skin = skin;
		// The action keeps only a reference to this window, so it can be created before the images
		// exist; it looks them up later, in open, update and close.
		this.action = new SiShenWindowAction(manager, skin, this);
		Image xwbjImg = new Image();
		xwbjImg.setX(16);
		xwbjImg.setY(17);
		xwbjImg.setName(xwbj);
		xwbjImg.setWidth(188);
		xwbjImg.setHeight(385);
		this.addActor(xwbjImg);
		
		// the other images are laid out in a row to the right, sized like the first
		Image bwbjImg = new Image();
		bwbjImg.setName(bwbj); 
		// Each image is placed 5 pixels after the previous one: 16 + 188 + 5 = 209, then 402 and
		// 595, so the last one ends at x = 783.
		bwbjImg.setX(xwbjImg.getX() + xwbjImg.getWidth() + 5);
		bwbjImg.setY(xwbjImg.getY());
		bwbjImg.setWidth(xwbjImg.getWidth());
		bwbjImg.setHeight(xwbjImg.getHeight());
		this.addActor(bwbjImg);
		
		Image qlbjImg = new Image();
		qlbjImg.setName(qlbj);
		qlbjImg.setX(bwbjImg.getX() + bwbjImg.getWidth() + 5);
		qlbjImg.setY(xwbjImg.getY());
		qlbjImg.setWidth(xwbjImg.getWidth());
		qlbjImg.setHeight(xwbjImg.getHeight());
		this.addActor(qlbjImg);
		
		Image zqbjImg = new Image();
		zqbjImg.setName(zqbj);
		zqbjImg.setX(qlbjImg.getX() + qlbjImg.getWidth() + 5);
		zqbjImg.setY(xwbjImg.getY());
		zqbjImg.setWidth(xwbjImg.getWidth());
		zqbjImg.setHeight(xwbjImg.getHeight());
		this.addActor(zqbjImg);
		
		
	}
	@Override
	public void open() {
		super.open();
		action.open();
	}
	@Override
	public void close() {
		super.close();
		// The action clears each image's drawable before it unloads the textures.
		action.close();
	}
	@Override
	public String getWindowName() {
		return title;
	}
}

/*
 * Holds the open and close hooks for PKWindow along with its asset manager and skin; open only
 * writes a log line and close does nothing.
 */
package com.brivato.game.pk;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class PKWindowActions {
	
	private String TAG = "PKWindowActions";
	
	private PKWindow table;
	
	@SuppressWarnings("unused")
	private AssetManager manager = null;
	@SuppressWarnings("unused")
	private Skin skin = null;
	
	public PKWindowActions(AssetManager ass, Skin sk, PKWindow tab)
	{
		this.table = tab;
		this.manager = ass;
		this.skin = sk;
		
	}
	
	public void open()
	{
		Gdx.app.log(TAG, "open TODO");
	}
	
	public void close()
	{
	}

}

/*
 * Loads a background texture through the game's resource loader when open is called and shows it
 * in the Image named "background" inside the given TowerWindow. The loader then calls update with
 * the texture, and close clears the image again.
 */
package com.brivato.game.tower;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.brivato.game.GameStart;
import com.brivato.game.listener.ResLoadedListener;

public class TowerWindowAction implements ResLoadedListener<Texture>
{

	private TowerWindow table;
	
	public TowerWindowAction(AssetManager manager,Skin skin , TowerWindow table)
	{
		this.table = table;
	}

	@Override
	public void update(String resName, Texture tex)
	{
		// Assumes the table holds an actor named "background" that is an Image. The image is
		// resized to the texture's pixel size before the new drawable is set.
		Image img = (Image) table.findActor("background");
		img.setWidth(tex.getWidth());
		img.setHeight(tex.getHeight());
		img.setDrawable(new TextureRegionDrawable(new TextureRegion(tex)));
	}

	public void open()
	{
		GameStart.getInstance().loadRes("data/flbj.jpg", this, Texture.class);
	}
	
	
	public void close()
	{
		Image img = (Image) table.findActor("background");
		// Only the drawable is cleared, so the image keeps the size that update gave it.
		img.setDrawable(null);
	}
	
	
	
	
}

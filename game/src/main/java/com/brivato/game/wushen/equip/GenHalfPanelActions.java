/*
 * Loads a general's half-body picture in the background and fades it into the "half" image of a
 * GenHalfPanel, and shows or hides that panel. updateGeneral builds a texture path from the
 * trimmed icon string and asks GameStart to load it with this object as the listener. Later,
 * update receives the texture, records its name with the WushenWindow as a loaded resource and
 * installs it in the image.
 */
package com.brivato.game.wushen.equip;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.brivato.game.CliCommon;
import com.brivato.game.GameStart;
import com.brivato.game.listener.ResLoadedListener;
import com.brivato.game.screens.mainscreen.MainScreen;
import com.brivato.game.wushen.WushenWindow;

public class GenHalfPanelActions implements ResLoadedListener<Texture>{
	private String TAG = GenHalfPanelActions.class.getSimpleName();
	private GenHalfPanel table;
	private AssetManager manager = null;
	private Skin skin = null;
	
	public GenHalfPanelActions(AssetManager manager,Skin skin,GenHalfPanel table){
		this.table = table;
		this.manager = manager;
		this.skin = skin;
	}
	
	public void open(){
		table.setVisible(true);
	}
	
	public void close(){
		table.setVisible(false);
	}

	@Override
	public void update(String resName,final Texture model) {
		// A null texture leaves the current picture and the loaded-resource list unchanged.
		if(model != null){
			WushenWindow window = MainScreen.getWindow(WushenWindow.class);
			window.addAsLoadedRes(resName);
			// set half
			Image half = (Image) table.findActor("half");
			// Alpha starts at zero so that the 0.3-second alpha action fades the new picture in,
			// and sizing the image to the texture keeps it unscaled.
			half.setColor(1, 1, 1, 0);
			half.setWidth(model.getWidth());
			half.setHeight(model.getHeight());
			half.setDrawable(new TextureRegionDrawable(new TextureRegion(model)));
			half.addAction(Actions.alpha(1, 0.3f));
		}
	}
	
	public void updateGeneral(String icon){
		String iconId = CliCommon.trimIconStr(icon);
		Gdx.app.log(TAG, "updateGeneral half" + iconId);
		// For example, a trimmed id of "1001" gives "data/half/1001.png".
		String halfRes = "data/half/" + iconId + ".png";
		GameStart.getInstance().loadRes(halfRes, this, Texture.class);
	}
}

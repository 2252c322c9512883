/*
 * Routes PlayerInfo and resource-loading events into the window's widgets, finding them by name.
 * It remembers the current map id, which starts as "0".
 */
package com.brivato.game.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.JsonValue;
import com.brivato.game.listener.CharactersUpdateListener;
import com.brivato.game.listener.ResLoadedListener;
import com.brivato.game.listener.SceneUpdateListener;
import com.brivato.xge.util.XGECommon;
import com.fentarex.obj.CharScene;
import com.fentarex.obj.Characters;

public class SceneInfoWindowActions implements SceneUpdateListener, CharactersUpdateListener,
		ResLoadedListener<TextureAtlas> {

	private String TAG = "SceneInfoWindowActions";
	private SceneInfoWindow table = null;
	private AssetManager manager = null;
	private Skin skin = null;
	private String mapId = "0";

	public SceneInfoWindowActions(AssetManager manager, Skin skin, SceneInfoWindow table) {
		this.table = table;
		this.manager = manager;
		this.skin = skin;
	}

	/**
	 * Records the map and asks the t2 panel to add that map's scenes.
	 */
	public void update(String mapId) {
		this.mapId = mapId;
		SceneSelectPanel t2 = (SceneSelectPanel) table.findActor("t2");
		t2.actions.addScene(mapId);
	}

	public void update(String mapId,String sceneId) {
		this.mapId = mapId;
		SceneSelectPanel t2 = (SceneSelectPanel) table.findActor("t2");
		t2.actions.addScene(mapId,sceneId);
	}

	@Override
	public void update(CharScene charScene) {
		Gdx.app.log(TAG, "charScene " + charScene);
		Gdx.app.log(TAG, " mapId " + mapId);
		// Updates for other maps are ignored: with mapId "3", a scene on map 5 does nothing. mapId
		// must parse as an int.
		if (Integer.parseInt(mapId) == charScene.getMapId().intValue()) {
			update(mapId);
		}
	}

	@Override
	public void update(Characters character) {
		Label jingliL = (Label) table.findActor("jingliL");
		// For example, energy 40 with a maximum of 99 replaces the placeholder with "40/99".
		jingliL.setText(character.getEnergy() + "/" + character.getMaxEnergy());
	}

	@Override
	public void update(String resName, TextureAtlas res) {
		table.selectedEff.setAnimationGroup(XGECommon.readAnimationGroup(
				manager.<JsonValue> get("data/effects/xzn.json", JsonValue.class), res));
	}
}

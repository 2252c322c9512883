/*
 * Applies a scene update to the map window: every map whose id is at most the scene's map id is
 * opened, and the highest of them is marked as the one being fought.
 */
package com.brivato.game.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.brivato.game.listener.SceneUpdateListener;
import com.brivato.xge.rpg.ui.ManneredScrollPane;
import com.fentarex.obj.CharScene;

public class MapInfoWindowActions implements SceneUpdateListener{
	private String TAG = "MapInfoWindowActions";
	private MapInfoWindow table = null;
	private AssetManager manager = null;
	private Skin skin = null;
	
	
	public MapInfoWindowActions(AssetManager manager, Skin skin, MapInfoWindow table){
		this.table = table;
		this.manager = manager;
		this.skin = skin;
	}
	
	public void update(CharScene charScene){
		Gdx.app.log(TAG, "CharScene "+charScene);
		ManneredScrollPane page = (ManneredScrollPane)table.findActor("page");
		Gdx.app.log(TAG, " page size "+page.getSize());
		
		// Icons are found by the names 1 to mapId, so ids must run contiguously from 1. For mapId
		// 3, icons 1 and 2 end OPEN and icon 3 ends FIGHT. An icon left in FIGHT by an earlier
		// update returns to OPEN through openMap, which removes its marker.
		for(int index = 1;index<=charScene.getMapId().intValue();index++){
			MapIcon icon = (MapIcon) page.findActor(""+index);
			if(icon.isOpen()!=MapIcon.OPEN){
				icon.openMap();
			}
			if(index==charScene.getMapId().intValue()){
				if(icon.isOpen()!=MapIcon.FIGHT){
					icon.onFight();
				}
			}
		}
	}
}

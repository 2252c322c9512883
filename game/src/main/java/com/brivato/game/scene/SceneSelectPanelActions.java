/*
 * Fills the scene-select grid for one map and picks which scene icon starts checked. Both addScene
 * overloads first rebuild the grid through freshSceneIcons, clear every check, choose one icon,
 * then pass its config to checkAndScrollToIcon. That method pushes the config into the
 * SceneInfoPanel named "t1" and scrolls the grid so the icon is visible. Icons are named by scene
 * id, so lookups by id and the row maths in rollToIconId depend on the three-per-row layout built
 * here.
 */
package com.brivato.game.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.esotericsoftware.tablelayout.Cell;
import com.brivato.game.ConfigInfo;
import com.brivato.game.GameStart;
import com.brivato.game.PlayerInfo;
import com.brivato.game.config.SceneInfoCfg;
import com.brivato.game.screens.mainscreen.MainScreen;
import com.fentarex.obj.CharMission;

import java.util.Iterator;
import java.util.List;

public class SceneSelectPanelActions {
	private String TAG = SceneSelectPanelActions.class.getSimpleName();

	private AssetManager manager = null;
	private Skin skin = null;
	private SceneSelectPanel table;
	/**
	 * Icons per grid row. freshSceneIcons breaks rows on it and rollToIconId uses it to count
	 * rows, so both depend on the same value.
	 */
	private final int rowLimit = 3;
	public SceneSelectPanelActions(AssetManager manager, Skin skin, SceneSelectPanel table){
		this.table = table ;
		this.manager = manager;
		this.skin = skin ;
	}
	
	/**
	 * Selection order: first, the scene already shown in the info panel, if it belongs to this
	 * map. Failing that, the first icon when this is not the player's current map. Otherwise, the
	 * icon of the player's current scene.
	 */
	public void addScene(String mapId){
		freshSceneIcons(mapId);
		SceneInfoPanel sceneInfoPanel = (SceneInfoPanel) ((SceneInfoWindow)MainScreen.getWindow(SceneInfoWindow.class)).findActor("t1");
		SceneInfoCfg sceneCfg  = sceneInfoPanel.actions.getScene(); 
		table.content.setAllCellCheck(false);
		if(sceneCfg != null){
			int mapIdc1 = Integer.valueOf(sceneCfg.getMapId());
			int mapIdc2 = Integer.valueOf(mapId);
			if(mapIdc1 == mapIdc2){
				SceneIcon icon = (SceneIcon) table.content.findActor(sceneCfg.getId());
				icon.setChecked(true);
				checkAndScrollToIcon(sceneCfg);
				return;
			}
		} 
		//选择最新关卡
		if( Integer.parseInt(mapId) != PlayerInfo.getInstance().getCharScene().getMapId()){
			// Requires the map to have at least one scene, since cell 0 is read without a check.
			SceneIcon icon = (SceneIcon) table.content.getCells().get(0).getWidget();
			icon.setChecked(true);
			checkAndScrollToIcon(icon.getScene());
		}else{
			List<SceneInfoCfg> mapScene = (List) ConfigInfo.getInstance().getSceneByMap().get(mapId);
			if(mapScene!=null){
				// Scans the map's configured scenes for the player's current scene id; only that
				// icon is checked and scrolled to.
				for (int index = 0; index < mapScene.size(); index++) {
					SceneInfoCfg sceneCfgIndex = mapScene.get(index);
					int thisId = Integer.valueOf(sceneCfgIndex.getId());
					if(thisId == PlayerInfo.getInstance().getCharScene().getSceneId()){
						SceneIcon icon = (SceneIcon) table.content.findActor(sceneCfgIndex.getId());
						icon.setChecked(true);
						checkAndScrollToIcon(sceneCfgIndex);
					}
				}
			}	
		}
	}
	
	
	/**
	 * Checks targetSceneId if its icon is open. If it is locked, checks instead the icon just
	 * before the first locked one. Nothing happens when no icon carries that id.
	 */
	public void addScene(String mapId,String targetSceneId){
			
		freshSceneIcons(mapId);
		SceneIcon icon = (SceneIcon) table.content.findActor(targetSceneId);
		if(icon!= null){
			
			table.content.setAllCellCheck(false);
			SceneInfoCfg selectedSceneInfoCfg = null;
			Gdx.app.log(TAG, "icon.isOpen() "+icon.isOpen());
			if(!icon.isOpen()){
				for(int index = 0 ; index < table.content.getChildren().size ;index++){
					Actor actor = table.content.getChildren().get(index);
					if(actor instanceof SceneIcon){
						if(!((SceneIcon)actor).isOpen()){
							// Example: with icons open, open, locked, the first locked child is at
							// index 2, so index 1 is checked.
							int lastOpen = index-1;
							if(lastOpen>=0){
								SceneIcon lastIcon = (SceneIcon)table.content.getChildren().get(lastOpen);
								lastIcon.setChecked(true);
								Gdx.app.log(TAG, "checked icon "+lastIcon.getScene().getName());
								selectedSceneInfoCfg = lastIcon.getScene();
							} 
							break;
						}  
					}
				}
			}else{
				icon.setChecked(true);
				selectedSceneInfoCfg = icon.getScene();
			}
			
			checkAndScrollToIcon(selectedSceneInfoCfg);
		}
	}
	
	/**
	 * Rebuilds the grid from the map's configured scene list, keeping list order.
	 */
	private void freshSceneIcons(String mapId){
		List<SceneInfoCfg> mapScene = (List) ConfigInfo.getInstance().getSceneByMap().get(mapId);

		int rowCounter = 0;
		// Flips to false right after the player's current scene on the player's current map. That
		// icon stays open and every later one is built locked; on any other map all icons are
		// open.
		boolean isOpen = true;
		
		// clear removes the old icons and reset drops the old cell layout, so rows restart from
		// the top.
		table.content.clear();
		table.content.reset();
		if(mapScene!=null){
			for (int index = 0; index < mapScene.size(); index++) {
				rowCounter++;
				SceneInfoCfg sceneCfgIndex = mapScene.get(index);
				SceneIcon button = new SceneIcon(skin, sceneCfgIndex,isOpen);
				
				 
				button.setName(sceneCfgIndex.getId());
				GameStart.getInstance().loadRes("data/scene.atlas", button , TextureAtlas.class);
				int thisId = Integer.valueOf(sceneCfgIndex.getId());
				if( Integer.parseInt(mapId) == PlayerInfo.getInstance().getCharScene().getMapId() ){
					if(thisId == PlayerInfo.getInstance().getCharScene().getSceneId()){
						isOpen = false;
					} 
				} 
				 
				float pad = 15;
				table.content.add(button).padTop(pad).spaceLeft(pad).spaceRight(pad).spaceTop(pad-5).spaceBottom(pad-5);
				 
				// Example: seven scenes give rows of 3, 3 and 1.
				if (rowCounter >= rowLimit) {
					 
					rowCounter = 0;
					 
					table.content.row();
				}
			 
			}
		}
		

		List<CharMission> missionList = PlayerInfo.getInstance().getMissionList();
		// Only the first mission with type 1, action 1 and status 0 is used. Its stage is looked
		// up as an icon name, and the loop stops there even if that stage is not on this map.
		for (Iterator iterator2 = missionList.iterator(); iterator2.hasNext();) {
			CharMission charMission = (CharMission)iterator2.next();
			if(charMission.getType()==1 && charMission.getAction()==1 && charMission.getStatus() == 0 ){
				Actor actor = table.content.findActor(""+charMission.getStage() );
				if(actor!=null){
					((SceneIcon)actor).setTaskTarget();
				} 
				break;
			}
			
		}
	}
	
	private void checkAndScrollToIcon(SceneInfoCfg sceneInfoCfg) {
		Gdx.app.log(TAG, "selectedSceneInfoCfg "+sceneInfoCfg.getName());
		SceneInfoPanel sceneInfoPanel = (SceneInfoPanel) ((SceneInfoWindow)MainScreen.getWindow(SceneInfoWindow.class)).findActor("t1");
		sceneInfoPanel.actions.updateSceneInfo(sceneInfoCfg);
		rollToIconId(sceneInfoCfg.getId()); 
		 
	}
	
	/**
	 * The scroll target y counts rows up from the bottom, since scene2d y grows upward. Example: 7
	 * cells give totalRow 3; an icon in row 0 gives rowFromBottom 3 and y = 2 * (icon height +
	 * 15).
	 */
	private void rollToIconId(final String sceneId) {
		Gdx.app.log(TAG,"rollToIconId "+sceneId);
		if(sceneId!=null){
			final SceneIcon icon = (SceneIcon) table.findActor(sceneId);
			Cell cell = table.content.getCell(icon);
			 
			final int totalRow = (int)Math.ceil(table.content.getCells().size()/((double)rowLimit));
			final int cellRow = cell.getRow() ;
			final int rowFromBottom = totalRow - cellRow;
			// The scroll runs 0.2 s later as an action on the icon, so it happens in a later frame
			// than the rebuild. Returning true ends the action after a single run.
			icon.addAction(Actions.sequence(Actions.delay(.2f) , new Action(){
				public boolean act(float delta) {
					float pad  = 15f;
					
					table.scrollPane.scrollToCenter(0f, (rowFromBottom-1)*(icon.getHeight()+pad), icon.getWidth()*rowLimit,icon.getHeight()+100);
					 
					return true;
				}
			})); 
		}  
 
	} 
	 
}

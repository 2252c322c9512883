/*
 * Represents one map on the world map as a small actor group whose isOpen field moves through
 * three states. CLOSE shows the locked image. OPEN shows a name strip, the open image and click
 * handling. FIGHT adds a marker over the open image. openMap builds the open look only the first
 * time; later calls only remove a fight marker. Taps reach openScene, which passes this actor's
 * name to the scene window, opens that window and closes the map window.
 */
package com.brivato.game.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.brivato.game.AudioManager;
import com.brivato.game.ConfigInfo;
import com.brivato.game.GameStart;
import com.brivato.game.config.MapInfoCfg;
import com.brivato.game.screens.mainscreen.MainScreen;

public class MapIcon extends Group{
	/**
	 * These are the values returned by isOpen(); a new icon starts at CLOSE.
	 */
	public static final int FIGHT = 0;
	public static final int OPEN = 1;
	public static final int CLOSE = -1;
	private Skin skin = null;
	private Image icon = null;
	private Image fightIcon = null;
	private MapInfoCfg mapCfg = null;
	private int isOpen = CLOSE;
	private boolean listenerSet = false;
	/**
	 * Every icon starts in CLOSE with the region xiaoguanka-1; the open look is built later by
	 * openMap.
	 */
	public MapIcon(Skin skin,MapInfoCfg mapCfg,boolean isOpen){
		this.skin = skin;
		this.mapCfg = mapCfg;
		icon = new Image(skin.getRegion("xiaoguanka-1"));
		addActor(icon);
	}
	
	public void openMap(){
		// Because of this guard, a repeat call while the icon is already OPEN adds nothing.
		if(isOpen != OPEN){
			isOpen = OPEN;
			// An icon leaving FIGHT was opened before, so its strip, label and listeners already
			// exist and only the marker has to go.
			if(fightIcon!=null){
				fightIcon.remove();
				fightIcon = null;
			}else{
				Image labelBack = new Image(skin.getRegion("wenzibj"));
				// Centres the strip under the icon, then moves it 10 to the left; its top sits 5
				// above the icon's bottom edge.
				labelBack.setX((icon.getWidth() - labelBack.getWidth()) / 2 - 10);
				labelBack.setY(-labelBack.getHeight() + 5);
				addActor(labelBack);
				
				
				Label label = new Label(mapCfg.getName(),skin);
				label.setX(labelBack.getX());
				label.setWidth(labelBack.getWidth());
				label.setAlignment(Align.center);
				// Centres the label vertically on the strip: with a strip height of 40 the strip
				// is at y -35 and its centre at -15, so a label of preferred height 20 is placed
				// at -25.
				label.setY(-labelBack.getHeight()/2 - label.getPrefHeight() / 2 + 5);
				addActor(label);
				// Swaps the closed image for the open one; toFront keeps it drawn over the strip
				// and label.
				icon.remove();
				icon = null;
				icon = new Image(skin.getRegion("xiaoguanka-0"));
				addActor(icon);
				icon.toFront();
				// Stops the handlers from being added a second time if the icon opens again.
				if(listenerSet == false){
					listenerSet = true;
					addListener(new ClickListener(){
						@Override
						public void clicked(InputEvent event, float x, float y) {
							if (ConfigInfo.getInstance().isGuideDone()) {
								openScene();
							}
						}
					});
					// during the guide the map opens on touch down
					if (!ConfigInfo.getInstance().isGuideDone()) {
						// Added only if the guide was unfinished when the map opened. Returning
						// true claims the touch, and once the guide ends this listener does
						// nothing, so the click listener acts instead.
						addListener(new InputListener(){
							@Override
							public boolean touchDown(InputEvent event, float x,
									float y, int pointer, int button) {
								if (!ConfigInfo.getInstance().isGuideDone()) {
									openScene();
									GameStart.getInstance().getMainScreen().pushGuideAction();
								}
								return true;
							}
						});
					}
				}
			}
		}
	}

	protected void openScene() {
		AudioManager.getInstance().playClick();
		SceneInfoWindow sceneWindow = (SceneInfoWindow) MainScreen.getWindow(SceneInfoWindow.class);
		Gdx.app.log("MapIcon", " click "+getName());
		// The name is the map id set by MapInfoWindow, which tells the scene window which map to
		// show.
		sceneWindow.actions.update(this.getName());
		sceneWindow.openFromMap();
		MapInfoWindow mapWindow = (MapInfoWindow) MainScreen.getWindow(MapInfoWindow.class);
		mapWindow.close();
	}
	
	public int isOpen(){
		return isOpen;
	}

	/**
	 * Called after openMap by MapInfoWindowActions; the guard keeps a second marker from being
	 * stacked. The marker is centred on the icon and placed 10 below its bottom.
	 */
	public void onFight(){
		if(isOpen != FIGHT){
			isOpen = FIGHT;
			fightIcon = new Image(skin.getRegion("gongjidanqian"));
			fightIcon.setX((icon.getWidth() - fightIcon.getWidth()) / 2);
			fightIcon.setY(-10);
			addActor(fightIcon);
		}
	}
}

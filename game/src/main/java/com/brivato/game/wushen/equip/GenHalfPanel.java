/*
 * A touchable table that stacks a "back" image from the skin region under an initially empty
 * "half" image and hands open and close to a GenHalfPanelActions built around this panel.
 */
package com.brivato.game.wushen.equip;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.fentarex.obj.CharacterGeneralInfo;

public class GenHalfPanel extends Table {

	private String TAG = GenHalfPanel.class
			.getSimpleName();

	private AssetManager manager = null;
	private Skin skin = null;
	public GenHalfPanelActions actions = null;

	public GenHalfPanel(AssetManager manager,
			Skin skin) {

		super();

		this.manager = manager;
		this.skin = skin;
		
		actions = new GenHalfPanelActions(manager, skin, this);

		init();
		
		// Enabling touch lets the table receive input events.
		setTouchable(Touchable.enabled);
	}

	private Label hp;
	private void init() {
		// Added first so it draws beneath "half", since scene2d draws later-added children on top.
		Image back = new Image(skin.getRegion("rwbeijhua"));
		back.setName("back");
		addActor(back);
		
		// Created with no drawable; the names let other code find both images with findActor.
		Image half = new Image();
		half.setName("half");
		addActor(half);
	}

	private void meaningLess(Actor actor) {
	}
	
	public void open() {

		actions.open();
	}
	
	public void close() {
		
		actions.close();
	}
	
	public void updateGeneral(CharacterGeneralInfo general) {
	};
	

}

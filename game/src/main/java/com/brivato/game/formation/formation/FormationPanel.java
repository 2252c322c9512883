/*
 * A 3×3 grid of lockable heads for one formation, with a hint label above it and a background
 * image named "background" underneath. Picks on the heads go to the FormationPanelActions created
 * here. That object also fills the heads and the background, finding them by name.
 */
package com.brivato.game.formation.formation;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.brivato.xge.rpg.ui.ManneredXTable;

public class FormationPanel extends ManneredXTable{

	private static final int col = 3;
	private static final int row = 3;
	private Label desc;

	private String TAG = FormationPanel.class.getSimpleName();
	private AssetManager manager=null;

	private Skin skin=null;
	public FormationPanelActions actions = null;
	
	public FormationPanel(AssetManager manager,Skin skin) {
		super(row, col);
		this.manager=manager;
		this.skin=skin;
		actions = new FormationPanelActions(manager,skin,this);
	
		init();
		
		this.setTouchable(Touchable.enabled);
		this.setListener(actions);
		
	}
	
	private void init(){
		Image background = new Image();
		// FormationPanelActions.update and releaseBack look this image up by the name
		// "background", so the name must stay as it is.
		background.setName("background");
		this.addActor(background);
		Image back1 = new Image(skin.getDrawable("dabj"));
		back1.setWidth(346);
		back1.setHeight(30);
		back1.setY(355);
		this.addActor(back1);
		// The label is centred on back1's width using the width of this initial text.
		desc = new Label("请与攻击范围匹配的武将配合使用", skin);
		desc.setX((back1.getWidth()-desc.getWidth())/2);
		desc.setY(back1.getY()+2);
		this.addActor(desc);
		TextureAtlas headAtlas = manager.get("data/head/head.atlas", TextureAtlas.class);
		// slot index shown by each cell, in table order
		int[] headNames = {6, 3, 0, 7, 4, 1, 8, 5, 2};
		// Cell index 0 is named "6", index 4 is named "4" and index 8 is named "2". showFormation
		// finds each formation position j by the name j, so headNames decides which cell shows
		// which position.
		for(int index=0;index<row*col;index++){
			ForGeneralHead head = new ForGeneralHead(skin.getPatch("zbwj"),headAtlas ,skin);
			//一定要加名字
			head.setName(headNames[index]+"");
			head.needTips(false);
			add(head).pad(15);
		}

	}
	
	private void meaningLess(Actor actor) {
		
	}

	public void updateFormationDesc(int formationType) {
		// formationType is 1-based: type 1 reads formationDesc[0], and any type outside 1..5
		// overruns the five-entry array.
		desc.setText(formationDesc[formationType-1]);
	}
	String[] formationDesc={
			"请与攻击范围匹配的武将配合使用",
			"请与攻击范围匹配的武将配合使用",
			"请与攻击范围匹配的武将配合使用",
			"请与攻击范围匹配的武将配合使用",
			"请与攻击范围匹配的武将配合使用",};
	
	/**
	 * open and close only toggle this panel's visibility through actions.
	 */
	public void open(){
		actions.open();
	}
	public void close(){
		actions.close();
	}
}

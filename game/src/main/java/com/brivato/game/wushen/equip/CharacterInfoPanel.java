/*
 * Lays out a general's info card: name and level with a release button, a quality star row, a step
 * count with an upgrade button, four attribute name/value pairs between two separator images, and
 * a description. The labels start with sample text and are given names so other code can find them
 * and update them. Each visual row is a nested Table that spans all four columns of this table,
 * and both buttons hand their clicks to the paired CharacterInfoPanelActions.
 */
package com.brivato.game.wushen.equip;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.brivato.game.CliCommon;
import com.brivato.game.xmsg.ui.RPGTextButton;
import com.brivato.game.xmsg.ui.StarLine;

public class CharacterInfoPanel extends Table {
	private String TAG = "CharacterInfoPanel";
	
	private AssetManager manager = null;
	private Skin skin = null;
	
	public CharacterInfoPanelActions actions = null;
	
	public CharacterInfoPanel(AssetManager manager, Skin skin) {
	
		this.manager = manager;
		this.skin = skin;
		
		// Created before the labels and buttons, because their click listeners call it.
		actions = new CharacterInfoPanelActions(manager, skin, this);
		
		initLabels();
		initButtons();
		
		top().left();
	}
	
	/**
	 * Has no body; every button is built in initLabels.
	 */
	private void initButtons(){
		
	}
	
	private void initLabels(){
		
		TextButton releaseBtn = new RPGTextButton("卸任", skin.get("style1", TextButton.TextButtonStyle.class));
	
		releaseBtn.setName("releaseBtn");
		// Example: a button 80 wide gets x 230. Once it is added to line1, the Table layout
		// positions it, so these coordinates only hold until layout runs.
		releaseBtn.setX(320 - releaseBtn.getWidth() - 10);
		releaseBtn.setY(260);
		releaseBtn.addListener(new ClickListener(){
        	@Override
        	public void clicked(InputEvent event, float x, float y) {
        		Gdx.app.log(TAG, "releaseBtn clicked");
        		// A disabled TextButton still delivers clicks to an added ClickListener, so the
        		// action is skipped here by hand.
        		if (!releaseBtn.isDisabled()) {
        			actions.releaseBtnAction();
				}
        		
        	}
        });
		
		final TextButton upgradeBtn = new RPGTextButton("进阶", skin.get("style1", TextButton.TextButtonStyle.class));
		// Sized to its preferred size so its width is known before it is placed.
		upgradeBtn.setWidth(upgradeBtn.getPrefWidth());
		upgradeBtn.setHeight(upgradeBtn.getPrefHeight());
		upgradeBtn.setName("upgradeBtn");
		upgradeBtn.setX(320 - releaseBtn.getWidth() - 10);
		upgradeBtn.setY(260);
		upgradeBtn.addListener(new ClickListener(){
        	@Override
        	public void clicked(InputEvent event, float x, float y) {
        		
        		// Unlike the release button, there is no disabled check before this call.
        		actions.upgradeBtnAction();
        	}
        });
		
		Image split1 = new Image(skin.getDrawable("fenggexian"));
		Image split2 = new Image(skin.getDrawable("fenggexian"));
		
		
		Label.LabelStyle style = skin.get("default", Label.LabelStyle.class);
			
		Label nameL = new Label("东方不败", style);
		nameL.setName("nameL");
		
		Label levelL = new Label("Lv.999", style);
		levelL.setName("levelL");
		
		Label qualityL = new Label("品质:", style);
		qualityL.setScale(0.8f);
		qualityL.setName("qualityL");
		
		// Star row built by CliCommon with a star count of 5.
		StarLine stars = CliCommon.getStarIByStar(skin, 5);
		stars.setName("stars");
		
		Label stepL = new Label("将魂:", style);
		stepL.setName("stepL");
		
		Label stepNL = new Label("15/45", style);
		stepNL.setName("stepNL");
		
		Label strengthL = new Label("力量:", style);
		strengthL.setName("strengthL");
		
		Label strengthNL = new Label("343", skin.get("default", Label.LabelStyle.class));
		strengthNL.setName("strengthNL");
		
		Label mentalityL = new Label("智力:", skin.get("default", Label.LabelStyle.class));
		mentalityL.setName("mentalityL");
		
		Label mentalityNL = new Label("343", skin.get("default", Label.LabelStyle.class));
		mentalityNL.setName("mentalityNL");
		
		Label speedL = new Label("敏捷:", skin.get("default", Label.LabelStyle.class));
		speedL.setName("speedL");
		
		Label speedNL = new Label("532", skin.get("default", Label.LabelStyle.class));
		speedNL.setName("speedNL");
		
		Label staminaL = new Label("体力:", skin.get("default", Label.LabelStyle.class));
		staminaL.setName("staminaL");
		
		Label staminaNL = new Label("343", skin.get("default", Label.LabelStyle.class));
		staminaNL.setName("staminaNL");
		
		Label desc = new Label("目前就调个大概吧，坐标没精力\n弄的太细.凑合看吧，括弧笑", skin.get("default", Label.LabelStyle.class));
		desc.setName("desc");

		Table line1 = new Table();
		line1.add(nameL).padTop(11f).padLeft(10f);
		line1.add(levelL).padTop(15f).padLeft(10f);
		// expandX with right() pushes the release button to the far right of the first row.
		line1.add(releaseBtn).expandX().right().padTop(15f).padRight(14f);

		// colspan 4 lets each nested row span the whole outer table.
		add(line1).colspan(4).expandX().fillX().left();
		
		Table line2 = new Table();
		line2.add(qualityL).padLeft(10f).left();
		line2.add(stars).expandX().left().padLeft(10f).padTop(21f);;
		
		row();
		add(line2).colspan(4).expandX().fillX().left();

		Table line3 = new Table();
		line3.add(stepL).padLeft(10f).left();
		line3.add(stepNL).padLeft(10f);
		line3.add(upgradeBtn).expandX().right().padRight(14f);
		row();
		add(line3).colspan(4).expandX().fillX().left();
		
		row();
		// The negative top pad pulls the first separator up toward the step row.
		add(split1).colspan(4).padLeft(1f).padTop(-10f);
		
		Table line4 = new Table();
		line4.left();
		line4.add(strengthL).padLeft(10f);
		// The 90-unit minimum width on the value cells keeps the right-hand pair in line4 lined up
		// with the one in line5.
		line4.add(strengthNL).minWidth(90.0f).left().padLeft(10f);
		line4.add(mentalityL).padLeft(25f);
		line4.add(mentalityNL).minWidth(90.0f).left().padLeft(10f);
		row();
		add(line4).colspan(4).expandX().fillX().left();
		
		Table line5 = new Table();
		line5.left();
		line5.add(speedL).padLeft(10f);
		line5.add(speedNL).minWidth(90.0f).left().padLeft(10f);
		line5.add(staminaL).padLeft(25f);
		line5.add(staminaNL).minWidth(90.0f).left().padLeft(10f);
		row();
		add(line5).colspan(4).expandX().fillX().left();
		
		row();
		add(split2).colspan(4).padLeft(1f);
		row();
		// The description is left-aligned and spans all four columns below the second separator.
		add(desc).colspan(4).left().padLeft(10f).padTop(5f);
		
		// Logs the description label's width at build time, before any layout of this table.
		Gdx.app.log(TAG, " desc " + desc.getWidth());
	}
	
	
}

/*
 * Left panel of the stage window: the selected stage's name, today's challenges "count/limit",
 * the 强攻令 held, and the two fight buttons: "挑战" for a normal fight and "强攻" for a fight
 * once today's challenges are used up. SceneInfoPanelActions fills it and sends the fights.
 */
package com.brivato.game.scene;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.brivato.game.xmsg.ui.RPGTextButton;

public class SceneInfoPanel extends Table {
	private Skin skin = null;
	public SceneInfoPanelActions actions = null;

	public SceneInfoPanel(AssetManager manager, Skin skin) {
		this.skin = skin;
		init();
		// Built after init: the actions object writes into the labels named there.
		actions = new SceneInfoPanelActions(manager, skin, this);
	}

	private void init() {
		Label nameL = new Label("", skin.get("f14", Label.LabelStyle.class));
		nameL.setName("nameL");
		Label countL = new Label("今日次数: 0/0", skin.get("default", Label.LabelStyle.class));
		countL.setName("countL");
		Label qiangGongL = new Label("强攻令: 0", skin.get("default", Label.LabelStyle.class));
		qiangGongL.setName("qiangGongL");

		TextButton fight = new RPGTextButton("挑战", skin.get("style2", TextButton.TextButtonStyle.class));
		fight.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				actions.normalFightAction();
			}
		});
		TextButton qiangGong = new RPGTextButton("强攻", skin.get("qianggong", TextButton.TextButtonStyle.class));
		qiangGong.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				actions.qiangGongFightAction();
			}
		});

		setBackground(skin.getDrawable("dabj"));
		top();
		add(nameL).colspan(2).padTop(30);
		row();
		add(countL).colspan(2).padTop(40);
		row();
		add(qiangGongL).colspan(2).padTop(15);
		row();
		add(fight).expandY().bottom().padBottom(30).padRight(10);
		add(qiangGong).expandY().bottom().padBottom(30).padLeft(10);
	}
}

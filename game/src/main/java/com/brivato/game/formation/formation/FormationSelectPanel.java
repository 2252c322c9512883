/*
 * Right column of the formation window: one checkable button per formation type, named by the
 * type ("1", "2", ...) and hidden until FormationSelectPanelActions fills it from the player's
 * formations, and a "启用" button that puts the formation being edited into use. The button of the
 * formation in use (place 1) is the checked one, as PlayerInfo holds it after each reply.
 */
package com.brivato.game.formation.formation;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.brivato.game.CommonRes;
import com.brivato.game.PlayerInfo;
import com.brivato.game.xmsg.ui.LineTextButton;
import com.brivato.game.xmsg.ui.RPGTextButton;
import com.brivato.xge.rpg.ui.LineActors;
import com.fentarex.obj.Formation;

public class FormationSelectPanel extends Table {
	private Skin skin = null;
	public FormationSelectPanelActions actions = null;

	public FormationSelectPanel(AssetManager manager, Skin skin) {
		this.skin = skin;
		actions = new FormationSelectPanelActions(manager, skin, this);
		init();
	}

	private void init() {
		LineActors buttons = new LineActors(4, LineActors.DOWN);
		for (int type = 1; type <= CommonRes.formationNumber; type++) {
			TextButton button = new LineTextButton("", skin.get("zfBtn", TextButtonStyle.class));
			button.setName("" + type);
			button.setWidth(150);
			button.setVisible(false);
			buttons.addActor(button);
		}

		TextButton use = new RPGTextButton("启用", skin.get("style2", TextButtonStyle.class));
		use.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				actions.setupFormation();
			}
		});

		top();
		add(buttons).expandY().top().padTop(6);
		row();
		add(use).padBottom(10);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		for (int type = 1; type <= CommonRes.formationNumber; type++) {
			Formation formation = PlayerInfo.getInstance().getFormation(type);
			((TextButton) findActor("" + type)).setChecked(formation != null && formation.getPlace() == 1);
		}
	}
}

/*
 * Right column of the formation window: one checkable button per formation type, named by the
 * type ("1", "2", ...) and hidden until FormationSelectPanelActions fills it from the player's
 * formations, and a "启用" button that puts the formation being edited into use.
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
import com.brivato.game.xmsg.ui.LineTextButton;
import com.brivato.game.xmsg.ui.RPGTextButton;
import com.brivato.xge.rpg.ui.LineActors;

public class FormationSelectPanel extends Table {
	private Skin skin = null;
	public FormationSelectPanelActions actions = null;

	public FormationSelectPanel(AssetManager manager, Skin skin) {
		this.skin = skin;
		actions = new FormationSelectPanelActions(manager, skin, this);
		init();
	}

	private void init() {
		// The line keeps the tapped type button checked and unchecks the others.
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
}

/*
 * Right panel of the stage window: a scroll pane over the table of SceneIcons that
 * SceneSelectPanelActions fills for one map. content, scrollPane and actions are public because
 * the actions object and the stage window work on them directly.
 */
package com.brivato.game.scene;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.brivato.xge.rpg.ui.XTable;

public class SceneSelectPanel extends Table {
	private Skin skin = null;
	public SceneSelectPanelActions actions = null;
	public XTable content;
	public ScrollPane scrollPane;

	public SceneSelectPanel(AssetManager manager, Skin skin) {
		this.skin = skin;
		actions = new SceneSelectPanelActions(manager, skin, this);
		init();
	}

	private void init() {
		content = new XTable();
		content.top();
		scrollPane = new ScrollPane(content);
		scrollPane.getStyle().vScrollKnob = skin.getDrawable("gundongs");
		setBackground(skin.getDrawable("dabj"));
		add(scrollPane).expand().fill().pad(5);
	}
}

/*
 * A scroll pane that lists task entries and passes its open and close calls to a TaskPanelActions,
 * which also rebuilds the panel's contents.
 */
package com.brivato.game.task.task;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.brivato.xge.rpg.ui.ManneredScrollPane;

public class TaskPanel extends ManneredScrollPane{

	private String TAG = "TaskPanel";
	/**
	 * This is public so that TaskWindow can register it with PlayerInfo as the mission listener.
	 */
	public TaskPanelActions actions = null;
	private Skin skin = null;
	private AssetManager manager = null;
	public TaskPanel(AssetManager manager, Skin skin) {
		super(3, false);
		this.manager = manager;
		this.skin = skin;
		actions = new TaskPanelActions(manager, skin, this);
		// Makes the pane receive touch input.
		this.setTouchable(Touchable.enabled);
	}
	public void open() {
		actions.open();
	}
	public void close(){
		actions.close();
	}
}

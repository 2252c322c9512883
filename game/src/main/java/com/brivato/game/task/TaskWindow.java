/*
 * A window that holds one scrolling TaskPanel at a fixed offset. The panel's actions object is
 * registered with PlayerInfo as a mission listener, so the panel's contents are rebuilt whenever
 * missions change.
 */
package com.brivato.game.task;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.brivato.game.PlayerInfo;
import com.brivato.game.task.task.TaskPanel;
import com.brivato.game.xmsg.ui.PRGWindow;

public class TaskWindow extends PRGWindow{

	private static final String title = "任务";
	private String TAG = "TaskWindow";
	private Skin skin = null;
	private AssetManager manager = null;
	
	TaskPanel taskPanel = null;
	/**
	 * This is public because TaskPanelActions resets the panel to this Y after each rebuild.
	 */
	public final static int panelY = 19;
	
	private final int panelX = 25;
	
	public TaskWindow(AssetManager manager, Skin skin, float w, float h) {
		super(skin, w, h, title);
		this.skin = skin;
		this.manager = manager;
		this.init();
		this.selfInit();
	}
	
	private void init(){
		taskPanel = new TaskPanel(manager, skin);
		taskPanel.setX(panelX);
		taskPanel.setRealY(panelY);
		// The listener registered here is the panel's actions object, not the panel.
		PlayerInfo.getInstance().addMissionUpdateListener(taskPanel.actions);
		addActor(taskPanel);
	}
	
	private void selfInit() {
	
	}

	@Override
	public String getWindowName() {
		return title;
	}

}

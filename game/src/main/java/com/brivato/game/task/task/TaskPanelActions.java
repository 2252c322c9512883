/*
 * Fills the task panel from a list of missions. Each update clears the panel, adds a TaskInfoPanel
 * for every mission whose status is not 2, then resets the panel's Y, lays it out and calls
 * popTask on the main screen. open and close only show or hide the panel.
 */
package com.brivato.game.task.task;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.brivato.game.GameStart;
import com.brivato.game.listener.MissionUpdateListener;
import com.brivato.game.task.TaskWindow;
import com.fentarex.obj.CharMission;

import java.util.Iterator;
import java.util.List;

public class TaskPanelActions implements MissionUpdateListener{

	private String TAG = "TaskPanelActions";
	private AssetManager manager = null;
	private Skin skin = null;
	private TaskPanel table;
	public TaskPanelActions(AssetManager manager, Skin skin, TaskPanel table) {
		this.table = table;
		this.manager = manager;
		this.skin = skin;
	}
	
	public void open() {
		this.table.setVisible(true);
	}
	public void close() {
		this.table.setVisible(false);
	}
	@Override
	public void updateMission(List<CharMission> missions) {
		// Clearing first stops a repeated update from adding the same entries twice.
		table.clear();
		Gdx.app.log(TAG, "updateTasks "+missions.size());
		// unfinished missions of type 1 first, then the other unfinished ones
		Iterator<CharMission> maps = missions.iterator();
		while(maps.hasNext()) {
			CharMission mesn = maps.next();
			if(mesn.getType()!=1)
				continue;
			// Status 2 missions are left out in both passes.
			if(mesn.getStatus() == 2)
				continue;
			TaskInfoPanel panel = new TaskInfoPanel(this.manager, this.skin, mesn);
			table.addActor(panel);
		}
		// The first iterator is used up, so a new one is needed. For example, types [2, 1, 1] come
		// out in the order second, third, first.
		maps = missions.iterator();
		while(maps.hasNext()) {
			CharMission mesn = maps.next();
			if(mesn.getType()==1)
				continue;
			if(mesn.getStatus() == 2)
				continue;
			TaskInfoPanel panel = new TaskInfoPanel(this.manager, this.skin, mesn);
			table.addActor(panel);
		}
		// If the list is empty or all missions are skipped, the panel stays empty, but it is still
		// laid out and popTask is still called.
		table.setRealY(TaskWindow.panelY);
		table.layout();
		GameStart.getInstance().getMainScreen().popTask();
	}
	
}

/*
 * Handles visibility and the upgrade button for one BuildUpLine. b3Action compares the upgrade
 * cost with the player's silver. It then either shows a toast or asks GameStart to upgrade the
 * building.
 */
package com.brivato.game.buildup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.brivato.game.GameStart;
import com.brivato.game.PlayerInfo;

public class BuildUpLineActions {

	private String TAG = "BuildUpLineActions";
	private AssetManager manager=null;
	private Skin skin=null;
	private BuildUpLine table;

	public BuildUpLineActions(AssetManager manager, Skin skin, BuildUpLine table) {
		this.table = table;
		this.manager=manager;
		this.skin=skin;
	}

	public void open() {
		table.setVisible(true);
	}

	public void close() {
		table.setVisible(false);
	}

	public void b3Action(int buildIndex) {
		Gdx.app.log(TAG, "b3Action TODO "+buildIndex);
		BuildUpIntroPanel t2=(BuildUpIntroPanel) table.findActor("t2");
		// Only a cost strictly greater than the silver blocks the upgrade: a cost of 500 with 500
		// silver goes ahead and sends the request.
		if (t2.getGoldCost()>PlayerInfo.getInstance().getCharacters().getSilver()) {
			GameStart.getInstance().toast("银币不足，无法升级");
		} else {
			GameStart.getInstance().requestBuildingUp(buildIndex);	
		}
	}

}

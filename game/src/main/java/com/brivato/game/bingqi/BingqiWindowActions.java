/*
 * Handles a pick on a cell of the enhancement grid. It reads the equipment behind the picked cell
 * and compares its enhancement price with the player's silver. It then either shows a toast and
 * stops, or sends an enhancement request for that equipment's id. The constructor only stores the
 * window, panel, countdown label and button it is given.
 */
package com.brivato.game.bingqi;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.brivato.game.GameStart;
import com.brivato.game.PlayerInfo;
import com.brivato.xge.rpg.ui.PickListener;
import com.fentarex.obj.GeneralEquip;

public class BingqiWindowActions implements PickListener{

	private String TAG = "BingqiWindowActions";
	private AssetManager manager = null;
	private Skin skin = null;
	private BingqiWindow window = null;
	private EquipPanelTable table = null;
	private CountDownLabel qhCDLabel = null;
	private TextButton enhanceB = null;
	/**
	 * Ten minutes in seconds: 10*60 = 600.
	 */
	private int cdTimeLimit = 10*60;

	public BingqiWindowActions() {
		super();
	}
	
	public BingqiWindowActions(
			AssetManager manager, 
			Skin skin,
			final BingqiWindow window,
			EquipPanelTable table,
			CountDownLabel qhCDLabel,
			TextButton enhanceB
			) {
		super();
		this.manager = manager;
		this.skin = skin;
		this.window = window;
		this.table = table;
		this.qhCDLabel = qhCDLabel;
		this.enhanceB = enhanceB;
	}
	
	@Override
	public void pick(Actor actor) {
		Gdx.app.log(TAG, "pick " + actor);
		// The cast assumes every picked actor is a QHEquipCell; any other actor type throws
		// ClassCastException here.
		QHEquipCell cell = (QHEquipCell) actor;
		GeneralEquip equip = cell.getObject();
		// The comparison is strict, so a price equal to the silver held still goes on to the
		// request; for example, price 500 with 500 silver passes.
		if(equip.getStrengthPrice().intValue() > PlayerInfo.getInstance().getCharacters().getSilver()){
			GameStart.getInstance().toast("\u94f6\u5e01\u4e0d\u8db3\uff0c\u65e0\u6cd5\u5f3a\u5316");
			return;
		}
		Gdx.app.log(TAG, "TODO");
		GameStart.getInstance().requestEquipQH(equip.getId());
	}
	
}

/*
 * Hosts the gift window with two tabs, VIP gifts at index 0 and login gifts at index 1, and
 * registers each tab with PlayerInfo so data updates reach it. open and close run the window's own
 * behaviour first, then let LibaoWindowAction load or release the large VIP image.
 */
package com.brivato.game.libao;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Array;
import com.brivato.game.PlayerInfo;
import com.brivato.game.xmsg.ui.PRGWindow;
import com.brivato.xge.rpg.ui.XTab;

public class LibaoWindow extends PRGWindow {

	private static final String title = "礼包";
	private String TAG = "LibaoWindow";

	private Skin skin = null;
	private AssetManager manager = null;
	private int padding = 10;

	private LibaoWindowAction action;

	public LibaoWindow(AssetManager manager, Skin skin, float viewWidth, float viewHeight) {
		super(skin, viewWidth, viewHeight, title);
		this.manager = manager;
		this.skin = skin;

		// LibaoWindowAction keeps this window so it can find the VIP image by name when the
		// texture arrives.
		action = new LibaoWindowAction(manager, skin, this);
		init();
	}

	private DengluTab dengluTab;
	private VIPTab vipTab;

	private void init() {
		Array<String> tabs = new Array<String>();
		tabs.add("VIP礼包");		//0
		tabs.add("登陆礼包");		//1
		XTab xtab = new XTab(skin, null, getWidth(), 428, tabs);
		xtab.setTabPosition(2, 4, 400, 0);
		addActor(xtab);

		vipTab = new VIPTab(skin, 800, 420);
		xtab.addActorToTab(0, vipTab);
		PlayerInfo.getInstance().addCharactersListener(vipTab);
		PlayerInfo.getInstance().addCharVipPowerUpdateListener(vipTab);
		
		dengluTab = new DengluTab(skin, 800, 420);
		xtab.addActorToTab(1, dengluTab);
		PlayerInfo.getInstance().addDengluMissionUpdateListener(dengluTab);
		PlayerInfo.getInstance().addCharactersListener(dengluTab);
	}

	@Override
	public void open() {
		super.open();
		action.open();
	}

	@Override
	public void close() {
		super.close();
		action.close();
	}

	@Override
	public String getWindowName() {
		return title;
	}

}

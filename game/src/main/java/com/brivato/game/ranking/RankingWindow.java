/*
 * Assembles the ranking window as a two-tab XTab that holds a RankingTab and a RankingItemTab,
 * each 800 by 420, and passes lifecycle calls and data on to them. open and close run the
 * PRGWindow behaviour first and then notify the RankingWindowAction built in the constructor.
 * update hands ranking item data straight to the second tab.
 */
package com.brivato.game.ranking;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Array;
import com.brivato.game.PlayerInfo;
import com.brivato.game.xmsg.ui.PRGWindow;
import com.brivato.xge.rpg.ui.XTab;
import com.fentarex.config.obj.RankingItemInfo;

import java.util.List;

//排行榜主窗口
public class RankingWindow extends PRGWindow{
	private String TAG = "RankingWindow";
	private Skin skin = null;
	private AssetManager manager = null;
	
	private RankingWindowAction action;
	
	private static final String title = "排行榜";
	private RankingTab rankingTab;
	private RankingItemTab rankingItemTab;
	
	public RankingWindow(AssetManager manager,Skin skin,float width, float height) {
		super(skin, width, height,title);
		this.manager = manager;
		this.skin = skin;
		this.action = new RankingWindowAction(manager,skin,this);
		
		Array<String> tabs = new Array<String>();
		tabs.add("排行榜");
		tabs.add("积分商城");
		
		XTab tab = new XTab(skin, null, getWidth(), 428,tabs);
		tab.setTabPosition(2, 4, 400, 0);
		this.addActor(tab);
		
		rankingTab = new RankingTab(manager,skin,800,420);
		tab.addActorToTab(0, rankingTab);
		// The ranking tab itself, not the window, is what gets registered with the PlayerInfo
		// singleton.
		PlayerInfo.getInstance().addRankingUpdateListener(rankingTab);
		
		rankingItemTab = new RankingItemTab(manager,skin,800,420);
		tab.addActorToTab(1, rankingItemTab);
		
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
		return "排行榜";
	}

	public void update(List<RankingItemInfo> rankingItemsList) {
		rankingItemTab.update(rankingItemsList);
	}
}

/*
 * Builds the daily-task helper window and keeps it in step with incoming player and task data. The
 * constructor lays out a left panel with award text, a completion counter out of 5, target text,
 * an empty portrait image and a claim button, plus a right scroll pane of MessageLine rows. Data
 * arrives only through listener callbacks: updateZhushouList rebuilds the rows,
 * updateZhushouMissionList fills the award text, update refreshes the counter, and levelUp
 * rebuilds the rows for the new level. Opening and closing are forwarded to a ZhushouWindowAction,
 * which loads and clears the portrait texture.
 */
package com.brivato.game.zhushou;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.brivato.game.ConfigInfo;
import com.brivato.game.GameStart;
import com.brivato.game.PlayerInfo;
import com.brivato.game.config.ItemInfo;
import com.brivato.game.listener.CharacterLevelUpListener;
import com.brivato.game.listener.CharactersUpdateListener;
import com.brivato.game.listener.ZhushouListListener;
import com.brivato.game.xmsg.ui.PRGWindow;
import com.brivato.game.xmsg.ui.RPGTextButton;
import com.brivato.xge.rpg.ui.ColorLabel;
import com.brivato.xge.rpg.ui.LineActors;
import com.google.gson.Gson;
import com.fentarex.config.obj.MissionAwardInfo;
import com.fentarex.config.obj.Zhushou;
import com.fentarex.obj.Characters;

import java.util.List;

public class ZhushouWindow extends PRGWindow implements ZhushouListListener, CharactersUpdateListener, CharacterLevelUpListener{

	public static final String halfImg = "xzsnpc.png";
	/**
	 * Actor name shared with ZhushouWindowAction so it can find the portrait Image inside this
	 * window.
	 */
	public static final String halfName = "xzsnpc";
	
	private String TAG = "ZhushouWindow";
	private static final String title = "小助手";
	private Skin skin = null;
	private AssetManager manager = null;
	private Gson gson = new Gson();
	/**
	 * Handles portrait texture loading; it holds this window so it can look up the named portrait
	 * actor.
	 */
	private ZhushouWindowAction action;
	
	private TextButton lingqu;
	private Label jiangliIntro;
	private Label jiangliIntro2;
	private Label statusComplete;
	
	private LineActors messages;
	private ScrollPane pane;

	/**
	 * Last award list received, kept so getAward can count its entries; it stays null until
	 * updateZhushouMissionList runs.
	 */
	private List<MissionAwardInfo> awardsList;

	/**
	 * Last full task list received, kept unfiltered so levelUp can rebuild the rows against the
	 * new level.
	 */
	private List<Zhushou> messageList;
	
	public ZhushouWindow(AssetManager manager, Skin skin, float width, float height) {
		super(skin, width, height, title);
		
		this.manager = manager;
		this.skin = skin;
		
		action = new ZhushouWindowAction(manager, skin, this);
		
		
		Label tips = new Label("完成每日任务可获得一定奖励", skin);
		tips.setX(253);
		tips.setY(440);
		// Background sized from the tip label's measured text plus 20 wide and 5 high, then
		// shifted 10 left and 3 down so the text sits inside it.
		Image tipsBack = new Image(skin.getDrawable("dabj"));
		tipsBack.setWidth(tips.getWidth()+20);
		tipsBack.setHeight(tips.getHeight()+5);
		tipsBack.setX(tips.getX()-10);
		tipsBack.setY(tips.getY()-3);
		addActor(tipsBack);
		addActor(tips);
		
		
		
		Image back1 = new Image(skin.getDrawable("dabj"));
		back1.setX(16);
		back1.setY(16);
		back1.setWidth(237);
		back1.setHeight(398);
		addActor(back1);
		
		Image back2 = new Image(skin.getDrawable("dabj"));
		back2.setX(back1.getX()+back1.getWidth()+10);
		back2.setY(back1.getY());
		back2.setWidth(522);
		back2.setHeight(351);
		addActor(back2);
		
		Image back3 = new Image(skin.getDrawable("dabj"));
		back3.setX(back2.getX());
		back3.setY(back2.getY()+back2.getHeight()+10);
		back3.setWidth(back2.getWidth());
		// Fills the space above back2. 398 minus 351 minus the 10-unit gap gives a height of 37,
		// so back3's top lines up with back1's top at 414.
		back3.setHeight(back1.getHeight()-back2.getHeight()-10);
		addActor(back3);
		
		Label title = new Label("每日任务:任务数量随主角等级提升而增加", skin.get("brown", LabelStyle.class));
		title.setX(back3.getX()+10);
		title.setY(back3.getY()+4);
		addActor(title);
		
		lingqu = new RPGTextButton("点击领取", skin.get("flzd", TextButtonStyle.class));
		lingqu.setX(back1.getX()+58);
		lingqu.setY(back1.getX()+16);
		lingqu.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				getAward();
			}
		});
		addActor(lingqu);
		
		Label jiangli = new Label("奖励:", skin.get("brown", LabelStyle.class));
		jiangli.setX(back1.getX()+15);
		jiangli.setY(back1.getY()+106);
		addActor(jiangli);
		
		jiangliIntro = new Label("银币1000, 军功800", skin.get("brown", LabelStyle.class));
		jiangliIntro.setX(jiangli.getX()+jiangli.getWidth()+10);
		jiangliIntro.setY(jiangli.getY());
		jiangliIntro.setWrap(true);
		jiangliIntro.setWidth(166);
		addActor(jiangliIntro);
		
		jiangliIntro2 = new Label("强攻令x1", skin.get("brown", LabelStyle.class));
		jiangliIntro2.setX(jiangliIntro.getX());
		// Placed 5 units below the first award line; the first line holds up to two awards and
		// this one holds the third.
		jiangliIntro2.setY(jiangliIntro.getY()-5-jiangliIntro2.getHeight());
		jiangliIntro2.setWrap(true);
		jiangliIntro2.setWidth(166);
		addActor(jiangliIntro2);
		
		Label status = new Label("当前:", skin.get(LabelStyle.class));
		status.setX(jiangli.getX());
		status.setY(jiangli.getY()+jiangli.getHeight()+10);
		addActor(status);
		
		// Placeholder text until update supplies the player's completion count.
		statusComplete = new Label("00", skin.get(LabelStyle.class));
		statusComplete.setX(status.getX()+status.getWidth()+10);
		statusComplete.setY(status.getY());
		statusComplete.setAlignment(Align.right);
		addActor(statusComplete);
		
		Label statusN = new Label("/5", skin.get(LabelStyle.class));
		statusN.setX(statusComplete.getX()+statusComplete.getWidth());
		statusN.setY(status.getY());
		addActor(statusN);
		
		Label target = new Label("目标:", skin.get(LabelStyle.class));
		target.setX(status.getX());
		target.setY(status.getY()+status.getHeight()+10);
		
		ColorLabel targetIntro = new ColorLabel("完成|r5次r|每日任务", skin);
		targetIntro.setX(target.getX()+target.getWidth()+10);
		targetIntro.setY(target.getY());
		
		// Created without a drawable; ZhushouWindowAction finds it by halfName and sets the
		// texture once it is loaded.
		Image halfImg = new Image();
		halfImg.setX(target.getX()-20);
		halfImg.setY(target.getY()+target.getHeight()-30);
		halfImg.setName(halfName);
		halfImg.setWidth(237);
		halfImg.setHeight(244);
		addActor(halfImg);
		
		
		addActor(target);
		addActor(targetIntro);
		
		// Rows are stacked by LineActors inside the scroll pane, which is inset 10 units on each
		// side of back2.
		messages = new LineActors(0, 2);
		pane = new ScrollPane(messages);
		pane.setWidth(back2.getWidth()-20);
		pane.setHeight(back2.getHeight()-20);
		pane.setX(back2.getX()+10);
		pane.setY(back2.getY()+10);
		addActor(pane);
	}
	protected void getAward() {
		Gdx.app.log(TAG, "getAward!");
		//判断是否可以领取奖励
		if(PlayerInfo.getInstance().getCharacters().getZhushouComplete() < 5){
			GameStart.getInstance().toast("完成次数不足");
		}else{
			int itemAwardCount = 0;
			if(awardsList != null){
				for(MissionAwardInfo award : awardsList){
					// Awards with category id 99 are left out of the count.
					if(award.getAwardcateid() != 99){
						itemAwardCount++;
					}
				}
			}
			Gdx.app.log(TAG, "itemAwardCount "+itemAwardCount);
			//发消息到服务器
			Gdx.app.log(TAG, "TODO ");
			
			// The claim itself is delegated to GameStart; this method changes none of the window's
			// own state.
			GameStart.getInstance().requestZhushouAward();
		}
	}

	@Override
	public void open() {
		super.open();
		
		// super.open runs first, then the action starts loading the portrait texture.
		action.open();
	}

	@Override
	public void close() {
		super.close();
		
		action.close();
	}
	/**
	 * 更新领取奖励部分界面
	 */
	public void updateAward(List<MissionAwardInfo> awardsList) {
		this.awardsList = awardsList;
		//判断awardsList的个数
		ItemInfo item = ConfigInfo.getInstance().getItemInfo(awardsList.get(0).getAwardcateid()+"",  awardsList.get(0).getAwardtypeid()+"");
		String intro = item.getName() + "x" + awardsList.get(0).getAwardnumber();
		if(awardsList.size()>=2){
			item = ConfigInfo.getInstance().getItemInfo(awardsList.get(1).getAwardcateid()+"",  awardsList.get(1).getAwardtypeid()+"");
			intro +=", " + item.getName() + "x" + awardsList.get(1).getAwardnumber();
		}
		jiangliIntro.setText(intro);
		if(awardsList.size()>=3){
			item = ConfigInfo.getInstance().getItemInfo(awardsList.get(2).getAwardcateid()+"",  awardsList.get(2).getAwardtypeid()+"");
			intro = item.getName() + "x" + awardsList.get(2).getAwardnumber();
			jiangliIntro2.setText(intro);
		}else{
			// Cleared so that a third award from an earlier list does not linger.
			jiangliIntro2.setText("");
		}
	}

	@Override
	public void update(Characters characters) {
		// Shows the raw completion count; the fixed /5 label follows it.
		statusComplete.setText(characters.getZhushouComplete()+"");
	}

	@Override
	public void levelUp(Characters characters) {
		// Before any task list has arrived there is nothing to rebuild.
		if(messageList != null){
			updateZhushouList(messageList);
		}
	}
	@Override
	public void updateZhushouList(List<Zhushou> zhushouList) {
		Gdx.app.log(TAG, "updateZhushouList");
		messageList = zhushouList;
		// Old rows are removed before the filtered list is added again, so repeated calls do not
		// duplicate entries.
		messages.clear();
		for (Zhushou one : zhushouList) {
			// Only tasks whose level limit is at or below the player's level get a row; a task
			// with limit 20 appears once the player reaches level 20.
			if(one.getLevelLimit() <= PlayerInfo.getInstance().getCharacters().getLevel()){
				messages.addActor(new MessageLine(skin, one));
			}
		}
		// Lets the scroll pane re-measure its content after the rows change.
		pane.layout();
		
	}
	
	@Override
	public void updateZhushouMissionList(List<MissionAwardInfo> missionAwardInfoList) {
		Gdx.app.log(TAG, "updateZhushouMissionList");
		//解析数据，显示到界面上
		updateAward(missionAwardInfoList);
		
	}
	
	@Override
	public String getWindowName() {
		return "小助手";
	}
	

}

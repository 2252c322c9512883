/*
 * Shows the tower screen: the stair panel on the left, and on the right the fixed and random
 * rewards, the refresh control, the current floor and the two fight buttons. Server messages
 * arrive through process, which copies level and refresh counts through updateTower and fills the
 * reward displays. A fight goes from a button to towerFightRequest. The report message then either
 * opens a FightScreen whose end calls fightOver, or in auto mode calls fightOver at once.
 * fightOver asks for the next floor, and that reply can start the next fight while currentLevel is
 * at most passedLevel.
 */
package com.brivato.game.tower;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.brivato.game.CliCommon;
import com.brivato.game.ConfigInfo;
import com.brivato.game.GameStart;
import com.brivato.game.PlayerInfo;
import com.brivato.game.ProtocolListener;
import com.brivato.game.config.ItemInfo;
import com.brivato.game.listener.ResLoadedListener;
import com.brivato.game.screens.fight.FightOverListener;
import com.brivato.game.screens.fight.FightScreen;
import com.brivato.game.xmsg.ui.MessageDialog;
import com.brivato.game.xmsg.ui.OkCancelDialog;
import com.brivato.game.xmsg.ui.OkCancellable;
import com.brivato.game.xmsg.ui.PRGWindow;
import com.brivato.game.xmsg.ui.RPGTextButton;
import com.brivato.xge.rpg.ui.LineActors;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fentarex.common.Protocol;
import com.fentarex.config.obj.TowerAwardInfo;
import com.fentarex.config.obj.TowerInfo;
import com.fentarex.obj.CharTower;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TowerWindow extends PRGWindow implements ResLoadedListener<Texture>,
		FightOverListener, OkCancellable , ProtocolListener{

	public static final int backgroundHeight = 389;
	public static final int backgroundWidth = 493;
	public static final int xToR = 16;
	public static final int yToB = 16;
	private String TAG = "TowerWindow";
	private Skin skin = null;
	private AssetManager manager = null;
	private TowerWindowAction action = null;
	private TowerStairPanel stairPanel;
	private LineActors line;
	private ScrollPane pane;
	private RPGTextButton zdBtn;
	private RPGTextButton djBtn;
	/**
	 * Set once the enter request has gone out, so reopening the window does not send it again.
	 */
	private boolean entered = false;
	private Label expN;
	private RPGTextButton freshBtn;
	private Label stair;
	private Gson gson = new Gson();
	private TextButton tip;
	/**
	 * currentLevel, passedLevel and the refresh counts are written only by updateTower and read by
	 * the button handlers and process.
	 */
	private int currentLevel;
	private int freeRefresh;
	private int paidRefresh;
	private int passedLevel;
	/**
	 * True while fights chain on their own; it decides which branch handles a fight report in
	 * process.
	 */
	protected boolean autoFight;
	private final static String title = "封灵塔";

	public TowerWindow(AssetManager manager, Skin skin,float width,float height) {
		super(skin,width,height,title);
		this.manager = manager;
		this.skin = skin;
		action = new TowerWindowAction(manager,skin,this);
		//中间部分
		stairPanel = new TowerStairPanel(manager, skin);
		addActor(stairPanel);
		
		// Right column built from three dabj panels stacked upward: 277 high at y 16, then 50 high
		// at y 299 and at y 356, with gaps of 6 and 7.
		final int sec1Width = 266;
		final int sec1Height = 277;
		Image sec1B = new Image(skin.getDrawable("dabj"));
		sec1B.setX(519);
		sec1B.setY(16);
		sec1B.setWidth(sec1Width);
		sec1B.setHeight(sec1Height);
		addActor(sec1B);
		
		Image sec2B = new Image(skin.getDrawable("dabj"));
		sec2B.setX(sec1B.getX());
		sec2B.setY(sec1B.getY()+sec1B.getHeight()+6);
		sec2B.setWidth(sec1Width);
		sec2B.setHeight(50);
		addActor(sec2B);
		
		Image sec3B = new Image(skin.getDrawable("dabj"));
		sec3B.setX(sec2B.getX());
		sec3B.setY(sec2B.getY()+sec2B.getHeight()+7);
		sec3B.setWidth(sec1Width);
		sec3B.setHeight(50);
		addActor(sec3B);
		
		line = new LineActors(0, 2);//按行对齐 
		
		// Scrollable row of random-drop names, filled by createRandomAwards.
		pane = new ScrollPane(line);
		pane.setWidth(150);
		pane.setHeight(95);
		pane.setX(541);
		pane.setY(85);
		
		addActor(pane);
		
		int btnHW = 5;
		//战斗按钮
		zdBtn = new RPGTextButton("自动挑战", skin.get("flzd",TextButton.TextButtonStyle.class));
		zdBtn.setX(sec1B.getX()+12);
		zdBtn.setY(sec1B.getY()+13);
		zdBtn.addListener(new ClickListener(){
			@Override
            public void clicked(InputEvent event, float x, float y) {
				Gdx.app.log(TAG, "自动挑战 clicked");
				if(!zdBtn.isDisabled()){
					// Auto mode only replays floors already passed. The flag is set before the
					// request so that the report is handled in the auto branch of process.
					if(currentLevel<=passedLevel){
						autoFight = true;
						showTip();
						towerFightRequest();
					}else{
						GameStart.getInstance().toast("当前已处于你挑战过的最高层，无法自动挑战");
					}
				}
            }
		});
		addActor(zdBtn);
		
		djBtn = new RPGTextButton("点击挑战", skin.get("flzd",TextButton.TextButtonStyle.class));
		djBtn.setX(zdBtn.getX()+zdBtn.getWidth()+btnHW);
		djBtn.setY(zdBtn.getY());
		// Sends a fight request without touching autoFight, so the report is handled according to
		// whatever value the flag holds.
		djBtn.addListener(new ClickListener(){
			@Override
            public void clicked(InputEvent event, float x, float y) {
				Gdx.app.log(TAG, "点击挑战 clicked");
				if(!djBtn.isDisabled()){
					towerFightRequest();
				}
            }
		});
		addActor(djBtn);
		
		final int diaoluoW = 241;
		final int diaoluoH = 100;
		// The drop area sits just above the buttons; the titles and the fixed-reward area stack
		// upward from it, each 5 apart.
		Image diaoluoBack = new Image(skin.getDrawable("wuBJbiank"));//挑战掉落背景
		diaoluoBack.setX(zdBtn.getX());
		diaoluoBack.setY(zdBtn.getY()+zdBtn.getHeight()+btnHW);
		diaoluoBack.setWidth(diaoluoW);
		diaoluoBack.setHeight(diaoluoH);
		addActor(diaoluoBack);
		
		Label title1 = new Label("随机掉落:", skin.get("default",Label.LabelStyle.class));
		title1.setX(diaoluoBack.getX());
		title1.setY(diaoluoBack.getY()+diaoluoBack.getHeight()+btnHW);
		addActor(title1);
		
		
		final int jlHeight = 35;
		Image jiangliBack = new Image(skin.getDrawable("wuBJbiank"));//奖励背景
		jiangliBack.setX(zdBtn.getX());
		jiangliBack.setY(title1.getY()+title1.getHeight()+btnHW);
		jiangliBack.setWidth(diaoluoBack.getWidth());
		jiangliBack.setHeight(jlHeight);
		addActor(jiangliBack);
		
		Label title2 = new Label("固定奖励:", skin.get("default",Label.LabelStyle.class));
		title2.setX(diaoluoBack.getX());
		title2.setY(jiangliBack.getY()+jiangliBack.getHeight()+btnHW);
		addActor(title2);
		
		//经验
		Label exp = new Label("经验:", skin.get("default",Label.LabelStyle.class));
		exp.setX(jiangliBack.getX()+10);
		exp.setY(jiangliBack.getY()+5);
		addActor(exp);
		
		// Placeholder text until a 252 message sets the experience value.
		expN = new Label("99999", skin.get("default",Label.LabelStyle.class));
		expN.setX(exp.getX()+exp.getWidth()+btnHW);
		expN.setY(exp.getY());
		addActor(expN);
		
		Label title3 = new Label("重新挑战", skin.get("default",Label.LabelStyle.class));
		title3.setX(diaoluoBack.getX());
		title3.setY(sec2B.getY()+12);
		addActor(title3);
		
		freshBtn = new RPGTextButton("刷新", skin.get("style1",TextButton.TextButtonStyle.class));
		freshBtn.setX(diaoluoBack.getX()+143);
		freshBtn.setY(sec2B.getY()+3);
		// A disabled button only shows the toast. Otherwise a free refresh is offered before a
		// paid one. At level 1 a toast says no refresh is needed, and with currentLevel below 1
		// nothing happens.
		freshBtn.addListener(new ClickListener(){
			@Override
            public void clicked(InputEvent event, float x, float y) {
				if(freshBtn.isDisabled()){
					GameStart.getInstance().toast("今日刷新次数已用完，次日凌晨3点重置");
				}else{
					//刷新
					if(currentLevel == 1){
						GameStart.getInstance().toast("当前你已在第一层，无需刷新");
					}else if(currentLevel>1){
						if(freeRefresh>0){
							popConfirm(true);
						}else if(paidRefresh>0){
							popConfirm(false);
						}
					}
				}
            }
		});
		addActor(freshBtn);
		
		Label title4 = new Label("当前挑战", skin.get("default",Label.LabelStyle.class));
		title4.setX(diaoluoBack.getX());
		title4.setY(sec3B.getY()+12);
		addActor(title4);
		
		Image curBack = new Image(skin.getDrawable("wuBJbiank"));//当前挑战层
		curBack.setX(freshBtn.getX());
		curBack.setY(sec3B.getY()+7);
		curBack.setWidth(freshBtn.getWidth()-1);
		addActor(curBack);
		
		stair = new Label("23层", skin.get("default",Label.LabelStyle.class));
		// Shows placeholder text until updateTower writes the current level.
		stair.setX(curBack.getX());
		stair.setY(curBack.getY()+4);
		stair.setWidth(curBack.getWidth());
		stair.setAlignment(Align.center);
		addActor(stair);
		
		// Centered horizontally, 80 below the window's middle; only showTip makes it visible.
		tip = new TextButton("自动战斗中...",skin.get("toast",TextButton.TextButtonStyle.class));
		tip.setX((getWidth()-tip.getWidth())/2);
		tip.setY(getHeight()/2f-80f);
		tip.setVisible(false);
		addActor(tip);
		
		
	}

	/**
	 * Only sends the reset request; local level and refresh counts change only when a later tower
	 * message reaches process.
	 */
	protected void sendResetTower() {
		Gdx.app.log(TAG, "sendResetTower TODO");
		GameStart.getInstance().requestTowerReset();
	}

	/**
	 * Hides both fight buttons until a report or next-floor reply shows them again. In debug mode
	 * a bundled report from the asset manager opens a FightScreen directly, with no fight-over
	 * listener attached and no server request.
	 */
	protected void towerFightRequest() {
		djBtn.setVisible(false);
		zdBtn.setVisible(false);
		if(GameStart.debug){
			JsonValue result = manager.get("data/warreport.json",JsonValue.class);
			Gdx.app.log(TAG, "OrderedMap result "+result);
			
			PlayerInfo.getInstance().setLastFightReport(result.toString());
	
			GameStart.getInstance().setScreen(new FightScreen(GameStart.getInstance(), manager, result,3));
		}else{
			Gdx.app.log(TAG, "towerFightRequest TODO "+currentLevel);
			GameStart.getInstance().requestTowerFight(currentLevel);
		}
	}

	/**
	 * The enter request goes out only on the first open of this instance; later opens rely on data
	 * already received.
	 */
	@Override
	public void open() {
		super.open();
		action.open();
		if(!entered){
			GameStart.getInstance().requestTowerEnter();
			entered = true;
		}
	}

	@Override
	public void close() {
		// Closing is refused while the auto-fight tip is showing. On close the buttons are shown
		// again, in case a request left them hidden.
		if(tip.isVisible()){
			GameStart.getInstance().toast("自动战斗中,无法退出");
		}else{
			super.close();
			action.close();
			djBtn.setVisible(true);
			zdBtn.setVisible(true);
		}
	}

	/**
	 * Copies the counts used by the buttons and disables refresh when neither free nor paid
	 * refreshes remain. It then passes the same data to the stair panel, which moves or redraws.
	 */
	private void updateTower(CharTower charTower) {
		//更新封灵塔数据
		freeRefresh = charTower.getFreeRefresh();
		paidRefresh = charTower.getPaidRefresh();
		currentLevel = charTower.getCurrentLevel();
		passedLevel = charTower.getPassedLevel();
		stair.setText(currentLevel+"层");
		//更新按钮信息
		if(freeRefresh<1 && paidRefresh<1){
			freshBtn.setDisabled(true);
		}else{
			freshBtn.setDisabled(false);
		}
		
		stairPanel.updateCurrentLevel(charTower);
		
	}

	/**
	 * Builds one label per distinct item name. The HashMap keeps the last ItemInfo for a repeated
	 * name, and its iteration order, not the list order, sets the label order. Each label takes
	 * the style that CliCommon.getStyleNameByQuality gives for the item's quality, and an empty
	 * list shows a single no-drop label.
	 */
	private void createRandomAwards(List<TowerAwardInfo> awards) {
		line.clear();
		if(awards.size()<=0){
			line.addActor(new Label("当前楼层没有掉落",skin));
		}else{
			Map<String,ItemInfo> itemMap = new HashMap<String,ItemInfo>();
			for (TowerAwardInfo info : awards) {
				ItemInfo item = ConfigInfo.getInstance().getItemInfo(info.getCate()+"", info.getType()+"");
				itemMap.put(item.getName(), item);
			}
			
			Iterator<Map.Entry<String, ItemInfo>> it = itemMap.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry<String, ItemInfo> pairs = it.next();
				Label label = new Label(pairs.getKey(), skin.get("default",Label.LabelStyle.class));
				label.setStyle(
						skin.get(CliCommon.getStyleNameByQuality(pairs.getValue().getQuality()),Label.LabelStyle.class));
				line.addActor(label );
			}
		}
		
	}

	@Override
	public String getWindowName() {
		return title;
	}
	/**
	 * Called by the FightScreen listener after a manual fight, and directly from process after a
	 * won auto fight. Either way it only asks the server to move to the next floor, which is
	 * answered by a 254 message.
	 */
	@Override
	public void fightOver() {
		//战斗完毕后回调 
		Gdx.app.log(TAG, "fightOver");
		//发协议
		GameStart.getInstance().requestTowerGotoNext();
	}

	/**
	 * Free refreshes get a plain confirm, while paid ones format the message with the gold amount
	 * through CliCommon.transDialog; the 100 matches the check in OKClicked. The dialog is added
	 * to the main screen's top layer and reports back to this window.
	 */
	protected void popConfirm(boolean free) {
		MessageDialog dialog;
		String message;
		if(free){
			message = "确认返回第一层重新挑战?";
			dialog = new MessageDialog(skin, "刷新", message);
		}else{
			message = "确认花费@刷新封灵塔?";
			//100金币
			String gold = CliCommon.addQualityColor("100金币", "o");
			List<String> paras = new ArrayList<String>();
			paras.add(gold);
			String fmtMessage = CliCommon.transDialog(message, paras);
			dialog = new MessageDialog(skin, "购买",fmtMessage);
		}
		GameStart.getInstance().getMainScreen().addActorTop(dialog);
		dialog.open();
		dialog.setOkCancellable(this);
	}

	/**
	 * Gold is checked only when the refresh will be paid, that is when no free refresh remains and
	 * a paid one does; with less than 100 gold no request is sent.
	 */
	@Override
	public void OKClicked(OkCancelDialog dialog) {
		if(freeRefresh<=0 && paidRefresh>0){
			//金币100
			int gold = PlayerInfo.getInstance().getCharacters().getGold().intValue(); 
			if(gold<100){
				//弹出提示
				GameStart.getInstance().toast("金币不足，无法刷新重置");
				return;
			}
		}
		//发送重置协议
		sendResetTower();
	}

	/**
	 * Nothing to undo on cancel, since no state changes before OK.
	 */
	@Override
	public void cancelClicked() {
		
	}

	/**
	 * Handles tower message types 250 to 254 and returns false for any other type so the caller
	 * can pass it on. Tower data (250) is applied only when its C value is 1.
	 */
	@Override
	public boolean process(Protocol protocol) {
		boolean handled = true;
		if(protocol.getP()==250){//封灵塔数据 
			if(protocol.getC()==1){
				CharTower charTower = gson.fromJson(protocol.getT(), CharTower.class);
				updateTower(charTower);
			}
		}else if(protocol.getP()==251){//封灵塔掉落 
			List<TowerAwardInfo> awardList = gson.fromJson(protocol.getT(), new TypeToken<List<TowerAwardInfo>>(){}.getType());
			createRandomAwards(awardList);
		}else if(protocol.getP()==252){//经验 
			TowerInfo towerInfo = gson.fromJson(protocol.getT(), TowerInfo.class);
			expN.setText(""+towerInfo.getGetexp());
		}else if(protocol.getP()==253){//战报
			//弹出战报
			PlayerInfo.getInstance().setLastFightReport(protocol.getT());
			// The report is stored in either mode. A manual fight opens a FightScreen with this
			// window as its fight-over listener. In auto mode only the result field is read, and a
			// value above 0 goes straight to fightOver.
			if(!autoFight){
				FightScreen fightScreen = new FightScreen(GameStart.getInstance(), manager, new JsonReader().parse(protocol.getT()),3);
				fightScreen.addFightOverListener(this);
				GameStart.getInstance().setScreen(fightScreen);
				djBtn.setVisible(true);
				zdBtn.setVisible(true);
				hideTip();
			}else{
				//挑战成功
				int result = new JsonReader().parse(protocol.getT()).getInt("result");
				if(result>0){
					fightOver();
				}else{
					// A lost auto fight ends the auto run and shows the buttons again.
					GameStart.getInstance().toast("战斗失败");
					autoFight = false;
					djBtn.setVisible(true);
					zdBtn.setVisible(true);
					hideTip();
				}
			}
		}else if(protocol.getP()==254){//前往下一层 
			// After updating, auto mode keeps going while the new floor is at most passedLevel.
			// For example, with passedLevel 12 floors up to 12 chain, and reaching 13 stops the
			// chain and clears autoFight.
			CharTower charTower = gson.fromJson(protocol.getT(), CharTower.class);
			//更新封灵塔数据 
			updateTower(charTower);
			//如果是自动战斗模式，继续挑战,否则不继续 
			if(autoFight){
				if(currentLevel<=passedLevel){//下一层不超过历史最高层
					towerFightRequest();
					showTip();
				}else{
					//提示,不能自动挑战
					djBtn.setVisible(true);
					zdBtn.setVisible(true);
					hideTip();
					GameStart.getInstance().toast("到达当前挑战最高层");
					autoFight = false;
				}
			}else{
				djBtn.setVisible(true);
				zdBtn.setVisible(true);
				hideTip();
				autoFight = false;
			}
		}else{
			handled = false;
		}
		
		return handled;
	}
	/**
	 * Clears any earlier timer so it cannot hide the new tip early. The tip hides itself after 10
	 * seconds, and the action returns true so it ends after running once.
	 */
	public void showTip(){
		tip.clearActions();
		tip.setVisible(true);
		tip.addAction(Actions.sequence(Actions.delay(10f),new Action(){
			@Override
			public boolean act(float delta) {
				tip.setVisible(false);
				return true;
			}
		}));
	}
	/**
	 * Also removes the pending hide timer.
	 */
	public void hideTip(){
		tip.clearActions();
		tip.setVisible(false);
	}
	
}

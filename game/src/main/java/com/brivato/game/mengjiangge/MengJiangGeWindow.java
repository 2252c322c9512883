/*
 * A window that shows three offered general cards with three refresh buttons, the player's gold
 * and a hired-over-limit count. Player listener callbacks refresh the gold, the title level and
 * the count. Results of protocol 81 arrive through process, and refresh lists through refresh;
 * both feed update, which fills the three panels. kickOutRolling hides the panels behind clipped
 * strips of sample cards, scrolls them, then reveals the real panels one column at a time while
 * main-screen input is disabled. generalHireConfirm checks the limit and owned types before
 * opening a HireGeneralWindow.
 */
package com.brivato.game.mengjiangge;

import static com.badlogic.gdx.math.Interpolation.swingIn;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.forever;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Disposable;
import com.brivato.game.CliCommon;
import com.brivato.game.ConfigInfo;
import com.brivato.game.GameStart;
import com.brivato.game.PlayerInfo;
import com.brivato.game.ProtocolListener;
import com.brivato.game.listener.CharGeneralUpdateListener;
import com.brivato.game.listener.CharactersUpdateListener;
import com.brivato.game.listener.MengjiangRefreshListener;
import com.brivato.game.xmsg.ui.PRGWindow;
import com.brivato.xge.rpg.scense.CoreScreen;
import com.brivato.xge.rpg.ui.LineActors;
import com.brivato.xge.rpg.ui.XGEScissor;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fentarex.common.Protocol;
import com.fentarex.config.obj.GeneralInfo;
import com.fentarex.obj.CharacterGeneralInfo;
import com.fentarex.obj.Characters;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered elsewhere as a listener for characters, owned generals, protocol messages and refresh
 * lists; every callback ends in a label update or a call to update.
 */
public class MengJiangGeWindow extends PRGWindow implements CharGeneralUpdateListener, CharactersUpdateListener, Disposable, ProtocolListener, MengjiangRefreshListener {
	private static final String title = "猛将阁";
	private String TAG = "MengJiangGeWindow";

	private Skin skin = null;
	private AssetManager manager = null;

	private Label moneyL;
	private Label goblinNumberNL;

	/**
	 * Filled only by updateGeneralNumber. Until update(Characters) or updateGeneral has run, both
	 * stay 0, so generalHireConfirm sees size >= limit and reports code 1.
	 */
	private int generalLimit;
	private int generalSize;

	/**
	 * Holds the three slot panels in column order; update and the show and hide loops index them 0
	 * to 2.
	 */
	private List<GoblinCardPanel> panels = new ArrayList<GoblinCardPanel>();
	private GoblinCardPanel goblinCardPanel1;
	private GoblinCardPanel goblinCardPanel2;
	private GoblinCardPanel goblinCardPanel3;

	/**
	 * Remembered by generalHireConfirm and handed to the hire window, so that window knows which
	 * slot the general came from.
	 */
	private GoblinCardPanel hiringPanel = null;
	/**
	 * Asset paths registered through addAsLoadedRes; close unloads each one that is still loaded.
	 */
	private List<String> reses = null;

	private FreshButton normal;
	private FreshButton better;
	private FreshButton best;
	Image bestFlush = null;
	/**** 新手指导 ****/
	private Image firstBetterFreshImg;
	private Image firstBestFreshImg;
	
	/**
	 * Field initializers such as panels, cardHeight and gson run before this body, so init can
	 * already use them.
	 */
	public MengJiangGeWindow(AssetManager manager, Skin skin,
			float width, float height) {
		super(skin, width, height, title);
		this.skin = skin;
		this.manager = manager;
		reses = new ArrayList<String>();
		init();
		selfInit();
	}

	private void init(){
		Label goblinNumberL;

		// The wide placeholder sets the label's first width, and the gold background width below
		// is computed from it. Later setText calls do not resize that background.
		moneyL = new Label(CliCommon.joinComma(99999999), skin.get("default", Label.LabelStyle.class));
		moneyL.setName("moneyL");

		goblinNumberL = new Label("可拥有武将: ", skin.get("default", Label.LabelStyle.class));
		goblinNumberL.setName("goblinNumberL");
		meaningLess(goblinNumberL);
		goblinNumberNL = new Label("99/99", skin.get("default", Label.LabelStyle.class));
		goblinNumberNL.setName("goblinNumberNL");
		goblinNumberNL.setX(0);
		goblinNumberNL.setY(0);
		meaningLess(goblinNumberNL);

		Image gold = new Image(skin.getRegion("20yuanbao"));

		goblinCardPanel1 = new GoblinCardPanel(manager, skin);
		goblinCardPanel2 = new GoblinCardPanel(manager, skin);
		goblinCardPanel3 = new GoblinCardPanel(manager, skin);
		goblinCardPanel1.setGeneral(null);
		goblinCardPanel2.setGeneral(null);
		goblinCardPanel3.setGeneral(null);

		panels.add(goblinCardPanel1);
		panels.add(goblinCardPanel2);
		panels.add(goblinCardPanel3);

		Image goldBack  = new Image(skin.getDrawable("dabj"));
		gold.setX(200);
		// Places the gold row 42 pixels below the top of the screen.
		gold.setY(CoreScreen.height - (25+ 17));
		moneyL.setX(gold.getX() + gold.getWidth() + 10);
		moneyL.setY(gold.getY() - 3);

		goldBack.setX(gold.getX() - 5);
		goldBack.setY(gold.getY() - 5);
		// Background spans 5 px padding, the icon, 10 px gap, the label and 10 px more. For
		// example, a 30 px icon and a 100 px label give 150.
		goldBack.setWidth(gold.getWidth() + 10 + moneyL.getWidth() + 10);
		goldBack.setHeight(gold.getHeight() + 10);

		addActor(goldBack);
		addActor(gold);
		addActor(moneyL);

		Image goblinNumberBack  = new Image(skin.getDrawable("dabj"));
		goblinNumberL.setX(moneyL.getX() + moneyL.getWidth() + 20);
		goblinNumberL.setY(gold.getY() - 3);
		goblinNumberNL.setX(goblinNumberL.getX() + goblinNumberL.getPrefWidth());
		goblinNumberNL.setY(gold.getY() - 3);
		goblinNumberBack.setX(goblinNumberL.getX() - 5);
		goblinNumberBack.setY(gold.getY() - 5);
		goblinNumberBack.setWidth(goblinNumberL.getWidth() + goblinNumberNL.getWidth());
		goblinNumberBack.setHeight(goblinNumberL.getHeight() + 2);

		addActor(goblinNumberBack);
		addActor(goblinNumberL);
		addActor(goblinNumberNL);
		addActor(goblinCardPanel1);
		addActor(goblinCardPanel2);
		addActor(goblinCardPanel3);

		// Must run before the buttons and scroll panes are built, because they copy the card
		// coordinates it sets.
		resetCards();
		
		// Each button sits 6 px left of its card column, and all three share the y taken from 123
		// px below card 1.
		normal = new FreshButton(skin,  0);
		normal.setX(goblinCardPanel1.getX() - 6);
		normal.setY(goblinCardPanel1.getY() - 123);
		this.addActor(normal);
		// Only the first button also listens for character updates; all three listen for cooldown
		// configuration.
		PlayerInfo.getInstance().addCdConfUpdateListener(normal);
		PlayerInfo.getInstance().addCharactersListener(normal);
		
		better = new FreshButton(skin,  1);
		better.setX(goblinCardPanel2.getX() - 6);
		better.setY(normal.getY());
		this.addActor(better);
		PlayerInfo.getInstance().addCdConfUpdateListener(better);
		
		best = new FreshButton(skin,  2);
		best.setX(goblinCardPanel3.getX() - 6);
		best.setY(normal.getY());
		this.addActor(best);
		PlayerInfo.getInstance().addCdConfUpdateListener(best);
		createScrollPanel();
		
		/* 新手指导 */
		if(ConfigInfo.getInstance().getUserCfg().getFirstBetterFresh() == 0){
			// First-use hint, shown only while the user config flag is 0. process removes it and
			// sets the flag once the matching refresh succeeds.
			firstBetterFreshImg = new Image(skin.getDrawable("sshualj"));
			firstBetterFreshImg.setX(better.getX()+140);
			firstBetterFreshImg.setY(better.getY()+116);
			this.addActor(firstBetterFreshImg);
		}
		if(ConfigInfo.getInstance().getUserCfg().getFirstBestFresh() == 0){
			firstBestFreshImg = new Image(skin.getDrawable("sshuazj"));
			firstBestFreshImg.setX(best.getX()+140);
			firstBestFreshImg.setY(best.getY()+116);
			this.addActor(firstBestFreshImg);
		}
	}
	
	/**
	 * One strip and clipping pane per card column, used only during the rolling animation.
	 */
	private LineActors line1;
	private LineActors line2;
	private LineActors line3;
	private XGEScissor scissorPane1;
	private XGEScissor scissorPane2;
	private XGEScissor scissorPane3;
	
	/**
	 * Builds three identical strips of sample cards, each clipped to a 258x294 pane placed over
	 * its real card and hidden until kickOutRolling.
	 */
	private void createScrollPanel(){
		final List<GeneralInfo> generals = getFakeGenerals();

		line1 = new LineActors(10);
		for(GeneralInfo one:generals){
			GoblinCardPanel card = new GoblinCardPanel(manager, skin);
			card.setGeneral(one);
			
			line1.addActor(card);
		}
		scissorPane1 = new XGEScissor();
		scissorPane1.setX(goblinCardPanel1.getX());
		scissorPane1.setY(goblinCardPanel1.getY());
		scissorPane1.setWidth(258);
		scissorPane1.setHeight(294);
		scissorPane1.addActor(line1);
		scissorPane1.setVisible(false);
		
		this.addActor(scissorPane1);
		
		line2 = new LineActors(10);
		for(GeneralInfo one:generals){
			GoblinCardPanel card = new GoblinCardPanel(manager, skin);
			card.setGeneral(one);
			
			line2.addActor(card);
		}
		scissorPane2 = new XGEScissor();
		scissorPane2.setX(goblinCardPanel2.getX());
		scissorPane2.setY(goblinCardPanel2.getY());
		scissorPane2.setWidth(scissorPane1.getWidth());
		scissorPane2.setHeight(scissorPane1.getHeight());
		// The middle strip starts 910 px lower and scrolls the other way; stopRolling restores
		// this same offset.
		line2.setY(-910);
		scissorPane2.addActor(line2);
		scissorPane2.setVisible(false);
		this.addActor(scissorPane2);
		
		line3 = new LineActors(10);
		for(GeneralInfo one:generals){
			GoblinCardPanel card = new GoblinCardPanel(manager, skin);
			card.setGeneral(one);
			
			line3.addActor(card);
		}
		scissorPane3 = new XGEScissor();
		scissorPane3.setX(goblinCardPanel3.getX());
		scissorPane3.setY(goblinCardPanel3.getY());
		scissorPane3.setWidth(scissorPane1.getWidth());
		scissorPane3.setHeight(scissorPane1.getHeight());
		scissorPane3.addActor(line3);
		scissorPane3.setVisible(false);
		this.addActor(scissorPane3);
	}
	
	/**
	 * Swaps each real panel for its scrolling strip. Columns 1 and 3 slide down and then loop from
	 * 0 to -1000 (4 × cardHeight), snapping back. Column 2 slides up and loops from -1000 toward
	 * 0.
	 */
	public void kickOutRolling(){
		goblinCardPanel1.setVisible(false);
		goblinCardPanel2.setVisible(false);
		goblinCardPanel3.setVisible(false);
		
		scissorPane1.setVisible(true);
		// Copies the real general onto the first strip card so it is shown at the start of the
		// roll. Column 2 uses index 3 because its strip starts offset.
		if(goblinCardPanel1.getGeneralInfo() != null){
			((GoblinCardPanel)line1.getChildren().get(0)).setGeneral(goblinCardPanel1.getGeneralInfo(), true);
		}
		// The first move takes 0.8 s with swingIn easing, then each loop pass lasts 0.2 s. Column
		// 3 uses 1.0 s and 0.4 s, so the columns look out of step.
		line1.addAction(
				sequence(
						moveBy(0, -cardHeight, 0.8f, swingIn),
						forever(
								sequence(
										moveTo(0, cardHeight*-4, 0.2f),
										moveTo(0, 0)
								)
							)
					)
		);
		
		scissorPane2.setVisible(true);
		if(goblinCardPanel2.getGeneralInfo() != null){
			((GoblinCardPanel)line2.getChildren().get(3)).setGeneral(goblinCardPanel2.getGeneralInfo(), true);
		}
		// moveBy +250 from -910 lands at -660. The loop then moves to 0 over 0.3 s and jumps to
		// -1000.
		line2.addAction(
				sequence(
						moveBy(0, cardHeight, 1.0f, swingIn),
						forever(
								sequence(
									moveTo(0, 0, 0.3f),
									moveTo(0, cardHeight*-4)
								)
							)
					)
		);
		
		scissorPane3.setVisible(true);
		if(goblinCardPanel3.getGeneralInfo() != null){
			((GoblinCardPanel)line3.getChildren().get(0)).setGeneral(goblinCardPanel3.getGeneralInfo(), true);
		}
		line3.addAction(
				sequence(
						moveBy(0, -cardHeight, 1.0f, swingIn),
						forever(
								sequence(
									moveTo(0, cardHeight*-4, 0.4f),
									moveTo(0, 0)
								)
							)
					)
		);
		
		// Called right after starting the animations, so its delays are measured from the roll's
		// start.
		stopRolling();
	}
	
	/**
	 * Base seconds before the first column stops. process also adds it to its 3 s input lock,
	 * giving 6 s.
	 */
	private int stopRollingDelay = 3;
	/**
	 * Schedules three one-shot actions on this window at 3.5, 4.0 and 4.5 s. Each reveals one real
	 * card, stops its strip, resets the strip's y and hides the pane. Input stays disabled until
	 * the last one runs.
	 */
	private void stopRolling(){
		GameStart.getInstance().getMainScreen().disableEvent();
		this.addAction(
					sequence(
							delay(stopRollingDelay + 0.5f),
							new Action(){
							@Override
							public boolean act(float delta) {
								// Returning true ends the action after a single run. clearActions
								// drops the forever loop, which would otherwise keep moving the
								// hidden strip.
								goblinCardPanel1.setVisible(true);
								line1.clearActions();
								line1.setY(0);
								scissorPane1.setVisible(false);
								return true;
							}
						}
					)
			);
		
		this.addAction(
					sequence(
							delay(stopRollingDelay + 1.0f),
							new Action(){
							@Override
							public boolean act(float delta) {
								goblinCardPanel2.setVisible(true);
								line2.clearActions();
								line2.setY(-910);
								scissorPane2.setVisible(false);
								return true;
							}
						}
					)
			);
		
		this.addAction(
					sequence(
							delay(stopRollingDelay + 1.5f),
							new Action(){
							@Override
							public boolean act(float delta) {
								goblinCardPanel3.setVisible(true);
								line3.clearActions();
								line3.setY(0);
								scissorPane3.setVisible(false);
								// Input comes back only after the last column stops, so nothing
								// can be clicked mid-animation.
								GameStart.getInstance().getMainScreen().enableEvent();
								return true;
							}
						}
					)
			);
	}
	
	/**
	 * Scroll step in pixels for the rolling animation.
	 */
	private int cardHeight = 250;
	/**
	 * 还原灵卡位置
	 */
	private void resetCards(){
		// Card 1 sits at (15,125), and each next card is placed 13 px right of the previous one's
		// right edge.
		goblinCardPanel1.setX(15);
		goblinCardPanel1.setY(125);
		
		goblinCardPanel2.setX(goblinCardPanel1.getX() + goblinCardPanel1.getWidth()  + 13);
		goblinCardPanel2.setY(goblinCardPanel1.getY());

		goblinCardPanel3.setX(goblinCardPanel2.getX() + goblinCardPanel2.getWidth()  + 13);
		goblinCardPanel3.setY(goblinCardPanel1.getY());
	}
	
	private Gson gson = new Gson();
	
	/**
	 * Returns four sample generals whose fields are set in code (the first one in full). The
	 * strips need at least four children because kickOutRolling reads index 3.
	 */
	private List<GeneralInfo> getFakeGenerals(){
		final List<GeneralInfo> generals = new ArrayList<GeneralInfo>();
		
		GeneralInfo general = new GeneralInfo();
		general.setId(101);
		general.setName("张角");
		general.setIcon("general_1");
		general.setType(1);
		general.setStar(3);
		general.setNextstarid(301);
		general.setLimitbreak(0);
		general.setDot(4);
		general.setNdot(0);
		general.setMob(0);
		general.setHp(206);
		general.setPower(15);
		general.setMentality(7);
		general.setAgile(5);
		general.setEndurance(15);
		general.setIskill(100101);
		general.setFskill(100101);
		general.setRskill(100101);
		general.setRela1(1);
		general.setRela2(1);
		general.setRela3(1);
		general.setPskill1(1);
		general.setMovie("1");
		general.setImage("50001");
		general.setMetier(2);
		general.setCumulation(0);
		general.setPrice(0);
		general.setSoul(1);
		general.setLevel(0);
		general.setKickoutsoul(1);
		general.setSex(0);
		general.setVoice("3");
		
		generals.add(general);
		
		general = new GeneralInfo();
		general.setName("海公公");
		general.setType(8);
		general.setStar(4);
		general.setImage("50008");
		generals.add(general);
		
		general = new GeneralInfo();
		general.setName("黄月英");
		general.setType(13);
		general.setStar(4);
		general.setImage("50013");
		generals.add(general);
		
		general = new GeneralInfo();
		general.setName("诸葛亮");
		general.setType(23);
		general.setStar(5);
		general.setImage("50023");
		generals.add(general);
		
		return generals;
	}
	
	private void selfInit(){
	}

	/**
	 * Defaults to loading each filled panel's half image.
	 */
	public void update(List<GeneralInfo> generals){
		update(generals, true);
	}
	
	/**
	 * Fills slots in order. Entries past the third are ignored, and a list of two clears slot 3
	 * with setGeneral(null).
	 */
	public void update(List<GeneralInfo> generals, boolean loadHalf){
		for(int i = 0; i < 3; ++i){
			if(i < generals.size()){
				panels.get(i).setGeneral(generals.get(i));
				if(loadHalf){
					panels.get(i).loadHalf();
				}
			} else {
				panels.get(i).setGeneral(null);
			}
		}
	}

	private void meaningLess(Actor a){

	}

	/**
	 * Builds a result code for the hire window: 0 means allowed, 1 means the hired count has
	 * reached the limit, and 2 means a general of the same type is already owned. Code 2 is
	 * checked last, so it overrides 1. A null general stores the panel but opens nothing.
	 */
	public void generalHireConfirm(GeneralInfo generalInfo, GoblinCardPanel panel)
	{
		hiringPanel = panel;
		Gdx.app.log(TAG, "generalHireConfirm ");
		if(generalInfo != null)
		{
			int hasThisGeneral = 0;
			if(generalSize >= generalLimit)
			{
				hasThisGeneral = 1;
			}
			List<CharacterGeneralInfo> list = PlayerInfo.getInstance().getCharGeneralsList();
			for (CharacterGeneralInfo one : list) {
				if(one.getType().intValue() == generalInfo.getType().intValue())
				{
					//同一类型不能招多个，针对不同阶也一样
					hasThisGeneral = 2;
					break;
				}
			}
			openHireWindow(hasThisGeneral, generalInfo);
			Gdx.app.log(TAG, "generalHireConfirm " + generalInfo.getId());
		}
	}

	/**
	 * The head atlas must already be loaded in the manager, since get does not load it. The window
	 * is centred using this window's size, added on top of the main screen, and the layers below
	 * are made untouchable before show.
	 */
	private void openHireWindow(int hasThisGeneral, GeneralInfo generalInfo)
	{
		TextureAtlas headAtlas = manager.get("data/head/head.atlas", TextureAtlas.class);
		HireGeneralWindow hireWin = new HireGeneralWindow(skin, headAtlas);
		hireWin.setX((getWidth() - hireWin.getWidth())/ 2);
		hireWin.setY((getHeight() - hireWin.getHeight())/ 2);
		hireWin.setVisible(false);
		GameStart.getInstance().getMainScreen().addActorTop(hireWin);
		GameStart.getInstance().getMainScreen().popGuideToTop();
		GameStart.getInstance().getMainScreen().setBottomTouchable(Touchable.disabled);
		GameStart.getInstance().getMainScreen().setBackgroundTouchable(Touchable.disabled);
		hireWin.show(hasThisGeneral, generalInfo, hiringPanel);
	}

	@Override
	public void update(Characters characters) {
		updateGeneralNumber();

		moneyL.setText(CliCommon.joinComma(characters.getGold()));

		// The second argument passed to getBuildLevel is 0; the result is appended to the base
		// title, for example "猛将阁 Lv3".
		int level = CliCommon.getBuildLevel(characters.getBuildLevel(), 0);
		setTitle(title + " Lv" + level);
	}

	@Override
	public void updateGeneral(List<CharacterGeneralInfo> generals) {
		updateGeneralNumber();
	}

	/**
	 * Recounts from the player's general list, counting only entries whose ishired is 1, and shows
	 * "size/limit". For example, 5 hired with a limit of 20 gives "5/20".
	 */
	private void updateGeneralNumber(){
		generalLimit = PlayerInfo.getInstance().getCharacters().getGeneralLimit();
		generalSize = 0;
		List<CharacterGeneralInfo> list = PlayerInfo.getInstance().getCharGeneralsList();

		for(CharacterGeneralInfo info : list)
		{
			if(info.getIshired().intValue() == 1)
			{
				++ generalSize;
			}
		}

		goblinNumberNL.setText(generalSize + "/" + generalLimit);
	}

	public List<GoblinCardPanel> getPanels() {
		return panels;
	}

	/**
	 * Loads half images for the three panels and for every sample card in the strips each time the
	 * window opens.
	 */
	@Override
	public void open() {
		super.open();
		for (GoblinCardPanel panel : panels){
			panel.setVisible(true);
			panel.loadHalf();
		}
		loadLineHalf(line1);
		loadLineHalf(line2);
		loadLineHalf(line3);
	}
	
	private void loadLineHalf(LineActors line){
		for(Actor a:line.getChildren()){
			((GoblinCardPanel)a).loadHalf();
		}
	}

	/**
	 * Hides the panels and unloads the registered assets. The list is kept, so reopening and
	 * closing again retries the same paths, and isLoaded skips any already freed.
	 */
	@Override
	public void close() {
		super.close();
		for (GoblinCardPanel panel : panels){
			panel.setVisible(false);
		}

		for (String res : reses){
			if (manager.isLoaded(res)){
				manager.unload(res);
			}
		}
	}

	public void addAsLoadedRes(String res){
		reses.add(res);
	}

	/**
	 * Drops the registered asset list without unloading the assets themselves.
	 */
	@Override
	public void dispose() {
		if (reses != null) {
			reses.clear();
			reses = null;
		}
	}

	/**
	 * Handles only protocol 81 and returns false for anything else, so other listeners can take
	 * it. A c of 0 means failure. Otherwise c is the refresh type and t holds a JSON list of
	 * generals.
	 */
	@Override
	public boolean process(Protocol pro) {
		boolean flag = true;
		if(pro.getP() == 81) {
			if(pro.getC() == 0){  //c为0表示失败
				GameStart.getInstance().toast("武将刷新失败");
			}else{
				List<GeneralInfo> generals = gson.fromJson(pro.getT(), new TypeToken<List<GeneralInfo>>(){}.getType());
				int type = pro.getC();
				if (type == 1) {
					// After a type-1 refresh with no free refreshes left, the first button shows
					// its reset-time text.
					if(PlayerInfo.getInstance().getCharacters().getFreshLimit().intValue() <= 0){
						normal.setTimeText("每天凌晨3点重置");
					}
				}else if(type == 2){
					if(ConfigInfo.getInstance().getUserCfg().getFirstBetterFresh() == 0){
						if(firstBetterFreshImg != null){
							firstBetterFreshImg.remove();
						}
						ConfigInfo.getInstance().getUserCfg().setFirstBetterFresh(1);
					}
				}else if(type == 3){
					if(ConfigInfo.getInstance().getUserCfg().getFirstBestFresh() == 0){
						if(firstBestFreshImg != null){
							firstBestFreshImg.remove();
						}
						ConfigInfo.getInstance().getUserCfg().setFirstBestFresh(1);
					}
				}
				// Blocks main-screen input for 6 s (stopRollingDelay + 3) after a successful
				// refresh, then re-enables it.
				GameStart.getInstance().getMainScreen().disableEvent();
				this.addAction(
							sequence(
									delay(stopRollingDelay + 3),
									new Action(){
									@Override
									public boolean act(float delta) {
										GameStart.getInstance().getMainScreen().enableEvent();
										return true;
									}
								}
							)
					);
				// Fills the slots with the new generals and loads their half images.
				update(generals);
			}
		}else{
			flag = false;
		}
		return flag;
	}
	/**
	 * Same path as a protocol result, without the hint or input handling.
	 */
	@Override
	public void refresh(List<GeneralInfo> gList) {
		update(gList);
	}
	@Override
	public String getWindowName() {
		return title;
	}
}

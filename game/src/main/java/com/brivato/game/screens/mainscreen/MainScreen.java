/*
 * Runs the main city screen in two phases: the constructor queues UI, effect and config assets on
 * the shared AssetManager, and render shows a progress bar with rotating tips until the queue
 * drains. It then builds the screen exactly once through init, initButtons, initWindows and
 * selfInit, in that order. Every feature window is created up front and stored in the static
 * registerWindows map under its class simple name. Windows are later opened through getWindow, or
 * by a newcomer guide through the numeric ids in windowsAtlas. The guide walks space-separated
 * step strings for the player's level and masks everything except a target rectangle. Server
 * protocols are routed to registered windows, character updates refresh the header and buildings,
 * and dispose unloads the assets recorded during construction.
 */
package com.brivato.game.screens.mainscreen;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.brivato.game.AudioManager;
import com.brivato.game.ConfigInfo;
import com.brivato.game.GameStart;
import com.brivato.game.GameTimer;
import com.brivato.game.PlayerInfo;
import com.brivato.game.ProtocolListener;
import com.brivato.game.activity.ActivityWindow;
import com.brivato.game.bag.BagWindow;
import com.brivato.game.bingqi.BingqiWindow;
import com.brivato.game.board.BoardWindow;
import com.brivato.game.buildup.BuildUpWindow;
import com.brivato.game.config.ItemInfo;
import com.brivato.game.config.UserCfg;
import com.brivato.game.formation.FormationWindow;
import com.brivato.game.jiangxing.JiangXingWindow;
import com.brivato.game.libao.LibaoWindow;
import com.brivato.game.listener.CharactersUpdateListener;
import com.brivato.game.listener.GonggaoListener;
import com.brivato.game.listener.ResLoadedListener;
import com.brivato.game.mail.MailWindow;
import com.brivato.game.mengjiangge.MengJiangGeWindow;
import com.brivato.game.pk.PKWindow;
import com.brivato.game.ranking.RankingWindow;
import com.brivato.game.scene.MapInfoWindow;
import com.brivato.game.scene.SceneInfoWindow;
import com.brivato.game.screens.mainscreen.btn.BuildUpButton;
import com.brivato.game.screens.mainscreen.btn.ControlButtonLine;
import com.brivato.game.screens.mainscreen.btn.LiBaoUpButton;
import com.brivato.game.screens.mainscreen.btn.ZhushouButton;
import com.brivato.game.screens.mainscreen.building.BuildingActor;
import com.brivato.game.screens.mainscreen.building.BuildingManager;
import com.brivato.game.screens.mainscreen.building.BuildingObj;
import com.brivato.game.shop.ShopWindow;
import com.brivato.game.sishen.SiShenWindow;
import com.brivato.game.task.TaskWindow;
import com.brivato.game.tower.TowerWindow;
import com.brivato.game.training.TrainingWindow;
import com.brivato.game.tree.TreeWindow;
import com.brivato.game.vip.VIPWindow;
import com.brivato.game.wushen.WushenWindow;
import com.brivato.game.wuxian.WuxianWindow;
import com.brivato.game.xmsg.ui.ItemIcon;
import com.brivato.game.xmsg.ui.MessageDialog;
import com.brivato.game.xmsg.ui.NoneBlockImage;
import com.brivato.game.xmsg.ui.OkCancelDialog;
import com.brivato.game.xmsg.ui.OkCancellable;
import com.brivato.game.xmsg.ui.PRGWindow;
import com.brivato.game.zhushou.ZhushouWindow;
import com.brivato.xge.resolver.InAndExternalFileHandleResolver;
import com.brivato.xge.rpg.scense.CoreScreen;
import com.brivato.xge.rpg.scense.TacticsScreen;
import com.brivato.xge.rpg.ui.NumericBar;
import com.brivato.xge.rpg.ui.XWindow;
import com.brivato.xge.util.XGECommon;
import com.fentarex.common.Protocol;
import com.fentarex.obj.CharMission;
import com.fentarex.obj.Characters;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import me.gall.sgp.sdk.entity.app.Announcement;

/**
 * Serves as protocol router, character-update listener, resource-loaded listener and announcement
 * receiver; each role is wired up inside this class.
 */
public class MainScreen extends TacticsScreen implements ProtocolListener,
		CharactersUpdateListener, ResLoadedListener<TextureAtlas>,GonggaoListener {

	private String TAG = "MainScreen";
	/**
	 * Maps guide ids "1" to "16", filled in selfInit, to window class simple names, so a guide
	 * step can reach a window through registerWindows. It is static, replaced by each constructor
	 * and set to null by dispose.
	 */
	private static HashMap<String, String> windowsAtlas = null;
	private AssetManager manager = null;
	Skin skin = null;
	/**
	 * Becomes true once the queue has drained, so the one-time build in render runs once and every
	 * later frame goes to selfRender instead.
	 */
	private boolean srcLoadDone = false;
	private NumericBar loadingBar = null;
	/**
	 * Lists assets kept for the whole life of the screen, which dispose unloads. Config JSON goes
	 * into configToUnload instead and is dropped right after readConfig copies it.
	 */
	private List<String> resToUnload = null;
	/**
	 * Counts seconds since the last loading tip; a new tip is shown each time this reaches
	 * tipDuration.
	 */
	private float tipTimer = 0;
	private float tipDuration = 3f;
	private Image tipPic = null;
	
	private boolean clicked = false;

	ShapeRenderer debugRenderer = new ShapeRenderer();
	private int cellW = 50;
	/**
	 * Holds every window built in initWindows, keyed by class simple name, the key that getWindow,
	 * showBuildings and the guide all use. Because it is static it reflects the most recently
	 * constructed screen, and it is null after dispose.
	 */
	public static HashMap<String, XWindow> registerWindows = null;
	private Header header;

	private Image upC;
	private Image leftC;
	private Image rightC;
	private Image bottomC;
	private Label guideIntro;
	
	private MessageDialog confirmToSkip;
	/**
	 * Holds the pending guide steps in order. pushGuideAction consumes the head, and popGuide
	 * refills the list only when it is empty.
	 */
	private List<String> guideStrList = new ArrayList<String>();
	private Button skipGuide;
	private NoneBlockImage quote;

	private Label fps;
	private ExitWindow exitWindow;
	private boolean buildingTabShow = true;
	private LiBaoUpButton libaoUpButton;
	/**
	 * Holds the building actors added by addBuilding, kept so that character updates and card
	 * visibility reach each one.
	 */
	private Array<BuildingActor> buildings ;
	private Texture loadingBackgroundTexture;
	
	private JingLiCdLabel cdLabel;
	private BoardWindow boardWindow;
	private TreeWindow treeWindow;
	private Image arrow;
	/**
	 * Lists config files that only need to live until readConfig has copied them into ConfigInfo.
	 */
	private ArrayList<String> configToUnload;
	
	private TaskWindow taskWindow ;


	/**
	 * Reads the saved user settings, then queues every asset the screen needs. Nothing is loaded
	 * here; the queue is drained by manager.update() in render.
	 */
	public MainScreen(Game game, AssetManager manager) {
		super(game, 800, 480);
		this.manager = manager;
		new InAndExternalFileHandleResolver();
		windowsAtlas = new HashMap<String, String>();
		buildings = new Array<BuildingActor>();
		Gdx.app.log(TAG, "show");
		resToUnload = new ArrayList<String>();
		configToUnload = new ArrayList<String>();

		registerWindows = new HashMap<String, XWindow>();

		{
			// The saved UserCfg is stored as JSON under the class simple name. A missing entry
			// returns the empty default, and a fresh UserCfg is used instead.
			Preferences p = Gdx.app.getPreferences(ConfigInfo.getInstance()
					.getUserCfgFile());
			String jsonStr = p.getString(UserCfg.class.getSimpleName(), "");
			if (!jsonStr.equals("")) {
				JsonValue userCfgJson = new JsonReader().parse(jsonStr);
				ConfigInfo.getInstance().setUserCfg(userCfgJson);
			}else
				ConfigInfo.getInstance().setUserCfg(new UserCfg());
		}
		
		// Players above level 5 skip the guide. The flag is set before the guide JSON is queued
		// below, so that file is never loaded for them.
		if(PlayerInfo.getInstance().getCharacters().getLevel() > 5){
			ConfigInfo.getInstance().getUserCfg().setNewieGuide(1);
		}
		
		// 加载资源
		manager.load("data/uiskin.json", Skin.class);
		resToUnload.add("data/uiskin.json");

		manager.load("data/fskin.json", Skin.class);
		resToUnload.add("data/fskin.json");

		// 开场动画
		manager.load("data/effects/kaichang.atlas", TextureAtlas.class);
		resToUnload.add("data/effects/kaichang.atlas");
		manager.load("data/effects/kaichang.json", JsonValue.class);
		resToUnload.add("data/effects/kaichang.json");

		manager.load("data/effects/bian.atlas", TextureAtlas.class);
		resToUnload.add("data/effects/bian.atlas");

		manager.load("data/effects/bian.json", JsonValue.class);
		resToUnload.add("data/effects/bian.json");

		manager.load("data/fs.atlas", TextureAtlas.class);
		resToUnload.add("data/fs.atlas");

		manager.load("data/effects/kan.atlas", TextureAtlas.class);
		resToUnload.add("data/effects/kan.atlas");
		manager.load("data/effects/kan.json", JsonValue.class);
		resToUnload.add("data/effects/kan.json");

		// 加载提示图片，加载完成后即卸载
		tipPicName = ConfigInfo.getInstance().getTipPicName();
		manager.load(tipPicName, Texture.class);

		manager.load("data/map.jpg", Texture.class);
		resToUnload.add("data/map.jpg");

		manager.load("data/lmbj.png", Texture.class);
		resToUnload.add("data/lmbj.png");
		
		manager.load("data/icon/pack", TextureAtlas.class);
		resToUnload.add("data/icon/pack");
		
		manager.load("data/head/head.atlas", TextureAtlas.class);
		resToUnload.add("data/head/head.atlas");
		
		manager.load("data/sun/sun.atlas", TextureAtlas.class);
		resToUnload.add("data/sun/sun.atlas");

		manager.load("data/city.atlas", TextureAtlas.class);
		resToUnload.add("data/city.atlas");

		manager.load("data/cityc.atlas", TextureAtlas.class);
		resToUnload.add("data/cityc.atlas");

		manager.load("data/skill/skillIcon.atlas", TextureAtlas.class);
		resToUnload.add("data/skill/skillIcon.atlas");

		manager.load("data/jingyantiao.png", Texture.class);
		resToUnload.add("data/jingyantiao.png");

		manager.load("data/shopbj.jpg", Texture.class);
		resToUnload.add("data/shopbj.jpg");

		// 道具特效
		manager.load("data/effects/useitem.atlas", TextureAtlas.class);
		resToUnload.add("data/effects/useitem.atlas");
		manager.load("data/effects/useitem.json", JsonValue.class);
		resToUnload.add("data/effects/useitem.json");

		manager.load("data/effects/clock.atlas", TextureAtlas.class);
		resToUnload.add("data/effects/clock.atlas");
		manager.load("data/effects/clock.json", JsonValue.class);
		resToUnload.add("data/effects/clock.json");

		manager.load("data/effects/btntip.atlas", TextureAtlas.class);
		resToUnload.add("data/effects/btntip.atlas");
		manager.load("data/effects/btntip.json", JsonValue.class);
		resToUnload.add("data/effects/btntip.json");

		manager.load("data/vip_permi.json", JsonValue.class);
		resToUnload.add("data/vip_permi.json");

		// 加载场景描述信息列表。配置文件读取后即卸载
		manager.load("data/scene_info.json", JsonValue.class);
		configToUnload.add("data/scene_info.json");

		manager.load("data/map_info.json", JsonValue.class);
		configToUnload.add("data/map_info.json");

		// 加载场景奖励信息
		manager.load("data/client_scene_award.json", JsonValue.class);
		configToUnload.add("data/client_scene_award.json");

		// 武将等级信息
		manager.load("data/general_level_info.json", JsonValue.class);
		configToUnload.add("data/general_level_info.json");

		// 武将阵营信息
		manager.load("data/general_camp_info.json", JsonValue.class);
		configToUnload.add("data/general_camp_info.json");

		// 铁匠铺等级信息
		manager.load("data/smith_level_info.json", JsonValue.class);
		configToUnload.add("data/smith_level_info.json");

		// 酒馆等级信息
		manager.load("data/tavern_level_info.json", JsonValue.class);
		configToUnload.add("data/tavern_level_info.json");

		// 武将品质
		manager.load("data/general_type_info.json", JsonValue.class);
		configToUnload.add("data/general_type_info.json");

		// 道具信息
		manager.load("data/items.json", JsonValue.class);
		configToUnload.add("data/items.json");

		// 任务信息
		manager.load("data/mission_award_info.json", JsonValue.class);
		configToUnload.add("data/mission_award_info.json");

		manager.load("data/level_up.json", JsonValue.class);
		configToUnload.add("data/level_up.json");

		// 战斗范围信息
		manager.load("data/range_info.json", JsonValue.class);
		configToUnload.add("data/range_info.json");

		// vip对应的体力信息
		manager.load("data/vip_power_cfg.json", JsonValue.class);
		configToUnload.add("data/vip_power_cfg.json");

		// 属性描述信息
		manager.load("data/general_attri_info.json", JsonValue.class);
		configToUnload.add("data/general_attri_info.json");

		// This check must agree with the matching one in readConfig, which calls manager.get on
		// this file. If the two checks differed, get would ask for an asset that was never queued.
		if (ConfigInfo.getInstance().getUserCfg().getNewieGuide() == 0) {
			manager.load("data/guide.json", JsonValue.class);
			configToUnload.add("data/guide.json");
		}

		// Queued, and listed for unloading, only in debug builds.
		if (GameStart.debug) {
			manager.load("data/warreport.json", JsonValue.class);
			resToUnload.add("data/warreport.json");
		}
	}

	@Override
	public void show() {
		super.show();
	}

	/**
	 * Each frame either advances loading or, once everything is loaded, performs the one-time
	 * build. The frame that runs the build skips selfRender.
	 */
	@Override
	public void render(float delta) {
		super.render(delta);

		// While assets remain, the progress bar is created as soon as the skin it draws from has
		// loaded, then refreshed on every frame.
		if (!manager.update()) {
			if (manager.isLoaded("data/uiskin.json") && loadingBar == null) {
				skin = manager.get("data/uiskin.json", Skin.class);

				// Builds the bar from the skin's "bj" and "lv" drawables and centres it
				// horizontally on the root at height 70.
				loadingBar = new NumericBar(skin.getDrawable("bj"),	skin.getDrawable("lv"),	0L, manager.getQueuedAssets(), 19, 10);
				loadingBar.setLabel(skin.get(Label.LabelStyle.class), 40, true);
				loadingBar.setX((getRootWidth() - loadingBar.getWidth()) / 2);
				loadingBar.setY(70);
				loadingBar.setLabelYPadding(1);
				addActorBackground(loadingBar);
				loadingBar.addTopCover(
						skin.getDrawable("zzhao"));
				loadingBar.addTips(ConfigInfo.getInstance().getTip(), -40);
			}
			if (loadingBar != null) {
				// Progress is a fraction from 0 to 1, scaled by the bar's base number and
				// truncated; for example, 0.25 of a base of 40 gives status 10.
				int status = (int) (manager.getProgress() * loadingBar
						.getBaseNum());
				loadingBar.setStatusNum(status);
				tipTimer += delta;
				// With tipDuration 3, a new tip appears about every 180 frames at 60 frames a
				// second. The timer restarts at zero instead of carrying over the overshoot.
				if (tipTimer >= tipDuration) {
					tipTimer = 0;
					loadingBar.addTips(ConfigInfo.getInstance().getTip(), -30);
				}
			}
			// The tip picture is an ordinary queued asset, so it can appear partway through
			// loading; tipPic stays null until then.
			if (manager.isLoaded(tipPicName) && tipPic == null) {
				tipPic = new Image(manager.get(tipPicName, Texture.class));
				tipPic.setX((getRootWidth() - tipPic.getWidth()) / 2);
				tipPic.setY(130);
				addActorBackground(tipPic);
			}

		}

		// srcLoadDone lets this branch run once. The loading visuals are removed and the tip
		// picture released before the real screen is built.
		if (manager.update() && !this.srcLoadDone) {
			if (loadingBackgroundTexture != null) {
				loadingBackgroundTexture.dispose();
			}
			this.srcLoadDone = true;
			loadingBar.remove();
			manager.unload(tipPicName);
			tipPic.remove();

			// The order matters. init fills ConfigInfo and creates the header and labels.
			// initWindows must register the windows before selfInit looks them up for buildings
			// and guide steps. selfInit subscribes this screen to character updates only after the
			// header exists.
			init();
			initButtons();
			initWindows();
			selfInit();

		} else {
			selfRender(delta);
		}
	}

	/**
	 * Only updates the debug fps label. Input y is measured from the top edge, so it is flipped
	 * against the screen height to match stage coordinates.
	 */
	private void selfRender(float delta) {
		if (fps != null)
			fps.setText("fps:" + Gdx.graphics.getFramesPerSecond() + " x:"
					+ Gdx.input.getX() + " y:"
					+ (CoreScreen.height - Gdx.input.getY()));
	}

	/**
	 * Sets up the map background, camera, header, cooldown label and resource bar, then sends
	 * Login. Configs are read first so ConfigInfo is filled before any widget built here or in
	 * initWindows queries it.
	 */
	private void init() {
		Gdx.app.log(TAG, "init");

		if (skin == null)
			skin = manager.get("data/uiskin.json", Skin.class);

		TextureRegion backRegion = new TextureRegion(manager.get("data/map.jpg",
				Texture.class));
		setBackGround(backRegion, false);
		initCam();
		setCover(skin.getDrawable("zhebian"));
		// Starting camera point on the map, applied after initCam.
		cam.position.x = 591;
		cam.position.y = 433;

		readConfig();
		
		header = new Header(skin, manager);
		header.setX(3);
		header.setY(CoreScreen.height - 110);
		addActorBottom(header);

		cdLabel = new JingLiCdLabel(skin);
		cdLabel.setX(115);
		cdLabel.setY(header.getY() + 10);
		addActorBottom(cdLabel);
		// The cooldown label needs all three registrations to stay current: cooldown config,
		// character changes and the game timer tick.
		PlayerInfo.getInstance().addCdConfUpdateListener(cdLabel);
		PlayerInfo.getInstance().addCharactersListener(cdLabel);
		GameTimer.getInstance().addListener(cdLabel);
		
		ResBar bar = new ResBar(skin);
		bar.setX(header.getWidth() + 20);
		bar.setY(440);
		addActorBottom(bar);
		// The resource bar sits right of the header, at y 440, and refreshes on character updates.
		PlayerInfo.getInstance().addCharactersListener(bar);

		if (GameStart.debug) {
			fps = new Label("fps:99", skin);
			addActorTop(fps);
		}
		
		AudioManager.getInstance();

		initLuaIcons();
		
		GameStart.getInstance().send("Login");
	}

	private void initLuaIcons() {
	}

	/**
	 * Forwards a cooldown response to the label created in init; cdLabel is null until loading has
	 * finished.
	 */
	public void jingLiCDResp(int status) {
		this.cdLabel.jingLiCDResp(status);
	}

	/**
	 * Copies each parsed config JSON into the ConfigInfo singleton, then unloads those files from
	 * the manager. JsonValue is not Disposable, so unloading only drops the manager's reference
	 * and the copies held by ConfigInfo stay usable. After this, manager.get on these names fails.
	 */
	private void readConfig() {
		XGECommon.timeStamp(TAG);
		// 加载场景信息
		JsonValue sceneJson = manager.get("data/scene_info.json",
				JsonValue.class);
		ConfigInfo.getInstance().setSceneInfo(sceneJson);

		JsonValue mapJson = manager.get("data/map_info.json", JsonValue.class);
		ConfigInfo.getInstance().setMapInfo(mapJson);

		// 加载场景奖励信息
		JsonValue awardJson = manager.get("data/client_scene_award.json",
				JsonValue.class);
		ConfigInfo.getInstance().setSceneAward(awardJson);

		// 加载阵营信息
		JsonValue generalCampJson = manager.get("data/general_camp_info.json",
				JsonValue.class);
		ConfigInfo.getInstance().setGeneralCamp(generalCampJson);

		// 加载铁匠铺等级信息
		JsonValue smithLevelJson = manager.get("data/smith_level_info.json",
				JsonValue.class);
		ConfigInfo.getInstance().setSmithLevel(smithLevelJson);

		// 加载酒馆等级信息
		JsonValue tavernLevelJson = manager.get("data/tavern_level_info.json",
				JsonValue.class);
		ConfigInfo.getInstance().setTavernLevel(tavernLevelJson);

		// 加载武将等级信息
		JsonValue levelInfo = manager.get("data/general_level_info.json",
				JsonValue.class);
		ConfigInfo.getInstance().setLevelInfo(levelInfo);

		// 武将品质
		JsonValue generalTypeInfo = manager.get("data/general_type_info.json",
				JsonValue.class);
		ConfigInfo.getInstance().setGeneralTypeInfo(generalTypeInfo);

		// 加载物品信息
		JsonValue itemsInfo = manager.get("data/items.json", JsonValue.class);
		ConfigInfo.getInstance().setItemsInfo(itemsInfo);

		// 任务信息
		JsonValue missionAwardInfo = manager.get(
				"data/mission_award_info.json", JsonValue.class);
		ConfigInfo.getInstance().setMissionAwardInfo(missionAwardInfo);

		// 升级提示信息
		JsonValue levelUpInfo = manager
				.get("data/level_up.json", JsonValue.class);
		ConfigInfo.getInstance().setLevelUpInfo(levelUpInfo);

		// 战斗范围信息
		JsonValue rangeInfo = manager.get("data/range_info.json",
				JsonValue.class);
		ConfigInfo.getInstance().setRangeInfo(rangeInfo);

		// vip对应的体力信息
		JsonValue VipPower = manager.get("data/vip_power_cfg.json",
				JsonValue.class);
		ConfigInfo.getInstance().setVipPower(VipPower);

		// 武将属性信息
		JsonValue genAttriInfo = manager.get("data/general_attri_info.json",
				JsonValue.class);
		ConfigInfo.getInstance().setGenAttriInfo(genAttriInfo);

		Gdx.app.log(TAG, "ConfigInfo.getInstance() "
				+ ConfigInfo.getInstance().getUserCfg().getMusic1());
		
		// Same condition as in the constructor, which decided whether guide.json was queued.
		if (ConfigInfo.getInstance().getUserCfg().getNewieGuide() == 0) {
			JsonValue guideInfo = manager
					.get("data/guide.json", JsonValue.class);
			ConfigInfo.getInstance().setGuideInfo(guideInfo);
		}
		
		// The isLoaded check skips any listed file the manager does not hold, so unload is only
		// called on loaded assets.
		for(String name : this.configToUnload){
			if (manager.isLoaded(name))
				this.manager.unload(name);
		}
		XGECommon.timeStamp(TAG);

	}

	/**
	 * Builds the right-hand button line with the task, helper and tree buttons, plus the upgrade
	 * and gift buttons on the left. Buttons tied to the guide get two listeners. A touchDown
	 * listener runs the action and advances the guide while the guide is unfinished, and a
	 * ClickListener runs it only once the guide is done, so each tap triggers the action once.
	 */
	private void initButtons() {
		// 右侧功能按钮
		ControlButtonLine buttonLine = new ControlButtonLine(skin);
		buttonLine.setX(CoreScreen.width - 90);
		buttonLine.setY(0);

		addActorBottom(buttonLine);
		
		//任务按钮
		TextureRegion renwuDown = skin.getRegion("renwuicon");
		
		TextureRegion renwuUp = skin.getRegion("renwuicon");
		ImageButton renwuIcon = new ImageButton(new TextureRegionDrawable(renwuDown), new TextureRegionDrawable(renwuUp));
		// Coordinates are relative to buttonLine, which sits 90 from the right edge, so a negative
		// x places the icon to the left of the line.
		renwuIcon.setX(-70);
		renwuIcon.setY(420);
		if (!ConfigInfo.getInstance().isGuideDone()){
			// Added only if the guide is unfinished at build time. Returning true claims the
			// touch; once the guide ends, the isGuideDone check returns false and leaves the tap
			// to the ClickListener.
			renwuIcon.addListener(new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					if(ConfigInfo.getInstance().isGuideDone())
						return false;
					renwuAction();
					GameStart.getInstance().getMainScreen().pushGuideAction();
					return true;
				}
			});
		}
		
		renwuIcon.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (ConfigInfo.getInstance().isGuideDone())
					renwuAction();
			}
		});
		buttonLine.addActor(renwuIcon);

		
		//小助手按钮
		ZhushouButton zhushouButton = new ZhushouButton(skin.getDrawable("xiaozhushouicon"));
		// Each icon sits left of the previous one with a gap of 10, all at the task icon's height.
		zhushouButton.setX(renwuIcon.getX() - renwuIcon.getWidth() - 10);
		zhushouButton.setY(renwuIcon.getY());
		zhushouButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				zhushouAction();
			}
		});
		buttonLine.addActor(zhushouButton);
		PlayerInfo.getInstance().addCharactersListener(zhushouButton);
		
		//摇钱树
		TextureRegion treeDown = skin.getRegion("yaoqianshucon");
		Image treeButton = new Image(new TextureRegionDrawable(treeDown));
		treeButton.setX(zhushouButton.getX() - zhushouButton.getWidth() - 10);
		treeButton.setY(renwuIcon.getY());
		treeButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				treeAction();
			}
		});
		buttonLine.addActor(treeButton);
		
		TextButton newButton = new TextButton("Lua",skin);
		
		newButton.setX(renwuIcon.getX());
		newButton.setY(renwuIcon.getY() -newButton.getHeight()-10);
		newButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
			}
		});


		//升级按钮
		TextureRegion buildingUpDown = skin.getRegion("shengjiicon");
		
		BuildUpButton buildingUpButton = new BuildUpButton(new TextureRegionDrawable(buildingUpDown));
		// The upgrade button lives on the bottom layer directly, not inside buttonLine, so its
		// coordinates are screen coordinates.
		buildingUpButton.setX(10);
		buildingUpButton.setY(270);
		if (!ConfigInfo.getInstance().isGuideDone()) {
			buildingUpButton.addListener(new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					if(ConfigInfo.getInstance().isGuideDone())
						return false;
					buildingUpAction();
					GameStart.getInstance().getMainScreen().pushGuideAction();
					return true;
				}
			});
		}
		
		buildingUpButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Gdx.app.log(TAG, "buildingUpButton clicked");
				if ( ConfigInfo.getInstance().isGuideDone())
					buildingUpAction();
			}
		});
		addActorBottom(buildingUpButton);
		PlayerInfo.getInstance().addCharactersListener(buildingUpButton);
		
		//礼包按钮
		TextureRegion libaoiconDown = skin.getRegion("libaoicon");
		libaoUpButton = new LiBaoUpButton(new TextureRegionDrawable(
				libaoiconDown));
		libaoUpButton.setX(buildingUpButton.getX());
		// Sits 70 below the upgrade button: 270 - 50 - 20 = 200.
		libaoUpButton.setY(buildingUpButton.getY() - 50 - 20);
		if (!ConfigInfo.getInstance().isGuideDone()) {
			libaoUpButton.addListener(new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					if(ConfigInfo.getInstance().isGuideDone())
						return false;
					libaoiconAction();
					GameStart.getInstance().getMainScreen().pushGuideAction();
					return true;
				}
			});
		}
		
		libaoUpButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Gdx.app.log(TAG, "buildingUpButton clicked");
				if ( ConfigInfo.getInstance().isGuideDone())
					libaoiconAction();
			}
		});
		addActorBottom(libaoUpButton);
	}

	/**
	 * Null until initButtons has run at the end of loading.
	 */
	public LiBaoUpButton getLibaoUpButton() {
		return libaoUpButton;
	}

	/**
	 * Constructs every feature window sized to the screen and adds it to the bottom or top layer.
	 * Each one is stored in registerWindows under its class simple name and subscribed to the
	 * PlayerInfo events it reacts to. The action methods only open windows built here; they never
	 * create new ones.
	 */
	private void initWindows() {
		// The exit window is centred on the top layer and seeded from the saved music and
		// building-card settings; callBack toggles it.
		exitWindow = new ExitWindow(skin);
		exitWindow.setX((CoreScreen.width - exitWindow.getWidth()) / 2);
		exitWindow.setY((CoreScreen.height - exitWindow.getHeight()) / 2);
		addActorTop(exitWindow);
		exitWindow.setMusic1(ConfigInfo.getInstance().getUserCfg().getMusic1());
		exitWindow.setMusic2(ConfigInfo.getInstance().getUserCfg().getMusic2());
		exitWindow.setBuilding(ConfigInfo.getInstance().getUserCfg().getBuildingShow());
		
		WushenWindow wushenWindow = new WushenWindow(manager, skin,
				CoreScreen.width, CoreScreen.height);
		wushenWindow.setName("wushen");
		wushenWindow.close();
		addActorBottom(wushenWindow);
		registerWindows.put(wushenWindow.getClass().getSimpleName(),
				wushenWindow);
		PlayerInfo.getInstance().addCharGeneralListener(wushenWindow);
		PlayerInfo.getInstance().addGeneralEquipUpdateListener(wushenWindow);
		PlayerInfo.getInstance().addSkillUpdateListener(wushenWindow);


		BingqiWindow bingqiWindow = new BingqiWindow(manager, skin, CoreScreen.width, CoreScreen.height);
		addActorBottom(bingqiWindow);
		registerWindows.put(bingqiWindow.getClass().getSimpleName(), bingqiWindow);
		PlayerInfo.getInstance().addCdConfUpdateListener(bingqiWindow);
		PlayerInfo.getInstance().addCharactersListener(bingqiWindow);

		MengJiangGeWindow mengjianggeWindow = new MengJiangGeWindow(manager, skin, CoreScreen.width, CoreScreen.height);
		addActorBottom(mengjianggeWindow);
		registerWindows.put(mengjianggeWindow.getClass().getSimpleName(),mengjianggeWindow);
		PlayerInfo.getInstance().addCharactersListener(mengjianggeWindow);
		PlayerInfo.getInstance().addCharGeneralListener(mengjianggeWindow);
		PlayerInfo.getInstance().addMengjiangRefreshListener(mengjianggeWindow);

		BuildUpWindow buildUpWindow = new BuildUpWindow(manager, skin,
				CoreScreen.width, CoreScreen.height);
		addActorBottom(buildUpWindow);
		registerWindows.put(buildUpWindow.getClass().getSimpleName(),
				buildUpWindow);
		PlayerInfo.getInstance().addCharactersListener(buildUpWindow);

		MapInfoWindow mapInfoWindow = new MapInfoWindow(manager, skin,
				CoreScreen.width, CoreScreen.height);
		addActorBottom(mapInfoWindow);
		registerWindows.put(mapInfoWindow.getClass().getSimpleName(),
				mapInfoWindow);
		// Map and scene windows subscribe their actions member to PlayerInfo, not the window
		// itself.
		PlayerInfo.getInstance().addSceneUpdateListener(mapInfoWindow.actions);
	
		SceneInfoWindow sceneInfoWindow = new SceneInfoWindow(manager, skin,
				CoreScreen.width, CoreScreen.height);
		addActorBottom(sceneInfoWindow);
		registerWindows.put(sceneInfoWindow.getClass().getSimpleName(),
				sceneInfoWindow);
		PlayerInfo.getInstance()
				.addSceneUpdateListener(sceneInfoWindow.actions);
		PlayerInfo.getInstance().addCharactersListener(sceneInfoWindow.actions);

		BagWindow bagWindow = new BagWindow(manager, skin,
				CoreScreen.width, CoreScreen.height);
		addActorBottom(bagWindow);
		registerWindows.put(bagWindow.getClass().getSimpleName(),
				bagWindow);

		taskWindow = new TaskWindow(manager, skin, CoreScreen.width,
				CoreScreen.height);
		addActorBottom(taskWindow);
		registerWindows.put(taskWindow.getClass().getSimpleName(),
				taskWindow);
		
		TrainingWindow trainingWindow = new TrainingWindow(manager, skin, CoreScreen.width, CoreScreen.height);
		addActorBottom(trainingWindow);
		registerWindows.put(trainingWindow.getClass().getSimpleName(), trainingWindow);

		FormationWindow formationWindow = new FormationWindow(manager, skin,
				CoreScreen.width, CoreScreen.height);
		addActorBottom(formationWindow);
		registerWindows.put(formationWindow.getClass().getSimpleName(), formationWindow);
		PlayerInfo.getInstance().addCharGeneralListener(formationWindow);
		
		PKWindow pKWindow = new PKWindow(manager, skin, CoreScreen.width, CoreScreen.height);
		addActorBottom(pKWindow);
		registerWindows.put(pKWindow.getClass().getSimpleName(), pKWindow);
		
		MailWindow mailWindow = new MailWindow(manager, skin, CoreScreen.width, CoreScreen.height);
		addActorBottom(mailWindow);
		registerWindows.put(mailWindow.getClass().getSimpleName(), mailWindow);
		
		TowerWindow towerWindow = new TowerWindow(manager, skin, CoreScreen.width, CoreScreen.height);
		addActorBottom(towerWindow);
		registerWindows.put(towerWindow.getClass().getSimpleName(), towerWindow);

		SiShenWindow sishenWindow = new SiShenWindow(manager, skin,
				CoreScreen.width, CoreScreen.height);
		addActorBottom(sishenWindow);
		registerWindows.put(sishenWindow.getClass().getSimpleName(),
				sishenWindow);
		
		ShopWindow shopWindow = new ShopWindow(manager, skin, CoreScreen.width, CoreScreen.height);
		addActorBottom(shopWindow);
		registerWindows.put(shopWindow.getClass().getSimpleName(), shopWindow);
		PlayerInfo.getInstance().addShopUpdateListener(shopWindow);
		
		ZhushouWindow zhushouWindow = new ZhushouWindow(manager, skin, CoreScreen.width, CoreScreen.height);
		addActorBottom(zhushouWindow);
		registerWindows.put(zhushouWindow.getClass().getSimpleName(), zhushouWindow);
		PlayerInfo.getInstance().addCharactersListener(zhushouWindow);
		PlayerInfo.getInstance().addCharacterLevelUpListener(zhushouWindow);
		PlayerInfo.getInstance().addZhushouListListener(zhushouWindow);
	
		RankingWindow rankingWindow = new RankingWindow(manager, skin,CoreScreen.width, CoreScreen.height);
		addActorBottom(rankingWindow);
		registerWindows.put(rankingWindow.getClass().getSimpleName(), rankingWindow);
		
		VIPWindow vipWindow = new VIPWindow(manager, skin, CoreScreen.width, CoreScreen.height);
		addActorBottom(vipWindow);
		registerWindows.put(vipWindow.getClass().getSimpleName(), vipWindow);
		PlayerInfo.getInstance().addCharactersListener(vipWindow);
		
		LibaoWindow libaoWindow = new LibaoWindow(manager, skin, CoreScreen.width, CoreScreen.height);
		addActorBottom(libaoWindow);
		registerWindows.put(libaoWindow.getClass().getSimpleName(), libaoWindow);
		
		JiangXingWindow jiangXingWindow = new JiangXingWindow(manager, skin, CoreScreen.width, CoreScreen.height);
		addActorBottom(jiangXingWindow);
		registerWindows.put(jiangXingWindow.getClass().getSimpleName(), jiangXingWindow);
		PlayerInfo.getInstance().addCharGeneralListener(jiangXingWindow);

		// Tree and board windows go on the top layer and are centred with literal 800x480 values.
		// callBack closes them before it would toggle the exit window.
		treeWindow = new TreeWindow(manager, skin, null);
		treeWindow.setX((800 - treeWindow.getWidth()) / 2);
		treeWindow.setY((480 - treeWindow.getHeight()) / 2);
		addActorTop(treeWindow);
		registerWindows.put(treeWindow.getClass().getSimpleName(), treeWindow);

		PlayerInfo.getInstance().addCdConfUpdateListener(treeWindow);
		PlayerInfo.getInstance().addCharactersListener(treeWindow);
		PlayerInfo.getInstance().addCharCounterListener(treeWindow);
		
		// The head atlas stays loaded until dispose, since it is listed in resToUnload.
		TextureAtlas headAtlas = manager.get("data/head/head.atlas", TextureAtlas.class);
		boardWindow = new BoardWindow(skin, headAtlas);
		boardWindow.setX((800 - boardWindow.getWidth()) / 2);
		boardWindow.setY((480 - boardWindow.getHeight()) / 2);
		addActorTop(boardWindow);
		registerWindows.put(boardWindow.getClass().getSimpleName(), boardWindow);
		
		WuxianWindow wuxianWindow = new WuxianWindow(manager, skin,
				CoreScreen.width, CoreScreen.height);
		addActorBottom(wuxianWindow);
		registerWindows.put(wuxianWindow.getClass().getSimpleName(),
				wuxianWindow);
		PlayerInfo.getInstance().addWuxianListener(wuxianWindow);
		
		ActivityWindow activityWindow = new ActivityWindow(manager, skin, CoreScreen.width, CoreScreen.height);
		addActorBottom(activityWindow);
		registerWindows.put(activityWindow.getClass().getSimpleName(), activityWindow);
	}


	/**
	 * Final build step: places the buildings, subscribes this screen to character updates,
	 * requests announcements, fills the guide id table and starts the guide. windowsAtlas must be
	 * filled before popGuide, because window steps resolve their ids through it.
	 */
	private void selfInit() {
		showBuildings(1);
		PlayerInfo.getInstance().addCharactersListener(this);
		
		// The announcement arrives later through gonggao, which relies on boardWindow from
		// initWindows.
		GameStart.getInstance().requestGonggao(this);
		
		// 引导配置中使用的窗口编号
		windowsAtlas.put("1", WushenWindow.class.getSimpleName());
		windowsAtlas.put("2", MapInfoWindow.class.getSimpleName());
		windowsAtlas.put("3", SceneInfoWindow.class.getSimpleName());
		windowsAtlas.put("4", BagWindow.class.getSimpleName());
		windowsAtlas.put("5", BingqiWindow.class.getSimpleName());

		windowsAtlas.put("6", BuildUpWindow.class.getSimpleName());
		windowsAtlas.put("7", TowerWindow.class.getSimpleName());
		windowsAtlas.put("8", FormationWindow.class.getSimpleName());
		windowsAtlas.put("9", MailWindow.class.getSimpleName());
		windowsAtlas.put("10", ShopWindow.class.getSimpleName());

		windowsAtlas.put("11", SiShenWindow.class.getSimpleName());
		windowsAtlas.put("12", TaskWindow.class.getSimpleName());
		windowsAtlas.put("13", TrainingWindow.class.getSimpleName());
		windowsAtlas.put("14", MengJiangGeWindow.class.getSimpleName());
		windowsAtlas.put("15", PKWindow.class.getSimpleName());
		
		windowsAtlas.put("16", TreeWindow.class.getSimpleName());
		
		popGuide();
	}
	
	/**
	 * Loads the guide steps for the player's current level and starts the first one; it does
	 * nothing once the guide flag is non-zero. Each child of that level's JSON array is one step
	 * string, added in order. pushGuideAction is called even when no steps were found, and then it
	 * does nothing.
	 */
	public void popGuide(){
		Gdx.app.log(TAG, "popGuide");
		if (ConfigInfo.getInstance().getUserCfg().getNewieGuide() == 0) {
			// 已有未完成的引导步骤时不再重复加载
			if (guideStrList.size() > 0){
				return;
			}
			Gdx.app.log(TAG, "guideActionQueue " + PlayerInfo.getInstance().getCharacters().getLevel());

			JsonValue guideActionQueue = ConfigInfo.getInstance().getGuideInfo(
					PlayerInfo.getInstance().getCharacters().getLevel());
			Gdx.app.log(TAG, "guideActionQueue " + guideActionQueue);
			if (guideActionQueue != null) {
				JsonValue step = guideActionQueue.child();
				while (step != null) {
					guideStrList.add(step.asString());
					step = step.next();
				}
			}

			Gdx.app.log(TAG, "kick pushGuideAction 10");
			pushGuideAction();
		}
	}
	
	/**
	 * Raises the guide overlay above actors added to the top layer after it. The overlay exists
	 * only after pushGuideAction has shown a step, so call this only after that.
	 */
	public void popGuideToTop(){
		// 把引导相关的控件移到最上层
		if (ConfigInfo.getInstance().getUserCfg().getNewieGuide() == 0) {
			leftC.toFront();
			rightC.toFront();
			upC.toFront();
			bottomC.toFront();
			arrow.toFront();
			guideIntro.toFront();
			quote.toFront();
			skipGuide.toFront();
		}
	}

	/**
	 * Takes the next step string, splits it on single spaces and branches on the first token. 2
	 * shows a picture, 1 and 3 highlight a rectangle with a caption and an arrow, 4 opens or
	 * closes a window and continues at once, and 5 ends the guide. Steps 1 to 3 wait: the guide
	 * moves on only when a guided control calls this method again, as the task, upgrade and gift
	 * buttons do.
	 */
	public void pushGuideAction() {
		Gdx.app.log(TAG, "pushGuideAction");
		if (guideStrList.size() > 0) {
			String action = guideStrList.get(0);
			Gdx.app.log(TAG, "action " + action);
			// The step is removed before it runs, so a window step that calls this method again
			// starts on the following entry.
			guideStrList.remove(0);
			String[] pieces = action.split(" ");

			// Overlay widgets are built on the first step and reused afterwards. The masks are
			// half-transparent (alpha 0.5), and all widgets start hidden.
			if (leftC == null) {
				float ap = 0.5f;
				leftC = new Image(skin.getDrawable("zhebian"));
				leftC.setVisible(false);
				leftC.setColor(1,1,1, ap);
				addActorTop(leftC);
				// Each mask returns true from touchDown and swallows taps outside the hole, so
				// only the highlighted target underneath can be pressed.
				leftC.addListener(new InputListener(){
					@Override
					public boolean touchDown(InputEvent event, float x,
							float y, int pointer, int button) {
						Gdx.app.log(TAG, "bottomC clicked !!!!!!!!");
						return true;
					}
				});

				rightC = new Image(skin.getDrawable("zhebian"));
				rightC.setVisible(false);
				rightC.setColor(1,1,1, ap);
				addActorTop(rightC);
				rightC.addListener(new InputListener(){
					@Override
					public boolean touchDown(InputEvent event, float x,
							float y, int pointer, int button) {
						Gdx.app.log(TAG, "bottomC clicked !!!!!!!!");
						return true;
					}
				});

				upC = new Image(skin.getDrawable("zhebian"));
				upC.setVisible(false);
				upC.setColor(1,1,1, ap);
				addActorTop(upC);
				upC.addListener(new InputListener(){
					@Override
					public boolean touchDown(InputEvent event, float x,
							float y, int pointer, int button) {
						Gdx.app.log(TAG, "bottomC clicked !!!!!!!!");
						return true;
					}
				});

				bottomC = new Image(skin.getDrawable("zhebian"));
				bottomC.setVisible(false);
				bottomC.setColor(1,1,1, ap);
				addActorTop(bottomC);
				bottomC.addListener(new InputListener(){
					@Override
					public boolean touchDown(InputEvent event, float x,
							float y, int pointer, int button) {
						Gdx.app.log(TAG, "bottomC clicked !!!!!!!!");
						return true;
					}
				});
				
				arrow = new Image(skin.getDrawable("jiantousx"));
				arrow.setVisible(false);
				arrow.setOrigin(arrow.getWidth()/2, arrow.getHeight()/2);
				addActorTop(arrow);

				skipGuide = new ImageButton(skin.getDrawable("xsanbj"),skin.getDrawable("xsanbj"));
				skipGuide.setX(10);
				skipGuide.setY(420);
				addActorTop(skipGuide);
				skipGuide.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						// The confirm dialog is built on first use and reused, and its OK handler
						// is replaced on every press. OK reports the skip to the server before
						// removing the guide.
						if (confirmToSkip == null){
							confirmToSkip = new MessageDialog(skin, "",	"确认跳过新手引导？");
							addActorTop(confirmToSkip);
						}
						confirmToSkip.open();
						confirmToSkip.setOkCancellable(new OkCancellable() {
							@Override
							public void OKClicked(OkCancelDialog dialog) {
								// 上报跳过新手引导
								GameStart.getInstance().send("skip_guide");
								skipAllGuide();
							}
							@Override
							public void cancelClicked() {}
						});
						confirmToSkip.open();
					}
				});
				guideIntro = new Label("",skin.get("f26",Label.LabelStyle.class));
				addActorTop(guideIntro);
				
				quote = new NoneBlockImage(skin.getDrawable("baikuangbj"));
				addActorTop(quote);
			}
			
			if (pieces[0].equals("2")) {
				// 2 pic1.jpg
				String picName = pieces[1];
				// Loads the picture synchronously with finishLoading, blocking this frame.
				// Clicking the picture removes it and unloads the texture; that listener does not
				// call pushGuideAction.
				manager.load("data/" + picName, Texture.class);
				manager.finishLoading();
				final Image pic = new Image(manager.get("data/" + picName,
						Texture.class));
				addActorTop(pic);
				pic.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						pic.remove();
						manager.unload("data/" + picName);
					}
				});
			} else if (pieces[0].equals("1") || pieces[0].equals("3")) {
				// 1 x y width height introduction

				int x = Integer.valueOf(pieces[1]);
				int y = Integer.valueOf(pieces[2]);
				int width = Integer.valueOf(pieces[3]);
				int height = Integer.valueOf(pieces[4]);
				String intro = pieces[5];

				guideIntro.setText(intro);
				guideIntro.setVisible(true);
				arrow.setVisible(true);

				Gdx.app.log(TAG, "x " + x + " y" + y);
				
				//设置提示文字的位置
				if (x <= CoreScreen.width / 2) {
					// A target in the left half puts the caption 30 past the box's right edge with
					// the arrow unrotated; otherwise the caption ends 30 before the left edge and
					// the arrow turns 90 degrees. For example, x 100 and width 60 give a caption x
					// of 100 + 30 + 30 = 160.
					guideIntro.setX(width / 2 + x + 30);
					arrow.setX(guideIntro.getX());
					arrow.setRotation(0);
				} else {
					guideIntro.setX(x - width / 2- guideIntro.getTextBounds().width - 30);
					arrow.setX(guideIntro.getX() + guideIntro.getTextBounds().width - 30);
					arrow.setRotation(90);
				}
				
				// Targets in the lower two thirds get the caption 50 above the box with the arrow
				// beneath it. Higher targets get the caption 60 below the box, with the arrow 30
				// above it and turned a further 90 degrees. On a 480-high screen the split is at y
				// 320.
				if (y < CoreScreen.height * 2 / 3){
					guideIntro.setY(height/2 + y +50);
					arrow.setY(guideIntro.getY() - 50);
				}else{
					guideIntro.setY(y - height/2 - 60);
					arrow.setY(guideIntro.getY() + 30);
					if (x <= CoreScreen.width / 2) {
						arrow.setRotation(arrow.getRotation() - 90);
					} else {
						arrow.setRotation(arrow.getRotation() + 90);
					}
				}
				
				// A target near the top-left corner, with x below 155 and y at least 370, would
				// fall under the skip button at (10, 420), so the button moves to x 650.
				if (x < 155 && y >= 370){
					skipGuide.setX(650);
					skipGuide.setY(420);
				}else{
					skipGuide.setX(10);
					skipGuide.setY(420);
				}
					
				//调整框
				quote.setX(x - width / 2);
				quote.setY(y - height / 2);
				quote.setWidth(width);
				quote.setHeight(height);
				quote.setVisible(true);
				
				//遮住目标以外的区域
				leftC.setVisible(true);
				// Four masks tile the screen around the hole: left and right are full height,
				// while the top and bottom masks span only the hole's width. For example, on
				// 800x480 with x 400, y 240, width 100 and height 60: the left mask is 350 wide,
				// the right starts at 450 and is 350 wide, the top starts at 270 and is 210 high,
				// and the bottom is 210 high.
				leftC.setX(0);
				leftC.setY(0);
				leftC.setWidth(x - width / 2);
				leftC.setHeight(CoreScreen.height);
				leftC.invalidate();
				
				rightC.setVisible(true);
				rightC.setX(width/2 + x);
				rightC.setY(0);
				rightC.setWidth(CoreScreen.width - (width/2 + x));
				rightC.setHeight(CoreScreen.height);
				rightC.invalidate();

				upC.setVisible(true);
				upC.setX(x - width / 2);
				upC.setY(height / 2 + y);
				upC.setWidth(width);
				upC.setHeight(CoreScreen.height - (height / 2 + y));
				upC.invalidate();

				bottomC.setVisible(true);
				bottomC.setX(upC.getX());
				bottomC.setY(0);
				bottomC.setWidth(width);
				bottomC.setHeight(y - height / 2);
				bottomC.invalidate();
			} else if (pieces[0].equals("4")) {
				// 4 windowId 1-open, otherwise close
				Gdx.app.log(TAG, "close window !!! " + pieces[1]);
				// The id must be one of the keys filled in selfInit. A third token of 1 opens the
				// window; any other value, or no third token, closes it.
				XWindow window = registerWindows.get(windowsAtlas.get(pieces[1]));
				if (pieces.length >= 3 && pieces[2].equals("1")) {
					window.open();
				} else {
					window.close();
				}
				Gdx.app.log(TAG, "kick pushGuideAction 4");
				// Window steps chain straight into the next step without waiting for input.
				pushGuideAction();
			} else if (pieces[0].equals("5")) {
				//结束新手提示
				ConfigInfo.getInstance().writeUserCfgFile();
				//通知服务器新手引导结束了
				GameStart.getInstance().send("finish_guide");
				skipAllGuide();
			}
		}
	}
	
	/**
	 * Clears the remaining steps and sets the guide flag to 1, which also lets callBack handle
	 * back presses again. It then removes the overlay and shows a centred completion dialog. The
	 * overlay must already exist, and the fields keep references to the removed actors.
	 */
	protected void skipAllGuide() {
		Gdx.app.log(TAG, "skipAllGuide");
		guideStrList.clear();
		ConfigInfo.getInstance().getUserCfg().setNewieGuide(1);
		leftC.remove();
		rightC.remove();
		upC.remove();
		bottomC.remove();
		arrow.remove();
		guideIntro.remove();
		quote.remove();
		skipGuide.remove();
		
		GuideOverDialog dialog = new GuideOverDialog(skin);
		GameStart.getInstance().getMainScreen().addActorTop(dialog);
		dialog.setX((CoreScreen.width - dialog.getWidth()) / 2);
		dialog.setY((CoreScreen.height - dialog.getHeight()) / 2);
		dialog.open();
		
	}
	
	/**
	 * Builds a new registration dialog on every call and centres it on the top layer of the screen
	 * that GameStart holds.
	 */
	public void popRegister(){
		RegisterDialog dialog = new RegisterDialog(skin);
		GameStart.getInstance().getMainScreen().addActorTop(dialog);
		dialog.setX((CoreScreen.width - dialog.getWidth()) / 2);
		dialog.setY((CoreScreen.height - dialog.getHeight()) / 2);
		dialog.open();
	}
	
	/**
	 * Adds one actor per BuildingObj, paired with its window found by class name in
	 * registerWindows, so initWindows must run first.
	 */
	private void showBuildings(int level){
		List<BuildingObj> buildings = BuildingManager.getInstance().getBuildingList();
		for (BuildingObj building : buildings) {
			XWindow window = registerWindows.get(building.getWindowClassName());
			addBuilding(building, window);
		}
	}

	/**
	 * Opens the already-built task window and plays the click sound; used by both the button
	 * listeners and the guide.
	 */
	public void renwuAction() {
		Gdx.app.log(TAG, "renwuAction called");
		TaskWindow window = (TaskWindow) getWindow(TaskWindow.class);
		window.open();
		AudioManager.getInstance().playClick();
	}

	public void buildingUpAction() {
		Gdx.app.log(TAG, "buildingUpAction called");
		BuildUpWindow window = (BuildUpWindow) getWindow(BuildUpWindow.class);
		window.open();
		AudioManager.getInstance().playClick();
		Gdx.app.log(TAG, " close() " + manager.getDiagnostics());

	}

	public void zhushouAction() {
		Gdx.app.log(TAG, "zhushouAction called");
		ZhushouWindow window = (ZhushouWindow) getWindow(ZhushouWindow.class);
		window.open();
		AudioManager.getInstance().playClick();
	}
	
	public void treeAction() {
		Gdx.app.log(TAG, "treeAction called");
		TreeWindow window = (TreeWindow) getWindow(TreeWindow.class);
		window.open();
		// Re-adding the tree window to the top layer moves it in front of anything added since,
		// because scene2d removes an actor from its old place before adding it again.
		GameStart.getInstance().getMainScreen().addActorTop(window);
		AudioManager.getInstance().playClick();
	}
	
	protected void activityAction() {
		Gdx.app.log(TAG, "activityAction called");
		ActivityWindow window = (ActivityWindow) getWindow(ActivityWindow.class);
		window.open();
		AudioManager.getInstance().playClick();
	}

	protected void rankingAction() {
		Gdx.app.log(TAG, "rankingAction called");
		RankingWindow window = (RankingWindow) getWindow(RankingWindow.class);
		window.open();
		AudioManager.getInstance().playClick();
	}

	public void libaoiconAction() {
		Gdx.app.log(TAG, "libaoiconAction called");
		LibaoWindow libaoWindow = (LibaoWindow) getWindow(LibaoWindow.class);
		libaoWindow.open();
		AudioManager.getInstance().playClick();
	}
	
	/**
	 * Creates a building actor from the region named after the building in city.atlas and the
	 * region with "-xz" appended in cityc.atlas. A name already present on the background layer is
	 * skipped, so repeated calls for the same building add nothing.
	 */
	public void addBuilding(BuildingObj buildingObj, XWindow window) {
		String name = buildingObj.getName();
		float x = buildingObj.getX();
		float y = buildingObj.getY();
		
		if (findActorBackground(name) == null){
			TextureAtlas cityAtlas = manager.get("data/city.atlas", TextureAtlas.class);
			TextureAtlas citycAtlas = manager.get(
					"data/cityc.atlas", TextureAtlas.class);
			BuildingActor building = new BuildingActor(new TextureRegionDrawable(
					cityAtlas.findRegion(name)),
					new TextureRegionDrawable(citycAtlas.findRegion(name
							+ "-xz")), skin, name, x, y, window, buildingObj);

			building.setX(x);
			building.setY(y);
			this.buildings.add(building);
			building.setName(name);
			addActorBackground(building);
			
			if (!name.equals("mengjiang") && !name.equals("shenbing") && name.equals("xunlian")) {
			}
			
			// Card visibility follows the saved setting: "0" hides the card, and any other value
			// shows it.
			if (ConfigInfo.getInstance().getUserCfg().getBuildingShow().equals("0"))
				building.hideCard();
			else
				building.showCard();
		}
	}

	/**
	 * Looks up a window by class simple name and casts it to whatever type the caller assigns. A
	 * wrong type fails with ClassCastException at the caller's assignment, and an unregistered
	 * class gives null.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T getWindow(Class windowClass) {
		return (T) registerWindows.get(windowClass.getSimpleName());
	}

	/**
	 * Resolves a guide id through windowsAtlas and then registerWindows; returns null if the id is
	 * unknown.
	 */
	public static XWindow getWindowById(String windowId) {
		return registerWindows.get(windowsAtlas.get(windowId));
	}

	/**
	 * Fades the window out over 0.5 s, then closes it and restores full alpha so the next open
	 * shows it opaque. The window must be a PRGWindow.
	 */
	public static void windowHide(Class windowClass) {
		final PRGWindow window = (PRGWindow) getWindow(windowClass);
		window.addAction(Actions.sequence(Actions.alpha(0, 0.5f), new Action() {

			@Override
			public boolean act(float delta) {
				window.close();
				window.setColor(1, 1, 1, 1);
				return true;
			}
		}));
	}
	
	/**
	 * Places the window one screen width to the left, opens it and slides it to (0, 0) in 0.5 s
	 * with an exponential ease-out.
	 */
	public static void windowSlidIn(Class windowClass) { 
		XWindow window = (XWindow) getWindow(windowClass);
		window.setX(-CoreScreen.width);
		window.open();
		window.addAction(Actions.moveTo(0, 0,0.5f,Interpolation.exp5Out));
	}

	/**
	 * Drops the task window in from above the screen when any mission has type 1 and status 1. It
	 * is skipped while this screen is hidden, and the waiting-type test passes whenever the type
	 * is not 100.
	 */
	public void popTask() {
		if(this.isHided())
			return;
		
		if ((GameStart.getInstance().getWaitingType() == 0
				|| GameStart.getInstance().getWaitingType() != 100 )) {
			boolean pop = false;
			List<CharMission> missionList = PlayerInfo.getInstance()
					.getMissionList();
			for (CharMission mission : missionList) {
				if (mission.getType() == 1 && mission.getStatus() == 1) {
					pop = true;
				}
			}
			// taskWindow is null until initWindows, so calls made during loading do nothing.
			if (pop && taskWindow != null){
				taskWindow.setY(CoreScreen.height);
				taskWindow.toFront();
				taskWindow.open();
				taskWindow.addAction(Actions.moveTo(0, 0,0.5f,Interpolation.bounceOut));
			}
		}
	}

	/**
	 * Callback for the star atlas requested in popLevelUp; it only logs the resource name.
	 */
	@Override
	public void update(String resName, TextureAtlas res) {
		Gdx.app.log(TAG, "update " + resName);
		new Random();
	}


	/**
	 * Path of the loading tip picture, chosen once in the constructor and used by render to show
	 * and then release it.
	 */
	private String tipPicName;
	/**
	 * Acts only when PlayerInfo flags a level-up. It reports the new level to the server and
	 * clears the flag first, so repeated calls show the banner once. A backdrop and a word image
	 * rise from below the screen, pause and fade out. If ConfigInfo has intro text for the level,
	 * a pane joins them and all three rise further and wait longer.
	 */
	public void popLevelUp() {
		Gdx.app.log(TAG, "levelUpL " + PlayerInfo.getInstance().isLevelUp());
		if (PlayerInfo.getInstance().isLevelUp()) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("level", ""+PlayerInfo.getInstance().getCharacters().getLevel());
			GameStart.getInstance().send("level_up", map);
			
			PlayerInfo.getInstance().setLevelUp(false);
			// Defaults are a rise of 300 over 0.5 s, a hold of 1 s and a 0.2 s fade. With intro
			// info these become 400 and 2 s, and the backdrop and word, built afterwards, use the
			// raised values too.
			int stopY = 300;
			float speed = 0.5f;
			float delay = 1f;
			// 升级提示信息
			JsonValue levelUpInfo = ConfigInfo
					.getInstance()
					.getLevelUpInfo(
							""
									+ PlayerInfo.getInstance().getCharacters()
											.getLevel());
			if (levelUpInfo != null) {
				stopY = 400;
				delay = 2f;
				final LevelUpIntroPane introPane = new LevelUpIntroPane(skin,
						levelUpInfo);
				introPane.setX((CoreScreen.width - introPane.getWidth()) / 2);
				// The pane starts 123 below its own height under the screen, so after rising 400
				// its bottom rests at 277 minus its height.
				introPane.setY(-introPane.getHeight() - 123);
				addActorTop(introPane);
				// Touch listeners returning true swallow taps, so input cannot pass through the
				// animation to the screen beneath.
				introPane.addListener(new InputListener() {
					@Override
					public boolean touchDown(InputEvent event, float x,
							float y, int pointer, int button) {
						return true;
					}
				});
				introPane.addAction(Actions.sequence(
						Actions.moveBy(0, stopY, speed, Interpolation.exp10Out),
						Actions.delay(delay), Actions.alpha(0, 0.2f),
						new Action() {
							@Override
							public boolean act(float delta) {
								introPane.remove();
								return true;
							}
						}));
			}

			final Image levelUpBack = new Image(skin.getDrawable("gxsjbj"));
			levelUpBack.setX((CoreScreen.width - levelUpBack.getWidth()) / 2);
			levelUpBack.setY(-levelUpBack.getHeight());
			addActorTop(levelUpBack);
			levelUpBack.addListener(new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					return true;
				}
			});
			levelUpBack.addAction(Actions.sequence(
					Actions.moveBy(0, stopY, speed, Interpolation.exp10Out),
					Actions.delay(delay),
					Actions.alpha(0, 0.2f), new Action() {
						@Override
						public boolean act(float delta) {
							levelUpBack.remove();
							return true;
						}
					}));

			final Image levelUpWord = new Image(skin.getDrawable("gxsjwz"));
			levelUpWord.setX((CoreScreen.width - levelUpWord.getWidth()) / 2);
			levelUpWord.setY(-levelUpWord.getHeight() - 8);
			addActorTop(levelUpWord);
			levelUpWord.addListener(new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					return true;
				}
			});
			levelUpWord.addAction(Actions.sequence(
					Actions.moveBy(0, stopY, speed, Interpolation.elasticOut),
					Actions.delay(delay), Actions.alpha(0, 0.2f),
					new Action() {
						@Override
						public boolean act(float delta) {
							levelUpWord.remove();
							return true;
						}
					}));
			// Requested through GameStart with this screen as listener; completion arrives in
			// update(String, TextureAtlas).
			GameStart.getInstance().loadRes("data/effects/star.atlas", this,TextureAtlas.class);
		}
	}

	/**
	 * Wraps one item as a single triple with count 1.
	 */
	public void showItem(String category, String id) {
		List<String> pair = new ArrayList<String>();
		pair.add(category);
		pair.add(id);
		pair.add("1");
		showItemsWithCount(pair);
	}

	/**
	 * Takes a flat list of category and id pairs and appends a count of 1 to each: [a, x, b, y]
	 * becomes [a, x, 1, b, y, 1]. The list must have an even size, and an empty list shows
	 * nothing.
	 */
	public void showItems(List<String> items) {
		List<String> countAddedList = new ArrayList<String>();
		for (int index = 0; index < items.size(); index += 2) {
			countAddedList.add(items.get(index));
			countAddedList.add(items.get(index + 1));
			countAddedList.add("1");
		}
		if (countAddedList.size() > 0) {
			showItemsWithCount(countAddedList);
		}
	}

	/**
	 * Reads a flat list of category, id and count triples. Most categories get an ItemIcon that
	 * floats up and then flies off. Categories "99" and "5" are gathered into one toast line of
	 * the form " name + count name + count".
	 */
	public void showItemsWithCount(List<String> items) {
		Gdx.app.log(TAG, "showItemsWithCount");
		String toastStr = "";
		
		for (int index = 0; index < items.size() ; index += 3) {
			String category = items.get(index);
			Gdx.app.log(TAG, "index " + index);
			
			// Stops at a trailing lone category; every full entry must carry all three values.
			if(index + 1 >= items.size())
				break;
			String id = items.get(index + 1);
			String count = items.get(index + 2);
			// 资源和魂魄类只做文字提示
			if(!(category.equals("99") ||
					category.equals("5"))){
				final ItemIcon icon = new ItemIcon(manager, skin, category,
						id, true, count);
				icon.setX((CoreScreen.width - icon.getWidth()) / 2);
				icon.setY(200);

				addActorTop(icon);
				Gdx.app.log(TAG, "index " + index);
				// Icons are staggered by 0.2 s per entry, counted over all entries: the third
				// triple, at index 6, waits 0.4 s even if earlier entries were toast-only.
				final float dealy = 0.2f * index / 3;
				Gdx.app.log(TAG, "delay " + dealy);
				// Path: from y 200 the icon rises 80 over 0.5 s, moves to (700, 150) over 0.5 s,
				// then removes itself.
				icon.addAction(Actions.sequence(Actions.delay(dealy),
						Actions.moveBy(0, 80, 0.5f, Interpolation.circleOut),
						Actions.parallel(Actions.moveTo(700, 150, 0.5f,
								Interpolation.circleIn)), new Action() {
							@Override
							public boolean act(float delta) {
								icon.remove();
								return true;
							}
						}));
			}else{
				Gdx.app.log(TAG, "showItemsWithCount resource or soul");
				// The item must exist in ConfigInfo, since its name is read directly.
				ItemInfo item = ConfigInfo.getInstance().getItemInfo(category,
						id);
				toastStr += " " + item.getName() + " + " + count;
			}
		}
		if(!toastStr.equals("")){
			GameStart.getInstance().toast(toastStr);
		}
	}

	/**
	 * Flips the flag and writes "1" or "0" into the exit window. It does not touch the building
	 * cards; setBuildingTabVisible does that.
	 */
	public void toggleBuildingTab() {
		buildingTabShow = !buildingTabShow;
		if (buildingTabShow)
			exitWindow.setBuilding("1");
		else
			exitWindow.setBuilding("0");
	}

	/**
	 * Shows or hides the card on every building added so far.
	 */
	public void setBuildingTabVisible(boolean visible) {
		buildingTabShow = visible;
		if(visible){
			for (BuildingActor build : buildings) {
				build.showCard();
			}
		}else{
			for (BuildingActor build : buildings) {
				build.hideCard();
			}
		}
	}


	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		return super.touchUp(x, y, pointer, button);
	}

	/**
	 * Handles the back action. It is ignored while a server reply is pending, except in debug, and
	 * it re-enables input unless events are locked. During the guide nothing else happens.
	 * Otherwise each call closes the visible tree window, else the visible board window, else
	 * toggles the exit window, one step per call.
	 */
	@Override
	protected void callBack() {
		Gdx.app.log(TAG, "callBack");
		if(GameStart.getInstance().isWaitingForServer() && !GameStart.debug)
			return;
		if(!this.isEventLock())
			this.enableEvent();
		if (ConfigInfo.getInstance().getUserCfg() != null
				&& ConfigInfo.getInstance().getUserCfg().getNewieGuide() != 0) {
			// exitWindow is null until loading ends, so this branch only logs.
			if (exitWindow == null) {
				Gdx.app.log(TAG, "may in loading progress, so wait.");
			} else if (treeWindow != null &&treeWindow.isVisible()) 
				treeWindow.close();
			else if (boardWindow != null &&boardWindow.isVisible()) 
				boardWindow.close();
			else 
				exitWindow.toggleDisplay();
		}
	}

	public void toggleExitWindow() {
		exitWindow.toggleDisplay();
	}

	/**
	 * Disposes the whole game through GameStart, not just this screen.
	 */
	public void exitGame() {
		Gdx.app.log(TAG, "exitGame");
		GameStart.getInstance().dispose();
	}
	
	/**
	 * Called by PlayerInfo once selfInit has subscribed this screen; refreshes the header and
	 * every building actor.
	 */
	@Override
	public void update(Characters characters) {
		header.update(characters);
		for (BuildingActor build : buildings) {
			build.update(characters);
		}
	}
	
	/**
	 * Unloads the lifetime assets and disposes windows that implement Disposable. It then clears
	 * and nulls the static window maps, so getWindow and the other static helpers must not be used
	 * afterwards.
	 */
	@Override
	public void dispose() {
		Gdx.app.log(TAG, "dispose");
		for(String name : this.resToUnload){
			if (manager.isLoaded(name))
				this.manager.unload(name);
		}

		// Windows are disposed before the map is cleared, because the map is the only collection
		// that holds them here.
		Iterator<Map.Entry<String, XWindow>> iter = registerWindows.entrySet()
				.iterator();
		while (iter.hasNext()) {
			Map.Entry<String, XWindow> entry = iter.next();
			if (entry.getValue() instanceof Disposable)
				((Disposable) entry.getValue()).dispose();
		}

		if(registerWindows != null){
			registerWindows.clear();
			registerWindows = null;
		}
		if(windowsAtlas != null){
			windowsAtlas.clear();
			windowsAtlas = null;
		}
		
		BuildingManager.getInstance().dispose();
		debugRenderer.dispose();
		
		super.dispose();
	}

	/**
	 * Offers the protocol to each registered window that is a ProtocolListener and stops at the
	 * first one that returns true. HashMap order is unspecified, so which window handles a
	 * protocol that several accept is not fixed. Returns false when no window takes it.
	 */
	@Override
	public boolean process(Protocol p) {
		for (String windowName : registerWindows.keySet()) {
			if (!(registerWindows.get(windowName) instanceof ProtocolListener))
				continue;
			Gdx.app.log(TAG, "processMessage windowName " + windowName);
			ProtocolListener listener = (ProtocolListener) (registerWindows
					.get(windowName));
			if (listener.process(p))
				return true;
		}
		
		return false;
	}

	@Override
	public void resume() {
		// On resume, asks the server again for cooldown data.
		GameStart.getInstance().requestCds();
	}

	/**
	 * Announcement callback for the request made in selfInit; boardWindow exists by then because
	 * initWindows runs before that request.
	 */
	@Override
	public void gonggao(Announcement announcement) {
		this.boardWindow.update(announcement);
		
	}


}

/*
 * Plays back a precomputed fight report as a scene2d animation on a 1200-wide board viewed through
 * an 800x480 root. render pumps the shared AssetManager behind a loading bar and tip picture until
 * everything queued in show is ready, then builds the HUD in init and the board in selfInit. After
 * that, control runs as a chain of action callbacks. showPlay ends in roundPlay, which pops one
 * Round and plays its moves in three phases (moveType 1, 2, 0). It then calls goblinPlay, which
 * pops one GoblinAction at a time and calls itself until the round is empty, then roundPlay again
 * until the rounds run out and fightOver shows a result window. A skill action, when the wushuang
 * view is not hidden, detours through a scripted full-screen sequence read from a .so file, loaded
 * by a second AssetManager and timed in selfRender, whose end resumes goblinPlay.
 */
package com.brivato.game.screens.fight;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.JsonValue;
import com.brivato.game.AudioManager;
import com.brivato.game.ConfigInfo;
import com.brivato.game.GameStart;
import com.brivato.game.PlayerInfo;
import com.brivato.game.screens.fight.obj.FightResult;
import com.brivato.game.screens.fight.obj.Goblin;
import com.brivato.game.screens.fight.obj.GoblinAckTarget;
import com.brivato.game.screens.fight.obj.GoblinAction;
import com.brivato.game.screens.fight.obj.GoblinLayout;
import com.brivato.game.screens.fight.obj.GoblinMove;
import com.brivato.game.screens.fight.obj.Round;
import com.brivato.game.screens.fight.obj.ScaleLabel;
import com.brivato.game.xmsg.ui.MessageDialog;
import com.brivato.game.xmsg.ui.OkCancelDialog;
import com.brivato.game.xmsg.ui.OkCancellable;
import com.brivato.xge.assetsLoader.JsonLoader;
import com.brivato.xge.resolver.CodeFileHandleResolver;
import com.brivato.xge.rpg.CoreAnimationAction;
import com.brivato.xge.rpg.scense.CoreScreen;
import com.brivato.xge.rpg.scense.TacticsScreen;
import com.brivato.xge.rpg.ui.AnimationActor;
import com.brivato.xge.rpg.ui.AnimationGroup;
import com.brivato.xge.rpg.ui.AnimationLabel;
import com.brivato.xge.rpg.ui.CenterImage;
import com.brivato.xge.rpg.ui.CountingLabel;
import com.brivato.xge.rpg.ui.NumericBar;
import com.brivato.xge.util.XGECommon;
import com.fentarex.config.obj.SkillInfo;
import com.fentarex.obj.CharSundries;
import com.fentarex.obj.Characters;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class FightScreen extends TacticsScreen {
	/**
	 * Maps effect names declared by "13" script lines to resource path prefixes, so script action
	 * type 13 can build an effect from the assets wushuangManager loaded.
	 */
	private HashMap<String, String> effect_dic = new HashMap<String, String>();

	/**
	 * Keys into loadingRes; show reads the id lists under these keys to queue one atlas and one
	 * json per goblin resource and per skill effect.
	 */
	public static final String GOBLIN_RES = "gbr";
	public static final String SKILL_EFFECT_RES = "ser";
	/**
	 * Values of fightType. Only NORMAL_FIGHT can be skipped, can hide the wushuang view, and saves
	 * its speed choice to user config; each type has its own VIP threshold in toggleSpeed.
	 */
	public static final int NORMAL_FIGHT = 1;
	public static final int WUXIAN_FIGHT = 2;
	public static final int TOWER_FIGHT = 3;
	public static final int PVP_FIGHT = 4;
	private String TAG = "FightScreen";
	AssetManager manager = null;
	Skin skin = null;
	/**
	 * Flips to true exactly once in render, which runs the one-time setup; from then on render
	 * only forwards to selfRender.
	 */
	private boolean srcLoadDone = false;
	private NumericBar loadingBar = null;
	/**
	 * True from the moment prepareWushuangRes queues script assets until selfRender sees
	 * wushuangManager finish, so afterWushuangResLoaded runs once per skill.
	 */
	private boolean wushuangResLoading = false;
	
	/**
	 * Sum of target hp for the skill being shown; damageNum is filled up to this value across the
	 * beat animations.
	 */
	private int wushuangTotalDamage = 0;
	/**
	 * Number of damaged-action lines containing "beat", counted per target in
	 * afterWushuangResLoaded; wushuangBeatTimesCount counts those that have played.
	 */
	private int wushuangBeatTimes = 0;
	private int wushuangBeatTimesCount = 0;
	
	/**
	 * Layouts with showType 1 get the opening effect in showPlay; those with showType 2 start
	 * fully transparent and fade in.
	 */
	private List<String> mainRoleIds = new ArrayList<String>();
	private List<String> otherRoleIds = new ArrayList<String>();
	/**
	 * The round being played, popped from report.rounds; its moves are read in three passes and
	 * its goblinActions are removed one by one.
	 */
	private Round currentRound = null;
	/**
	 * Holds the brief attack-range highlights. It is added before goblinGroup in initGoblin, so
	 * the cells draw beneath the goblins.
	 */
	private Group attackCellLevel = new Group();
	/**
	 * Prefix for the names of the goblin copies in the wushuang scene; script "$" is replaced by
	 * prefix plus id, so script actions address the copies and not the board goblins with the bare
	 * id.
	 */
	String wushuangActorPrefix = "f";
	/**
	 * Layout id to resource id, filled in initGoblin and used to rebuild goblin copies for the
	 * wushuang scene.
	 */
	HashMap<String, String> resById = new HashMap<String, String>();
	/**
	 * Names of animation actors made from "12" script lines; ANIMATION_ACTION flips only these
	 * when the attacker faces the other way.
	 */
	List<String> cartonNameList = new ArrayList<String>();
	/**
	 * Grid metrics: cells 75 px square, 3 rows starting 55 px up, 50 columns; see initMetric.
	 */
	private int cellWidth = 75;
	int rowSize = 3;
	int colSize = 50;
	int fromBottom = 55;
	private Skin fskin;
	private int roundCount = 0;
	private NumericBar leftBar;
	private NumericBar rightBar;
	private Label leftName;
	private Label rightName;
	private Label leftLevel;
	private Label rightLevel;
	private Label roundLabel;
	/**
	 * Resource ids per kind (GOBLIN_RES, SKILL_EFFECT_RES), handed to FightResult in the
	 * constructor and read by show.
	 */
	private HashMap<String, ArrayList<String>> loadingRes = new HashMap<String, ArrayList<String>>();
	/**
	 * Every path show queues except the tip picture, so dispose can unload them; render unloads
	 * the tip picture itself.
	 */
	private List<String> reses = new ArrayList<String>();
	private Group wushuangGroup;
	private List<FightOverListener> fightOverListeners = null;
	
	/**
	 * Multiplier applied to the delta given to super.render and selfRender, so every action and
	 * the wushuang timeline run faster. At 60 fps a 1/60 s frame becomes 0.02 s at 1.2 and 0.025 s
	 * at 1.5; even the normal speed runs 20% faster than real time.
	 */
	private float speedUp = 1.2f;
	private final float maxSpeed = 1.5f;
	private final float normalSpeed = 1.2f;
	
	private Group goblinGroup;
	/**
	 * Action type codes read from the second field of a script action line; see the list above
	 * wushuangAction.
	 */
	private static final int FINISH = 0;
	private static final int MOVEBY = 1;
	private static final int ROTATETO = 2;
	private static final int SHAKE_CAM = 4;
	private static final int MOVETO = 5;
	private static final int POSITION = 6;
	private static final int VISIBLE = 7;
	private static final int FLIPX = 8;
	private static final int SCALE = 9;
	private static final int ALPHA = 10;
	private static final int WING = 11;
	private static final int ORIGIN = 14;
	private static final int COLOR = 12;
	private static final int EFFECT = 13;
	private static final int ANIMATION_ACTION = 3;
	private static final int STOP_WING = -1;
	
	/**
	 * First word of each .so script line. 0, 1 and 2 queue timed actions (plain, on the attacker
	 * copy, once per target). 10 is the skill name banner, 11 and 14 are images, 12 is an
	 * animation, and 13 is an effect alias.
	 */
	private static final String COL_DEFAULT_ACTION = "0";
	private static final String COL_ATTACKER_ACTION = "1";
	private static final String COL_DAMAGED_ACTION = "2";
	private static final String COL_SKILL_NAME = "10";
	private static final String COL_LOAD_IMAGE = "11";
	private static final String COL_LOAD_CARTOON = "12";
	private static final String COL_LOAD_EFFECT = "13";
	private static final String COL_LOAD_IMAGE_WORDS = "14";
	
	/**
	 * Animation name that marks a hit; it drives the per-target beat count and the damage split in
	 * ANIMATION_ACTION.
	 */
	private static final String beatAction = "beat";
	private static final String ATLAS_FILE = ".atlas";
	private static final String JSON_FILE = ".json";
	private ImageButton speedBtn;
	private ImageButton texiaoBtn;
	
	private String tipPicName;
	private Image tipPic;
	
	/**
	 * Seconds of unscaled delta since the last loading tip; every tipDuration seconds a new tip is
	 * added to the loading bar.
	 */
	private float tipTimer = 0;
	private float tipDuration = 3;
	
	/**
	 * Buff strings stack downward from y = 450 in 20 px steps, one column per side at x = 10 and x
	 * = 720. For example, the third string placed in the left column lands at 450 - 2 * 20 = 410.
	 */
	private float buffStringY = 450;
	private float buffStringHeight = 20;
	private float buffStringLeftX = 10;
	private float buffStringRightX = 720;
	private int buffStringLeftNum = 0;
	private int buffStringRightNum = 0;
	
	private final int left = 0;
	private final int right = 1;
	/**
	 * A side whose count has reached this value gets no more strings started by addBuffString for
	 * that side.
	 */
	private final int buffLimit = 5;
	
	/**
	 * Names addBuffString picks at random; the name, sign and percentage come from Random, not
	 * from the report.
	 */
	String[] buffs = new String[]{"暴击", "闪避", "命中", "韧性", "幸运"};
	
	/**
	 * Scaled seconds since playWushuang; queued script actions fire when it reaches their time.
	 * wushuangOn gates wushuangRender.
	 */
	private float wushuangCounter = 0;
	private boolean wushuangOn = false;
	
	/**
	 * When true, skill actions play on the board with a short label instead of the scripted
	 * sequence.
	 */
	private boolean hideWushuang = false;
	
	/**
	 * Time parsed from the first field of wushuangNextAction.
	 */
	private float nextActionPoint = 0;
	
	/**
	 * Script action lines in file order. Only the head is timed, so a line fires at its own time
	 * or when the previous line fired, whichever is later, and at most one line is dequeued per
	 * frame.
	 */
	private List<String> wushuangActionQ = new ArrayList<String>();
	/**
	 * Lines of the current skill script, set by readSkill and read by afterWushuangResLoaded,
	 * prepareWushuangRes and goblinPlay.
	 */
	private String[] allByLine;
	private int[] colPosition;
	private int[] rowPosition;
	private String wushuangNextAction;
	/**
	 * Copied from the attacker's flip; when true, script x offsets, moves, angles and flips are
	 * mirrored about the screen centre.
	 */
	private boolean wushuangFlipX = false;
	/**
	 * Layer one is added to wushuangGroup first, so its actors (the black backdrop and six-field
	 * images) draw behind layer two.
	 */
	private String layerOneName = "lay1";
	private String layerTwoName = "lay2";
	private GoblinAction playingWushuangGoblinAction;
	/**
	 * Counting label in the wushuang scene, topped up on each beat until it reaches
	 * wushuangTotalDamage.
	 */
	private CountingLabel damageNum;
	/**
	 * When true (the first attempt at a stage), the fight cannot be skipped and the wushuang view
	 * cannot be hidden.
	 */
	private boolean newScene = false;
	/**
	 * Set by fightOver: a skipped fight's rounds play on behind the result and end in fightOver
	 * again, which then shows nothing more.
	 */
	private boolean over = false;
	private int fightType;
	/**
	 * Separate manager for script assets, resolving files through CodeFileHandleResolver; it is
	 * cleared at the FINISH action and disposed in dispose.
	 */
	private AssetManager wushuangManager;
	/**
	 * Parsed fight; rounds and their goblinActions are removed as they play, so it cannot be
	 * replayed.
	 */
	private FightResult report;
	/**
	 * The action being played; the end of the wushuang timeline and the "$" substitution read it.
	 */
	private GoblinAction goblinAction;
	
	/**
	 * Builds the report before show runs, because show iterates the loadingRes lists that are
	 * passed to FightResult here.
	 */
	public FightScreen(Game game, AssetManager manager, JsonValue obj, int fightType) {
		super(game, 800, 480);
		this.manager = manager;
		this.fightType = fightType;
		
		CodeFileHandleResolver resolver = new CodeFileHandleResolver(GameStart.code);
		wushuangManager = new AssetManager(resolver);
		// Registers JsonLoader so the script animations' .json files can load as JsonValue.
		wushuangManager.setLoader(JsonValue.class, new JsonLoader(resolver));
		
		loadingRes.put(GOBLIN_RES, new ArrayList<String>());
		loadingRes.put(SKILL_EFFECT_RES, new ArrayList<String>());
		
		report = new FightResult(obj, loadingRes);
		
		fightOverListeners = new ArrayList<FightOverListener>();
	}
	
	/**
	 * Always a NORMAL_FIGHT; newScene is set after delegation and is read only later, in init and
	 * the button handlers.
	 */
	public FightScreen(Game game, AssetManager manager, JsonValue obj,  boolean newScene) {
		this(game, manager, obj, NORMAL_FIGHT);
		this.newScene = newScene;
	}

	/**
	 * Queues the tip picture, two backgrounds, and an atlas plus json per goblin and skill-effect
	 * id. The skins, fs.atlas and the bian and kaichang effects read later are not queued here, so
	 * they must already be in manager.
	 */
	@Override
	public void show() {
		super.show();
		Gdx.app.log(TAG, "show");
		
		tipPicName = ConfigInfo.getInstance().getTipPicName();
		manager.load(tipPicName, Texture.class);
		manager.load("data/map/yedibj.jpg", Texture.class);
		reses.add("data/map/yedibj.jpg");
		
		manager.load("data/map/bj.png", Texture.class);
		reses.add("data/map/bj.png");
		
		for (String resName : loadingRes.get(GOBLIN_RES)) {
			String atlas = getResPath(resName) + ATLAS_FILE;
			manager.load(atlas, TextureAtlas.class);
			reses.add(atlas);
			
			String json = getResPath(resName) + JSON_FILE;
			manager.load(json, JsonValue.class);
			reses.add(json);
		}
		
		for (String resName : loadingRes.get(SKILL_EFFECT_RES)) {
			manager.load(getSkillEffectRes(resName), TextureAtlas.class);
			reses.add(getSkillEffectRes(resName));
			manager.load(getSkillEffectJson(resName), JsonValue.class);
			reses.add(getSkillEffectJson(resName));
		}
	}
	
	/**
	 * Three states. While manager.update() is false, it builds and advances the loading bar and
	 * tip picture. On the first frame after loading completes, it runs setup. Afterwards it runs
	 * selfRender at scaled speed.
	 */
	@Override
	public void render(float delta) {
		super.render(speedUp * delta);
		if (!manager.update()) {
			if (manager.isLoaded("data/uiskin.json") && loadingBar == null) {
				skin = manager.get("data/uiskin.json", Skin.class);
				// The bar's maximum is the number of assets still queued when uiskin.json became
				// available.
				loadingBar = new NumericBar(skin.getDrawable("bj"),
						skin.getDrawable("lv"),
						0,
						manager.getQueuedAssets(),
						19,
						10);
				loadingBar.setLabel(skin.get(LabelStyle.class), 40, true);
				loadingBar.setX((getRootWidth() - loadingBar.getWidth()) / 2);
				loadingBar.setY(70);
				loadingBar.setLabelYPadding(1);
				addActorBackground(loadingBar);
				loadingBar.addTopCover(skin.getDrawable("zzhao"));
				loadingBar.addTips(ConfigInfo.getInstance().getTip(), -40);
			}
			if (loadingBar != null) {
				// getProgress is 0 to 1, so this scales it to the bar's base number; for example,
				// progress 0.5 with a base of 40 gives status 20.
				int status = (int) (manager.getProgress() * loadingBar.getBaseNum());
				loadingBar.setStatusNum(status);
				tipTimer += delta;
				
				if(tipTimer >= tipDuration){
					tipTimer = 0;
					loadingBar.addTips(ConfigInfo.getInstance().getTip(), -30);
				}
			}
			
			if (manager.isLoaded(tipPicName) && tipPic == null) {
				tipPic = new Image(manager.get(tipPicName, Texture.class));
				tipPic.setX((getRootWidth() - tipPic.getWidth()) / 2);
				tipPic.setY(130);
				addActorBackground(tipPic);
			}
		} else if (manager.update() && !srcLoadDone) {
			srcLoadDone = true;
			loadingBar.remove();
			
			manager.unload(tipPicName);
			tipPic.remove();
			
			// init must come first: it sets fskin, the hp bars and roundLabel, which selfInit and
			// the round chain use.
			init();
			initLabels();
			initButtons();
			initNpcs();
			selfInit();
			
		} else {
			selfRender(speedUp * delta);
		}
	}
	
	/**
	 * Builds the HUD: backgrounds, camera, the close, effect and speed buttons, the hp bars, the
	 * name and level labels and the round counter. The 1200 used for centring is the board width,
	 * and x = 600 is its middle.
	 */
	private void init() {
		Gdx.app.log(TAG, "init");
		
		setCover(skin.getDrawable("zhebian"));
		
		fskin = manager.get("data/fskin.json", Skin.class);
		TextureRegion backRegion = new TextureRegion(manager
				.get("data/map/bj.png", Texture.class));
		setBackGround(backRegion, false);
		TextureRegion backRegion2 = new TextureRegion(manager
				.get("data/map/yedibj.jpg", Texture.class));
		Image back = new Image(backRegion2);
		back.setY(getBackgroundHeight() - back.getHeight());
		addActorBackground(back);
		back.toBack();
		
		initCam();
		// Centres the 800x480 view on the board midline; FINISH restores the same position after a
		// wushuang scene.
		cam.position.x = 600;
		cam.position.y = 240;
		ImageButton closeBtn = new ImageButton(fskin.get("jieguo",
				ImageButtonStyle.class));
		closeBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				quickOver();
			}

		});
		
		closeBtn.setX(CoreScreen.width - closeBtn.getWidth() - 10);
		closeBtn.setY(10);
		addActorBottom(closeBtn);
		
		texiaoBtn = new ImageButton(fskin.get("texiao",
				ImageButtonStyle.class));
		texiaoBtn.clearListeners();
		texiaoBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				toggleWushuang();
			}

		});
		texiaoBtn.setX(closeBtn.getX() - 10 - texiaoBtn.getWidth());
		texiaoBtn.setY(closeBtn.getY());
		addActorBottom(texiaoBtn);
		
		// The saved wushuang preference applies only to normal fights that are not a first
		// attempt; every other fight starts with the view shown.
		if (fightType == NORMAL_FIGHT && ConfigInfo.getInstance().getUserCfg().getWushuang().equals("0") && !newScene) {
			hideWushuang = true;
			texiaoBtn.setChecked(hideWushuang);
		}
		
		speedBtn = new ImageButton(fskin.get("speed",
				ImageButtonStyle.class));
		
		speedBtn.clearListeners();
		speedBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				toggleSpeed();
			}

		});
		speedBtn.setX(texiaoBtn.getX() - 10 - speedBtn.getWidth());
		speedBtn.setY(closeBtn.getY());
		addActorBottom(speedBtn);
		
		// The saved speed applies only to normal fights; other types start at normalSpeed.
		if (fightType == NORMAL_FIGHT && ConfigInfo.getInstance().getUserCfg().getSpeed().equals("1")) {
			speedBtn.setChecked(true);
			speedUp = maxSpeed;
		}
		
		Image topTitle = new Image(
				fskin.getDrawable("toumbj"));
		topTitle.setX((1200 - topTitle.getWidth()) / 2);
		topTitle.setY(480 - topTitle.getHeight());
		addActorBackground(topTitle);
		
		// Both bars start full at the player's total hp, and goblinPlay lowers them by the damage
		// each target actually took.
		leftBar = new NumericBar(fskin.getDrawable("xuetiaob"),
				skin.getDrawable("huang"),
				report.players.get(0).getTotalHp(),
				report.players.get(0).getTotalHp(),
				4,
				4);
		
		leftBar.setAlignment(false);
		leftBar.backToTop();
		// The left bar ends 15 px left of the board midline and the right bar starts 20 px right
		// of it, at 620.
		leftBar.setX(600 - leftBar.getWidth() - 15);
		leftBar.setY(480 - leftBar.getHeight() - 21);
		addActorBackground(leftBar);
		
		rightBar = new NumericBar(fskin.getDrawable("xuetiaob2"),
				skin.getDrawable("huang"),
				report.players.get(1).getTotalHp(),
				report.players.get(1).getTotalHp(),
				4,
				4);
		rightBar.backToTop();
		rightBar.setX(620);
		rightBar.setY(leftBar.getY());
		addActorBackground(rightBar);
		
		VsIcon icon = new VsIcon(fskin);
		icon.setX((1200 - icon.getWidth()) / 2);
		icon.setY(480 - icon.getHeight());
		addActorBackground(icon);
		
		// The placeholder texts only size the labels; setText replaces them with report data.
		leftName = new Label("我我我我", skin);
		leftName.setAlignment(Align.center);
		leftName.setX(340);
		leftName.setY(400);
		addActorBackground(leftName);
		leftName.setText(report.players.get(0).getName());
		
		leftLevel = new Label("12", skin.get("brown", LabelStyle.class));
		leftLevel.setX(leftName.getX() + 83);
		leftLevel.setY(leftName.getY());
		leftLevel.setAlignment(Align.center);
		addActorBackground(leftLevel);
		leftLevel.setText(report.players.get(0).getLevel() + "");
		
		rightName = new Label("你你你你", skin);
		rightName.setAlignment(Align.center);
		rightName.setX(760);
		rightName.setY(leftName.getY());
		addActorBackground(rightName);
		rightName.setText(report.players.get(1).getName());
		
		rightLevel = new Label("34", skin.get("brown", LabelStyle.class));
		rightLevel.setX(rightName.getX() + 86);
		rightLevel.setY(rightName.getY());
		rightLevel.setAlignment(Align.center);
		addActorBackground(rightLevel);
		rightLevel.setText(report.players.get(1).getLevel() + "");
		
		roundLabel = new Label("99", skin.get("f24", LabelStyle.class));
		roundLabel.setAlignment(Align.center);
		roundLabel.setX((1200 - roundLabel.getWidth()) / 2);
		roundLabel.setY(rightName.getY() - 4);
		roundLabel.setAlignment(Align.center);
		addActorBackground(roundLabel);
		roundLabel.setText(roundCount + "");
		
		AudioManager.getInstance().playFightMusic();
		
		Gdx.app.log(TAG, "init done");
	}
	
	/**
	 * Only normal fights that are not a first attempt can toggle the view, and the choice is saved
	 * as "0" (hidden) or "1" (shown); every other case shows a toast and changes nothing.
	 */
	protected void toggleWushuang() {
		if (fightType == NORMAL_FIGHT) {
			if (newScene) {
			GameStart.getInstance().toast("首次挑战当前关卡，无法关闭无双特效");
			} else {
				hideWushuang = !hideWushuang;
				texiaoBtn.setChecked(hideWushuang);
				ConfigInfo.getInstance().getUserCfg().setWushuang(hideWushuang ? "0" : "1");
			}
		} else {
			GameStart.getInstance().toast("当前战斗无法关闭无双特效");
		}
	}

	/**
	 * VIP thresholds: above 0 for normal, above 2 for tower, and above 3 for the two other types.
	 * Normal fights toggle on the saved config value and save it. The others toggle by comparing
	 * speedUp with normalSpeed, which is exact because speedUp is only ever assigned the two
	 * constants.
	 */
	protected void toggleSpeed() {
		if (fightType == NORMAL_FIGHT) {
			if (PlayerInfo.getInstance().getCharacters().getVipLevel() <= 0) {
				GameStart.getInstance().toast("VIP等级不足，无法加速");
			} else {
				if (ConfigInfo.getInstance().getUserCfg().getSpeed().equals("0")) {
					ConfigInfo.getInstance().getUserCfg().setSpeed("1");
					speedBtn.setChecked(true);
					speedUp = maxSpeed;
				} else {
					ConfigInfo.getInstance().getUserCfg().setSpeed("0");
					speedBtn.setChecked(false);
					speedUp = normalSpeed;
				}
			}
		} else if (fightType == WUXIAN_FIGHT) {
			if (PlayerInfo.getInstance().getCharacters().getVipLevel() <= 3) {
				GameStart.getInstance().toast("VIP等级不足，无法加速");
			} else {
				if (speedUp == normalSpeed) {
					speedBtn.setChecked(true);
					speedUp = maxSpeed;
				} else {
					speedBtn.setChecked(false);
					speedUp = normalSpeed;
				}
			}
		} else if (fightType == TOWER_FIGHT) {
			if (PlayerInfo.getInstance().getCharacters().getVipLevel() <= 2) {
				GameStart.getInstance().toast("VIP等级不足，无法加速");
			} else {
				if (speedUp == normalSpeed) {
					speedBtn.setChecked(true);
					speedUp = maxSpeed;
				} else {
					speedBtn.setChecked(false);
					speedUp = normalSpeed;
				}
			}
		} else if (fightType == PVP_FIGHT) {
			if (PlayerInfo.getInstance().getCharacters().getVipLevel() <= 3) {
				GameStart.getInstance().toast("VIP等级不足，无法加速");
			} else {
				if (speedUp == normalSpeed) {
					speedBtn.setChecked(true);
					speedUp = maxSpeed;
				} else {
					speedBtn.setChecked(false);
					speedUp = normalSpeed;
				}
			}
		}
	}

	/**
	 * Checks in order. A fight that is over has nothing to skip. A first attempt always blocks.
	 * Non-normal types block with a message per type. VIP 2 or higher with days left skips at once.
	 * Otherwise the player needs a sundry with original id 32 and must confirm a dialog.
	 */
	protected void quickOver() {
		if (over) {
			return;
		}
		if (newScene) {
			GameStart.getInstance().toast("首次挑战当前关卡，无法跳过战斗");
		}else if (fightType != NORMAL_FIGHT) {
			String msg = "无法跳过战斗";
			if (fightType == WUXIAN_FIGHT) {
				msg = "无限回廊无法跳过战斗";
			} else if (fightType == TOWER_FIGHT) {
				msg = "封灵塔无法跳过战斗";
			} else if (fightType == PVP_FIGHT) {
				msg = "竞技场无法跳过战斗";
			}
			
			GameStart.getInstance().toast(msg);
		} else {
			Characters character = PlayerInfo.getInstance().getCharacters();
			if (character.getVipLevel() >= 2 && character.getVipLeftDays() > 0) {
				fightOver();
			} else {
				int count = PlayerInfo.getInstance().getCharSundriesCountByOrigId(32);
				if (count <= 0) {
					GameStart.getInstance().toast("光阴铃不足，无法跳过战斗");
				} else {
					final CharSundries sundry = PlayerInfo.getInstance().getCharSundriesByOrigId(32);
					MessageDialog dialog = new MessageDialog(skin, "光阴铃X" + count, "是否使用光阴铃跳过战斗？");
					
					GameStart.getInstance().getMainScreen().addActorTop(dialog);
					
					dialog.setOkCancellable(new OkCancellable() {
						
						@Override
						public void OKClicked(OkCancelDialog dialog) {
							// fightOver runs before the item-use request, so the result window
							// appears whatever the request returns.
							fightOver();
							
							GameStart.getInstance().requestUseCharSundry(sundry.getId());
						}
						
						@Override
						public void cancelClicked() {
						}
					});
					
					dialog.open();
					
					addActorTop(dialog);
				}
			}
		}
	}

	/**
	 * initMetric must run before initGoblin, which places goblins by grid position; showPlay then
	 * needs the role ids initGoblin collected.
	 */
	private void selfInit() {
		Gdx.app.log(TAG, "selfInit");
		initMetric();
		initGoblin();
		AudioManager.getInstance().loadFightAudio();
		showPlay();
	}

	/**
	 * wushuangManager.update() stays true once its queue is empty, so the flag is what makes
	 * afterWushuangResLoaded run once per skill.
	 */
	private void selfRender(float delta) {
		if (wushuangManager.update() && wushuangResLoading) {
			wushuangResLoading = false;
			afterWushuangResLoaded();
		}
		
		if (wushuangOn) {
			wushuangRender(delta);
		}
	}
	
	/**
	 * Advances the script timeline. When the queue is empty, it restores touch and camera, plays
	 * beat and damage on the board targets, and after the last target waits 0.5 s before resuming
	 * goblinPlay.
	 */
	private void wushuangRender(float delta) {
		wushuangCounter += delta;
		
		if (wushuangNextAction == null) {
			if (wushuangActionQ.size() != 0) {
				wushuangNextAction = wushuangActionQ.get(0);
				// The time is the text before the first comma; for "1.5,5,f12,100,0,0.3" it is
				// 1.5.
				nextActionPoint = Float.valueOf(wushuangNextAction.substring(0, wushuangNextAction.indexOf(',')));
				wushuangActionQ.remove(0);
			} else {
				setScreenTouchable(Touchable.enabled);
				setCamFixed(false);
				wushuangOn = false;
				
				List<GoblinAckTarget> targets = goblinAction.targets;
				for (int index = 0; index < targets.size(); index++) {
					final GoblinAckTarget target = targets.get(index);
					final Goblin tidGoblin = (Goblin) findActorBackground(target.id);
					tidGoblin.addAction(Actions.sequence(CoreAnimationAction.$("beat"),
							new Action() {
								
								@Override
								public boolean act(float delta) {
									tidGoblin.setAction("stand", true);
									return true;
								}
							}));
					
					// Damage on the board is applied only now, after the script ends, using the
					// action's skillEffect; it lowers the top bars as a plain hit does.
					int realDamage = tidGoblin.setDamage(target.hp, goblinAction.skillEffect);
					(tidGoblin.isFaceLeft() ? rightBar : leftBar).setReduceNum(realDamage);
					
					if (index == targets.size() - 1) {
						tidGoblin.addAction(Actions.sequence(Actions.delay(0.5f), new Action() {

							@Override
							public boolean act(float delta) {
								goblinPlay();
								return true;
							}
						}));
					}
				}
			}
		}
		
		// Runs after the dequeue so a line already due fires in the same frame it is taken.
		if (wushuangCounter >= nextActionPoint && wushuangNextAction != null) {
			wushuangAction(wushuangNextAction);
			wushuangNextAction = null;
		}
	}

	/**
	 * Draws the two centre lines and places goblins from the layouts. Rows are visited 0, 1, 2,
	 * and row 0 is the highest (y = 205), so higher goblins are added first and lower ones draw
	 * over them.
	 */
	private void initGoblin() {
		addActorBackground(attackCellLevel);
		
		goblinGroup = new Group();
		addActorBackground(goblinGroup);
		
		//中线
		for (int index = 0; index < 2; index++) {
			AnimationActor leftLine = new AnimationActor(XGECommon.readAnimationGroup(
					manager.get("data/effects/bian.json", JsonValue.class),
					manager.get("data/effects/bian.atlas", TextureAtlas.class)));
			// colPosition[16] = 75 * 16 - 975 = 225 and colPosition[26] = 975, symmetric about the
			// board midline at 600; each line is drawn twice, at y = 0 and y = 140.
			leftLine.setX(colPosition[16]);
			leftLine.setY(index * 140);
			addActorBackground(leftLine);
		
			AnimationActor rightLine = new AnimationActor(XGECommon.readAnimationGroup(
					manager.get("data/effects/bian.json", JsonValue.class),
					manager.get("data/effects/bian.atlas", TextureAtlas.class)));
			rightLine.setX(colPosition[26]);
			rightLine.setY(index * 140);
			addActorBackground(rightLine);
		}
		
		for (int orderRow = 0; orderRow <= 2; orderRow++) {
			for (GoblinLayout layout : report.layouts) {
				if(layout.row == orderRow){
					String resPathPre = getResPath(layout.resId);
					Goblin goblin = new Goblin(fskin,
							layout,
							XGECommon.readAnimationGroup(
									manager.get(resPathPre + JSON_FILE, JsonValue.class),
									manager.get(resPathPre + ATLAS_FILE, TextureAtlas.class)),
							manager.get("data/fs.atlas", TextureAtlas.class),
							this);
					goblin.setAction("stand", true);
					
					if (layout.showType == 1) {
						mainRoleIds.add(layout.id);
					} else if (layout.showType == 2) {
						otherRoleIds.add(layout.id);
						goblin.getColor().a = 0;
					}
					
					addGoblinAt(goblin, layout.row, layout.col);
					resById.put(layout.id, layout.resId);
				}
			}
		}
	}
	
	/**
	 * Rows count downward from the top: rowPosition is {205, 130, 55}. Columns are 75 px apart
	 * with column 13 at x = 0, so column 0 sits at -975 and column 49 at 2700.
	 */
	private void initMetric() {
		rowPosition = new int[rowSize];
		
		for (int index = rowSize - 1; index >= 0; index--) {
			rowPosition[index] = fromBottom + cellWidth * (rowSize - 1 - index);
		}
		
		colPosition = new int[colSize];
		
		for (int index = 0; index < colSize; index++) {
			colPosition[index] = cellWidth * index - cellWidth * 13;
		}
	}
	
	/**
	 * Each main role gets the opening effect for 1.5 s; the last one's sequence then starts
	 * roundPlay. Other roles fade in over the same 1.5 s.
	 */
	private void showPlay() {
		Gdx.app.log(TAG, "showPlay");
		float duration = 1.5f;
		
		for (int index = 0; index < mainRoleIds.size(); index++) {
			Actor goblin = findActorBackground(mainRoleIds.get(index));
			final AnimationActor kaichang = new AnimationActor(XGECommon.readAnimationGroup(
					manager.get("data/effects/kaichang.json", JsonValue.class),
					manager.get("data/effects/kaichang.atlas", TextureAtlas.class)));
			kaichang.setX(goblin.getX());
			kaichang.setY(goblin.getY());
			kaichang.setAction("run", false);
			
			addActorBackground(kaichang);
			
			SequenceAction qAction = Actions.sequence(Actions.delay(duration), new Action() {
						
				@Override
				public boolean act(float delta) {
					kaichang.remove();
					return true;
				}
			});
			
			if (index == mainRoleIds.size() - 1) {
				qAction.addAction(new Action() {
					
					@Override
					public boolean act(float delta) {
						roundPlay();
						return true;
					}
				});
			}
			
			goblin.addAction(qAction);
		}
		
		for (int index = 0; index < otherRoleIds.size(); index++) {
			Actor goblin = findActorBackground(otherRoleIds.get(index));
			goblin.addAction(Actions.fadeIn(duration));
		}
	}
	
	/**
	 * Pops the next round, or shows the result once the report has no rounds left.
	 */
	private void roundPlay() {
		Gdx.app.log(TAG, "roundPlay");
		roundCount++;
		roundLabel.setText(roundCount + "");
		
		if (report.rounds.size() <= 0) {
			fightOver();
		} else {
			currentRound = report.rounds.get(0);
			report.rounds.remove(0);
			goblinMoveOne();
		}
	}
	
	/**
	 * Phase one of a round: moveType 1 goblins are flipped and sent behind the others, run to
	 * their cell in 0.5 s, then stand unflipped. The last one to finish starts phase two. A round
	 * with no moves goes straight to goblinPlay.
	 */
	private void goblinMoveOne() {
		Gdx.app.log(TAG, "goblinMoveOne");
		if(currentRound.moves.size() == 0){
			goblinPlay();
		}else{
			List<Integer> idsMoved = new ArrayList<Integer>();
			
			for (int index = 0; index < currentRound.moves.size(); index++) {
				if (currentRound.moves.get(index).moveType == 1) {
					idsMoved.add(index);
				}
			}
			
			if (idsMoved.size() > 0) {
				for (int index = 0; index < idsMoved.size(); index++) {
					final Goblin idGoblin = (Goblin) findActorBackground(currentRound.moves.get(idsMoved.get(index)).id);
					idGoblin.setFlipX(true);
					idGoblin.toBack();
					
					float moveToX = getColX(currentRound.moves.get(idsMoved.get(index)).col);
					float moveToY = getRowY(currentRound.moves.get(idsMoved.get(index)).row);
					
					ParallelAction pAction = Actions.parallel(
							CoreAnimationAction.$("run"),
							Actions.moveTo(moveToX, moveToY, 0.5f));
					
					Action doneAction = new Action() {
						
						@Override
						public boolean act(float delta) {
							idGoblin.setAction("stand", true);
							idGoblin.setFlipX(false);
							return true;
						}
					};
					
					if (index == idsMoved.size() - 1) {
						doneAction = new Action() {
							
							@Override
							public boolean act(float delta) {
								idGoblin.setAction("stand", true);
								idGoblin.setFlipX(false);
								
								goblinMoveTwo();
								return true;
							}
						};
					}
					
					idGoblin.addAction(Actions.sequence(pAction, doneAction));
					// One buff string is started per moved goblin, credited to the left side.
					addBuffString(left);
				}
			} else {
				goblinMoveTwo();
			}
		}
	}

	/**
	 * Shows a random stat change that flies into a side's column. Green strings go to side d and
	 * red strings to the other side. The limit is checked only for d, while a red string lands in
	 * the opposite column and raises that column's count.
	 */
	private void addBuffString(int d) {
		boolean buffLess = d == left ? buffStringLeftNum < buffLimit : buffStringRightNum < buffLimit;
		if (buffLess) {
			Random rand = new Random();
			int index = rand.nextInt(buffs.length);
			int num = rand.nextInt(3) + 1;
			String buffStr = buffs[index];
			int goodOrBad = rand.nextInt(2);
			
			Gdx.app.log(TAG, "goodOrBad " + goodOrBad);
			Gdx.app.log(TAG, "d " + d);
			float mx, my;
			String styleName;
			if (goodOrBad == 0) {
				buffStr += "+" + num + "%";
				styleName = "green";
				
				if (d == left) {
					mx = buffStringLeftX;
					my = buffStringY - buffStringLeftNum * buffStringHeight;
					buffStringLeftNum += 1;
				} else {
					mx = buffStringRightX;
					my = buffStringY - buffStringRightNum * buffStringHeight;
					buffStringRightNum += 1;
				}
			} else {
				buffStr += "-" + num + "%";
				styleName = "red";
				
				if (d == left) {
					mx = buffStringRightX;
					my = buffStringY - buffStringRightNum * buffStringHeight;
					buffStringRightNum += 1;
				} else {
					mx = buffStringLeftX;
					my = buffStringY - buffStringLeftNum * buffStringHeight;
					buffStringLeftNum += 1;
				}
			}
			
			ScaleLabel buffL = new ScaleLabel(buffStr, skin.get(styleName, LabelStyle.class));
			buffL.setX((getRootWidth() - buffL.getWidth()) / 2 - 300);
			buffL.setY((getRootHeight() - buffL.getHeight()) / 2);
			// Starts 300 px left of centre at ten times size, shrinks to normal while sliding 200
			// px right over 0.5 s, pauses 0.2 s, then flies to its slot in 0.5 s.
			buffL.setScale(10);
			buffL.setOriginX(buffL.getWidth() / 2);
			addActorTop(buffL);
			buffL.addAction(Actions.sequence(
					Actions.parallel(
							Actions.scaleTo(1, 1, 0.5f, Interpolation.exp5In),
							Actions.moveBy(200, 0, 0.5f, Interpolation.exp5In)),
					Actions.delay(0.2f),
					Actions.moveTo(mx, my, 0.5f, Interpolation.exp5In)));
		}
	}

	/**
	 * Phase two: moveType 2 goblins run unflipped, then face the other way on arrival; the last
	 * one starts phase zero, and each adds a right-side buff string.
	 */
	private void goblinMoveTwo() {
		Gdx.app.log(TAG, "goblinMoveTwo");
		List<Integer> idsMoved = new ArrayList<Integer>();
		
		for (int index = 0; index < currentRound.moves.size(); index++) {
			if (currentRound.moves.get(index).moveType == 2) {
				idsMoved.add(index);
			}
		}
		
		if (idsMoved.size() > 0) {
			for (int index = 0; index < idsMoved.size(); index++) {
				final Goblin idGoblin = (Goblin) findActorBackground(currentRound.moves.get(idsMoved.get(index)).id);
				idGoblin.setFlipX(false);
				
				float moveToX = getColX(currentRound.moves.get(idsMoved.get(index)).col);
				float moveToY = getRowY(currentRound.moves.get(idsMoved.get(index)).row);
				
				ParallelAction pAction = Actions.parallel(
						CoreAnimationAction.$("run"),
						Actions.moveTo(moveToX, moveToY, 0.5f));
				
				Action doneAction = new Action() {
					
					@Override
					public boolean act(float delta) {
						idGoblin.setAction("stand", true);
						idGoblin.setFlipX(true);
						return true;
					}
				};
				
				if (index == idsMoved.size() - 1) {
					doneAction = new Action() {
						
						@Override
						public boolean act(float delta) {
							idGoblin.setAction("stand", true);
							idGoblin.setFlipX(true);
							goblinMoveZero();
							return true;
						}
					};
				}
				
				idGoblin.addAction(Actions.sequence(pAction, doneAction));
				addBuffString(right);
			}
		} else {
			goblinMoveZero();
		}
	}

	/**
	 * Phase zero: moveType 0 goblins run for 0.6 s. They switch to standing only when
	 * hasMoveOneOrTwoOrAction is true; otherwise they keep running into the next round. The last
	 * one calls goblinPlay after a further 0.05 s.
	 */
	private void goblinMoveZero() {
		Gdx.app.log(TAG, "goblinMoveZero");
		List<Integer> idsMoved = new ArrayList<Integer>();
		
		for (int index = 0; index < currentRound.moves.size(); index++) {
			if (currentRound.moves.get(index).moveType == 0) {
				idsMoved.add(index);
			}
		}
		
		if (idsMoved.size() <= 0 ) {
			goblinPlay();
		} else {
			for (int index = 0; index < idsMoved.size(); index++) {
				final Goblin idGoblin = (Goblin) findActorBackground(currentRound.moves.get(idsMoved.get(index)).id);
				
				float moveToX = getColX(currentRound.moves.get(idsMoved.get(index)).col);
				float moveToY = getRowY(currentRound.moves.get(idsMoved.get(index)).row);
				
				float runDuration = 0.6f;
				idGoblin.setAction("run", true);
				
				ParallelAction pAction = Actions.parallel(
						Actions.moveTo(moveToX, moveToY, runDuration));
				
				Action doneAction = new Action() {
					
					@Override
					public boolean act(float delta) {
						if (hasMoveOneOrTwoOrAction()) {
							idGoblin.setAction("stand", true);
						}
						return true;
					}
				};
				
				if (index == idsMoved.size() - 1) {
					doneAction = Actions.sequence(doneAction, Actions.delay(0.05f), new Action() {
						
						@Override
						public boolean act(float delta) {
							goblinPlay();
							return true;
						}
					});
				}
				
				idGoblin.addAction(Actions.sequence(
						pAction,
						doneAction));
			}
		}
	}

	/**
	 * True when no rounds are left, when the current round has actions, or when the next round has
	 * any move of type 1 or 2; a false result means the next round only continues type-0 movement.
	 */
	protected boolean hasMoveOneOrTwoOrAction() {
		if (report.rounds.size() == 0 || currentRound.goblinActions.size() > 0) {
			return true;
		}
		
		Round nextRound = report.rounds.get(0);
		
		for (GoblinMove move : nextRound.moves) {
			if (move.moveType != 0) {
				return true;
			}
		}
		
		return false;
		
	}

	/**
	 * cellWidth / 2 is integer division, giving 37; for example, row 2 gives 55 + 37 = 92 and
	 * column 16 gives 225 + 37 = 262.
	 */
	private float getRowY(int row) {
		return rowPosition[row] + cellWidth / 2;
	}
	
	private float getColX(int col) {
		return colPosition[col] + cellWidth / 2;
	}
	
	/**
	 * Plays the next action of the round, or starts the next round when none are left. The 0.8 s
	 * attack callback, or the end of the wushuang timeline, calls this again, so exactly one
	 * action is in flight at a time. An id with no actor is skipped by recursing.
	 */
	private void goblinPlay() {
		Gdx.app.log(TAG, "goblinPlay");
		if (currentRound.goblinActions.size() <= 0) {
			roundPlay();
		} else {
			goblinAction = currentRound.goblinActions.get(0);
			currentRound.goblinActions.remove(0);
			String id = goblinAction.id;
			final Goblin idGoblin = (Goblin) findActorBackground(id);
			
			if (idGoblin == null) {
				goblinPlay();
			} else {
				// Skills show the scripted sequence unless hidden; the chain resumes from
				// wushuangRender rather than from here.
				if (!goblinAction.skillId.equals("0") && !hideWushuang) {
					wushuangTotalDamage = 0;
					for (GoblinAckTarget target : goblinAction.targets) {
						wushuangTotalDamage += target.hp;
					}
					prepareWuShuang(goblinAction);
				}else{
					if (!goblinAction.skillId.equals("0")) {
						readSkill(goblinAction.skillId);
						// The banner text is the second space-separated token of the script's
						// first line.
						String ps[] = allByLine[0].split(" ");
						final Label skillLabel = new Label(ps[1], skin);
						skillLabel.setY(120);

						skillLabel.addAction(Actions.sequence(Actions.delay(1), new Action() {

							@Override
							public boolean act(float delta) {
								skillLabel.remove();
								return true;
							}
						}));

						idGoblin.addActor(skillLabel);
					}
					
					// range holds "dx,dy" cell offset pairs. For a flipped attacker, x is mirrored
					// and the other patch is used. Example: "1,0" for an unflipped goblin at x 262
					// gives xP = 75 and x = (int) 299.5 = 299, and the 73 px cell is drawn at 300.
					String[] range = goblinAction.range.split(",");
					for (int index = 0; index < range.length; index = index + 2) {
						int xP = Integer.valueOf(range[index]) * cellWidth;
						
						NinePatch cellPatch;
						if (idGoblin.getFlipX()) {
							xP = xP * -1;
							cellPatch = skin.getPatch("digebj");
						} else {
							cellPatch = skin.getPatch("digebj2");
						}
						
						int x = (int) (idGoblin.getX() + xP - 0.5 * cellWidth);
						int y = (int) (idGoblin.getY() + Integer.valueOf(range[index + 1]) * cellWidth - 20);
						
						final Image attackCell = new Image(cellPatch);
						attackCell.setWidth(73);
						attackCell.setHeight(73);
						
						attackCell.setX(x + 1);
						attackCell.setY(y + 1);
						attackCellLevel.addActor(attackCell);
						
						attackCell.addAction(Actions.sequence(Actions.delay(0.5f), new Action() {

							@Override
							public boolean act(float delta) {
								attackCell.remove();
								return true;
							}
						}));
					}
					
					String buffStr = readActionBuff(goblinAction);
					
					idGoblin.popBuff(buffStr);
					idGoblin.setAction("attack");
					idGoblin.addAction(Actions.sequence(Actions.delay(0.8f), new Action() {
						
						@Override
						public boolean act(float delta) {
							idGoblin.setAction("stand", true);
							goblinPlay();
							return true;
						}
					}));
					
					List<GoblinAckTarget> targets = goblinAction.targets;
					for (GoblinAckTarget target : targets) {
						final Goblin tidGoblin = (Goblin) findActorBackground(target.id);
						String targetBuffStr = readActionBuff(target);
						
						tidGoblin.popBuff(targetBuffStr);
						
						tidGoblin.addAction(Actions.sequence(CoreAnimationAction.$("beat"),
								new Action() {
								
								@Override
								public boolean act(float delta) {
									tidGoblin.setAction("stand", true);
									return true;
								}
							}));
						
						if (!target.skillEffect.equals("0")) {
							tidGoblin.setDamageEffect(XGECommon.readAnimationGroup(
									manager.get(getSkillEffectJson(target.skillEffect), JsonValue.class),
									manager.get(getSkillEffectRes(target.skillEffect), TextureAtlas.class)));
						}
						
						// Damage shown is what setDamage returns; a target facing left reduces
						// rightBar, any other reduces leftBar.
						int realDamage = tidGoblin.setDamage(target.hp, target.attackType);
						
						if(tidGoblin.isFaceLeft()){
							rightBar.setReduceNum(realDamage);
						}else{
							leftBar.setReduceNum(realDamage);
						}
					}
				}
			}
		}
	}
	
	/**
	 * Builds a space-separated list, with a trailing space, of the names of the target's non-zero
	 * fields for popBuff; the result is empty when all are zero.
	 */
	private String readActionBuff(GoblinAckTarget target) {
		String str = "";
		
		if (target.against != 0) {
			str += "against ";
		}
		
		if (target.againstHurt != 0) {
			str += "againstHurt ";
		}
		
		if (target.fightAgain != 0) {
			str += "fightAgain ";
		}
		
		if (target.fightAgainHurt != 0) {
			str += "fightAgainHurt ";
		}
		
		if (target.critv != 0) {
			str += "critv ";
		}
		
		if (target.angry != 0) {
			str += "angry ";
		}
		
		if (target.angrydown != 0) {
			str += "angrydown ";
		}
		
		if (target.dotphy != 0) {
			str += "dotphy ";
		}
		
		if (target.phyattack != 0) {
			str += "phyattack ";
		}
		
		if (target.phydefence != 0) {
			str += "phydefence ";
		}
		
		if (target.magicdefence != 0) {
			str += "magicdefence ";
		}
		
		if (target.relive != 0) {
			str += "relive ";
		}
		
		if (target.magicattack != 0) {
			str += "magicattack ";
		}
		
		return str;
	}

	/**
	 * Same as the target version, for the attacker's own fields.
	 */
	private String readActionBuff(GoblinAction goblinAction) {
		String str = "";
		
		if (goblinAction.angry != 0) {
			str += "angry ";
		}
		
		if (goblinAction.hp != 0) {
			str += "hp ";
		}
		
		if (goblinAction.phyattack != 0) {
			str += "phyattack ";
		}
		
		if (goblinAction.magicattack != 0) {
			str += "magicattack ";
		}
		
		if (goblinAction.agile != 0) {
			str += "agile ";
		}
		
		if (goblinAction.phydefence != 0) {
			str += "phydefence ";
		}
		
		if (goblinAction.magicdefence != 0) {
			str += "magicdefence ";
		}
		
		if (goblinAction.dizz != 0) {
			str += "dizz ";
		}
		
		if (goblinAction.hitRate != 0) {
			str += "hitRate ";
		}
		
		if (goblinAction.critRate != 0) {
			str += "critRate ";
		}
		
		if (goblinAction.buffCritV != 0) {
			str += "buffCritV ";
		}
		
		if (goblinAction.buffHitV != 0) {
			str += "buffHitV ";
		}
		
		if (goblinAction.missRate != 0) {
			str += "missRate ";
		}
		
		if (goblinAction.buffMissV != 0) {
			str += "buffMissV ";
		}
		
		if (goblinAction.blood != 0) {
			str += "blood ";
		}
		
		return str;
	}
	
	/**
	 * Hides the board, centres the camera on the screen and builds the two-layer group. Copies
	 * must go into the layers before readSkill, and readSkill must fill allByLine before
	 * prepareWushuangRes scans it.
	 */
	private void prepareWuShuang(GoblinAction goblinAction) {
		playingWushuangGoblinAction = goblinAction;
		
		setRootVisible(false);
		cam.position.x = CoreScreen.width / 2;
		cam.position.y = CoreScreen.height / 2;
		
		wushuangGroup = new Group();
		wushuangGroup.setName("wushuang");
		
		Group layerOne = new Group();
		layerOne.setName(layerOneName);
		wushuangGroup.addActor(layerOne);
		
		Group layerTwo = new Group();
		layerTwo.setName(layerTwoName);
		wushuangGroup.addActor(layerTwo);
		
		addActorBackground(wushuangGroup);
		
		prepareWushuangGoblin(goblinAction);
		readSkill(goblinAction.skillId);
		
		prepareWushuangRes();
	}
	
	private void addToWushuangLayerOne(Actor actor) {
		addToWushuangLayer(actor, layerOneName);
	}
	
	private void addToWushuangLayerTwo(Actor actor) {
		addToWushuangLayer(actor, layerTwoName);
	}
	
	/**
	 * Layers are found by name, so wushuangGroup must exist, meaning prepareWuShuang has run.
	 */
	private void addToWushuangLayer(Actor actor, String layerName) {
		Group layer = (Group) wushuangGroup.findActor(layerName);
		layer.addActor(actor);
	}
	
	/**
	 * Scripts are looked up by the skill's initial skill id as data/wushuang/<id>.so; when that
	 * file reads as null, a fixed fallback script is used.
	 */
	private void readSkill(String skillId) {
		int skill = Integer.valueOf(skillId);
		SkillInfo skillInfo = PlayerInfo.getInstance().getSkillInfoById(skill);
		int oriSkill = skillInfo.getInitialskill();
		String all = XGECommon.readFile("data/wushuang/" + oriSkill + ".so");
		
		if (all == null) {
			all = XGECommon.readFile("data/wushuang/200003.so");
		}
		
		allByLine = all.split("\n");
	}

	/**
	 * Pass one creates the actors named by 10, 11, 14 and 12 lines and records 13 aliases. Pass
	 * two queues the timed action lines, so every actor exists before its first action fires.
	 * Lines have the form "<code> <comma list>"; only the first field after the code is read, so
	 * parameters cannot contain spaces.
	 */
	private void afterWushuangResLoaded() {
		wushuangBeatTimes = 0;
		wushuangBeatTimesCount = 0;
		
		for (String line : allByLine) {
			if (!line.trim().equals("")) {
				String arg[] = line.split(" ");
				String ps[] = arg[1].split(",");
				
				if (arg[0].equals(COL_SKILL_NAME)) {
					final AnimationLabel al = new AnimationLabel(new String(ps[0]), fskin.get("fight", LabelStyle.class));
					al.setX(CoreScreen.width + 100);
					al.setY(200);
					
					// The banner slides in over 0.1 s and waits 0.3 s. Only then does playWushuang
					// start the clock, so script times count from this point.
					al.MoveTo(-250, 100, 0.1f,
							Actions.sequence(
									Actions.delay(0.3f),
							new Action() {

								@Override
								public boolean act(float delta) {

									playWushuang();
									al.addAction(Actions.parallel(
											Actions.moveTo(-500, 200, 0.2f),
											Actions.fadeOut(0.2f),
											new Action() {

												@Override
												public boolean act(float delta) {

													return true;
												}
											}));
									return true;
								}
							}));
					
					addToWushuangLayerTwo(al);
				} else if (arg[0].equals(COL_LOAD_IMAGE) || arg[0].equals(COL_LOAD_IMAGE_WORDS)) {
					TextureRegion region = new TextureRegion(wushuangManager.get(ps[1], Texture.class));
					if (wushuangFlipX && arg[0].equals(COL_LOAD_IMAGE)) {
						region.flip(true, false);
					}
					
					
					CenterImage skillgoblin = new CenterImage(new TextureRegionDrawable(region));
					skillgoblin.setName(ps[0]);
					
					skillgoblin.setX(CoreScreen.width / 2 + (wushuangFlipX ? -1 : 1) * Integer.valueOf(ps[2]));
					skillgoblin.setY(Integer.valueOf(ps[3]));
					skillgoblin.setColor(1, 1, 1, 0);
					
					if (ps.length >= 5) {
						int visible = Integer.valueOf(ps[4]);
						if (visible == 1) {
							skillgoblin.setColor(1, 1, 1, 1);
						}
					}
					
					if (ps.length == 6) {
						addToWushuangLayerOne(skillgoblin);
					} else {
						addToWushuangLayerTwo(skillgoblin);
					}
				} else if (arg[0].equals(COL_LOAD_CARTOON)) {
					AnimationActor anim = new AnimationActor(XGECommon.readAnimationGroup(
							wushuangManager.get(ps[1] + JSON_FILE, JsonValue.class),
							wushuangManager.get(ps[1] + ATLAS_FILE, TextureAtlas.class)));
					anim.setName(ps[0]);
					cartonNameList.add(ps[0]);
					
					anim.setX(CoreScreen.width / 2 + (wushuangFlipX ? -1 : 1) * Integer.valueOf(ps[2]));
					anim.setY(Integer.valueOf(ps[3]));
					anim.setColor(1, 1, 1, 0);
					
					if (ps.length >= 5) {
						int visible = Integer.valueOf(ps[4]);
						if (visible == 1) {
							anim.setColor(1, 1, 1, 1);
						}
					}
					
					if (ps.length == 6) {
						addToWushuangLayerOne(anim);
					} else {
						addToWushuangLayerTwo(anim);
					}
				} else if (arg[0].equals(COL_LOAD_EFFECT)) {
					effect_dic.put(ps[0], ps[1]);
				}
			}
		}
		
		for (String line : allByLine) {
			if (!line.trim().equals("")) {
				String arg[] = line.split(" ");
				
				if (arg[0].equals(COL_DEFAULT_ACTION)) {
					String actionStr = arg[1];
					wushuangActionQ.add(actionStr);
				} else if (arg[0].equals(COL_ATTACKER_ACTION)) {
					// For example, "0.5,3,$,attack,0" with attacker id 12 becomes
					// "0.5,3,f12,attack,0".
					String actionStr = arg[1].replace("$", wushuangActorPrefix + goblinAction.id);
					wushuangActionQ.add(actionStr);
				} else if (arg[0].equals(COL_DAMAGED_ACTION)) {
					// Each damaged line is copied once per target, so with three targets a beat
					// line adds three queue entries and three to wushuangBeatTimes.
					for (GoblinAckTarget one : goblinAction.targets) {
						String actionStr = arg[1].replace("$", wushuangActorPrefix + one.id);
						wushuangActionQ.add(actionStr);
						
						if (actionStr.contains(beatAction)) {
							wushuangBeatTimes += 1;
						}
					}
				}
			}
		}
	}

	/**
	 * The local list shadows the field and only removes duplicates within this script. Image lines
	 * load the path as given, while 12 and 13 lines load an atlas and json pair from the path
	 * prefix.
	 */
	private void prepareWushuangRes() {
		List<String> reses = new ArrayList<String>();
		
		for (String line : allByLine) {
			if (!line.trim().equals("")) {
				String arg[] = line.split(" ");
				String ps[] = arg[1].split(",");
				
				if (arg[0].equals(COL_LOAD_IMAGE) || arg[0].equals(COL_LOAD_IMAGE_WORDS)) {
					if (!reses.contains(ps[1])) {
						wushuangManager.load(ps[1], Texture.class);
						reses.add(ps[1]);
					}
				} else if (arg[0].equals(COL_LOAD_CARTOON) ||
						arg[0].equals(COL_LOAD_EFFECT)) {
					if (!reses.contains(ps[1])) {
						wushuangManager.load(ps[1] + ATLAS_FILE, TextureAtlas.class);
						wushuangManager.load(ps[1] + JSON_FILE , JsonValue.class);
						reses.add(ps[1]);
					}
				}
			}
		}
		
		wushuangResLoading = true;
	}

	/**
	 * Blocks input and pins the camera, puts a black backdrop over the whole background including
	 * gutters, and builds copies of the attacker and its targets. The attacker copy stands 150 px
	 * from centre and the first target 100 px, on sides chosen by their facing. Other targets keep
	 * their board offset from the first target. Requires at least one target.
	 */
	private void prepareWushuangGoblin(GoblinAction goblinAction) {
		setScreenTouchable(Touchable.disabled);
		setCamFixed(true);
		
		String id = goblinAction.id;
		Goblin idGoblin = (Goblin) findActorBackground(id);
		wushuangFlipX = idGoblin.getFlipX();
		
		Image blackBack = new Image(fskin.getPatch("baid"));
		blackBack.setWidth(getBackgroundWidth());
		blackBack.setHeight(getBackgroundHeight());
		
		blackBack.setX(-getGutterWidth());
		blackBack.setY(-getGutterHeight());
		addToWushuangLayerOne(blackBack);
		blackBack.setName("blackBack");
		blackBack.setColor(0, 0, 0, 1);
		
		Image word = new Image(fskin.getDrawable("zshwz"));
		word.setY(25);
		addToWushuangLayerTwo(word);
		damageNum = new CountingLabel(fskin.get("f70", LabelStyle.class));
		damageNum.setX(word.getX() + word.getWidth() + 20);
		addToWushuangLayerTwo(damageNum);
		
		int disToC = 150;
		int goblinY = 150;
		String resPath = getResPath(resById.get(id));
		final Goblin goblin = new Goblin(fskin, 
				wushuangActorPrefix + id, 
				XGECommon.readAnimationGroup(
						manager.get(resPath + JSON_FILE, JsonValue.class),
						manager.get(resPath + ATLAS_FILE, TextureAtlas.class)),
				idGoblin.getFlipX());
		goblin.setAction("stand", true);
		goblin.setX(CoreScreen.width / 2 + (idGoblin.getFlipX() ? 1 : -1) * disToC);
		goblin.setY(goblinY);
		
		GoblinAckTarget firstTarget = goblinAction.targets.get(0);
		
		String tid = firstTarget.id;
		Gdx.app.log(TAG, "tid " + tid);
		Goblin tidGoblin = (Goblin) findActorBackground(tid);
		resPath = getResPath(resById.get(tid));
		final Goblin tgoblin = new Goblin(fskin, 
				wushuangActorPrefix + tid, 
				XGECommon.readAnimationGroup(
						manager.get(resPath + JSON_FILE, JsonValue.class),
						manager.get(resPath + ATLAS_FILE, TextureAtlas.class)),
						tidGoblin.getFlipX());
		
		tgoblin.setAction("stand", true);
		tgoblin.setX(CoreScreen.width / 2 + (tidGoblin.getFlipX() ? 1 : -1) * 100);
		tgoblin.setY(goblinY);
		
		addToWushuangLayerTwo(tgoblin);
		
		for (int index = 1; index < goblinAction.targets.size(); index++) {
			String leftTId = goblinAction.targets.get(index).id;
			Goblin leftTidGoblin = (Goblin) findActorBackground(leftTId);
			resPath = getResPath(resById.get(leftTId));
			Goblin leftTgoblin = new Goblin(fskin, 
					wushuangActorPrefix + leftTId, 
					XGECommon.readAnimationGroup(
							manager.get(resPath + JSON_FILE, JsonValue.class),
							manager.get(resPath + ATLAS_FILE, TextureAtlas.class)),
							leftTidGoblin.getFlipX());
			
			leftTgoblin.setAction("stand", true);
			leftTgoblin.setX(tgoblin.getX() + (leftTidGoblin.getX() - tidGoblin.getX()));
			leftTgoblin.setY(tgoblin.getY() + (leftTidGoblin.getY() - tidGoblin.getY()));
			
			addToWushuangLayerTwo(leftTgoblin);
			
			// Keeps the first target drawn in front of any target copy standing higher than it.
			if (tgoblin.getY() < leftTgoblin.getY()) {
				tgoblin.toFront();
			}
		}
		
		// Added last so the attacker copy draws above all target copies.
		addToWushuangLayerTwo(goblin);
	}
	
	/**
	 * Restarts the timeline clock at zero and lets selfRender advance it.
	 */
	public void playWushuang() {
		Gdx.app.log(TAG, "playWushuang");
		wushuangCounter = 0;
		wushuangOn = true;
	}

	/**
	 * Wuxian fights always get WuxianOverWindow. Otherwise a result of 0 or less shows FailWindow
	 * with the right bar's remaining hp, and a win shows OverWindow with the rewards and empties
	 * the right bar. The window pops from 0.3 scale about its centre over 0.2 s. Only the first
	 * call shows a window.
	 */
	private void fightOver() {
		if (over) {
			return;
		}
		over = true;
		Image backCover = new Image(skin.getDrawable("zhebian"));
		backCover.setWidth(CoreScreen.width);
		backCover.setHeight(CoreScreen.height);
		backCover.setColor(1, 1, 1, 0.5f);
		addActorTop(backCover);
		
		Group window;
		if (fightType == WUXIAN_FIGHT) {
			window = new WuxianOverWindow(manager, skin, fskin, this, report);
			window.setX((CoreScreen.width - window.getWidth()) / 2);
			window.setY((CoreScreen.height - window.getHeight()) / 2);
		} else if (report.result <= 0) {
			
			window = new FailWindow(manager, skin, fskin, this, report, rightBar.getStatusNum(), fightType);
			
			window.setX((CoreScreen.width - window.getWidth()) / 2);
			window.setY((CoreScreen.height - window.getHeight()) / 2);
		} else {
			window = new OverWindow(manager, skin, fskin, this, report.rewards);
			window.setX(202);
			window.setY((CoreScreen.height - window.getHeight()) / 2);
			rightBar.setStatusNum(0);
		}
		
		window.setOrigin(window.getWidth() / 2, window.getHeight() / 2);
		window.setScale(0.3f);
		addActorTop(window);
		
		window.addAction(Actions.scaleTo(1, 1, 0.2f, Interpolation.swingOut));
		
		AudioManager.getInstance().setFightMusicV(0.5f);
	}

	/**
	 * Uses the same centre-of-cell formula as getColX and getRowY.
	 */
	private void addGoblinAt(Actor actor, int row, int col) {
		actor.setX(colPosition[col] + cellWidth / 2);
		actor.setY(rowPosition[row] + cellWidth / 2);
		goblinGroup.addActor(actor);
	}
	
	// Each action line is "time,type,name,params...". Types:
	// 0 finish
	// 1 name x y time [interpolation]
	// 2 name degrees time [interpolation]
	// 3 name action play_mode [speed]
	// 4 shake_cam time
	// 5 name x y time [interpolation]
	// 6 name x y
	// 7 name visible
	// 8 name flipX
	// 9 name scalex scaley time [interpolation]
	// 10 name alpha time
	// 11 name dx dy
	// 12 name r g b time
	// 13 goblin_id effect_id
	// 14 name ax ay
	private void wushuangAction(String wushuangNextAction) {
		// ps[0] is the time, already used by wushuangRender, and ps[1] is the type. For most types
		// ps[2] names the actor. An optional interpolation is the name of a public static field of
		// Interpolation, looked up by reflection; an unknown name prints a stack trace and that
		// action is not added.
		String ps[] = wushuangNextAction.split(",");
		Actor actor;
		float mx, my, duration;
		
		switch (Integer.valueOf(ps[1])) {
		case ALPHA:
			actor = findActorBackground(ps[2]);
			float targetAlpha = Float.valueOf(ps[3]);
			float time = Float.valueOf(ps[4]);
			
			actor.addAction(Actions.alpha(targetAlpha, time));
			break;
		case WING:
			actor = findActorBackground(ps[2]);
			float x = Float.valueOf(ps[3]);
			float y = Float.valueOf(ps[4]);
			// Bobs forever: dx,dy out and back, 0.5 s each way.
			actor.addAction(
					Actions.forever(
							Actions.sequence(
									Actions.moveBy(x, y, 0.5f),
									Actions.moveBy(-x, -y, 0.5f))));
			break;
		case SCALE:
			actor = findActorBackground(ps[2]);
			float scaleX = Float.valueOf(ps[3]);
			float scaleY = Float.valueOf(ps[4]);
			duration = Float.valueOf(ps[5]);
			if (ps.length == 6) {
				actor.addAction(Actions.scaleTo(scaleX, scaleY, duration));
			} else {
				try {
					actor.addAction(Actions.scaleTo(scaleX, scaleY, duration, (Interpolation)
							Interpolation.class.getField(ps[6]).get(null)));
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (SecurityException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (NoSuchFieldException e) {
					e.printStackTrace();
				}
			}
			break;
		case FLIPX:
			actor = findActorBackground(ps[2]);
			boolean flipX = false;
			
			if (ps[3].equals("1")) {
				flipX = true;
			}
			
			// The script flag is inverted when the attacker is flipped, so the scene stays
			// mirrored as a whole.
			if (wushuangFlipX) {
				if (!flipX) {
					flipX = true;
				} else {
					flipX = false;
				}
			}
			
			if (actor instanceof AnimationActor) {
				((AnimationActor) actor).setFlipX(flipX);
			} else if (actor instanceof CenterImage){
				((CenterImage) actor).setFlipX(flipX);
			}
			break;
		case VISIBLE:
			actor = findActorBackground(ps[2]);
			actor.setVisible(!ps[3].equals("0"));
			break;
		case ORIGIN:
			actor = findActorBackground(ps[2]);
			float originX = Float.valueOf(ps[3]);
			float originY = Float.valueOf(ps[4]);
			
			actor.setOrigin(originX, originY);
			break;
		case POSITION:
			actor = findActorBackground(ps[2]);
			// The same centre-relative, mirrored x as the actor creation lines.
			actor.setX(CoreScreen.width / 2 + (wushuangFlipX ? -1 : 1) * Integer.valueOf(ps[3]));
			actor.setY(Integer.valueOf(ps[4]));
			break;
		case MOVETO:
			actor = findActorBackground(ps[2]);
			mx = Float.valueOf(ps[3]);
			if (wushuangFlipX) {
				mx = -mx;
			}
			mx += CoreScreen.width / 2;
			my = Float.valueOf(ps[4]);
			duration = Float.valueOf(ps[5]);
			if (ps.length == 6) {
				actor.addAction(Actions.moveTo(mx, my, duration));
			} else {
				try {
					actor.addAction(Actions.moveTo(mx, my, duration, (Interpolation)
							Interpolation.class.getField(ps[6]).get(null)));
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (SecurityException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (NoSuchFieldException e) {
					e.printStackTrace();
				}
			}
			break;
		case ANIMATION_ACTION:
			actor = findActorBackground(ps[2]);
			
			String aName = ps[3];
			
			if (wushuangFlipX && cartonNameList.contains(ps[2])) {
				((AnimationActor) actor).setFlipX(true);
			}
			
			// script play mode "0" -> 0, "1" -> 2, "2" -> 1
			int playMode = 0;
			if (ps[4].equals("0")) {
				playMode = 0;
			} else if (ps[4].equals("1")) {
				playMode = 2;
			} else if (ps[4].equals("2")) {
				playMode = 1;
			}
			
			if (ps.length == 6) {
				float speed = Float.valueOf(ps[5]);
				
				((AnimationActor) actor).setAction(aName, speed, playMode);
			} else {
				((AnimationActor) actor).setAction(aName, playMode);
			}
			
			// Splits the damage across beats. With 1000 over 3 beats, the first two add (int)
			// (1000 * 0.333...) = 333 each, and the last adds 1000 minus the label's getTotalNum,
			// which puts any rounding remainder on the final hit.
			if (aName.equals(beatAction)) {
				wushuangBeatTimesCount++;
				if (wushuangBeatTimesCount == wushuangBeatTimes) {
					damageNum.addOnNum(wushuangTotalDamage - damageNum.getTotalNum());
				} else {
					float temp = 1.0f / wushuangBeatTimes; 
					damageNum.addOnNum((int) (wushuangTotalDamage * temp));
				}
			}
			
			break;
		case COLOR:
			actor = findActorBackground(ps[2]);
			float r = Float.valueOf(ps[3]);
			float g = Float.valueOf(ps[4]);
			float b = Float.valueOf(ps[5]);
			duration = Float.valueOf(ps[6]);
			Color color = actor.getColor();
			
			// Keeps the actor's current alpha and tweens only r, g and b.
			Color colorTo = new Color(r, g, b, color.a);
			actor.addAction(Actions.color(colorTo, duration));
			break;
		case SHAKE_CAM:
			// This type has no actor name; ps[2] is the shake duration.
			duration = Float.valueOf(ps[2]);
			shakeCam(duration);
			break;
		case MOVEBY:
			actor = findActorBackground(ps[2]);
			mx = Float.valueOf(ps[3]);
			
			if (wushuangFlipX) {
				mx = -mx;
			}
			
			my = Float.valueOf(ps[4]);
			duration = Float.valueOf(ps[5]);
			if (ps.length == 6) {
				actor.addAction(Actions.moveBy(mx, my, duration));
			} else {
				try {
					actor.addAction(Actions.moveBy(mx , my,
							duration, (Interpolation) Interpolation.class.getField(ps[6]).get(null)));
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (SecurityException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (NoSuchFieldException e) {
					e.printStackTrace();
				}
			}
			break;
		case ROTATETO:
			actor = findActorBackground(ps[2]);
			
			float angle = Float.valueOf(ps[3]);
			if (wushuangFlipX) {
				angle = -angle;
			}
			
			duration = Float.valueOf(ps[4]);
			// Five fields means no interpolation name; the sixth field, if present, names one.
			if (ps.length == 5) {
				actor.addAction(Actions.rotateTo(angle, duration));
			} else {
				try {
					actor.addAction(Actions.rotateTo(angle, duration, 
							(Interpolation) Interpolation.class.getField(ps[5]).get(null)));
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (SecurityException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (NoSuchFieldException e) {
					e.printStackTrace();
				}
			}
			break;
			case FINISH:
				// Removes the scene, clears wushuangManager's assets and restores the board and
				// camera; wushuangOn stays true until wushuangRender finds the queue empty.
				removeActorBackground("wushuang");
				wushuangManager.clear();
				setRootVisible(true);
				cam.position.x = 600;
				cam.position.y = 240;
				break;
			case 13:
				actor = findActorBackground(ps[2]);
				
				// Sets the alias's effect on a goblin copy; actors that are not Goblin are
				// ignored.
				if (actor instanceof Goblin) {
					AnimationGroup group = XGECommon.readAnimationGroup(
							wushuangManager.get(effect_dic.get(ps[3]) + JSON_FILE, JsonValue.class),
							wushuangManager.get(effect_dic.get(ps[3]) + ATLAS_FILE, TextureAtlas.class));
					
					Goblin goblin = (Goblin) actor;
					goblin.setDamageEffect(group);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Called once after loading, in render's setup step; all three hooks are empty.
	 */
	private void initLabels() {
		
	}

	private void initButtons() {
		
	}

	private void initNpcs() {
		
	}
	
	public String getSkillEffectRes(final String skillEffect){
		return "data/skill/" + skillEffect + ATLAS_FILE;
	}
	
	public String getSkillEffectJson(final String skillEffect){
		return "data/skill/" + skillEffect + JSON_FILE;
	}
	
	/**
	 * Prefix to which ATLAS_FILE or JSON_FILE is appended; id 7 gives "data/actions/7/7".
	 */
	public String getResPath(final String resId){
		String resPath = "data/actions/" + resId + "/" + resId;
		
		return resPath;
	}
	
	/**
	 * Unloads only the assets queued in show that are still loaded, then disposes the script
	 * manager and the fight audio.
	 */
	@Override
	public void dispose() {
		super.dispose();
		
		for (String name : reses) {
			if (manager.isLoaded(name)) {
				manager.unload(name);
			}
		}
		
		wushuangManager.dispose();
		wushuangManager = null;
		AudioManager.getInstance().unloadFightAudio();
	}
	
	/**
	 * Null entries in the list are skipped.
	 */
	public void triggerFightOverListener() {
		for (FightOverListener fightOverListener : fightOverListeners) {
			if (fightOverListener != null) {
				fightOverListener.fightOver();
			}
		}
	}
	
	public void addFightOverListener(FightOverListener fightOverListener) {
		this.fightOverListeners.add(fightOverListener);
	}
}

/*
 * Plays back a recorded fight and its scripted dialog. show() queues the battlefield, fighter,
 * skill-effect and portrait assets on the shared AssetManager, and render() polls it until
 * everything is loaded, then builds the HUD, grid, fighters and script overlay exactly once. After
 * that, playback is a chain of callbacks. The start script runs, then roundPlay pops rounds. Each
 * round moves fighters in three passes by move type, then goblinPlay pops actions one by one. Each
 * action is either a plain attack or a "wushuang" sequence parsed from a skill file and timed
 * frame by frame in selfRender. Rounds, moves, actions and script steps are consumed by removing
 * index 0, so each is played once; when rounds run out the end script runs and fightOver leaves
 * the screen.
 */
package com.brivato.game.screens;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.color;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeIn;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.forever;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.rotateTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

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
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.JsonValue;
import com.brivato.game.AudioManager;
import com.brivato.game.GameStart;
import com.brivato.game.screens.fight.VsIcon;
import com.brivato.game.screens.fight.obj.FightResult;
import com.brivato.game.screens.fight.obj.Goblin;
import com.brivato.game.screens.fight.obj.GoblinAckTarget;
import com.brivato.game.screens.fight.obj.GoblinAction;
import com.brivato.game.screens.fight.obj.GoblinLayout;
import com.brivato.game.screens.fight.obj.GoblinMove;
import com.brivato.game.screens.fight.obj.Round;
import com.brivato.game.screens.showObject.ScriptObject;
import com.brivato.game.screens.showObject.ScriptOverListener;
import com.brivato.game.screens.showObject.ScriptPart;
import com.brivato.game.screens.showObject.ScriptStep;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Screen whose playback state lives entirely in mutable fields shared between the loading phase,
 * the script overlay, the round chain and the wushuang timeline.
 */
public class ShowScreen extends TacticsScreen {
	@Override
	public void show() {
		// Each path queued below is also recorded in reses, so dispose can unload exactly what
		// this screen put on the shared manager.
		super.show();
		manager.load("data/map/yedibj.jpg", Texture.class);
		reses.add("data/map/yedibj.jpg");
		
		manager.load("data/map/bj.png", Texture.class);
		reses.add("data/map/bj.png");
		
		manager.load("data/uiskin.json", Skin.class);
		reses.add("data/uiskin.json");
		
		manager.load("data/fskin.json", Skin.class);
		reses.add("data/fskin.json");

		manager.load("data/effects/kaichang" + ATLAS_FILE, TextureAtlas.class);
		reses.add("data/effects/kaichang" + ATLAS_FILE);
		manager.load("data/effects/kaichang" + JSON_FILE, JsonValue.class);
		reses.add("data/effects/kaichang" + JSON_FILE);

		manager.load("data/effects/bian" + ATLAS_FILE, TextureAtlas.class);
		reses.add("data/effects/bian" + ATLAS_FILE);
		manager.load("data/effects/bian" + JSON_FILE, JsonValue.class);
		reses.add("data/effects/bian" + JSON_FILE);
		manager.load("data/fs" + ATLAS_FILE, TextureAtlas.class);
		reses.add("data/fs" + ATLAS_FILE);
		

		manager.load("data/effects/kan" + ATLAS_FILE, TextureAtlas.class);
		reses.add("data/effects/kan" + ATLAS_FILE);
		manager.load("data/effects/kan" + JSON_FILE, JsonValue.class);
		reses.add("data/effects/kan" + JSON_FILE);
		
		
		// 加载到的gbr和ser
		for(String res : loadingRes.get(GOBLIN_RES)) {
			// loadingRes lists are filled by the FightResult built in the constructor; a resource
			// id "x" maps to "data/actions/x/x.atlas" and "data/actions/x/x.json".
			String path = getResPath(res);
			String atlasFile = path + ATLAS_FILE;
			manager.load(atlasFile , TextureAtlas.class);
			reses.add(atlasFile);
			
			String jsonFile = path + JSON_FILE;
			manager.load(jsonFile , JsonValue.class);
			reses.add(jsonFile);
		}
		
		// Skill effect ids map to "data/skill/<id>.atlas" and "data/skill/<id>.json" through the
		// two helpers at the end of the class.
		for(String res : loadingRes.get(SKILL_EFFECT_RES)) {
			manager.load(getSkillEffectRes(res), TextureAtlas.class);
			reses.add(getSkillEffectRes(res));
			
			manager.load(getSkillEffectJson(res), JsonValue.class);
			reses.add(getSkillEffectJson(res));
		}
		
		// Portrait ids come from every start and end script step that carries resIds; steps
		// without one add nothing.
		List<String> dialogRes = new ArrayList<String>();
		for (ScriptStep step : scriptObject.getStart().getSteps()) {
			if (step.getResIds() != null) {
				dialogRes.add(step.getResIds());
			}
		}
		for (ScriptStep step : scriptObject.getEnd().getSteps()) {
			if (step.getResIds() != null) {
				dialogRes.add(step.getResIds());
			}
		}
		for (String halfRes : dialogRes) {
			Gdx.app.log(TAG, "halfRes " + halfRes);
			// A portrait id of "0" is replaced by one of two fixed ids chosen by gender (0 or any
			// other value); runScript applies the same mapping, so both must stay in step or
			// manager.get fails at dialog time.
			if (halfRes.equals("0")) {
				if (gender == 0) {
					halfRes = "53004";
				} else {
					halfRes = "53001";
				}

			}
			String resPath = "data/half/" + halfRes + ".png";
			manager.load(resPath, Texture.class);
			reses.add(resPath);
		}
		
		
		Gdx.app.log(TAG, " manager.getQueuedAssets() " + manager.getQueuedAssets());
	}

	@Override
	public void render(float delta) {
		// renderSpeed scales every frame's delta; at 60 fps, 0.0167 s becomes 0.02 s, so all
		// scene2d actions and the wushuang clock run 20% faster than real time.
		super.render(delta * renderSpeed);
		// manager.update() stays false while assets are pending; the loading bar is created on the
		// first such frame where the ui skin is already available.
		if (!manager.update()) {
			if (manager.isLoaded("data/uiskin.json") && loadingBar == null) {
				skin = manager.get("data/uiskin.json", Skin.class);
				
				loadingBar = new NumericBar(skin.getDrawable("bj"), skin.getDrawable("lv"), 0, manager.getQueuedAssets(), 19, 10);
				loadingBar.setLabel(skin.get(LabelStyle.class), 40, true);
				loadingBar.setX((getRootWidth() - loadingBar.getWidth()) / 2);
				loadingBar.setY((getRootHeight() - loadingBar.getHeight()) / 2);
				addActorBackground(loadingBar);
				loadingBar.addTopCover(skin.getDrawable("zzhao"));
				loadingBar.addTips("正在载入资源", -40);
			}
			if (loadingBar != null) {
				// Progress is a 0..1 fraction scaled by the bar's base number, truncated to int;
				// for example, 0.25 with a base of 40 shows 20.
				int status = (int) (manager.getProgress() * loadingBar.getBaseNum());
				loadingBar.setStatusNum(status);
			}
		} else if (manager.update() && !srcLoadDone) {
			// srcLoadDone makes this block run once. init must come first because it fetches fskin
			// and the skin that the later steps draw from.
			srcLoadDone = true;
			loadingBar.remove();
			// load done
			init();
			initLabels();
			initButtons();
			initNpcs();
			selfInit();
		} else {
			// Every frame after setup goes here, to poll the wushuang loader and advance its
			// timeline.
			selfRender(delta * renderSpeed);
		}
	}

	private void initLabels() {

	}

	private void initButtons() {
	}

	private void initNpcs() {

	}

	private void init() {
		XGECommon.timeStamp("init");
		// fskin must be fetched here, because the HUD below and every Goblin built later draw from
		// it.
		setCover(skin.getDrawable("zhebian"));
		
		fskin = manager.get("data/fskin.json", Skin.class);
		
		// bj.png becomes the screen background; yedibj.jpg is then aligned to the top of the
		// background and pushed behind everything.
		TextureRegion backRegion = new TextureRegion(manager.get("data/map/bj.png", Texture.class));
		setBackGround(backRegion, false);
		backRegion = new TextureRegion(manager.get("data/map/yedibj.jpg", Texture.class));

		Image back = new Image(backRegion);
		back.setY(getBackgroundHeight() - back.getHeight());
		addActorBackground(back);
		back.toBack();

		// The HUD below is laid out on a 1200 x 480 area, so the camera is centred on it at (600,
		// 240); the wushuang FINISH step restores the same values.
		initCam();
		cam.position.x = 600;
		cam.position.y = 240;
		
		
		Image topTitle = new Image(fskin.getDrawable("toumbj"));
		topTitle.setX((1200 - topTitle.getWidth()) / 2);
		topTitle.setY(480 - topTitle.getHeight());
		addActorBackground(topTitle);
		
		// Both bars start full at the player's total HP, left for player 0 and right for player 1,
		// and are reduced later in goblinPlay by the damage each hit reports.
		leftBar = new NumericBar(fskin.getDrawable("xuetiaob"), skin.getDrawable("huang"), report.players.get(0).getTotalHp(), report.players.get(0).getTotalHp(), 4, 4);
		leftBar.setAlignment(false);
		leftBar.backToTop();
		leftBar.setX(600 - leftBar.getWidth() - 15);
		leftBar.setY(480 - leftBar.getHeight() - 21);
		addActorBackground(leftBar);
		
		rightBar = new NumericBar(fskin.getDrawable("xuetiaob2"), skin.getDrawable("huang"), report.players.get(1).getTotalHp(), report.players.get(1).getTotalHp(), 4, 4);
		rightBar.backToTop();
		
		rightBar.setX(600 + 20);
		rightBar.setY(leftBar.getY());
		addActorBackground(rightBar);
		
		VsIcon icon = new VsIcon(fskin);
		icon.setX((1200 - icon.getWidth()) / 2);
		icon.setY(480 - icon.getHeight());
		addActorBackground(icon);
		
		// The placeholder text only seeds the label before the real player name replaces it.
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
		leftLevel.setText(report.players.get(0).getLevel() +"");
		
		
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
		
		AudioManager.getInstance().playFightMusic();
		XGECommon.timeStamp("init done");
	}
	
	/**
	 * The order matters: initMetric fills the grid arrays that initGoblin uses, initGoblin fills
	 * the role lists that showPlay reads, and initScriptActors must exist before showScript
	 * touches the overlay.
	 */
	private void selfInit() {
		XGECommon.timeStamp("self init");
		initMetric();
		initGoblin();
		initScriptActors();
		
		AudioManager.getInstance().loadFightAudio();
		
		showPlay();
		
		// The fight itself only starts when every start-script step has been consumed.
		showScript(scriptObject.getStart(), new ScriptOverListener() {
			@Override
			public void scriptOver() {
				roundPlay();
			}
		});
		XGECommon.timeStamp("self init done");
	}
	
	/**
	 * Builds a full-screen overlay on the top layer that blocks the field while a script runs. A
	 * click advances only dialog steps (type 2); black-screen text steps advance by themselves
	 * after their fade.
	 */
	private void initScriptActors() {
		XGECommon.timeStamp("initScriptActors");
		blackScreen = new Group();
		blackScreen.setWidth(CoreScreen.width);
		blackScreen.setHeight(CoreScreen.height);
		blackScreen.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Gdx.app.log(TAG, "dialogBack clicked");
				// 对话步骤点击后继续
				if (runningScriptType == 2) {
					runScript();
				}
			}
		});
		addActorTop(blackScreen);
		
		// The black image is reused by both step types with different alpha: opaque for text steps
		// and half transparent behind dialog.
		black =  new Image(skin.getDrawable("zhebian"));
		black.setWidth(blackScreen.getWidth());
		black.setHeight(blackScreen.getHeight());
		blackScreen.addActor(black);
		
		lineLabel = new Label("", skin);
		lineLabel.setWidth(blackScreen.getWidth());
		lineLabel.setAlignment(Align.center);
		lineLabel.setY(220);
		blackScreen.addActor(lineLabel);
		
		// Dialog widgets stay hidden until a type 2 step shows them.
		dialogBack = new Image(skin.getDrawable("tytsbjx"));
		dialogBack.setVisible(false);
		dialogBack.setWidth(CoreScreen.width);
		blackScreen.addActor(dialogBack);
		
		half = new Image();
		half.setVisible(false);
		half.setY(10);
		blackScreen.addActor(half);
		
		dialogLine = new Label("", skin);
		dialogLine.setVisible(false);
		dialogLine.setWidth(450);
		dialogLine.setWrap(true);
		dialogLine.setAlignment(Align.left);
		dialogLine.setY(80);
		blackScreen.addActor(dialogLine);
		
		nameLabel = new Label("testtest", skin.get("brown", LabelStyle.class));
		nameLabel.setVisible(false);
		nameLabel.setY(140);
		blackScreen.addActor(nameLabel);
		
		XGECommon.timeStamp("initScriptActors done");
	}

	/**
	 * Script playback state: the listener fired when the running step list is empty, the list
	 * being consumed, and the type of the step on screen, which the overlay click checks.
	 */
	ScriptOverListener overListener;
	List<ScriptStep> runningScript = null;
	private int runningScriptType = 0;
	/**
	 * The part's own step list is used and emptied step by step, so a script part can be shown
	 * only once.
	 */
	private void showScript(ScriptPart script, ScriptOverListener listener) {
		runningScript = script.getSteps();
		overListener = listener;
		runScript();
	}
	
	/**
	 * Pops one step per call. On an empty or null list it calls the listener before hiding the
	 * overlay, so anything the listener starts runs while the overlay is still visible.
	 */
	private void runScript() {
		XGECommon.timeStamp("runScript");
		if (runningScript == null || runningScript.size() == 0) {
			overListener.scriptOver();
			Gdx.app.log(TAG, "runScript over");
			blackScreen.setVisible(false);
		} else {
			blackScreen.setVisible(true);
			ScriptStep step = runningScript.get(0);
			runningScript.remove(0);
			runningScriptType = step.getType();
			// Text steps fade the label in for 0.5 s, hold it for 2 s and fade it out for 0.5 s,
			// then call runScript again, so each step lasts 3 s of scaled time (about 2.5 s real).
			if (step.getType() == 1) { // 黑屏文字
				black.setVisible(true);
				black.setColor(1, 1, 1, 1);
				dialogBack.setVisible(false);
				dialogLine.setVisible(false);
				nameLabel.setVisible(false);
				half.setVisible(false);
				lineLabel.setVisible(true);
				lineLabel.setText(step.getContent().asString());
				
				lineLabel.setColor(1, 1, 1, 0);
				lineLabel.addAction(sequence(alpha(1, 0.5f), delay(2),alpha(0, 0.5f), new Action() {
					@Override
					public boolean act(float delta) {
						runScript();
						return true;
					}
				}));
			} else if (step.getType() == 2) { // 对话
				// Dialog steps keep the black image at half alpha and wait for the overlay click
				// to call runScript.
				lineLabel.setVisible(false);
				black.setColor(1, 1, 1, 0.5f);
				dialogBack.setVisible(true);
				
				dialogLine.setVisible(true);
				nameLabel.setVisible(true);
				half.setVisible(true);
				String halfRes = step.getContent().getString("image");
				// This is the same gender mapping as in show(); the resulting path must be one
				// that show() queued.
				if (halfRes.equals("0")) {
					if (gender == 0) {
						halfRes = "53004";
					} else {
						halfRes = "53001";
					}
				}
				Texture tex = manager.get("data/half/" + halfRes + ".png", Texture.class);
				TextureRegion region = new TextureRegion(tex);
				// With "left" equal to "0" the portrait sits at x 580 and the text at 60;
				// otherwise the region is mirrored, the portrait moves to x 40 and the text to
				// 280, and the name label follows the text.
				if (step.getContent().getString("left").equals("0")){
					half.setX(580);
					dialogLine.setX(60);
				} else {
					region.flip(true, false);
					half.setX(40);
					dialogLine.setX(280);
				}
				
				nameLabel.setX(dialogLine.getX());
				
				// The image is sized to the region before the drawable is set, so the portrait
				// keeps its native pixel size.
				half.setWidth(region.getRegionWidth());
				half.setHeight(region.getRegionHeight());
				
				half.setDrawable(new TextureRegionDrawable(region));
				half.layout();
				dialogLine.setText(step.getContent().getString("dialog"));
				
				
				nameLabel.setText(step.getContent().getString("name") + ":");
			}
			XGECommon.timeStamp("runScript done");
		}
	}
	
	private NumericBar loadingBar = null;
	private boolean srcLoadDone = false;
	AssetManager manager = null;
	Skin skin = null;
	/**
	 * Multiplier applied to every frame's delta in render.
	 */
	float renderSpeed = 1.2f;
	private Skin fskin;
	private NumericBar leftBar;
	private NumericBar rightBar;
	private Label leftName;
	private Label rightName;
	private Label leftLevel;
	private Label rightLevel;
	
	/**
	 * Running damage total shown during a wushuang sequence; a new one is created for each
	 * sequence and grows on each beat.
	 */
	private CountingLabel damageNum;
	
	private Label nameLabel; // 姓名
	private Label dialogLine;
	private Image half;
	private Image dialogBack;
	private Group blackScreen;
	private Image black;
	private Label lineLabel;
	
	/**
	 * wushuangManager is polled every frame. The loading flag lets afterWushuangResLoaded run once
	 * per sequence, when the queued skill assets are all in.
	 */
	private void selfRender(float delta) {
		if (wushuangManager == null) {
			return;
		}
		if (wushuangManager.update() && wushuangResLoading) {
			wushuangResLoading = false;
			afterWushuangResLoaded();
		}
		
		if (wushuangOn) {
			wushuangRender(delta);
		}
	}

	private boolean wushuangResLoading = false;
	private int wushuangTotalDamage = 0;
	private int wushuangBeatTimes = 0;
	private int wushuangBeatTimesCount = 0;
	/**
	 * wushuangCounter is the scaled time since playWushuang reset it. Each queued entry starts
	 * with its absolute fire time, for example "0.5,4,0.3". Only one entry is pending at a time,
	 * so at most one entry fires per frame, and two entries sharing a time fire on consecutive
	 * frames.
	 */
	private void wushuangRender(float delta) {
		wushuangCounter += delta;
		// sleep a while before run;
		if (wushuangNextAction == null) {
			if (wushuangActionQ.size() != 0) {
				wushuangNextAction = wushuangActionQ.get(0);
				String timeStr = wushuangNextAction.substring(0, wushuangNextAction.indexOf(','));
				nextActionPoint = Float.valueOf(timeStr);
				wushuangActionQ.remove(0);
			} else {
				setScreenTouchable(Touchable.enabled);
				setCamFixed(false);
				wushuangOn = false;
				
				// all are done! add damage
				List<GoblinAckTarget> targets = goblinAction.targets;
				for (int index = 0; index < targets.size(); index++) {
					GoblinAckTarget target = targets.get(index);
					final Goblin tidGoblin = (Goblin) findActorBackground(target.id);
					
					tidGoblin.addAction(sequence(CoreAnimationAction.$(beatAction), new Action() {

						@Override
						public boolean act(float delta) {
							tidGoblin.setAction("stand", true);
							return true;
						}
						
					}));
					
					int realDamage = tidGoblin.setDamage(target.hp, goblinAction.skillEffect);
					(tidGoblin.isFaceLeft() ? rightBar : leftBar).setReduceNum(realDamage);
					
					// Only the last target schedules goblinPlay, 0.5 s later, which continues with
					// the round's next action.
					if (index == targets.size() - 1) {
						tidGoblin.addAction(sequence(delay(0.5f), new Action(){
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
		// Fires once the clock reaches the entry's time; clearing the slot lets the next frame pop
		// the following entry.
		if (wushuangCounter >= nextActionPoint && wushuangNextAction != null) {
			wushuangAction(wushuangNextAction);
			wushuangNextAction = null;
		}
	}		
	
	/**
	 * Command codes read from the second comma field of each queued timeline entry and dispatched
	 * in wushuangAction.
	 */
	private static final int COLOR = 12;
	private static final int ALPHA = 10;
	private static final int SCALE = 9;
	private static final int FLIPX = 8;
	private static final int VISIBLE = 7;
	private static final int POSITION = 6;
	private static final int MOVETO = 5;
	private static final int SHAKE_CAM = 4;
	private static final int ANIMATION_ACTION = 3;
	private static final int ROTATETO = 2;
	private static final int MOVEBY = 1;
	private static final int FINISH = 0;
	private static final int STOP_WING = -1;
	private static final int WING = 11;
	private static final int EFFECT = 13;
	private static final int ORIGIN = 14;

	/**
	 * Entry fields: ps[0] is the fire time, ps[1] the command code and ps[2] usually an actor
	 * name. Names are either those given to images and animations in the skill file, or "f" plus a
	 * fighter id after "$" substitution. When wushuangFlipX is set, horizontal values are mirrored
	 * so one script serves both sides.
	 */
	private void wushuangAction(String mode) {
		// 摇晃, 动作, 移动, 闪躲
		String[] ps = mode.split(",");
		final Actor actor;
		float mx;
		float my;
		float duration;

		switch (Integer.valueOf(ps[1])) {
		// Ends the sequence: the camera returns to the field view, the wushuang group is removed,
		// the per-skill assets are cleared and the field root hidden in prepareWuShuang is shown
		// again.
		case FINISH:
			cam.position.x = 600;
			cam.position.y = 240;
			removeActorBackground("wushuang");
			
			// 释放资源
			wushuangManager.clear();
			
			setRootVisible(true);
			break;
		case MOVEBY:
			// Fields: name, dx, dy, duration and an optional interpolation name. For
			// "1,1,f5,100,0,0.3", actor f5 moves by 100, or by -100 when mirrored, over 0.3 s.
			actor = findActorBackground(ps[2]);
			mx = Float.valueOf(ps[3]);
			if (wushuangFlipX) {
				mx = -mx;
			}
			my = Float.valueOf(ps[4]);
			duration = Float.valueOf(ps[5]);
			if (ps.length == 6) {
				actor.addAction(moveBy(mx, my, duration));
			} else {
				// The interpolation is looked up by name as a public static field of
				// Interpolation; if the name is not found, the stack trace is printed and no move
				// is added.
				try {
					actor.addAction(moveBy(mx, my, duration,
							(Interpolation) Interpolation.class.getField(ps[6]).get(null)));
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
		case MOVETO:
			actor = findActorBackground(ps[2]);
			mx = Float.valueOf(ps[3]);
			if (wushuangFlipX) {
				mx = -mx;
			}
			// x is measured from the screen centre: with a width of 800, an offset of 150 lands at
			// 550, or at 250 when mirrored; y is absolute.
			mx += CoreScreen.width / 2;
			my = Float.valueOf(ps[4]);
			duration = Float.valueOf(ps[5]);

			if (ps.length == 6) {
				actor.addAction(moveTo(mx, my, duration));
			} else {
				try {
					actor.addAction(moveTo(mx, my, duration,
							(Interpolation) Interpolation.class.getField(ps[6]).get(null)));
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
		case SHAKE_CAM:
			duration = Float.valueOf(ps[2]);
			shakeCam(duration);
			break;
		case ANIMATION_ACTION:
			// Only actors created from cartoon lines are flipped here when the sequence is
			// mirrored.
			actor = findActorBackground(ps[2]);
			String actionName = ps[3];
			
			if (wushuangFlipX) {
				if (cartonNameList.contains(ps[2])) {
					((AnimationActor)actor).setFlipX(true);
				}
			}
			// 脚本中的播放方式映射为动画播放模式
			int playMode = 0;
			// Any mode other than "0", "1" or "2" keeps the default of 0.
			if (ps[4].equals("0")) {
				playMode = 0;
			} else if (ps[4].equals("1")) {
				playMode = 2;
			} else if (ps[4].equals("2")) {
				playMode = 1;
			}
			// An optional sixth field gives the playback speed.
			if(ps.length == 6) {
				float speed = Float.valueOf(ps[5]);
				((AnimationActor)actor).setAction(actionName, speed, playMode);
			} else {
				((AnimationActor)actor).setAction(actionName, playMode);
			}
			
			// The damage counter is split across beats: each beat adds total/beats truncated, and
			// the last beat adds the remainder. For a total of 100 over 3 beats this gives 33, 33
			// and then 34, so the counter ends exactly at the total.
			if (actionName.equals("beat")) {
				wushuangBeatTimesCount++;
				
				if (wushuangBeatTimesCount == wushuangBeatTimes) {
					damageNum.addOnNum(wushuangTotalDamage - damageNum.getTotalNum());
				} else {
					float temp = ((float)1) / wushuangBeatTimes;
					damageNum.addOnNum((int) (wushuangTotalDamage * temp));
				}
			}
			
			break;
		case ROTATETO:
			actor = findActorBackground(ps[2]);
			float angle  = Float.valueOf(ps[3]);
			// Angles are negated when mirrored; the optional interpolation name is the fifth
			// parameter here.
			if (wushuangFlipX) {
				angle = -angle;
			}
			duration = Float.valueOf(ps[4]);
			if (ps.length == 5) {
				actor.addAction(rotateTo(angle, duration));
			} else {
				try {
					actor.addAction(rotateTo(angle, duration
							, (Interpolation) Interpolation.class.getField(ps[5]).get(null)));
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
		case VISIBLE:
			actor = findActorBackground(ps[2]);
			// Any value other than "0" makes the actor visible.
			actor.setVisible(!ps[3].equals("0"));
			break;
		case FLIPX:
			actor = findActorBackground(ps[2]);
			// "1" requests a flip and mirroring inverts the request; only AnimationActor and
			// CenterImage actors are affected.
			boolean flipX = false;
			if (ps[3].equals("1")) {
				flipX = true;
			} 
			if (wushuangFlipX) {
				if (!flipX) {
					flipX = true;
				} else {
					flipX = false;
				}			
			}
			if (actor instanceof AnimationActor) {
				((AnimationActor) actor).setFlipX(flipX);
			} else if (actor instanceof CenterImage) {
				((CenterImage) actor).setFlipX(flipX);
			}
			break;
		case POSITION:
			actor = findActorBackground(ps[2]);
			// Instant placement: x is an offset from the screen centre, mirrored as in MOVETO, and
			// y is absolute.
			int x = CoreScreen.width / 2;
			int disToC = Integer.valueOf(ps[3]);
			actor.setX(x + disToC * (wushuangFlipX ? -1 : 1));
			actor.setY(Integer.valueOf(ps[4]));
			break;
		case SCALE:
			actor = findActorBackground(ps[2]);
			float scaleX = Float.valueOf(ps[3]);
			float scaleY = Float.valueOf(ps[4]);
			duration = Float.valueOf(ps[5]);
			if (ps.length == 6) {
				actor.addAction(scaleTo(scaleX, scaleY, duration));
			} else {
				try {
					actor.addAction(scaleTo(scaleX, scaleY, duration, (Interpolation) Interpolation.class.getField(ps[6]).get(null)));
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
		case ALPHA:
			// Fades the actor to the given alpha over the given time.
			actor = findActorBackground(ps[2]);
			float targetAlpha = Float.valueOf(ps[3]);
			float time = Float.valueOf(ps[4]);
			actor.addAction(alpha(targetAlpha, time));
			break;

		case EFFECT:
			// ps[3] is a key registered by a code-13 line in effect_dic; the resulting effect is
			// attached only when the named actor is a Goblin.
			actor = findActorBackground(ps[2]);
			if (actor instanceof Goblin) {
				AnimationGroup group = XGECommon.readAnimationGroup(wushuangManager.get(effect_dic.get(ps[3]) + JSON_FILE, JsonValue.class), 
						wushuangManager.get(effect_dic.get(ps[3]) + ATLAS_FILE, TextureAtlas.class));
				Goblin goblin = (Goblin) actor;
				goblin.setDamageEffect(group);
			}
			break;
		case WING:
			// Bobs the actor by (x, y) and back every 0.5 s, forever, until it is removed with the
			// wushuang group.
			actor = findActorBackground(ps[2]);
			float wingX = Float.valueOf(ps[3]);
			float wingY = Float.valueOf(ps[4]);
			actor.addAction(forever(sequence(
				moveBy(wingX, wingY, 0.5f),
				moveBy(-wingX, -wingY, 0.5f))));
			break;
		case COLOR:
			actor = findActorBackground(ps[2]);
			// Tints to r, g, b and keeps the actor's current alpha; the fourth value is the tween
			// duration, not an alpha.
			float r = Float.valueOf(ps[3]);
			float g = Float.valueOf(ps[4]);
			float b = Float.valueOf(ps[5]);
			float a = Float.valueOf(ps[6]);
			Color old = actor.getColor();
			Color to = new Color(r, g, b, old.a);
			actor.addAction(color(to, a));
			break;
		case ORIGIN:
			// Sets the pivot used by later ROTATETO and SCALE commands.
			actor = findActorBackground(ps[2]);
			float ox = Float.valueOf(ps[3]);
			float oy = Float.valueOf(ps[4]);
			actor.setOrigin(ox, oy);
			break;
		default:
			break;
		}
	}

	private String TAG = "ShowScreen";
	/**
	 * 无双
	 */
	private boolean wushuangOn = false;
	/**
	 * goblinPlay checks this: when true, skill actions take the plain attack path with a short
	 * skill name label instead of the full sequence.
	 */
	private boolean hideWushuang = false;
	/**
	 * Fire time of wushuangNextAction, compared with wushuangCounter.
	 */
	private float nextActionPoint = 0;
	private List<String> wushuangActionQ = new ArrayList<String>();
	private String wushuangNextAction = null;
	private float wushuangCounter = 0;
	/**
	 * Copied from the attacker's facing in prepareWushuangGoblin; when true, every horizontal
	 * value of the sequence is mirrored.
	 */
	private boolean wushuangFlipX = false;
	private Group wushuangGroup;
	
	/**
	 * Layer one is added to the wushuang group first, so it draws behind layer two.
	 */
	private String layerOneName = "lay1";
	private String layerTwoName = "lay2";
	/**
	 * Maps effect keys from code-13 skill lines to the asset base paths loaded on wushuangManager.
	 */
	private HashMap<String, String> effect_dic = new HashMap<String, String>();
	/**
	 * The action currently being played; set in goblinPlay and read when building the timeline and
	 * when applying damage at its end.
	 */
	private GoblinAction goblinAction;

	private static final String beatAction = "beat";
	private static final String JSON_FILE = ".json";
	private static final String ATLAS_FILE = ".atlas";

	/**
	 * First space-separated token of a skill file line, which decides how the rest of the line is
	 * used.
	 */
	private static final String COL_DEFAULT_ACTION = "0";
	private static final String COL_ATTACKER_ACTION = "1";
	private static final String COL_DAMAGED_ACTION = "2";
	private static final String COL_SKILL_NAME = "10";
	private static final String COL_LOAD_IMAGE = "11";
	private static final String COL_LOAD_CARTOON = "12";
	private static final String COL_LOAD_EFFECT = "13";
	private static final String COL_LOAD_IMAGE_WORDS = "14";

	public static final String SKILL_EFFECT_RES = "ser";
	public static final String GOBLIN_RES = "gbr";

	private void addToWushuangLayerOne(Actor actor) {
		addToWushuangLayer(actor, layerOneName);
	}
	
	private void addToWushuangLayerTwo(Actor actor) {
		addToWushuangLayer(actor, layerTwoName);
	}
	
	/**
	 * The layer is found by name inside wushuangGroup, so this works only after prepareWuShuang
	 * has built the group.
	 */
	private void addToWushuangLayer(Actor actor, String layerName) {
		Group layer = (Group) wushuangGroup.findActor(layerName);
		layer.addActor(actor);
	}
	
	/**
	 * Sets up one sequence in stages: it hides the field root, centres the camera, builds the
	 * two-layer group, places fighter copies, reads the skill file into allByLine and queues its
	 * assets. Playback starts later, when selfRender sees the load finish.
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
		// 准备2个主要人物
		prepareWushuangGoblin(goblinAction);
		// 读取文件
		readSkill(goblinAction.skillId);
		// 准备图片
		prepareWushuangRes();
	}
	/**
	 * 无双特效用到的资源
	 */
	private AssetManager wushuangManager;
	
	/**
	 * Reads "data/wushuang/<id>.so". The id goes through Integer.valueOf, so "007" reads "7.so"
	 * and a non-numeric id throws NumberFormatException. A missing file falls back to a fixed
	 * skill file, and each line is one command.
	 */
	private void readSkill(String skillId) {
		// id will be skill id
		int skill = Integer.valueOf(skillId);
		
		String all = XGECommon.readFile("data/wushuang/" + skill + ".so");
		if (all == null) {
			all = XGECommon.readFile("data/wushuang/" + "200003" + ".so");
		}
		allByLine = all.split("\n");
	}
	
	/**
	 * Two passes over the skill file: the first creates every named actor, so that the second
	 * pass, which fills the timeline, refers only to actors that exist. The beat counters restart
	 * for each sequence.
	 */
	private void afterWushuangResLoaded() {
		wushuangBeatTimes = 0;
		wushuangBeatTimesCount = 0;
		// loaded, start creating actor
		for(String line : allByLine) {
			if (!line.trim().equals("")) {
				// Only the token after the first space is used, so parameters must be
				// comma-separated with no spaces.
				String[] arg = line.split(" ");
				String[] params = arg[1].split(",");
				if (arg[0].equals(COL_SKILL_NAME)) {
					// The name label slides in; after a further 0.3 s its action starts the
					// timeline clock through playWushuang and sends the label off to the left
					// while fading it out.
					final AnimationLabel al = new AnimationLabel(new String(params[0]), 
							fskin.get("fight", LabelStyle.class));
					al.setX(CoreScreen.width + 100);
					al.setY(200);
					al.MoveTo(-250, 100, 0.1f, sequence(delay(0.3f), new Action() {

						@Override
						public boolean act(float delta) {
							playWushuang();
							al.addAction(parallel(moveTo(-500, 200, 0.2f) , fadeOut(0.2f),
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
				} else if (arg[0].equals(COL_LOAD_IMAGE) ||  arg[0].equals(COL_LOAD_IMAGE_WORDS)) { // 图片
					TextureRegion region = new TextureRegion(wushuangManager.get(params[1], Texture.class));
					// Code-11 images are mirrored with the sequence; code-14 images are never
					// flipped.
					if (wushuangFlipX && arg[0].equals(COL_LOAD_IMAGE)) {
						region.flip(true, false);
					}
					CenterImage skillgoblin = new CenterImage(new TextureRegionDrawable(region));
					skillgoblin.setName(params[0]);
					int x = CoreScreen.width / 2;
					int disToC = Integer.valueOf(params[2]);
					// Parameters are name, path, x offset from centre, y, an optional visible flag
					// and an optional sixth value. Offset 100 on a mirrored sequence lands 100
					// left of centre; the actor starts transparent unless the flag is 1, and any
					// sixth value puts it on layer one.
					skillgoblin.setX(x + disToC * (wushuangFlipX ? -1 : 1));
					skillgoblin.setY(Integer.valueOf(params[3]));
					
					skillgoblin.setColor(1, 1, 1, 0);
					if (params.length >= 5) {
						int visible = Integer.valueOf(params[4]);
						if (visible == 1) {
							skillgoblin.setColor(1, 1, 1, 1);
						} 
					}
					if (params.length == 6) {
						// be know to layer 1
						addToWushuangLayerOne(skillgoblin);
					} else {
						addToWushuangLayerTwo(skillgoblin);
					}
				} else if (arg[0].equals(COL_LOAD_CARTOON)) { // 动画
					AnimationActor anim = new AnimationActor(XGECommon.readAnimationGroup(
							wushuangManager.get(params[1] + JSON_FILE, JsonValue.class), 
							wushuangManager.get(params[1] + ATLAS_FILE, TextureAtlas.class)));
					anim.setName(params[0]);
					
					// The name is recorded so ANIMATION_ACTION commands know which actors may be
					// flipped.
					cartonNameList.add(params[0]);
					
					int x = CoreScreen.width / 2;
					int disToC = Integer.valueOf(params[2]);
					anim.setX(x + disToC * (wushuangFlipX ? -1 : 1));
					anim.setY(Integer.valueOf(params[3]));
					anim.setColor(1, 1, 1, 0);
					if (params.length >= 5) {
						int visible = Integer.valueOf(params[4]);
						if (visible == 1) {
							anim.setColor(1, 1, 1, 1);
						} 
					}
					if (params.length == 6) {
						// be know to layer 1
						addToWushuangLayerOne(anim);
					} else {
						addToWushuangLayerTwo(anim);
					}
				} else if (arg[0].equals(COL_LOAD_EFFECT) ) { // 效果
					// Only the key-to-path mapping is stored here; the asset itself was queued in
					// prepareWushuangRes.
					effect_dic.put(params[0], params[1]);
				}
			}
		}
		
		for(String line : allByLine) {
			if (!line.trim().equals("")) {
				String[] arg = line.split(" ");
				String one;
				// Code 0 lines are queued as written, and code 1 lines have "$" replaced by the
				// attacker copy's name. Entries keep file order and are not sorted, so an entry
				// with an earlier time than the one before it fires on the next frame.
				if (arg[0].equals(COL_DEFAULT_ACTION)) {
					one = arg[1];
					wushuangActionQ.add(one);
				} else if (arg[0].equals(COL_ATTACKER_ACTION)) {
					one = arg[1].replace("$", wushuangActorPrefix + goblinAction.id);
					wushuangActionQ.add(one);
				} else if (arg[0].equals(COL_DAMAGED_ACTION)) {
					// Code 2 lines are copied once per target, with that target's copy name; with
					// two targets, one line containing "beat" adds two entries and raises
					// wushuangBeatTimes by 2.
					for (GoblinAckTarget goblin : goblinAction.targets) {
						one = arg[1].replace("$", wushuangActorPrefix + goblin.id);
						wushuangActionQ.add(one);
						if (one.contains(beatAction)) {
							wushuangBeatTimes++;
						}
					}
				}
			}
		}
	}
	
	/**
	 * Paths queued on the shared manager by show(), released in dispose.
	 */
	private List<String> reses = new ArrayList<String>();
	private void prepareWushuangRes() {
		// The local list only prevents the same path being queued twice for this skill file.
		List<String> reses = new ArrayList<String>();
		for(String line : allByLine) {
			if (!line.trim().equals("")) {
				String[] arg = line.split(" ");
				String[] params = arg[1].split(",");
				if (arg[0].equals(COL_LOAD_IMAGE) ||  arg[0].equals(COL_LOAD_IMAGE_WORDS)) { // 图片
					if (!reses.contains(params[1])) {
						wushuangManager.load(params[1], Texture.class);
						reses.add(params[1]);
					}
				} else if (arg[0].equals(COL_LOAD_CARTOON) || arg[0].equals(COL_LOAD_EFFECT)) { // 动画和效果
					if (!reses.contains(params[1])) {
						wushuangManager.load(params[1] + ATLAS_FILE, TextureAtlas.class);
						wushuangManager.load(params[1] + JSON_FILE, JsonValue.class);
						reses.add(params[1]);
					}
				}
			}
		}
		// From now on selfRender polls wushuangManager and builds the actors once it reports done.
		wushuangResLoading = true;
	}
	
	/**
	 * Restarts the timeline clock from zero and turns on per-frame processing in selfRender.
	 */
	public void playWushuang() {
		Gdx.app.log(TAG, "playWushuang");
		wushuangCounter = 0;
		wushuangOn = true;
	}

	/**
	 * Copies are named with this prefix plus the fighter id, so findActorBackground can tell them
	 * apart from the field fighters, which are named by id; "$" in skill lines expands to the same
	 * form.
	 */
	String wushuangActorPrefix = "f"; 
	
	private GoblinAction playingWushuangGoblinAction;
	private String[] allByLine;

	/**
	 * Names of actors created from cartoon lines; ANIMATION_ACTION flips only these.
	 */
	List<String> cartonNameList = new ArrayList<String>();
	
	/**
	 * Input is locked and the camera fixed until the timeline drains. The dark backdrop spans the
	 * whole background including the gutter, and the attacker and targets are rebuilt as
	 * stand-alone copies from the same assets as their field fighters.
	 */
	private void prepareWushuangGoblin(GoblinAction goblinAction) {
		setScreenTouchable(Touchable.disabled);
		setCamFixed(true);
		
		
		final String id = goblinAction.id;
		final Goblin idGoblin = (Goblin)findActorBackground(id);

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
		final Goblin goblin = new Goblin(fskin, wushuangActorPrefix + id, XGECommon.readAnimationGroup(
				manager.get(resPath + JSON_FILE, JsonValue.class), 
				manager.get(resPath + ATLAS_FILE, TextureAtlas.class)), idGoblin.getFlipX());
		
		goblin.setAction("stand", true);
		int x = CoreScreen.width / 2;
		// The attacker copy sits 150 from centre, on the right when its field fighter is flipped
		// and on the left otherwise; the first target copy sits 100 from centre by the same rule.
		goblin.setX(x + disToC * (idGoblin.getFlipX() ? 1 : -1));
		goblin.setY(goblinY);
		
		GoblinAckTarget firstTarget = goblinAction.targets.get(0);
		final String tid = firstTarget.id;
		
		Gdx.app.log(TAG, "tid " + tid);
		
		final Goblin tidGoblin = (Goblin)findActorBackground(tid);
		resPath = getResPath(resById.get(tid));
		Goblin tgoblin = new Goblin(fskin, wushuangActorPrefix + tid , XGECommon.readAnimationGroup(
				manager.get(resPath + JSON_FILE, JsonValue.class), 
				manager.get(resPath + ATLAS_FILE, TextureAtlas.class)), tidGoblin.getFlipX());
		
		tgoblin.setAction("stand", true);
		int x1 = CoreScreen.width / 2;
		tgoblin.setX(x1 + 100 * (tidGoblin.getFlipX() ? 1 : -1));
		tgoblin.setY(goblinY);
		
		addToWushuangLayerTwo(tgoblin);
		
		for (int index = 1; index < goblinAction.targets.size(); index++) {
			GoblinAckTarget target = goblinAction.targets.get(index);
			String leftTId = target.id;
			final Goblin leftTidGoblin = (Goblin)findActorBackground(leftTId);
			resPath = getResPath(resById.get(leftTId));
			Goblin leftTgoblin = new Goblin(fskin, wushuangActorPrefix + leftTId , XGECommon.readAnimationGroup(
					manager.get(resPath + JSON_FILE, JsonValue.class), 
					manager.get(resPath + ATLAS_FILE, TextureAtlas.class)), leftTidGoblin.getFlipX());
			
			leftTgoblin.setAction("stand", true);
			// Other target copies keep their field offset from the first target. A target 75 to
			// the right of it on the field is placed 75 to the right of its copy.
			leftTgoblin.setX(tgoblin.getX() + (leftTidGoblin.getX() - tidGoblin.getX()));
			leftTgoblin.setY(tgoblin.getY() + (leftTidGoblin.getY() - tidGoblin.getY()));
			
			addToWushuangLayerTwo(leftTgoblin);
			// Brings the first target's copy to the front when it stands lower than another
			// target's copy, so it draws over it.
			if (tgoblin.getY() < leftTgoblin.getY()) {
				tgoblin.toFront();
			}
		}
		// Added last so the attacker draws above every target.
		addToWushuangLayerTwo(goblin);
		
		
	}
	
	/**
	 * Lowers the music, then uses a bare helper actor to wait 1 s before stopping the music,
	 * switching to the main screen and disposing this one.
	 */
	private void fightOver() {
		Gdx.app.log(TAG, "fightOver");
		AudioManager.getInstance().setFightMusicV(0.5f);
		Actor actor = new Actor();
		addActorTop(actor);
		actor.addAction(sequence(delay(1), new Action() {
			@Override
			public boolean act(float delta) {
				AudioManager.getInstance().stopFightMusic();
				
				GameStart.getInstance().setScreen(GameStart.getInstance().getMainScreen());
				dispose();
				return true;
			}
		}));
	}
	
	private int gender;
	private FightResult report = null;
	private ScriptObject scriptObject;
	/**
	 * The asset manager is shared with the caller, while wushuangManager uses its own resolver and
	 * a JsonLoader for JsonValue files. The two loadingRes keys must be present before FightResult
	 * fills them, because show() iterates both.
	 */
	public ShowScreen(Game game, AssetManager manager, JsonValue jsonValue, JsonValue showScript,
			int gender) {
		super(game, 800, 480);
		
		this.gender = gender;
		
		this.manager = manager;
		
		CodeFileHandleResolver resolver = new CodeFileHandleResolver(GameStart.code);
		wushuangManager = new AssetManager(resolver);
		wushuangManager.setLoader(JsonValue.class, new JsonLoader(resolver));
		loadingRes.put(GOBLIN_RES, new ArrayList<String>());
		loadingRes.put(SKILL_EFFECT_RES, new ArrayList<String>());
		report = new FightResult(jsonValue, loadingRes);
		
		scriptObject = new ScriptObject(showScript);
	}

	/**
	 * Row 0 is the top row. With a cell width of 75 and 55 from the bottom, rows 0, 1 and 2 sit at
	 * 205, 130 and 55. Column c sits at 75c - 975, so column 13 is at 0, column 16 at 225 and
	 * column 26 at 975.
	 */
	private void initMetric() {
		XGECommon.timeStamp("init metric");
		rowPosition = new int[rowSize];
		for (int row = rowSize - 1; row >= 0; row--) {
			rowPosition[row] = fromBottom + cellWidth * (rowSize - 1 - row);
		}
		
		colPosition = new int[colSize];
		for (int col = 0; col < colSize; col++) {
			colPosition[col] = cellWidth * col - cellWidth * 13;
		}
		XGECommon.timeStamp("init metric done");
	}
	
	/**
	 * Main roles get an opening animation at their position, removed after 1.5 s. Other roles,
	 * which initGoblin left at alpha 0, fade in over the same 1.5 s.
	 */
	private void showPlay() {
		XGECommon.timeStamp("showPlay");
		float duration = 1.5f;
		for (int i = 0; i < mainRoleIds.size(); i++) {
			final Actor goblin = findActorBackground(mainRoleIds.get(i));
			final AnimationActor kaichang = new AnimationActor(XGECommon.readAnimationGroup(
					manager.get("data/effects/kaichang" + JSON_FILE, JsonValue.class), 
					manager.get("data/effects/kaichang" + ATLAS_FILE, TextureAtlas.class)));
			kaichang.setX(goblin.getX());
			kaichang.setY(goblin.getY());
			kaichang.setAction("run", false);
			addActorBackground(kaichang);
			
			SequenceAction qAction = sequence(
				delay(duration),
				new Action() {
					@Override
					public boolean act(float delta) {
						kaichang.remove();
						return true;
					}
				});
			if (i == mainRoleIds.size() - 1) {
				qAction.addAction(new Action() {
					@Override
					public boolean act(float delta) {
						return true;
					}
				});
			}
			goblin.addAction(
					qAction);
		}
		for (int i = 0; i < otherRoleIds.size(); i++) {
			Actor goblin = findActorBackground(otherRoleIds.get(i));
			goblin.addAction(fadeIn(duration));
		}
		XGECommon.timeStamp("showPlay done");
	}
	
	/**
	 * Takes the next round; when none remain, the end script plays and its completion ends the
	 * fight.
	 */
	private void roundPlay() {
		Gdx.app.log(TAG, "roundPlay");
		if (report.rounds.size() <= 0) {
			showScript(scriptObject.getEnd(), new ScriptOverListener() {
				@Override
				public void scriptOver() {
					fightOver();
				}
			});
		} else {
			currentRound = report.rounds.get(0);
			report.rounds.remove(0);
			// 准备并移动人物
			goblinMoveOne();
		}
		
	}
	
	/**
	 * Movement runs in three passes: type 1, then type 2, then type 0. Each pass starts the next
	 * from its last mover's done action, and a pass with no movers hands over at once.
	 */
	private void goblinMoveOne() {
		Gdx.app.log(TAG, "goblinMoveOne");
		// A round with no moves at all skips straight to its attacks.
		if (currentRound.moves.size() == 0) {
			goblinPlay();
		} else {
			List<Integer> idsMoved = new ArrayList<Integer>();
			for (int i = 0; i < currentRound.moves.size(); i++) {
				if (currentRound.moves .get(i).moveType == 1) {
					idsMoved.add(i);
				}
			}
			if (idsMoved.size() > 0) {
				for (int i = 0; i < idsMoved.size(); i++) {
					final Goblin idGoblin = (Goblin) findActorBackground(currentRound.moves.get(idsMoved.get(i)).id);
					// Type 1 movers are flipped while running and face back when they arrive; type
					// 2 movers in the next pass do the opposite.
					idGoblin.setFlipX(true);
					
					float moveToX = getColX(currentRound.moves.get(idsMoved.get(i)).col);
					float moveToY = getRowY(currentRound.moves.get(idsMoved.get(i)).row);
					
					ParallelAction pAction = parallel(
						CoreAnimationAction.$("run"), 
						moveTo(moveToX ,  moveToY, 0.5f));
					
					Action doneAction = new Action() {
						@Override
						public boolean act(float delta) {
							idGoblin.setAction("stand", true);
							idGoblin.setFlipX(false);
							return true;
						}
					};
					
					// All movers in a pass take the same 0.5 s, so only the last one needs to
					// trigger the next pass.
					if (i == idsMoved.size() - 1)  {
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
					idGoblin.addAction(sequence(pAction, doneAction));
				}
			} else {
				goblinMoveTwo();
			}
		}
	}
	
	private void goblinMoveTwo() {
		Gdx.app.log(TAG, "goblinMoveTwo");
		List<Integer> idsMoved = new ArrayList<Integer>();
		for (int i = 0; i < currentRound.moves.size(); i++) {
			if (currentRound.moves.get(i).moveType == 2) {
				idsMoved.add(i);
			}
		}
		if (idsMoved.size() > 0) {
			for (int i = 0; i < idsMoved.size(); i++) {
				final Goblin idGoblin = (Goblin) findActorBackground(currentRound.moves.get(idsMoved.get(i)).id);
				idGoblin.setFlipX(false);
				
				float moveToX = getColX(currentRound.moves.get(idsMoved.get(i)).col);
				float moveToY = getRowY(currentRound.moves.get(idsMoved.get(i)).row);
				
				ParallelAction pAction = parallel(
					CoreAnimationAction.$("run"), 
					moveTo(moveToX ,  moveToY, 0.5f));
				
				Action doneAction = new Action() {
					@Override
					public boolean act(float delta) {
						idGoblin.setAction("stand", true);
						idGoblin.setFlipX(true);
						return true;
					}
				};
				
				if (i ==  idsMoved.size() - 1) {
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
				idGoblin.addAction(
						sequence(
								pAction,
								doneAction
						));
			}
		} else {
			goblinMoveZero();
		}
	}

	/**
	 * Type 0 movers run for 0.6 s with a looping run animation and return to stand only when
	 * hasMoveOneOrTwoOrAction allows it; otherwise they keep running into the next round. The last
	 * mover adds a 0.05 s pause before attacks begin.
	 */
	private void goblinMoveZero() {
		Gdx.app.log(TAG, "goblinMoveZero");
		List<Integer> idsMoved = new ArrayList<Integer>();
		for (int i = 0; i < currentRound.moves.size(); i++) {
			if (currentRound.moves.get(i).moveType == 0) {
				idsMoved.add(i);
			}
		}
		if (idsMoved.size() <= 0) {
			goblinPlay();
		} else {

			for (int i = 0; i < idsMoved.size(); i++) {
				final Goblin idGoblin = (Goblin) findActorBackground(currentRound.moves.get(idsMoved.get(i)).id);
				float moveToX = getColX(currentRound.moves.get(idsMoved.get(i)).col);
				float moveToY = getRowY(currentRound.moves.get(idsMoved.get(i)).row);
				float duration = 0.6f;
				
				idGoblin.setAction("run", true);
				ParallelAction pAction = parallel(
						moveTo(moveToX, moveToY, duration));
				
				
				
				Action doneAction = new Action() {
					@Override
					public boolean act(float delta) {
						if (hasMoveOneOrTwoOrAction()) {
							idGoblin.setAction("stand", true);
						}
						return true;
					}
				};
				
				if (i == idsMoved.size() - 1) {
					doneAction = sequence(doneAction, delay(0.05f), new Action() {
						@Override
						public boolean act(float delta) {
							goblinPlay();
							return true;
						}
					});
				}
				
				
				idGoblin.addAction(
						sequence(
								pAction,
								doneAction
						));
			}
		}
	}
	
	/**
	 * True when no rounds remain, when the current round still has actions, or when the next round
	 * contains a type 1 or 2 move. It is false only when the current round has no actions and the
	 * next round has only type 0 moves or none.
	 */
	protected boolean hasMoveOneOrTwoOrAction() {
		boolean moveWillBeDone = false;
		if (report.rounds.size() == 0) {
			moveWillBeDone = true;
		} else {
			if (currentRound.goblinActions.size() <= 0) {
				Round nextRound = report.rounds.get(0);
				for (GoblinMove move : nextRound.moves) {
					if ( move.moveType != 0) {
						moveWillBeDone = true;
						break;
					}
				}
			} else {
				moveWillBeDone = true;
			}
		}
		return moveWillBeDone;
	}
	/**
	 * Returns the centre of the cell; cellWidth / 2 is integer division, so with 75 the offset is
	 * 37 and row 2 gives 92.
	 */
	private float getRowY(int toY) {
		return rowPosition[toY] + cellWidth / 2;
	}

	private float getColX(int toX) {
		return colPosition[toX] + cellWidth / 2;
	}

	
	private HashMap<String, ArrayList<String>> loadingRes = new HashMap<String, ArrayList<String>>();

	private Round currentRound = null;
	
	/**
	 * Pops the next action, or moves on to the next round when the current one has none left. Each
	 * plain attack calls back here when its animation ends, so actions play strictly one after
	 * another.
	 */
	private void goblinPlay() {
		if (currentRound.goblinActions.size() <= 0) {
			roundPlay();
		} else {
			goblinAction = currentRound.goblinActions.get(0);
			currentRound.goblinActions.remove(0);
			String id = goblinAction.id;
			final Goblin idGoblin = (Goblin) findActorBackground(id);
			
			if (goblinAction.skillId.equals("0") || hideWushuang) {
				
				// The plain path for a skill shows, for 1 s on the attacker, the second token of
				// the skill file's first line as the skill name.
				if (!goblinAction.skillId.equals("0")) {
					// wushuang
					readSkill(goblinAction.skillId);
					final String[] ps = allByLine[0].split(" ");
					final Label skillLabel = new Label(ps[1], skin);
					skillLabel.setY(120);
					skillLabel.addAction(sequence(delay(1), new Action() {
						@Override
						public boolean act(float delta) {
							skillLabel.remove();
							return true;
						}
					}));
					idGoblin.addActor(skillLabel);
				}
				
				// range holds cell offsets as "dx,dy,..." relative to the attacker. For "1,0" with
				// the attacker at (500, 200), the cell lands at 537,180, or at 387,180 when the
				// attacker is flipped. The image is drawn 1 px in at 73 x 73 and removed after 0.5
				// s.
				String[] range = goblinAction.range.split(",");
				for (int i = 0; i < range.length; i += 2) {
					int xP = Integer.valueOf(range[i]) * cellWidth;
					
					NinePatch patch;
					if (idGoblin.getFlipX()) {
						xP = xP * -1;
						patch = skin.getPatch("digebj");
					} else {
						patch = skin.getPatch("digebj2");
					}
					int x = (int) (idGoblin.getX() + xP - 0.5 * cellWidth);
					int y = (int) (idGoblin.getY() + Integer.valueOf(range[i + 1]) * cellWidth - 20);
	
					final Image attackCell = new Image(patch);
					attackCell.setWidth(cellWidth - 2);
					attackCell.setHeight(cellWidth - 2);
					attackCell.setX(x + 1);
					attackCell.setY(y + 1);
					attackCellLevel.addActor(attackCell);
			
					attackCell.addAction(sequence(delay(0.5f),
							new Action() {
								@Override
								public boolean act(float delta) {
									attackCell.remove();
									return true;
								}
							}));
				}
				idGoblin.addAction(sequence(CoreAnimationAction.$("attack"), new Action(){
					@Override
					public boolean act(float delta) {
						idGoblin.setAction("stand", true);
						goblinPlay();
						return true;
					}
				}));
				
				for (GoblinAckTarget target : goblinAction.targets) {
					final Goblin tidGoblin = (Goblin) findActorBackground(target.id);
					
					tidGoblin.addAction(sequence(CoreAnimationAction.$(beatAction), new Action() {

						@Override
						public boolean act(float delta) {
							tidGoblin.setAction("stand", true);
							return true;
						}
						
					}));
					if (!target.skillEffect.equals("0")) {
						AnimationGroup ag = XGECommon.readAnimationGroup(manager.get(getSkillEffectJson(target.skillEffect), JsonValue.class), 
								manager.get(getSkillEffectRes(target.skillEffect), TextureAtlas.class));
						tidGoblin.setDamageEffect(ag);
					}
					// The damage returned by setDamage is taken from the bar of the target's side:
					// targets facing left reduce the right bar, all others the left bar.
					int realDamage = tidGoblin.setDamage(target.hp, target.attackType);
					
					if (tidGoblin.isFaceLeft()) {
						rightBar.setReduceNum(realDamage);
					} else {
						leftBar.setReduceNum(realDamage);
					}
					// During the final round, the losing side's bar is forced to 0: a result of 0
					// or less empties the left bar, otherwise the right one.
					if (report.rounds.size() <= 0) {
						if (report.result <= 0) {
							leftBar.setStatusNum(0);
						} else {
							rightBar.setStatusNum(0);
						}
					}
				}
				
			} else {
				// The sum of target HP changes is what the damage counter counts up to during the
				// sequence.
				wushuangTotalDamage = 0;
				for (GoblinAckTarget target : goblinAction.targets) {
					wushuangTotalDamage += target.hp;
				}
				prepareWuShuang(goblinAction);
			}
		}
	}

	/**
	 * For example "12" gives "data/actions/12/12"; callers append the atlas or json extension.
	 */
	public String getResPath(String id) {
		return "data/actions/" + id + "/" + id;
	}

	/**
	 * 一格宽度
	 */
	private int cellWidth = 75;
	/**
	 * The field grid is 3 rows by 50 columns of 75-pixel cells.
	 */
	int rowSize = 3;
 	int colSize = 50;
 	int fromBottom = 55;
 	
	private int[] colPosition;
	private int[] rowPosition;
	
	private List<String> mainRoleIds = new ArrayList<String>();
	private List<String> otherRoleIds = new ArrayList<String>();
 
	
	/**
	 * Added to the background before any fighter, so attack range highlights draw beneath them.
	 */
	private Group attackCellLevel = new Group();
	/**
	 * Maps each layout id to its resource id, so wushuang copies can load the same assets.
	 */
	HashMap<String, String> resById = new HashMap<String, String>();
	
	/**
	 * Places the actor at the centre of the grid cell, using the same offset as getColX and
	 * getRowY.
	 */
	private void addGoblinAt(Actor goblin, int row, int col) {
		goblin.setX(colPosition[col] + cellWidth / 2);
		goblin.setY(rowPosition[row] + cellWidth / 2);
		addActorBackground(goblin);
	}

	/**
	 * Edge animations go at columns 16 and 26 at heights 0 and 140. Fighters are added row by row
	 * from 0 (top) to 2, so lower rows draw over higher ones. showType 1 marks main roles and 2
	 * marks hidden others; any other value is in neither list.
	 */
	private void initGoblin() {
		XGECommon.timeStamp("initGoblin ");
		
		addActorBackground(attackCellLevel);
		
		for (int i = 0; i < 2; i ++) {
			AnimationActor left = new AnimationActor(XGECommon.readAnimationGroup(
					manager.get("data/effects/bian" + JSON_FILE, JsonValue.class), 
					manager.get("data/effects/bian"  + ATLAS_FILE, TextureAtlas.class)));
			left.setX(colPosition[16]);
			left.setY(i * 140);
			addActorBackground(left);
			
			AnimationActor right = new AnimationActor(XGECommon.readAnimationGroup(
					manager.get("data/effects/bian" + JSON_FILE, JsonValue.class), 
					manager.get("data/effects/bian"  + ATLAS_FILE, TextureAtlas.class)));
			right.setX(colPosition[26]);
			right.setY(i * 140);
			addActorBackground(right);
		}
		XGECommon.timeStamp("bian done ");
		
		
		for (int myRow = 0; myRow <= 2; myRow++) {
			for (GoblinLayout layout : report.layouts) {
				XGECommon.timeStamp("loop on " + layout.id);
				if (layout.row == myRow) {
					String resPathPre = getResPath(layout.resId);
					XGECommon.timeStamp("goblin start creating");
					Goblin goblin = new Goblin(fskin, layout, XGECommon.readAnimationGroup(
							manager.get(resPathPre + JSON_FILE, JsonValue.class), 
							manager.get(resPathPre + ATLAS_FILE, TextureAtlas.class)), 
							manager.get("data/fs" + ATLAS_FILE, TextureAtlas.class), this);
					XGECommon.timeStamp("goblin start creating done");
					goblin.setAction("stand", true);
					if (layout.showType == 1) {
						mainRoleIds.add(layout.id);
					} else if (layout.showType == 2) {
						otherRoleIds.add(layout.id);
						goblin.getColor().a = 0;
					}
					addGoblinAt(goblin, layout.row, layout.col);
					resById.put(layout.id, layout.resId);
					XGECommon.timeStamp("loop on done" + layout.id);
				}
			}
		}
		XGECommon.timeStamp("initGoblin done");
	}

	
	
	
	public String getSkillEffectRes(String skillEffect) {
		return "data/skill/" + skillEffect + ATLAS_FILE;
	}
	
	public String getSkillEffectJson(String skillEffect) {
		return "data/skill/" + skillEffect + JSON_FILE;
	}
	
	/**
	 * Unloads only this screen's own paths that are still loaded, leaving the rest of the shared
	 * manager alone, then disposes the per-skill manager and the fight audio.
	 */
	public void dispose() {
		super.dispose();
		for(String name : reses) {
			if(manager.isLoaded(name)) {
				manager.unload(name);
			}
		}
		wushuangManager.dispose();
		wushuangManager = null;
		AudioManager.getInstance().unloadFightAudio();
	}
}

/*
 * Shows a stage window with an energy counter at the top and two side-by-side panels, one for
 * scene details and one for scene selection. Opening the window loads the scene and effect
 * resources. When the effect atlas arrives, the companion actions object builds the selection
 * animation from it. Closing unloads both atlases, clears that animation and, if the window came
 * from the map, reopens the map window. The window also handles protocol 100 replies: it clears
 * the waiting flag and, when the code is 1, switches to a fight screen.
 */
package com.brivato.game.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.brivato.game.GameStart;
import com.brivato.game.PlayerInfo;
import com.brivato.game.ProtocolListener;
import com.brivato.game.screens.fight.FightScreen;
import com.brivato.game.screens.mainscreen.MainScreen;
import com.brivato.game.xmsg.ui.PRGWindow;
import com.brivato.xge.rpg.scense.CoreScreen;
import com.brivato.xge.rpg.ui.AnimationActor;
import com.fentarex.common.Protocol;

public class SceneInfoWindow extends PRGWindow implements ProtocolListener {
	private String TAG = "SceneInfoWindow";
	private static final String title = "关卡";
	private Skin skin = null;
	private AssetManager manager = null;
	public SceneInfoWindowActions actions = null;
	public AnimationActor selectedEff = null;
	private boolean isOpenFromMap = false;
	private boolean waiting = false;
	private boolean newScene;
	private SceneInfoPanel t1;

	/**
	 * init must run before the actions object exists, because actions finds "t2" and "jingliL" by
	 * the names set in init.
	 */
	public SceneInfoWindow(AssetManager manager, Skin skin, float width, float height) {
		super(skin, width, height, title);
		this.skin = skin;
		this.manager = manager;
		init();
		selfInit();
		actions = new SceneInfoWindowActions(manager, skin, this);
	}

	private void init() {
		Image jingliBack = new Image(skin.getDrawable("dabj"));
		Image jingliIcon = new Image(skin.getRegion("20jingli"));
		Label jingliL = new Label("99/99", skin.get("default", Label.LabelStyle.class));
		jingliL.setName("jingliL");

		// The icon sits 120 px from the left and 42 px below the screen's top edge, and the label
		// and background are placed relative to it.
		jingliIcon.setX(120);
		jingliIcon.setY(CoreScreen.height - 42);

		jingliL.setX(jingliIcon.getX() + jingliIcon.getWidth() + 8);
		jingliL.setY(jingliIcon.getY() - 3);

		jingliBack.setX(jingliIcon.getX() - 5);
		jingliBack.setY(jingliIcon.getY() - 5);
		// The label width comes from the "99/99" placeholder, so the background is icon width + 5
		// + label width + 14 and does not resize when the text changes.
		jingliBack.setWidth(jingliIcon.getWidth() + 5 + jingliL.getWidth() + 14);
		jingliBack.setHeight(jingliIcon.getHeight() + 10);

		addActor(jingliBack);
		addActor(jingliIcon);
		addActor(jingliL);

		t1 = new SceneInfoPanel(manager, skin);
		t1.setName("t1");
		// Registration happens on every construction, so each window instance adds its panel's
		// listeners to PlayerInfo once.
		PlayerInfo.getInstance().addSceneUpdateListener(t1.actions);
		PlayerInfo.getInstance().addCharSundryUpdateListener(t1.actions);

		SceneSelectPanel t2 = new SceneSelectPanel(manager, skin);
		t2.setName("t2");

		left().bottom();
		// Both panels are 394 px high: t1 is 312 px wide and t2 is 440 px wide, each with a 20 px
		// bottom pad.
		add(t1).width(312).height(394).padLeft(17).padBottom(20);
		add(t2).width(440).height(394).padLeft(14).padBottom(20);
		row();
	}

	private void meaningLess(Actor actor) {
	};

	private void selfInit() {
		selectedEff = new AnimationActor();
	}

	public void openFromMap() {
		isOpenFromMap = true;
		open();
	}

	@Override
	public void open() {
		super.open();
		// Only the effect atlas load passes actions as a listener, and that callback reads
		// xzn.json from the manager.
		GameStart.getInstance().loadRes("data/scene.atlas", null, TextureAtlas.class);
		GameStart.getInstance().loadRes("data/effects/xzn.json", null, JsonValue.class);
		GameStart.getInstance().loadRes("data/effects/xzn.atlas", actions, TextureAtlas.class);
	}

	@Override
	public void close() {
		if (isOpenFromMap) {
			((MapInfoWindow) MainScreen.getWindow(MapInfoWindow.class)).open();
			isOpenFromMap = false;
		}
		super.close();
		// Each unload drops one AssetManager reference, so the loop repeats until the atlas is
		// fully unloaded.
		while (manager.isLoaded("data/scene.atlas")) {
			manager.unload("data/scene.atlas");
		}
		while (manager.isLoaded("data/effects/xzn.atlas")) {
			manager.unload("data/effects/xzn.atlas");
		}
		while (manager.isLoaded("data/effects/xzn.json")) {
			manager.unload("data/effects/xzn.json");
		}
		// Clearing the group stops the selection effect from using regions of the unloaded atlas.
		selectedEff.setAnimationGroup(null);
		waiting = false;
	}

	@Override
	public String getWindowName() {
		return title;
	}

	@Override
	public boolean process(Protocol protocol) {
		boolean result = true;
		// Any code under protocol 100 clears waiting, but only code 1 parses the body as fight
		// JSON together with the newScene flag set earlier. Other protocols return false.
		if (protocol.getP() == 100) {
			if (protocol.getC() == 1) {
				PlayerInfo.getInstance().setLastFightReport(protocol.getT());
				FightScreen fightScreen = new FightScreen(GameStart.getInstance(), manager, new JsonReader()
						.parse(protocol.getT()), newScene);
				// The id is parsed only to be logged, and it throws if the id is not numeric.
				int sceneId = Integer.valueOf(t1.actions.getScene().getId());
				Gdx.app.log(TAG, "sceneId === " + sceneId);
				GameStart.getInstance().setScreen(fightScreen);
			}
			waiting = false;
		} else {
			result = false;
		}
		return result;
	}

	public void setWaitingResp(boolean waiting) {
		this.waiting = waiting;
	}

	public boolean isWaiting() {
		return this.waiting;
	}

	public void setWaiting(boolean w) {
		waiting = w;
	}

	public void setNewScene(boolean newScene) {
		this.newScene = newScene;
	}

}

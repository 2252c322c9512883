/*
 * Fills SceneInfoPanel for the selected stage and starts its fights. A normal fight needs one of
 * today's challenges left, a forced fight (强攻) needs them used up and a 强攻令 (a sundry of
 * type 7, "攻打次数") in the bag; both need energy. Missing energy or 强攻令 offer the shop. The
 * fight goes to GameStart.requestFight with the stage id; the stage window waits for the reply
 * (protocol 100), and the current frontier stage counts as a new scene.
 */
package com.brivato.game.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.brivato.game.DialogMessage;
import com.brivato.game.GameStart;
import com.brivato.game.PlayerInfo;
import com.brivato.game.config.SceneInfoCfg;
import com.brivato.game.listener.CharSundryUpdateListener;
import com.brivato.game.listener.SceneUpdateListener;
import com.brivato.game.screens.mainscreen.MainScreen;
import com.brivato.game.shop.ShopWindow;
import com.brivato.game.xmsg.ui.MessageDialog;
import com.brivato.game.xmsg.ui.OkCancelDialog;
import com.brivato.game.xmsg.ui.OkCancellable;
import com.fentarex.obj.CharScene;
import com.fentarex.obj.CharSundries;

import java.util.List;

public class SceneInfoPanelActions implements SceneUpdateListener, CharSundryUpdateListener {
	private String TAG = "SceneInfoPanelActions";
	/**
	 * Sundry type of the 强攻令 (CliCommon.getSundriesTypeName: 7 = "攻打次数").
	 */
	private static final int qiangGongType = 7;
	private Skin skin = null;
	private SceneInfoPanel table;
	private SceneInfoCfg scene = null;
	private int qiangGongCount = 0;

	public SceneInfoPanelActions(AssetManager manager, Skin skin, SceneInfoPanel table) {
		this.table = table;
		this.skin = skin;
	}

	public SceneInfoCfg getScene() {
		return scene;
	}

	public void updateSceneInfo(SceneInfoCfg scene) {
		this.scene = scene;
		((Label) table.findActor("nameL")).setText(scene.getName());
		updateCount();
	}

	@Override
	public void update(CharScene charScene) {
		updateCount();
	}

	@Override
	public void updateSundry(List<CharSundries> charSundry) {
		qiangGongCount = 0;
		for (CharSundries one : charSundry) {
			if (one.getType() == qiangGongType) {
				qiangGongCount += one.getCount();
			}
		}
		((Label) table.findActor("qiangGongL")).setText("强攻令: " + qiangGongCount);
	}

	private void updateCount() {
		if (scene != null && PlayerInfo.getInstance().getCharScene() != null) {
			((Label) table.findActor("countL")).setText("今日次数: " + getCount() + "/" + getLimit());
		}
	}

	private int getCount() {
		return PlayerInfo.getInstance().getCountBySceneId(scene.getId());
	}

	private int getLimit() {
		return Integer.valueOf(scene.getChallengeTimes());
	}

	public void normalFightAction() {
		if (scene == null) {
			return;
		}
		if (getCount() >= getLimit()) {
			GameStart.getInstance().toast(DialogMessage.GUANKA_COUNT_RUNOUT);
			return;
		}
		fight();
	}

	public void qiangGongFightAction() {
		if (scene == null) {
			return;
		}
		if (getCount() < getLimit()) {
			GameStart.getInstance().toast(DialogMessage.GUANKA_QG_WASST);
			return;
		}
		if (qiangGongCount <= 0) {
			askForShop(DialogMessage.QIANGONG_NOT_ENOUGH);
			return;
		}
		fight();
	}

	private void fight() {
		SceneInfoWindow window = MainScreen.getWindow(SceneInfoWindow.class);
		// One fight request at a time: the window clears the flag when protocol 100 arrives.
		if (window.isWaiting()) {
			return;
		}
		if (PlayerInfo.getInstance().getCharacters().getEnergy() <= 0) {
			askForShop(DialogMessage.ENERGY_NOT_ENOUGH);
			return;
		}
		int sceneId = Integer.valueOf(scene.getId());
		CharScene charScene = PlayerInfo.getInstance().getCharScene();
		// The frontier stage of the player's map is the one not beaten yet.
		window.setNewScene(charScene.getMapId().intValue() == Integer.valueOf(scene.getMapId())
				&& charScene.getSceneId().intValue() == sceneId);
		window.setWaiting(true);
		Gdx.app.log(TAG, "fight " + sceneId);
		GameStart.getInstance().requestFight(sceneId);
	}

	/**
	 * Offers the shop when energy or 强攻令 run short; OK slides the shop window in.
	 */
	private void askForShop(String message) {
		MessageDialog dialog = new MessageDialog(skin, DialogMessage.TITLE, message);
		GameStart.getInstance().getMainScreen().addActorTop(dialog);
		dialog.open();
		dialog.setOkCancellable(new OkCancellable() {
			@Override
			public void OKClicked(OkCancelDialog dialog) {
				MainScreen.windowSlidIn(ShopWindow.class);
			}

			@Override
			public void cancelClicked() {
			}
		});
	}
}

/*
 * Runs one of three refresh buttons in the MengJiangGe window. The tier comes from level % 3 and
 * fixes the drawable, label texts, gold price and request type. The button registers with
 * GameTimer: each countDown tick subtracts elapsed seconds, and setTotalSeconds updates the timer
 * and swaps the type and fee labels. updateCds resets the timer from server cooldown entries. A
 * press goes through askForSend, which checks cooldown or gold and the normal tier's daily limit.
 * If a rare general is present it opens a confirm dialog whose OK calls sendOutRefresh; otherwise it
 * calls sendOutRefresh directly, which stops the window's rolling and sends the refresh request.
 */
package com.brivato.game.mengjiangge;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.brivato.game.AudioManager;
import com.brivato.game.ConfigInfo;
import com.brivato.game.GameStart;
import com.brivato.game.GameTimer;
import com.brivato.game.PlayerInfo;
import com.brivato.game.listener.CdConfUpdateListener;
import com.brivato.game.listener.CharactersUpdateListener;
import com.brivato.game.listener.TimerListener;
import com.brivato.game.screens.mainscreen.MainScreen;
import com.brivato.game.xmsg.ui.MessageDialog;
import com.brivato.game.xmsg.ui.OkCancelDialog;
import com.brivato.game.xmsg.ui.OkCancellable;
import com.fentarex.obj.CdConf;
import com.fentarex.obj.Characters;

import java.util.List;

public class FreshButton extends Group implements TimerListener,
		CdConfUpdateListener, CharactersUpdateListener, OkCancellable {

	/**
	 * Tier values that level % 3 is matched against in the constructor and in updateCds.
	 */
	private final int normal = 0;
	private final int better = 1;
	private final int best = 2;
	
	private Skin skin;
	private int level = normal;
	private CountDownLabel time;
	private Label quality;
	/**
	 * Remaining cooldown in seconds. It starts at 10 until updateCds or setTotalSeconds sets it,
	 * and countDown decreases it.
	 */
	private int totalSeconds = 10;
	/**
	 * Gold price of the tier, checked in askForSend and shown in the fee label.
	 */
	private int feen = 0;
	private Label type;
	private String TAG = "FreshButton";
	private Label fee;
	/**
	 * Request type sent to the server: 1, 2 or 3 for normal, better and best.
	 */
	private int refreshType;

	public FreshButton(Skin skin, int level) {
		this.skin = skin;
		// For example, a level of 4 becomes better (1). A negative level leaves a negative
		// remainder that matches no case, so the strings stay empty and feen and refreshType stay
		// 0.
		this.level = level % 3;
		String image = "";
		String qualityStr = "";
		String typeStr = "";
		switch (this.level) {
		case normal:
			image = "ptongshua";
			qualityStr = "10次";
			typeStr = "普通刷新";
			feen = 10;
			refreshType = 1;
			break;
		case better:
			image = "baijinshua";
			qualityStr = "优秀";
			typeStr = "白金刷新";
			feen = 199;
			refreshType = 2;
			break;
		case best:
			image = "zhizunshua";
			qualityStr = "极品";
			typeStr = "至尊刷新";
			feen = 499;
			refreshType = 3;
		// best falls through into default, which only breaks.
		default:
			break;
		}
		final Image back = new Image(skin.getDrawable(image));
		this.addActor(back);
		setWidth(back.getWidth());
		setHeight(back.getHeight());
		// Darkens the background while pressed and restores it on release.
		addListener(new InputListener(){
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				back.setColor(0.7f, 0.7f, 0.7f, 1);
				return true;
			};
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				back.setColor(1, 1, 1, 1);
			};
		});
		if (!ConfigInfo.getInstance().isGuideDone()) {
			// While the guide is unfinished, touchDown fires askForSend at once. It rechecks the
			// flag so it yields to the ClickListener after the guide ends, and the ClickListener
			// checks the opposite flag, so only one path fires per press.
			addListener(new InputListener(){
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					if (ConfigInfo.getInstance().isGuideDone()) {
						return false;
					}
					askForSend();
					return true;
				};
			});
		}
		addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (ConfigInfo.getInstance().isGuideDone()) {
					AudioManager.getInstance().playClick();
					askForSend();
				}
			}
		});

		time = new CountDownLabel(skin);
		time.setX(55);
		time.setY(87);
		time.setAlignment(Align.center);
		time.setWidth(95);
		addActor(time);

		quality = new Label(qualityStr, skin);
		// Places the quality label to the right of the timer: 55 + 95 + 18 = 168.
		quality.setX(time.getX() + time.getWidth() + 18);
		quality.setY(time.getY());
		addActor(quality);

		type = new Label(typeStr, skin.get("white20", Label.LabelStyle.class));
		type.setWidth(getWidth());
		type.setY(50);
		type.setAlignment(Align.center);
		addActor(type);
		
		// Shares y = 50 with the type label; setTotalSeconds shows only one of the two at a time.
		fee = new Label(feen + "金 直接刷新", skin.get("white20", Label.LabelStyle.class));
		fee.setWidth(getWidth());
		fee.setY(50);				
		fee.setAlignment(Align.center);
		fee.setVisible(false);
		addActor(fee);
		

		// Registers for countDown ticks; this class never unregisters.
		GameTimer.getInstance().addListener(this);
	}
	
	protected void askForSend(){
		boolean hasStarGeneral = false;
		MengJiangGeWindow mjgWindow = (MengJiangGeWindow) MainScreen
				.getWindow(MengJiangGeWindow.class);
		for (GoblinCardPanel panel : mjgWindow.getPanels()) {
			// A general counts as rare if its star is 4 or more, or its type's configured quality
			// is 4 or more. The quality is looked up by the type as a string key and parsed with
			// Integer.valueOf, so it must be numeric text.
			if (panel.getGeneralInfo() != null
					&& (panel.getGeneralInfo().getStar() >= 4 ||
							Integer.valueOf(ConfigInfo.getInstance().getGeneralTypeInfo()
                    .get("" + panel.getGeneralInfo().getType()).getQuality()) >= 4)) {
                    hasStarGeneral = true;
                    break;
                }
            }
		// Allowed when the timer's stored value is 0 or the player has at least feen gold.
		// setTotalSeconds clamps negatives to 0 before storing.
		if (time.getTotalTime() == 0
				|| PlayerInfo.getInstance().getCharacters().getGold() >= feen) {
			// The normal tier is also blocked when no daily refreshes remain, even if the cooldown
			// has finished.
			if (refreshType == 1
					&& PlayerInfo.getInstance().getCharacters().getFreshLimit() <= 0) {
				GameStart.getInstance().toast("次数耗尽，每天凌晨3点重置");
			} else {
				if (hasStarGeneral) {
					popConfirm();
				} else {
					sendOutRefresh();
				}
			}
		} else {
			GameStart.getInstance().toast("金币不足，无法刷新");
		}
	}

	private void popConfirm() {
		MessageDialog window = new MessageDialog(skin, "", "有稀有武将出现，是否继续刷新？");
		window.setOkCancellable(this);
		window.open();
		GameStart.getInstance().getMainScreen().addActorTop(window);
	}

	public void sendOutRefresh() {
		Gdx.app.log(TAG, "sendOutRefresh");
		MengJiangGeWindow mjgWindow = (MengJiangGeWindow) MainScreen.getWindow(MengJiangGeWindow.class);
		mjgWindow.kickOutRolling();
		int isPaidFresh = 0;
    	// Paid while cooldown remains. For example, 30 seconds left gives 1, and 0 left gives 0.
    	if (totalSeconds > 0) {
        	isPaidFresh = 1;
        }
		GameStart.getInstance().requestRefreshGeneral(refreshType, isPaidFresh);
	}

	@Override
	public void countDown(int seconds) {
		// For a normal tier with no refreshes left, the field keeps falling below zero while the
		// label keeps whatever updateCds set.
		totalSeconds -= seconds;
		if (level != normal
				|| PlayerInfo.getInstance().getCharacters().getFreshLimit() > 0) {
			setTotalSeconds(totalSeconds);
		}
	}

	public void setTotalSeconds(int seconds) {
		totalSeconds = seconds;
		// Tracing: seconds 0 shows the type label, and -1 is clamped to 0 and also shows the type
		// label. In both cases the timer displays its fixed text.
		if (totalSeconds <= 0) {
			totalSeconds = 0;
			type.setVisible(true);
			fee.setVisible(false);
		}  else {
			type.setVisible(false);
			fee.setVisible(true);
		}
		time.setTotalTime(totalSeconds);
	}

	public void setTimeText(String text) {
		time.setText(text);
	}

	@Override
	public void updateCds(List<CdConf> cds) {
		// Cooldown types 2, 3 and 4 belong to the normal, better and best tiers; other entries are
		// ignored.
		for (CdConf cd : cds) {
			if (level == normal && cd.getType() == 2) {
				if (PlayerInfo.getInstance().getCharacters().getFreshLimit() > 0) {
					setTotalSeconds(cd.getSeconds());
				} else {
					// A normal tier with no refreshes left shows the reset notice instead of a
					// timer.
					time.setText("每天3点重置");
				}
			} else if (level == better && cd.getType() == 3) {
				setTotalSeconds(cd.getSeconds());
			} else if (level == best && cd.getType() == 4) {
				setTotalSeconds(cd.getSeconds());
			}
		}
	}

	@Override
	public void update(Characters characters) {
		// Replaces the quality text of the normal tier with the remaining daily count followed by
		// its unit.
		if (level == normal) {
			quality.setText(characters.getFreshLimit() + "次");
		}
	}

	@Override
	public void OKClicked(OkCancelDialog owner) {
		sendOutRefresh();
	}

	@Override
	public void cancelClicked() {

	}

}

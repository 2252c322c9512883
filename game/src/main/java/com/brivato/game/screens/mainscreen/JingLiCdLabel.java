/*
 * Counts down to the next energy recovery on a fixed 15-minute (900 s) cycle and shows the
 * remaining time in a hidden-by-default label. Timer ticks add elapsed seconds, and cooldown
 * updates of type 12 seed them. Once 900 s have elapsed, each tick may send a recovery request
 * through GameStart. A status-0 reply starts the cycle over. Character updates with full energy
 * stop the count and hide the label until energy drops again.
 */
package com.brivato.game.screens.mainscreen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.brivato.game.CliCommon;
import com.brivato.game.GameStart;
import com.brivato.game.listener.CdConfUpdateListener;
import com.brivato.game.listener.CharactersUpdateListener;
import com.brivato.game.listener.TimerListener;
import com.fentarex.obj.CdConf;
import com.fentarex.obj.Characters;

import java.util.List;

public class JingLiCdLabel extends Group implements TimerListener,
		CdConfUpdateListener,
		CharactersUpdateListener{

	private final String TAG = "JingLiCdMgr";
	private Label label;
	private boolean stopCount = false;
	/**
	 * Decremented on every tick; a request goes out only at 0 or below and then resets this to 2,
	 * so an unanswered request is resent every second tick.
	 */
	private int reqLock = 0;
	/**
	 * Elapsed seconds in the current cycle; the label shows 900 minus this, clamped to 0.
	 */
	private int totalSeconds = 0;
	public JingLiCdLabel(Skin skin) {
		label = new Label("00:00",skin);
		label.setVisible(false);
		addActor(label);
	}

	@Override
	public void countDown(int seconds) {
		reqLock--;
		if(!stopCount){
			// At 900 elapsed seconds the count stops growing; each later tick only tries to send a
			// request.
			if(totalSeconds>=900){
				sendJingLiCDReq();
			}
			else{
				setTotalSeconds(totalSeconds + seconds);
			}
		}
	}

	private void sendJingLiCDReq() {
		if(reqLock<=0){
			Gdx.app.log(TAG, " 满拉 满拉 send req");
			GameStart.getInstance().requestJingLiRecover();
			reqLock = 2;
		}
	}

	public void jingLiCDResp(int status) {
		Gdx.app.log(TAG, " 有回复哟 " + status);
		if(status==0){
			setTotalSeconds(0);
			reqLock = 0;
		}
	}

	private void setTotalSeconds(int seconds) {
		totalSeconds = seconds;
		// Example: 840 elapsed seconds leaves 60 shown; 950 would give -10, clamped to 0. The
		// first three characters of the formatted string are dropped before display.
		int left = 15*60 - totalSeconds;
		if(left < 0){
			left = 0;
		}
		String temp = CliCommon.convertSecondsToStr(left);
		label.setText(temp.substring(3));
		label.setVisible(!stopCount);
	}

	@Override
	public void updateCds(List<CdConf> cds) {
		for(CdConf cd : cds){
			if(cd.getType()==12){
				setTotalSeconds(cd.getSeconds());
				Gdx.app.log(TAG, "有拉 有拉 " + totalSeconds);
				break;
			}
		}
	}

	@Override
	public void update(Characters characters) {
		if(characters.getEnergy()>=characters.getMaxEnergy()){
			Gdx.app.log(TAG, "stop counting");
			stopCount();
		}
		else{
			// Only clears the flag; the label reappears at the next tick or cooldown update.
			stopCount = false;
		}
	}

	private void stopCount() {
		// This can make the label visible, because the flag is still false here, so the explicit
		// hide below is needed.
		setTotalSeconds(0);
		stopCount = true;
		label.setVisible(false);
	}

}

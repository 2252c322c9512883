/*
 * Shows the remaining cooldown of the free money-tree levy as a text countdown. The constructor
 * registers it with the GameTimer singleton, so each countDown tick lowers the count and goes
 * through setTotalSeconds, which redraws the text and switches the TreeWindow's free-levy state
 * when the count reaches zero.
 */
package com.brivato.game.tree;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.brivato.game.CliCommon;
import com.brivato.game.GameTimer;
import com.brivato.game.listener.TimerListener;
import com.brivato.game.screens.mainscreen.MainScreen;

public class FreeLevyTimeLabel extends Group implements TimerListener {

	private int totalSeconds = 4 * 60 * 60;
	
	private Label timerLabel;
	
	private int labelX = 10;
	private int labelY = 2;
	
	private String TAG = FreeLevyTimeLabel.class.getSimpleName();
	
	/**
	 * 定时器构造器
	 * @param skin 界面皮肤库
	 */
	public FreeLevyTimeLabel (Skin skin) {
		// The placeholder text is shown until the first setTotalSeconds call.
		timerLabel = new Label("99:99:99", skin.get("green", Label.LabelStyle.class));
		timerLabel.setX(labelX);
		timerLabel.setY(labelY);
		this.addActor(timerLabel);
		
		GameTimer.getInstance().addListener(this);
	}
	
	/**
	 * 设置定时总剩余时间
	 * @param time 总剩余秒数
	 */
	public void setTotalTime (int time) {
		this.totalSeconds = time;
	}
	
	public int getTimeLeft () {
		return totalSeconds;
	}
	
	/**
	 * 时间倒数
	 */
	@Override
	public void countDown(int seconds) {
		// Subtracting stops at zero or below, but the label and window state are still refreshed
		// on every tick.
		if (totalSeconds > 0) {
			totalSeconds -= seconds;
		}
		setTotalSeconds(totalSeconds);
	}

	/**
	 * 设置总剩余时间，单位秒
	 * @param seconds 总剩余秒数
	 */
	public void setTotalSeconds (int seconds) {
		this.totalSeconds = seconds;
		// The TreeWindow must already be registered with MainScreen. A positive count disables
		// free levy and zero or less enables it, and the setter is called only when the state
		// changes.
		TreeWindow window = (TreeWindow) MainScreen.getWindow(TreeWindow.class);
		if (totalSeconds > 0) {
			if (window.isFreeLevyEnable()) {
				window.setFreeLevyEnable(false);
			}
		} else {
			if (!window.isFreeLevyEnable()) {
				window.setFreeLevyEnable(true);
			}
		}
		String timeStr = CliCommon.convertSecondsToStr(totalSeconds);
		timerLabel.setText(timeStr);
	}
}

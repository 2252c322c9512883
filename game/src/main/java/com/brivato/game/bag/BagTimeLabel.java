/*
 * Shows the countdown until the next bag slot opens, as one line of three labels. It registers
 * with GameTimer on construction, and countDown subtracts the elapsed seconds. updateCds resets
 * the time from the cooldown entry of type 5. Both paths end in setTotalSeconds, which redraws the
 * timer text.
 */
package com.brivato.game.bag;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.brivato.game.CliCommon;
import com.brivato.game.GameTimer;
import com.brivato.game.listener.CdConfUpdateListener;
import com.brivato.game.listener.TimerListener;
import com.fentarex.obj.CdConf;

import java.util.List;

public class BagTimeLabel extends Group implements TimerListener, CdConfUpdateListener {

	private String TAG = "BagTimeLabel";
	private int totalSeconds = 240 * 1000; // in seconds
	private Label timerLabel;
	private int labelY = 2;
	private BagWindow bagWindow = null;
	

	public BagTimeLabel(Skin skin) {
		Label prefixL = new Label("下个背包将于 ", skin.get("default", Label.LabelStyle.class));
		prefixL.setX(5);
		prefixL.setY(labelY);
		this.addActor(prefixL);

		timerLabel = new Label("99:99:99", skin.get("green", Label.LabelStyle.class));
		// The placeholder text sets the timer label's preferred width. That width positions the
		// closing label and is part of the group width.
		timerLabel.setX(prefixL.getX() + prefixL.getPrefWidth());
		timerLabel.setY(labelY);
		this.addActor(timerLabel);

		Label openL = new Label("后开启", skin.get("default", Label.LabelStyle.class));
		openL.setX(timerLabel.getX() + timerLabel.getPrefWidth());
		openL.setY(labelY);
		this.addActor(openL);

		this.setWidth(prefixL.getPrefWidth() + timerLabel.getPrefWidth() + openL.getPrefWidth());
		GameTimer.getInstance().addListener(this);
	}

	public void setTotalTime(int time) {
		totalSeconds = time;
	}
	
	public int getTimeLeft() {
		return totalSeconds;
	}

	/**
	 * 倒计时 减去经过的秒数
	 * @param seconds
	 */
	@Override
	public void countDown(int seconds) {
		// Subtraction stops once the value is zero or below, but the label is still redrawn on
		// every tick.
		if(totalSeconds > 0){
			totalSeconds -= seconds;
		}
		setTotalSeconds(totalSeconds);
	}
	
	/**
	 * CD时间更新
	 * @param seconds
	 */
	public void setTotalSeconds(int seconds) {
		totalSeconds = seconds;
		
		// The parent must be a BagWindow or null, or this cast throws.
		bagWindow = (BagWindow)this.getParent();
		
		if(totalSeconds == 0){
		}
		//倒计时转换成string
		String timeStr = CliCommon.convertSecondsToStr(totalSeconds);
		//textlabel显示倒计时
		timerLabel.setText(timeStr);
	}

	@Override
	public void updateCds(List<CdConf> cds) {
		// Only the entry of type 5 applies. If several are present, the last one wins.
		for (CdConf cd : cds) {
			//背包CD时间
			if (cd.getType() == 5) {
				setTotalSeconds(cd.getSeconds());
			}
		}
	}
}

/*
 * A label that shows an accumulated seconds count as formatted time, redrawn on each timer tick.
 */
package com.brivato.game.training.training;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.brivato.game.CliCommon;
import com.brivato.game.listener.TimerListener;

public class XunLianTimerLabel extends Label implements TimerListener{

	private int time=0;

	
	public XunLianTimerLabel(LabelStyle style) {
		super("99:99:99", style);
		
	}

	public int getTime() {
		return time;
	}

	public void setTime(int time) {
		this.time = time;
	}

	@Override
	public void countDown(int realtime) {
		// Adds realtime to the stored total instead of replacing it, so setTime gives the starting
		// value.
		time+=realtime;
		String timestr=CliCommon.convertSecondsToStr(time);
		this.setText(timestr);
	}
}

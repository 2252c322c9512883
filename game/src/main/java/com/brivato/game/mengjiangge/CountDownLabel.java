/*
 * Wraps a single Label in a Group to show a remaining-seconds count. setTotalTime stores the
 * seconds and formats them, or shows a fixed text for zero or less. Width and height are forwarded
 * so the label's alignment applies across the group's bounds.
 */
package com.brivato.game.mengjiangge;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.brivato.game.CliCommon;

public class CountDownLabel extends Group {

	private String TAG = "CountDownLabel";
	private int totalTime = 0;
	private Label timerLabel;

	public CountDownLabel(Skin skin) {
		// Initial text until the first setTotalTime or setText call.
		timerLabel = new Label("99:99:99", skin);
		addActor(timerLabel);
	}
	
	public void setTotalTime(int time){
		totalTime = time;
		String timeStr;
		// Zero or negative shows the fixed text, but the raw value is still stored, so
		// getTotalTime can return it.
		if (time > 0) {
			timeStr =  CliCommon.convertSecondsToStr(time);			
		} else {
			timeStr = "可刷新";
		}
		timerLabel.setText(timeStr);
	}
	
	public int getTotalTime(){
		return totalTime;
	}

	public void setAlignment(int wrapAlign){
		timerLabel.setAlignment(wrapAlign);
	}
	
	@Override
	public void setWidth(float width) {
		super.setWidth(width);
		timerLabel.setWidth(width);
	}

	@Override
	public void setHeight(float height) {
		super.setHeight(height);
		timerLabel.setHeight(height);
	}

	/**
	 * Changes only the text; totalTime keeps its last value.
	 */
	public void setText(String text) {
		timerLabel.setText(text);
	}
}

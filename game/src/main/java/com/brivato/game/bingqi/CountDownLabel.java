/*
 * Shows a remaining-time countdown over a background image and sets the text of the enhance button
 * as the time runs. It registers itself with the game timer when built, so every tick calls
 * countDown with the elapsed seconds. setTotalTime restarts the count and getTimeLeft reads it.
 */
package com.brivato.game.bingqi;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.brivato.game.CliCommon;
import com.brivato.game.GameTimer;
import com.brivato.game.listener.TimerListener;

public class CountDownLabel extends Group implements TimerListener {

	private String TAG = "CountDownLabel";
	private int totalSeconds = 600;
	private TextButton enhanceB = null;
	
	private Label timerLabel;
	
	public CountDownLabel(Skin skin, TextButton enhanceB) {
		super();
		this.enhanceB = enhanceB;
		// The placeholder text gives the label a size, so the background below can be fitted to it
		// before any real time is shown.
		timerLabel = new Label("99:99:99", skin);
		timerLabel.setY(4f);
		addActor(timerLabel);
		Image background = new Image(skin.getDrawable("dabj"));
		background.setX(-10);
		background.setY(3);
		background.setWidth(timerLabel.getWidth()+19);
		background.setHeight(timerLabel.getHeight());
		addActor(background);
		// The background is added after the label, so toBack is what puts it behind the text.
		background.toBack();
		
		setWidth(timerLabel.getPrefWidth());
		
		GameTimer.getInstance().addListener(this);
	}

	public void setTotalTime(int time){
		this.totalSeconds = time;
	}
	
	public int getTimeLeft(){
		return totalSeconds;
	}
	
	@Override
	public void countDown(int second) {
		// 60 * 120 = 7200 seconds; above that the button gets the first text, and at or below it
		// the second.
		if(totalSeconds > 60 * 120){// show "\u6e05\u9664\u51b7\u5374"
			this.enhanceB.setText("\u6e05\u9664\u51b7\u5374");
			totalSeconds -= second;
		}else{// show "\u5f3a\u5316"
			this.enhanceB.setText("\u5f3a\u5316");
			if(totalSeconds > 0){
				totalSeconds -= second;
			}else{
				this.setVisible(false);
				totalSeconds = 0;
			}
		}
		String timeStr = CliCommon.convertSecondsToStr(totalSeconds);
		timerLabel.setText(timeStr);
	}

}

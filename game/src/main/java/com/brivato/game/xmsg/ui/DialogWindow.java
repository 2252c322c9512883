/*
 * Base class for popup windows: it centres itself using CoreScreen's width and height. While it is
 * open, it disables touch on the current screen's bottom and background layers.
 */
package com.brivato.game.xmsg.ui;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.brivato.game.AudioManager;
import com.brivato.game.GameStart;
import com.brivato.xge.rpg.scense.CoreScreen;
import com.brivato.xge.rpg.ui.XWindow;

/**
 * 弹窗的基类
 */
public class DialogWindow extends XWindow{

	public DialogWindow(XWindowStyle style, int width, int height) {
		super(style, width, height);
		this.setX((CoreScreen.width - width) / 2);
		this.setY((CoreScreen.height - height) / 2);		
	}

	@Override
	public void open() {
		super.open();
		if(GameStart.getInstance().getScreen() != null) {
			((CoreScreen)GameStart.getInstance().getScreen()).setBottomTouchable(Touchable.disabled);
			((CoreScreen)GameStart.getInstance().getScreen()).setBackgroundTouchable(Touchable.disabled);
		}

	}

	@Override
	public void close() {
		// Closing restores touch on both layers when a screen exists, and always plays the click
		// sound.
		super.close();
		if(GameStart.getInstance().getScreen() != null) {
			((CoreScreen)GameStart.getInstance().getScreen()).setBottomTouchable(Touchable.enabled);
			((CoreScreen)GameStart.getInstance().getScreen()).setBackgroundTouchable(Touchable.enabled);
		}
		
		//播放点击
		AudioManager.getInstance().playClick();

	}

	

	
}

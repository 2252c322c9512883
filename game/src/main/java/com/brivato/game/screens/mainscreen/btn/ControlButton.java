/*
 * An image button with a small tip icon in its upper right that pulses while shown. Clicking the
 * button hides the tip and plays the click sound. Subclasses call showTishi to flag that something
 * needs attention.
 */
package com.brivato.game.screens.mainscreen.btn;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.brivato.game.AudioManager;
import com.brivato.game.CliCommon;

public class ControlButton extends Group{
	
	private Image tishiIcon;
	
	public ControlButton(TextureRegion region,Drawable tip){
		Image button = new Image(region);
		addActor(button);
		setWidth(button.getWidth());
		setHeight(button.getHeight());
		
		tishiIcon = new Image(tip);
		// Puts the tip 5 units in from the right edge at y=40, with its origin centred so the
		// heartbeat scales it around its middle.
		tishiIcon.setX(getWidth() - tishiIcon.getWidth() - 5);
		tishiIcon.setY(40);
		tishiIcon.setOrigin(tishiIcon.getWidth()/2, tishiIcon.getHeight()/2);
		tishiIcon.setVisible(false);
		addActor(tishiIcon);
		
		addListener(new ClickListener(){

			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(tishiIcon.isVisible()){
					hideTishi();
				}
				AudioManager.getInstance().playClick();
			}});
	}
	
	public void showTishi(){
		tishiIcon.setVisible(true);
		// Clears first so repeated calls don't stack several heartbeat actions.
		tishiIcon.clearActions();
		tishiIcon.addAction(CliCommon.createHeartBeatAction());
	}
	
	public void hideTishi(){
		tishiIcon.setVisible(false);
		tishiIcon.clearActions();
	}

}

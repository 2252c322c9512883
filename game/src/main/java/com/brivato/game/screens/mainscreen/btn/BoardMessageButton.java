/*
 * An image button sized to its drawable, with its origin centred. Clicking it cancels every action
 * running on the group, such as a pulse or move another class attached.
 */
package com.brivato.game.screens.mainscreen.btn;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class BoardMessageButton extends Group {

	public BoardMessageButton(Drawable drawable) {
		Image img = new Image(drawable);
		setWidth(img.getWidth());
		setHeight(img.getHeight());
		setOrigin(getWidth()/2,getHeight()/2);
		addActor(img);
		addListener(new ClickListener(){

			@Override
			public void clicked(InputEvent event, float x, float y) {
				clearActions();
			}});
	}
	
}

/*
 * A side button drawn as a single image and sized to it, with its origin centred so scale or
 * rotate actions pivot on the middle; tip handling comes from SideButton.
 */
package com.brivato.game.screens.mainscreen.btn;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class ActivityButton extends SideButton {

	public ActivityButton(Drawable drawable) {
		Image img = new Image(drawable);
		setWidth(img.getWidth());
		setHeight(img.getHeight());
		setOrigin(getWidth()/2,getHeight()/2);
		addActor(img);
	}
	
}

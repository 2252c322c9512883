/*
 * An ImageButton whose picture fills the button's frame, so setting the button's size scales the
 * picture with it; the down picture shows while it is pressed.
 */
package com.brivato.xge.rpg.ui;

import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Scaling;

public class FrameImageButton extends ImageButton {

	public FrameImageButton(Drawable up, Drawable down, Drawable checked) {
		super(up, down, checked);
		getImage().setScaling(Scaling.stretch);
		getImageCell().expand().fill();
	}
}

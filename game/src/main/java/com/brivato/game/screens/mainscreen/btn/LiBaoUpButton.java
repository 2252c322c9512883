/*
 * A side button shown with its tip animation whenever a character update reports a sign-in status
 * of 0. Other statuses leave any existing tip alone; only a click removes it.
 */
package com.brivato.game.screens.mainscreen.btn;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.brivato.game.listener.CharactersUpdateListener;
import com.fentarex.obj.Characters;

public class LiBaoUpButton extends SideButton implements CharactersUpdateListener {

	public LiBaoUpButton(Drawable drawable) {
		Image img = new Image(drawable);
		setWidth(img.getWidth());
		setHeight(img.getHeight());
		setOrigin(getWidth()/2,getHeight()/2);
		addActor(img);
	}

	@Override
	public void update(Characters characters) {
		if(characters.getQiandaoStatus() == 0){
			showTips();
		}
	}

}

/*
 * A side button that shows its tip animation once the helper completion count reaches 5 or more.
 * Character updates trigger the check, and nothing here hides the tip again.
 */
package com.brivato.game.screens.mainscreen.btn;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.brivato.game.PlayerInfo;
import com.brivato.game.listener.CharactersUpdateListener;
import com.fentarex.obj.Characters;

public class ZhushouButton extends SideButton implements CharactersUpdateListener {
	
	public ZhushouButton(Drawable drawable) {
		Image img = new Image(drawable);
		setWidth(img.getWidth());
		setHeight(img.getHeight());
		setOrigin(getWidth()/2,getHeight()/2);
		addActor(img);
	}

	@Override
	public void update(Characters characters) {
		// Reads the count from PlayerInfo's current characters, not from the update's argument.
		if(PlayerInfo.getInstance().getCharacters().getZhushouComplete() >= 5){
				showTips();
		}
	}

}

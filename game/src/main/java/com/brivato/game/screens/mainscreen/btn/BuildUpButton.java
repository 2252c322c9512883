/*
 * A side button whose visibility follows the character's build level. It stays hidden while the
 * build-level string equals the player level repeated three times, and it is shown with its tip
 * animation otherwise.
 */
package com.brivato.game.screens.mainscreen.btn;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.brivato.game.listener.CharactersUpdateListener;
import com.fentarex.obj.Characters;

public class BuildUpButton extends SideButton implements CharactersUpdateListener{

	public BuildUpButton(Drawable drawable){
		Image img = new Image(drawable);
		setWidth(img.getWidth());
		setHeight(img.getHeight());
		setOrigin(getWidth()/2,getHeight()/2);
		addActor(img);
	}
	
	@Override
	public void update(Characters characters) {
		Gdx.app.log("BuildUpButton", "");
		// Example: at level 30 this is "30,30,30". Any other build-level string, such as
		// "30,29,30", shows the button.
		String compareStr = characters.getLevel() + "," + characters.getLevel() + "," + characters.getLevel();
		if(characters.getBuildLevel().equals(compareStr)){
			setVisible(false);
		}
		else{
			setVisible(true);
			showTips();
		}
	}

}

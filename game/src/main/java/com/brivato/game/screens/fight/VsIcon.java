/*
 * Builds a versus badge. A static image sets the group's size, and a second image drawn on top
 * fades its alpha to 0 over one second and back to 1 over one second, repeating forever.
 */
package com.brivato.game.screens.fight;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class VsIcon extends Group {

	private Skin skin = null;
	public VsIcon(Skin skin){
		this.skin = skin;
		Image vsb = new Image(this.skin.getDrawable("vstus"));
		this.addActor(vsb);
		setWidth(vsb.getWidth());
		setHeight(vsb.getHeight());
		
		Image vsc = new Image(this.skin.getDrawable("vstus2"));
		Action sqaction = Actions.forever(Actions.sequence(
				Actions.alpha(0,1),
				Actions.alpha(1,1)));
		vsc.addAction(sqaction);
		this.addActor(vsc);
	}
	
}

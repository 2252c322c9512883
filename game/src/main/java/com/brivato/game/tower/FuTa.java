/*
 * One floor platform of the tower stair. The floor that can be fought now is drawn in full colour,
 * every other floor greyed.
 */
package com.brivato.game.tower;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class FuTa extends Group {
	private Image platform;
	private boolean fightable;

	public FuTa(Skin skin, boolean fightable) {
		platform = new Image(skin.getDrawable("futa"));
		addActor(platform);
		setWidth(platform.getWidth());
		setHeight(platform.getHeight());
		setFightable(fightable);
	}

	public boolean isFightable() {
		return fightable;
	}

	public void setFightable(boolean fightable) {
		this.fightable = fightable;
		if (fightable) {
			platform.setColor(1, 1, 1, 1);
		} else {
			platform.setColor(0.6f, 0.6f, 0.6f, 1);
		}
	}
}

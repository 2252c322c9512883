/*
 * Builds a panel sized to its background image, with one label per string child of the intro JSON.
 * The labels sit at x=20 and stack downward from y=160, so with 20-unit-high labels the third
 * lands at y=120.
 */
package com.brivato.game.screens.mainscreen;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.JsonValue;

public class LevelUpIntroPane extends Group{

	public LevelUpIntroPane(Skin skin,JsonValue intro){
		Image introBack = new Image(skin.getDrawable("tytsbj"));
		addActor(introBack);
		setWidth(introBack.getWidth());
		setHeight(introBack.getHeight());
		int index = 0;
		for(JsonValue one = intro.child(); one != null; one = one.next(),index++){
			Label introL = new Label(one.asString(),skin);
			introL.setX(20);
			introL.setY(160-index*introL.getHeight());
			addActor(introL);
		}
 	}
}

/*
 * Shows the player's silver amount next to a "20sliver" icon, with an optional backing image. It
 * registers with PlayerInfo as a characters listener, so each update rewrites the label with
 * getSilver in comma-grouped form.
 */
package com.brivato.game.xmsg.ui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.brivato.game.CliCommon;
import com.brivato.game.PlayerInfo;
import com.brivato.game.listener.CharactersUpdateListener;
import com.fentarex.obj.Characters;

public class SilverLabel extends Group implements CharactersUpdateListener{
	private Label moneyL;

	public SilverLabel(Skin skin){
		this(skin,true);
	}

	public SilverLabel(Skin skin,boolean needBack) {
		Image moneyImg = new Image(skin.getRegion("20sliver"));
		// The value 10000000 is a sizing placeholder. The width computed below stays fixed when
		// update later changes the text.
		moneyL = new Label(CliCommon.joinComma(10000000),skin);
		moneyL.setX(moneyImg.getWidth()+10);
		moneyL.setY(-2);
		setHeight(moneyImg.getHeight());
		setWidth(moneyImg.getWidth()+10+moneyL.getWidth());
		if (needBack) {
			Image back = new Image(skin.getDrawable("dabj"));
			// Offsets and extra size make the backing extend 9 px left and 3 px below the group.
			back.setX(-9);
			back.setY(-3);
			back.setWidth(getWidth() + 8);
			back.setHeight(getHeight() + 7);
			addActor(back);
		}
		addActor(moneyImg);
		addActor(moneyL);
		PlayerInfo.getInstance().addCharactersListener(this);
	}
	@Override
	public void update(Characters characters) {
		int silver = characters.getSilver();
		moneyL.setText(CliCommon.joinComma(silver));
	}
}

/*
 * Shows the player's point total under a "积分:" caption, with an optional backing image. It
 * registers with PlayerInfo as a characters listener, so each update rewrites the text with
 * getPoint in comma-grouped form.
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

public class PointLabel extends Group implements CharactersUpdateListener{
	private Label moneyL;
	public PointLabel(Skin skin){
		this(skin,true);
	}

	public PointLabel(Skin skin,boolean needBack) {
		Label moneyImg = new Label("积分:", skin);
		moneyImg.setY(-1);
		// The value 10000000 is only a placeholder for sizing. The group's width is fixed here and
		// is not recomputed when update changes the text.
		moneyL = new Label(CliCommon.joinComma(10000000),skin);
		moneyL.setX(moneyImg.getWidth()+10);
		moneyL.setY(-2);
		setHeight(moneyImg.getHeight());
		setWidth(moneyImg.getWidth()+10+moneyL.getWidth());
		if (needBack) {
			Image back = new Image(skin.getDrawable("dabj"));
			// With x -9 and width +8, the backing spans from 9 px left of the caption to 1 px
			// short of the group's right edge.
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
		int point = characters.getPoint();
		moneyL.setText(CliCommon.joinComma(point));
	}
}

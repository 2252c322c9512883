/*
 * Shows the player's gold as an icon followed by a number label, optionally over a stretched
 * background. The constructor registers the instance with PlayerInfo as a characters listener.
 * Each update call rewrites the label with getGold formatted by CliCommon.joinComma. Nothing in
 * this class unregisters it.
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

public class GoldLabel extends Group implements CharactersUpdateListener {
	private Label moneyL;
	public GoldLabel(Skin skin){
		this(skin, true);
	}
	
	public GoldLabel(Skin skin, boolean needBack){
		Image moneyImg = new Image(skin.getRegion("20yuanbao"));
		
		// Starts from 10000000 so the group width below is sized for that text; later updates do
		// not resize the group.
		moneyL = new Label(CliCommon.joinComma(10000000), skin);
		moneyL.setX(moneyImg.getWidth()+10);
		moneyL.setY(-2);
		
		this.setHeight(moneyImg.getHeight());
		this.setWidth(moneyImg.getWidth()+10+moneyL.getWidth());
		
		if(needBack) {
			Image back = new Image(skin.getDrawable("dabj"));
			
			// The background reaches 9 left and 3 below the content and is 8 wider and 7 taller,
			// so for a 90-wide group it spans x -9 to 89.
			back.setX(-9);
			back.setY(-3);
			back.setWidth(getWidth()+8);
			back.setHeight(getHeight()+7);
			// Added before the icon and label so it draws beneath them.
			this.addActor(back);
		}
		
		this.addActor(moneyImg);
		this.addActor(moneyL);
		
		PlayerInfo.getInstance().addCharactersListener(this);
	}
	public void update(Characters characters){
		// The local is named silver but holds getGold.
		int silver = characters.getGold();
		moneyL.setText(CliCommon.joinComma(silver));
	}
}

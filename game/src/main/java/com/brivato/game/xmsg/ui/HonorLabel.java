/*
 * Same layout as the gold badge but showing honor: an icon from region 20honor, a comma-formatted
 * number label and an optional background. It registers with PlayerInfo at construction, and
 * update writes getHonor into the label. No unregistering happens here.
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

public class HonorLabel extends Group implements CharactersUpdateListener {
	private Label moneyL;
	public HonorLabel(Skin skin){
		this(skin, true);
	}
	
	public HonorLabel(Skin skin, boolean needBack){
		Image moneyImg = new Image(skin.getRegion("20honor"));
		
		// Sized from the text for 10000000; the group's width stays fixed when update shows other
		// values.
		moneyL = new Label(CliCommon.joinComma(10000000), skin);
		moneyL.setX(moneyImg.getWidth()+10);
		moneyL.setY(-2);
		
		this.setHeight(moneyImg.getHeight());
		this.setWidth(moneyImg.getWidth()+10+moneyL.getWidth());
		
		if(needBack) {
			Image back = new Image(skin.getDrawable("dabj"));
			
			// These offsets make the background extend past the content: with height 20 it covers
			// y -3 to 24.
			back.setX(-9);
			back.setY(-3);
			back.setWidth(getWidth()+8);
			back.setHeight(getHeight()+7);
			this.addActor(back);
		}
		
		this.addActor(moneyImg);
		this.addActor(moneyL);
		
		PlayerInfo.getInstance().addCharactersListener(this);
	}
	public void update(Characters characters){
		// Despite its name, silver holds the honor value.
		int silver = characters.getHonor();
	
		moneyL.setText(CliCommon.joinComma(silver));
	}
}

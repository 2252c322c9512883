/*
 * A head slot for the formation grid that can cover its portrait with a lock icon and a level
 * label. lock(level) empties the slot and shows both overlays, unlock hides them again, and
 * setObject always unlocks before showing a general. Touches anywhere inside the bounds land on
 * the head itself.
 */
package com.brivato.game.formation.formation;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.brivato.game.xmsg.ui.GeneralHead;
import com.fentarex.obj.CharacterGeneralInfo;

public class ForGeneralHead extends GeneralHead{
	private boolean isLock=false;
	/**
	 * Holds the string last passed to lock and stays "-1" until then.
	 */
	private String lvl="-1";
	private Image lock;
	private Label lockLabel;
	public ForGeneralHead(NinePatch background, TextureAtlas headAlats,
			Skin skin) {
		super(background, headAlats, skin);
		
		// The lock icon is centred horizontally and sits 8 units above the vertical centre.
		lock = new Image(skin.getRegion("suo"));
		lock.setX(((getWidth()-lock.getWidth())/2));
		lock.setY((getHeight()-lock.getHeight())/2+8);
		lock.setVisible(false);
		this.addActor(lock);
		// The label's starting text sets its initial width, so the centring on the next line uses
		// that width; lock later replaces the text.
		lockLabel = new Label("99级", skin.get("darkgreen", Label.LabelStyle.class));
		lockLabel.setX((getWidth()-lockLabel.getWidth())/2);
		lockLabel.setY(2);
		lockLabel.setVisible(false);
		lockLabel.setAlignment(Align.center);
		
		this.addActor(lockLabel);
	}
	
	@Override
	public void setObject(CharacterGeneralInfo general) {
		super.setObject(general);
		this.unlock();
		// The inherited toux actor is hidden whenever a general is shown here.
		toux.setVisible(false);
		
	}
	public void lock(String level){
		
		// Clearing first means a locked slot never keeps the previous general.
		this.removeContent();
		this.setLvl(level);
		// The first character is dropped for the label, so "-15" shows "15级" and the head stays
		// visible, while a four-character string such as "-100" clears the text and hides the
		// whole head.
		if(level.length()<4){
			lockLabel.setText(level.substring(1)+"级");
			this.setVisible(true);
		}else{
			lockLabel.setText("");
			this.setVisible(false);
		}
		
		// The head counts as locked in both branches, even when it is hidden.
		isLock = true;
		lockLabel.setVisible(true);
		lock.setVisible(true);
	}
	public void unlock(){
		isLock = false;
		lockLabel.setVisible(false);
		lock.setVisible(false);
		this.setVisible(true);
	}
	public boolean isLock() {
		return isLock;
	}
	public String getLvl() {
		return lvl;
	}
	public void setLvl(String lvl) {
		this.lvl = lvl;
	}
	@Override
	public Actor hit(float x, float y, boolean touchable) {
		if (x >= 0 && x < getWidth() && y >= 0 && y < getHeight())
			return this;
		return null;
	}
	
	
}

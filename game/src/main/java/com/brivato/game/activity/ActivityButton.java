/*
 * Wraps a LineTextButton in a Group so that a CharActivity can be listed and selected as a single
 * checkable actor. Its label is the activity name plus a status suffix. update relabels it as
 * claimable once the character's level meets the activity's condition.
 */
package com.brivato.game.activity;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.brivato.game.listener.CharactersUpdateListener;
import com.brivato.game.xmsg.ui.LineTextButton;
import com.brivato.xge.rpg.ui.Checkable;
import com.fentarex.obj.CharActivity;
import com.fentarex.obj.Characters;

public class ActivityButton extends Group implements Checkable, CharactersUpdateListener{

    private CharActivity act;
    private LineTextButton btn;
    
    public ActivityButton(Skin sk, CharActivity charActivity) {
        super();
        this.act = charActivity; 
        String btnTxt = charActivity.getName();
        // Status 2 adds the claimable suffix, and statuses 3 and 4 add the completed suffix; any
        // other status shows just the name.
        if(charActivity.getStatus() == 2){
        	btnTxt = btnTxt +" (可领取)";
        }else if(charActivity.getStatus() == 3 || charActivity.getStatus() == 4){
        	btnTxt = btnTxt + " (已完成)";
        }
        this.btn = new LineTextButton(btnTxt, sk.get("actBtn", TextButton.TextButtonStyle.class));
        addActor(this.btn);
        // The group takes the button's size so that hit covers the whole button area.
        setWidth(this.btn.getWidth());
        setHeight(this.btn.getHeight());
    }
    
    public CharActivity getAct(){
        return act;
    }

    @Override
    public Actor hit(float x, float y, boolean touchable) {
        if(touchable && this.getTouchable() != Touchable.enabled) return null;
        if(x >= 0 && x < getWidth() && y >= 0 && y < getHeight()) return this;
        return null;
    }

    @Override
    public void setChecked(boolean check) {
        this.btn.setChecked(check);
    }

    @Override
    public boolean isChecked() {
        return this.btn.isChecked();
    }

	@Override
	public void update(Characters characters) {
		Gdx.app.log("Button!!!!", " update level");

		// This applies only to action type 2 in status 1, where cond1 is parsed as a level. For
		// example, cond1 "10" with character level 12 turns the label claimable. Integer.valueOf
		// throws NumberFormatException if cond1 is not an integer. Only the text changes; the
		// activity's status is left alone.
		if(this.act.getActionType() == 2 && this.act.getStatus() == 1&& characters.getLevel() >= Integer.valueOf(this.act.getCond1())){
			this.btn.setText(this.act.getName() +" (可领取)");
		}
		
	}
    

}

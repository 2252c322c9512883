/*
 * Shows or hides a hint marker on a control button according to the player's formation. It
 * registers with PlayerInfo for formation updates. In the formation at place 1, an id of "0" shows
 * the hint. Non-zero ids seen before that hide it.
 */
package com.brivato.game.screens.mainscreen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.brivato.game.CliCommon;
import com.brivato.game.PlayerInfo;
import com.brivato.game.listener.FormationUpdateListener;
import com.brivato.game.screens.mainscreen.btn.ControlButton;
import com.fentarex.obj.Formation;

import java.util.List;

public class FormationButton extends ControlButton implements
		FormationUpdateListener {
	
	public FormationButton(TextureRegion imageRegion, Drawable drawable) {
		super(imageRegion,drawable);
		PlayerInfo.getInstance().addFormationUpdateListener(this);
	}
	
	@Override
	public void update(List<Formation> formation) {
		// Only the formation at place 1 is inspected; other places are ignored.
		for(Formation one:formation){
			if(one.getPlace() == 1){
				Gdx.app.log("FormationButton", "one.getFormation() " + one.getFormation());
				List<String> ids = CliCommon.getFormationIds(one.getFormation());
				for(String id:ids){
					Gdx.app.log("FormationButton", "id " + id);
					// After a "0" the hint stays shown for this update. If no id is "0" the last
					// call hides it, and an empty id list changes nothing.
					if("0".equals(id)){
						showTishi();
						break;
					}
					
					hideTishi();
				}
			}
		}
	}
}

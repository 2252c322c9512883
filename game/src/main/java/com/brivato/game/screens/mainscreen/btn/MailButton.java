/*
 * A control button that registers itself with PlayerInfo for mail updates at construction. It
 * starts pulsing its tip when a non-empty mail list arrives. An empty list leaves the tip as it
 * is; only a click hides it.
 */
package com.brivato.game.screens.mainscreen.btn;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.brivato.game.PlayerInfo;
import com.brivato.game.listener.MailUpdateListener;
import com.fentarex.obj.MailItemInfo;

import java.util.List;

public class MailButton extends ControlButton implements MailUpdateListener {

	public MailButton(TextureRegion region,Drawable tip) {
		super(region,tip);
		PlayerInfo.getInstance().addMailUpdateListener(this);
	}

	@Override
	public void mailUpdate(List<MailItemInfo> mailItemsList) {
		if(mailItemsList.size() > 0){
			showTishi();
		}
	}

}

/*
 * Builds one reward row: a separator image, the description, a count/limit pair and a claim
 * button, laid out in a 495 by 53 group. The button starts disabled and untouchable until update
 * gets a CharVipPower whose count is below its limit. Clicking the button passes the config id to
 * GameStart.requestVipAward.
 */
package com.brivato.game.libao;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.brivato.game.GameStart;
import com.brivato.game.config.VipPowerCfg;
import com.brivato.game.xmsg.ui.RPGTextButton;
import com.fentarex.obj.CharVipPower;

public class VipLibao extends Group {

	private static final String TAG = "VipLibao";
	private Skin skin;
	private Label desc;
	private Label count;
	private Label limit;
	private TextButton button;

	/**
	 * Config for this row; its id is what requestAward sends.
	 */
	private VipPowerCfg power;
	public VipLibao(Skin skin, VipPowerCfg vp) {
		this.skin = skin;
		this.power = vp;

		Image split = new Image(skin.getDrawable("fenggexian"));
		this.addActor(split);

		desc = new Label(vp.getDescription(), skin);
		desc.setY(15);
		this.addActor(desc);

		this.setWidth(495);
		this.setHeight(53);

		count = new Label("0", skin);
		count.setX(290);
		count.setY(desc.getY());
		this.addActor(count);
		
		limit = new Label("/" + vp.getLimit(), skin);
		// limit is placed right after count using the width of the initial text "0", so a longer
		// count later keeps the same X.
		limit.setX(count.getX() + count.getWidth());
		limit.setY(count.getY());
		this.addActor(limit);
		
		button = new RPGTextButton("领取", skin.get("style1",TextButton.TextButtonStyle.class));
		button.setX(377);
		button.setY(10);
		button.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				requestAward();
			}
		});
		this.addActor(button);
		button.setDisabled(true);
		// Both calls are needed: setDisabled changes the look, but only Touchable.disabled stops
		// the added ClickListener from firing.
		button.setTouchable(Touchable.disabled);
	}

	protected void requestAward() {
		Gdx.app.log(TAG, "requestAward TODO");
		GameStart.getInstance().requestVipAward(power.getId());
	}

	public void update(CharVipPower cvp) {
		// Example: limit 1 and count 1 turns the row green and locks the button; count 0
		// re-enables it with default styles. The skin must hold "green" and "default" LabelStyles.
		if (cvp.getLimitNumber() <= cvp.getCount()) {
			button.setDisabled(true);
			button.setTouchable(Touchable.disabled);
			count.setStyle(skin.get("green", Label.LabelStyle.class));
			limit.setStyle(skin.get("green", Label.LabelStyle.class));
			desc.setStyle(skin.get("green", Label.LabelStyle.class));
		} else {
			button.setDisabled(false);
			button.setTouchable(Touchable.enabled);
			count.setStyle(skin.get("default", Label.LabelStyle.class));
			limit.setStyle(skin.get("default", Label.LabelStyle.class));
			desc.setStyle(skin.get("default", Label.LabelStyle.class));
		}
		count.setText("" + cvp.getCount());
		// Replaces the config limit shown since construction with CharVipPower's limit number.
		limit.setText("/" + cvp.getLimitNumber());
	}
}

/*
 * The game's text button: a TextButton that plays the button click sound (AudioManager.playClick2)
 * when it is clicked while enabled. Callers add their own ClickListeners and check isDisabled there.
 */
package com.brivato.game.xmsg.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.brivato.game.AudioManager;

public class RPGTextButton extends TextButton {

	public RPGTextButton(String text, TextButtonStyle style) {
		super(text, style);
		addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (!isDisabled()) {
					AudioManager.getInstance().playClick2();
				}
			}
		});
	}
}

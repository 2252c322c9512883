/*
 * The on-screen keyboard of the game's text fields: it never shows the system keyboard, because the
 * fields take their text through the input dialog that XGETextInputListener opens.
 */
package com.brivato.xge.rpg.ui;

import com.badlogic.gdx.scenes.scene2d.ui.TextField.OnscreenKeyboard;

public class AvoidOnScreenKeyboard implements OnscreenKeyboard {

	@Override
	public void show(boolean visible) {
	}
}

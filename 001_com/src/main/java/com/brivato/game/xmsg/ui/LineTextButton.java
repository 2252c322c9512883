/*
 * A checkable text button for a line of choices: a click leaves it checked and unchecks every
 * other button beside it in the same parent, so one choice of the line stays checked.
 */
package com.brivato.game.xmsg.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class LineTextButton extends TextButton {

	public LineTextButton(String text, TextButtonStyle style) {
		super(text, style);
		addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (isDisabled()) {
					return;
				}
				if (getParent() != null) {
					for (Actor one : getParent().getChildren()) {
						if (one != LineTextButton.this && one instanceof Button) {
							((Button) one).setChecked(false);
						}
					}
				}
				setChecked(true);
			}
		});
	}
}

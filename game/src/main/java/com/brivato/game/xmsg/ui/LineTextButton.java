/*
 * A checkable text button for a line of choices (a LineActors): the line keeps one of its buttons
 * checked, the one tapped last.
 */
package com.brivato.game.xmsg.ui;

import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

public class LineTextButton extends TextButton {

	public LineTextButton(String text, TextButtonStyle style) {
		super(text, style);
	}
}

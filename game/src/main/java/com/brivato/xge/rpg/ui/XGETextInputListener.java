/*
 * A click on a text field opens the platform's text input dialog under the given title, starting
 * from the field's text; the text entered is written back into the field on the render thread.
 */
package com.brivato.xge.rpg.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.TextInputListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class XGETextInputListener extends ClickListener {

	private final TextField field;
	private final String title;

	public XGETextInputListener(TextField field, String title) {
		this.field = field;
		this.title = title;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		Gdx.input.getTextInput(new TextInputListener() {
			@Override
			public void input(final String text) {
				// Some backends answer on their own UI thread; the field is changed on the render thread.
				Gdx.app.postRunnable(new Runnable() {
					@Override
					public void run() {
						field.setText(text);
					}
				});
			}

			@Override
			public void canceled() {
			}
		}, title, field.getText());
	}
}

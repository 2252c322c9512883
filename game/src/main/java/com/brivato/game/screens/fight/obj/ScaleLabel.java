/*
 * A label that is drawn at the actor's scale (a plain Label ignores setScale): the scale is passed
 * on as the font scale, and the text is shifted so that originX keeps its place while it grows or
 * shrinks.
 */
package com.brivato.game.screens.fight.obj;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class ScaleLabel extends Label {

	public ScaleLabel(CharSequence text, LabelStyle style) {
		super(text, style);
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		if (getFontScaleX() != getScaleX() || getFontScaleY() != getScaleY()) {
			setFontScale(getScaleX(), getScaleY());
		}
		float x = getX();
		setX(x + getOriginX() * (1 - getScaleX()));
		super.draw(batch, parentAlpha);
		setX(x);
	}
}

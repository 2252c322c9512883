/*
 * A label that glides: MoveTo slides it by (x, y) from where it stands over the duration and
 * then runs the given action (the fight's skill-name banner slides in this way).
 */
package com.brivato.xge.rpg.ui;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class AnimationLabel extends Label {

	public AnimationLabel(CharSequence text, LabelStyle style) {
		super(text, style);
	}

	public void MoveTo(float x, float y, float duration, Action after) {
		addAction(Actions.sequence(Actions.moveBy(x, y, duration), after));
	}
}

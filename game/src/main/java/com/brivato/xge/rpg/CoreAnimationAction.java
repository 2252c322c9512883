/*
 * An action that plays one action of an AnimationActor once, e.g.
 * sequence(CoreAnimationAction.$("attack"), then): on its first step it sets the action through
 * AnimationActor.setAction(name, false) and it ends when that action has shown its last frame,
 * or at once when the actor can't play it. It also ends when something else changes the
 * actor's action or animation meanwhile, so a sequence never waits on an action no longer shown.
 */
package com.brivato.xge.rpg;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.brivato.xge.rpg.ui.AnimationActor;
import com.brivato.xge.rpg.ui.AnimationGroup;

public class CoreAnimationAction extends Action {

	private String actionName;
	private AnimationGroup playing;
	private boolean began = false;

	public static CoreAnimationAction $(String actionName) {
		CoreAnimationAction action = Actions.action(CoreAnimationAction.class);
		action.actionName = actionName;
		return action;
	}

	@Override
	public boolean act(float delta) {
		if (!(actor instanceof AnimationActor)) {
			return true;
		}
		AnimationActor animationActor = (AnimationActor) actor;
		if (!began) {
			began = true;
			animationActor.setAction(actionName, false);
			playing = animationActor.getAnimationGroup();
		}
		AnimationGroup group = animationActor.getAnimationGroup();
		return group == null || group != playing || !actionName.equals(group.getAction()) || group.isFinished();
	}

	@Override
	public void restart() {
		began = false;
		playing = null;
	}

	@Override
	public void reset() {
		super.reset();
		actionName = null;
	}
}

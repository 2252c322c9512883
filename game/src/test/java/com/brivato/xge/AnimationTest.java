/*
 * Drives AnimationActor and its AnimationGroup by hand: each test builds a group of two
 * three-frame animations at 0.1 s a frame and advances the actor in fixed 0.05 s steps, so elapsed
 * time and the frame shown can be counted exactly. A CoreAnimationAction.$ step inside an
 * Actions.sequence holds the steps after it until the named animation ends, and all of the actor's
 * setAction forms end in the three-argument one. Play mode and speed scale decide which frame
 * shows and whether the group reports itself finished.
 */
package com.brivato.xge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.junit.Test;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.brivato.xge.rpg.CoreAnimationAction;
import com.brivato.xge.rpg.ui.AnimationActor;
import com.brivato.xge.rpg.ui.AnimationGroup;

/** The playing rules the fights rest on: sequences wait for $(action) to end, modes and speed. */
public class AnimationTest {

	private final TextureRegion[] frames = { new TextureRegion(), new TextureRegion(), new TextureRegion() };

	/**
	 * Both animations share the same three frames, so a full pass takes 0.3 s, and assertSame can
	 * tell which frame is current.
	 */
	private AnimationGroup group() {
		LinkedHashMap<String, Animation> animations = new LinkedHashMap<String, Animation>();
		animations.put("stand", new Animation(0.1f, frames));
		animations.put("attack", new Animation(0.1f, frames));
		return new AnimationGroup(60, animations);
	}

	/**
	 * Marks that the sequence reached it; returning true ends the action on its first act.
	 */
	private static class Done extends Action {
		boolean done;

		@Override
		public boolean act(float delta) {
			done = true;
			return true;
		}
	}

	/**
	 * Each step is 0.05 s, half a frame, so two steps advance one frame.
	 */
	private void act(AnimationActor actor, int steps) {
		for (int i = 0; i < steps; i++) {
			actor.act(0.05f);
		}
	}

	@Test
	public void sequenceGoesOnWhenThePlayedActionHasShownItsLastFrame() {
		AnimationActor actor = new AnimationActor(group());
		assertEquals("stand", actor.getAnimationGroup().getAction());
		assertFalse(actor.getAnimationGroup().isFinished());

		Done done = new Done();
		actor.addAction(Actions.sequence(CoreAnimationAction.$("attack"), done));
		// Five steps are 0.25 s, short of the 0.3 s that three frames take, so the sequence still
		// waits; four more make 0.45 s and the sequence has moved on to done.
		act(actor, 5);
		assertEquals("attack", actor.getAnimationGroup().getAction());
		assertFalse(done.done);
		act(actor, 4);
		assertTrue(done.done);

		// An action the animation lacks does not hold the sequence.
		Done after = new Done();
		actor.addAction(Actions.sequence(CoreAnimationAction.$("fly"), after));
		act(actor, 2);
		assertTrue(after.done);
	}

	@Test
	public void everyFormOfSetActionReachesTheOverridableOne() {
		final List<String> seen = new ArrayList<String>();
		// The override records every call that reaches the three-argument setAction as
		// action/playMode, so the expected list shows that setAction(String) plays mode 0,
		// setAction(String, true) plays mode 2, and a $ action plays mode 0.
		AnimationActor actor = new AnimationActor("f1", group(), true) {
			@Override
			public void setAction(String action, float speedScale, int playMode) {
				super.setAction(action, speedScale, playMode);
				seen.add(action + "/" + playMode);
			}
		};
		actor.setAction("attack");
		actor.setAction("stand", true);
		actor.addAction(CoreAnimationAction.$("attack"));
		// The queued $ action only calls setAction once the actor acts.
		actor.act(0.01f);
		assertEquals("[attack/0, stand/2, attack/0]", seen.toString());
	}

	@Test
	public void playModesAndSpeedScale() {
		AnimationActor actor = new AnimationActor(group());
		AnimationGroup group = actor.getAnimationGroup();

		// In mode 1 the first key frame is the last one, frames[2]; after seven steps (0.35 s,
		// past 0.3 s) the group is finished and shows frames[0], so this mode runs backwards.
		actor.setAction("attack", 1);
		assertSame(frames[2], group.getKeyFrame());
		act(actor, 7);
		assertTrue(group.isFinished());
		assertSame(frames[0], group.getKeyFrame());

		// Mode 2 keeps playing: nine steps are 0.45 s, which is 0.15 s into a second pass, frame
		// index 1, and the group never reports finished.
		actor.setAction("attack", 2);
		act(actor, 9);
		assertFalse(group.isFinished());
		assertSame(frames[1], group.getKeyFrame());

		// At speed 2, four steps (0.2 s) cover 0.4 s of animation, more than the 0.3 s pass, so
		// mode 0 has stopped on its last frame.
		actor.setAction("attack", 2f, 0);
		act(actor, 4);
		assertTrue(group.isFinished());
		assertSame(frames[2], group.getKeyFrame());
	}
}

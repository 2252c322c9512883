/*
 * An actor playing an AnimationGroup. The actor's (0,0) is the figure's anchor: the frame is
 * drawn offsetX to its left (mirrored about the anchor when flipped), so children placed around
 * (0,0) stay with the figure either way. Its size is the frame's. Actors given to addBottomActor
 * are drawn under the figure (a shadow), other children over it (bars, numbers, effects).
 * Every setAction form ends in setAction(String, float, int), so a subclass overriding that
 * one sees every change of action.
 */
package com.brivato.xge.rpg.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

public class AnimationActor extends Group {

	private AnimationGroup animationGroup;
	private boolean flipX = false;
	private final Group bottomActors = new Group();

	public AnimationActor() {
		this(null);
	}

	public AnimationActor(AnimationGroup group) {
		bottomActors.setTouchable(Touchable.childrenOnly);
		addActor(bottomActors);
		addActor(new Figure());
		setAnimationGroup(group);
	}

	public AnimationActor(String name, AnimationGroup group, boolean flipX) {
		this(group);
		setName(name);
		this.flipX = flipX;
	}

	public AnimationGroup getAnimationGroup() {
		return animationGroup;
	}

	/** Shows another animation, or nothing when null. */
	public void setAnimationGroup(AnimationGroup group) {
		animationGroup = group;
		TextureRegion frame = group == null ? null : group.getKeyFrame();
		if (frame == null) {
			setSize(0, 0);
		} else {
			setSize(frame.getRegionWidth(), frame.getRegionHeight());
		}
	}

	/** Plays the action once. */
	public void setAction(String action) {
		setAction(action, false);
	}

	public void setAction(String action, boolean loop) {
		setAction(action, loop ? Animation.LOOP : Animation.NORMAL);
	}

	public void setAction(String action, int playMode) {
		setAction(action, 1f, playMode);
	}

	/** playMode: 0 once, 1 once backwards, 2 looping; speedScale 2 plays twice as fast. */
	public void setAction(String action, float speedScale, int playMode) {
		if (animationGroup != null) {
			animationGroup.setAction(action, speedScale, playMode);
		}
	}

	public void setFlipX(boolean flipX) {
		this.flipX = flipX;
	}

	public boolean getFlipX() {
		return flipX;
	}

	public void addBottomActor(Actor actor) {
		bottomActors.addActor(actor);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (animationGroup != null) {
			animationGroup.update(delta);
		}
	}

	/** Draws the current frame, tinted with the actor's colour, between the bottom actors and the rest. */
	private class Figure extends Actor {
		Figure() {
			setTouchable(Touchable.disabled);
		}

		@Override
		public void draw(SpriteBatch batch, float parentAlpha) {
			TextureRegion frame = animationGroup == null ? null : animationGroup.getKeyFrame();
			if (frame == null) {
				return;
			}
			float w = frame.getRegionWidth();
			float h = frame.getRegionHeight();
			float offsetX = animationGroup.getOffsetX();
			Color color = AnimationActor.this.getColor();
			batch.setColor(color.r, color.g, color.b, parentAlpha);
			if (flipX) {
				batch.draw(frame, getX() + offsetX, getY(), -w, h);
			} else {
				batch.draw(frame, getX() - offsetX, getY(), w, h);
			}
		}
	}
}

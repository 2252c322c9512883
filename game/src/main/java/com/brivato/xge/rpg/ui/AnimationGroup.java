/*
 * A frame animation with several named actions (stand, run, attack, beat, ...) and its playing
 * state: the current action, its play mode (libGDX's Animation modes: 0 NORMAL plays once and
 * stays on the last frame, 1 REVERSED plays once backwards, 2 LOOP repeats), the time into it and
 * a speed scale (2 plays twice as fast). Built by XGECommon.readAnimationGroup; a new group starts
 * looping its first action. offsetX is the x of the figure's anchor inside the frames.
 */
package com.brivato.xge.rpg.ui;

import java.util.LinkedHashMap;
import java.util.Map;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class AnimationGroup {

	private final float offsetX;
	private final Map<String, Animation> animations;

	private String action;
	private Animation current;
	private float speedScale = 1;
	private float stateTime = 0;
	private boolean stopped = false;

	/** animations in the order of the file; the first one starts looping. */
	public AnimationGroup(float offsetX, LinkedHashMap<String, Animation> animations) {
		this.offsetX = offsetX;
		this.animations = animations;
		if (!animations.isEmpty()) {
			setAction(animations.keySet().iterator().next(), 1, Animation.LOOP);
		}
	}

	public float getOffsetX() {
		return offsetX;
	}

	/** Starts the action from its first frame; an unknown name leaves the group as it is. */
	public void setAction(String name, float speedScale, int playMode) {
		Animation animation = animations.get(name);
		if (animation == null) {
			if (Gdx.app != null) {
				Gdx.app.log("AnimationGroup", "no action " + name);
			}
			return;
		}
		animation.setPlayMode(playMode);
		action = name;
		current = animation;
		this.speedScale = speedScale;
		stateTime = 0;
		stopped = false;
	}

	public String getAction() {
		return action;
	}

	public void update(float delta) {
		if (current != null && !stopped) {
			stateTime += delta * speedScale;
		}
	}

	/** Holds the current frame from now on. */
	public void stop() {
		stopped = true;
	}

	/** True once a NORMAL or REVERSED action has shown its last frame, or after stop(). */
	public boolean isFinished() {
		if (current == null || stopped) {
			return true;
		}
		int mode = current.getPlayMode();
		return (mode == Animation.NORMAL || mode == Animation.REVERSED) && current.isAnimationFinished(stateTime);
	}

	public TextureRegion getKeyFrame() {
		return current == null ? null : current.getKeyFrame(stateTime);
	}
}

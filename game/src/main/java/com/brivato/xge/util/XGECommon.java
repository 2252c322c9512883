/*
 * Helpers of the engine: timing log lines, reading a text file, and building an AnimationGroup
 * from a frame animation.
 */
package com.brivato.xge.util;

import java.util.LinkedHashMap;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonValue;
import com.brivato.xge.rpg.ui.AnimationGroup;

public class XGECommon {

	private static long lastStamp = System.currentTimeMillis();

	/** Logs the tag with the milliseconds since the previous stamp. */
	public static void timeStamp(String tag) {
		long now = System.currentTimeMillis();
		Gdx.app.log("timeStamp", tag + " +" + (now - lastStamp) + "ms");
		lastStamp = now;
	}

	/** The text (UTF-8) of an internal file, or null when there is none. */
	public static String readFile(String path) {
		FileHandle file = Gdx.files.internal(path);
		try {
			return file.exists() ? file.readString("UTF-8") : null;
		} catch (RuntimeException e) {
			return null;
		}
	}

	/**
	 * Builds a frame animation. The engine's format: beside B.atlas (a libGDX TextureAtlas) lies
	 * B.json,
	 *   {"offsetX": 60, "actions": {"stand": 0.15, "run": 0.1, "attack": 0.08, "beat": 0.1}}
	 * Each key of "actions" is an action, its value the seconds per frame; the frames of action
	 * "stand" are the atlas regions named "stand", index 0..n-1, in index order. The first action
	 * listed is the one shown until another is set. offsetX is the x of the figure's anchor (its
	 * feet or centre) inside the frame, in pixels; all frames have one size. An action with no
	 * frames in the atlas is left out.
	 */
	public static AnimationGroup readAnimationGroup(JsonValue json, TextureAtlas atlas) {
		LinkedHashMap<String, Animation> animations = new LinkedHashMap<String, Animation>();
		for (JsonValue action = json.require("actions").child(); action != null; action = action.next()) {
			Array<AtlasRegion> frames = atlas.findRegions(action.name());
			if (frames.size > 0) {
				animations.put(action.name(), new Animation(action.asFloat(), frames));
			}
		}
		return new AnimationGroup(json.getFloat("offsetX", 0), animations);
	}
}

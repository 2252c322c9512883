/*
 * Reads one step from a JSON object: an integer type, the raw content value kept for later use,
 * and an image name for dialog steps.
 */
package com.brivato.game.screens.showObject;

import com.badlogic.gdx.utils.JsonValue;

public class ScriptStep {
	public static final int TYPE_LINES = 1;
	public static final int TYPE_DIALOGS = 2;
	
	private int type;
	private JsonValue content;
	private String resIds = null;
	
	public ScriptStep(JsonValue jsonValue) {
		type = jsonValue.getInt("type");
		content = jsonValue.get("content");
		// Only dialog steps read an image from content; for any other type resIds stays null, so
		// getResIds returns null.
		if (type == ScriptStep.TYPE_DIALOGS) {
			// 获得Dialog的背景图名字
			resIds = content.getString("image");
		}
	}

	public int getType() {
		return type;
	}

	public JsonValue getContent() {
		return content;
	}

	public String getResIds() {
		return resIds;
	}
}

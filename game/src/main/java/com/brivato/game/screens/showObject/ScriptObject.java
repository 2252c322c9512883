/*
 * Wraps a show script as two parts built from the JSON array: element 0 becomes the start part and
 * element 1 the end part.
 */
package com.brivato.game.screens.showObject;

import com.badlogic.gdx.utils.JsonValue;

public class ScriptObject {
	private ScriptPart start;
	private ScriptPart end;
	
	public ScriptObject(JsonValue showScript) {
		start = new ScriptPart(showScript.get(0));
		end = new ScriptPart(showScript.get(1));
	}

	public ScriptPart getStart() {
		return start;
	}

	public ScriptPart getEnd() {
		return end;
	}
}

/*
 * Builds an ordered list of steps from a JSON array, one ScriptStep per element in array order;
 * getSteps returns this same list.
 */
package com.brivato.game.screens.showObject;

import com.badlogic.gdx.utils.JsonValue;

import java.util.ArrayList;
import java.util.List;

public class ScriptPart {
	private List<ScriptStep> steps = new ArrayList<ScriptStep>();
	
	public ScriptPart(JsonValue part) {
		for (int i = 0; i < part.size(); i++) {
			steps.add(new ScriptStep(part.get(i)));
		}
	}

	public List<ScriptStep> getSteps() {
		return steps;
	}
}

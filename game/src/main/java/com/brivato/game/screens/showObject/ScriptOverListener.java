/*
 * Single no-argument callback that implementers receive as scriptOver, with no data passed.
 */
package com.brivato.game.screens.showObject;

public interface ScriptOverListener {
	public void scriptOver();
}

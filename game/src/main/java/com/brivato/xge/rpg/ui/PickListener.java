/*
 * Told which child was tapped in a ManneredXTable or a LineActors; the child is handed over as it
 * is, so a listener checks its type itself.
 */
package com.brivato.xge.rpg.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;

public interface PickListener {

	void pick(Actor actor);
}

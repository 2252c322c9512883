/*
 * Callback interface with one no-argument method, called to signal that a fight has ended.
 */
package com.brivato.game.screens.fight;

public interface FightOverListener {
	void fightOver();
}

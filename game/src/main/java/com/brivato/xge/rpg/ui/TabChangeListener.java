/*
 * Told by an XTab when the player taps one of its tabs; number is the zero-based tab index.
 */
package com.brivato.xge.rpg.ui;

public interface TabChangeListener {

	void tabTo(int number);
}

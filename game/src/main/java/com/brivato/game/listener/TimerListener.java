/*
 * Callback whose countDown method takes the remaining count as an int.
 */
package com.brivato.game.listener;

public interface TimerListener {
	void countDown(int left);
}

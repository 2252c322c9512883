/*
 * Shared timer that passes each countDown tick to every registered listener in the order they were
 * added. Listeners can't be removed one at a time. dispose drops them all and the instance.
 */
package com.brivato.game;

import com.brivato.game.listener.TimerListener;

import java.util.ArrayList;
import java.util.List;

public class GameTimer {
	private static GameTimer instance = null;
	private List<TimerListener> listeners = null;
	
	private GameTimer () {
		listeners = new ArrayList<TimerListener>();
	}
	
	public static GameTimer getInstance () {
		if (instance == null) {
			instance = new GameTimer();
		}
		return instance;
	}
	
	public void countDown (int deltaTime) {
		trigger(deltaTime);
	}
	
	public void addListener (TimerListener listener) {
		listeners.add(listener);
	}
	
	private void trigger (int deltaTime) {
		// Adding a listener from inside a callback changes the list during this loop, which makes
		// ArrayList's iterator throw.
		for (TimerListener listener : listeners) {
			listener.countDown(deltaTime);
		}
	}
	
	public void dispose () {
		if (listeners != null) {
			listeners.clear();
			listeners = null;
		}
		instance = null;
	}

}

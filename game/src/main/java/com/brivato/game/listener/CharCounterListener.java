/*
 * Callback that receives a List of CharCounter through updateCounters.
 */
package com.brivato.game.listener;

import com.fentarex.obj.CharCounter;

import java.util.List;

public interface CharCounterListener {

	void updateCounters(List<CharCounter> charCounters);

}

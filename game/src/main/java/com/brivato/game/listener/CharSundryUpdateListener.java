/*
 * Callback that receives a List of CharSundries through updateSundry.
 */
package com.brivato.game.listener;

import com.fentarex.obj.CharSundries;

import java.util.List;

public interface CharSundryUpdateListener {
	void updateSundry(List<CharSundries> charSundry);
}

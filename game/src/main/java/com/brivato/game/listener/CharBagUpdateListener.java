/*
 * Callback that receives a List of CharBag through listCharBag.
 */
package com.brivato.game.listener;

import com.fentarex.obj.CharBag;

import java.util.List;

public interface CharBagUpdateListener {
	
	void listCharBag(List<CharBag> charBag);

}

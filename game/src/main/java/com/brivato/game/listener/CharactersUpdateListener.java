/*
 * VIPTab implements this, reading the VIP level and remaining days.
 */
package com.brivato.game.listener;

import com.fentarex.obj.Characters;

public interface CharactersUpdateListener {
	
	void update(Characters characters);

}

/*
 * Callback that receives a List of CharTreasure through updateCharTreasure.
 */
package com.brivato.game.listener;

import com.fentarex.obj.CharTreasure;

import java.util.List;

public interface CharTreasureListener {
	void updateCharTreasure(List<CharTreasure> charTreasures);
}

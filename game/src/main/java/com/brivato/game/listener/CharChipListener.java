/*
 * Callback that receives a List of CharChip through updateCharChip.
 */
package com.brivato.game.listener;

import com.fentarex.obj.CharChip;

import java.util.List;

public interface CharChipListener {
	void updateCharChip(List<CharChip> charChip);
}

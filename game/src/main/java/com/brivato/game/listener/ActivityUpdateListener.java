/*
 * Callback that receives a List of CharActivity through update.
 */
package com.brivato.game.listener;

import com.fentarex.obj.CharActivity;

import java.util.List;

public interface ActivityUpdateListener {
	void update(List<CharActivity> activities);
}

/*
 * Callbacks for receiving an SgpPlayer, or for creating one with an error message.
 */
package com.brivato.game.screens;

import me.gall.sgp.sdk.entity.app.SgpPlayer;

public interface SgtPlayerListener {
	public void sgtPlayerCallback(SgpPlayer sgpPlayer);
	public void createSgtPlayerCallback(SgpPlayer sgpPlayer, String errorMsg);
}

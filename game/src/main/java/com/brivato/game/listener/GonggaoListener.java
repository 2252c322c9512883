/*
 * Callback that receives one SDK Announcement object through gonggao.
 */
package com.brivato.game.listener;

import me.gall.sgp.sdk.entity.app.Announcement;

public interface GonggaoListener {
	void gonggao(Announcement gonggao);
}

/*
 * VIPTab implements this, refreshing one VipLibao row per list entry.
 */
package com.brivato.game.listener;

import com.fentarex.obj.CharVipPower;

import java.util.List;

public interface CharVipPowerUpdateListener {
	void updateVipPower(List<CharVipPower> powerList);
}

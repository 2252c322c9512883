/*
 * Callback that receives a List of GeneralEquip through updateEquip.
 */
package com.brivato.game.listener;

import com.fentarex.obj.GeneralEquip;

import java.util.List;

public interface GeneralEquipUpdateListener {
	void updateEquip(List<GeneralEquip> equip);
}

/*
 * Callback that receives a List of Formation through update.
 */
package com.brivato.game.listener;

import com.fentarex.obj.Formation;

import java.util.List;

public interface FormationUpdateListener {
	
	void update(List<Formation> formations);

}

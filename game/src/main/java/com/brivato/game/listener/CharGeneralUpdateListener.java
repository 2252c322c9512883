/*
 * Callback that receives a List of CharacterGeneralInfo through updateGeneral.
 */
package com.brivato.game.listener;

import com.fentarex.obj.CharacterGeneralInfo;

import java.util.List;

public interface CharGeneralUpdateListener {
	
	void updateGeneral(List<CharacterGeneralInfo> charGenerals);

}

/*
 * Callback that is handed a CharacterGeneralInfo through callGeneral.
 */
package com.brivato.game.xmsg.ui;

import com.fentarex.obj.CharacterGeneralInfo;

public interface GeneralChooseListener {
	void callGeneral(CharacterGeneralInfo info);
}

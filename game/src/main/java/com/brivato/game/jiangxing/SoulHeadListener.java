/*
 * Receives a SoulHead's CharacterGeneralInfo each time one soul is spent.
 */
package com.brivato.game.jiangxing;

import com.fentarex.obj.CharacterGeneralInfo;

public interface SoulHeadListener {

	void callSoulHead(CharacterGeneralInfo object);


}

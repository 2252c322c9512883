/*
 * Single-method callback that passes the whole Characters object to levelUp.
 */
package com.brivato.game.listener;

import com.fentarex.obj.Characters;

/**
 * 玩家升级
 */
public interface CharacterLevelUpListener {

	void levelUp(Characters characters);

}

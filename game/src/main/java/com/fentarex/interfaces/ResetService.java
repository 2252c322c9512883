/*
 * Parameterless reset operations named after character, Denglu mission, scene, PK, tree, tower,
 * VipWuxian and VipPower data; none takes a character id.
 */
package com.fentarex.interfaces;

public interface ResetService {
	String resetCharacter();

	String resetCharDengluMission();

	String resetCharScene();

	String resetCharPk();

	String resetTree();

	String resetTower();

	String resetVipWuxian();

	String resetVipPower();
}

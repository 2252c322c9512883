/*
 * Skill release by type, and hunter upgrade, both for one character.
 */
package com.fentarex.interfaces;

public interface WushenService {
	String release(String charId, int skillId, int type);

	String upgrade(String charId, int hunterId);
}

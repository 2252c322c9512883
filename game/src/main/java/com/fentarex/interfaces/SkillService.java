/*
 * Declares upgrade of a skill for a character, with isBig passed as an int.
 */
package com.fentarex.interfaces;

public interface SkillService {
	String upgrade(String charId, int skillId, int isBig);

}

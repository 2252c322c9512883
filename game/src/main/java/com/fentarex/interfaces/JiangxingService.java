/*
 * Declares upgrade of a skill toward destJxId, given a jiangxing string, for one character.
 */
package com.fentarex.interfaces;

public interface JiangxingService {

	String upgrade(String charId, int skillId, int destJxId, String jiangxing);
}

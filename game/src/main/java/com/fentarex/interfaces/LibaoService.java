/*
 * Award retrieval by id and count, checkin, and getVipAward by vipLevel, each for one character.
 */
package com.fentarex.interfaces;

public interface LibaoService {
	String getAward(String charId,int id,int count);

	String checkin(String charId);

	String getVipAward(String charId,int vipLevel);
}

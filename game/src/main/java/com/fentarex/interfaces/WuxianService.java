/*
 * Ranking lookup and fight for one character, both returning Strings.
 */
package com.fentarex.interfaces;

public interface WuxianService {
	String getRanking(String charId);

	String fight(String charId);
}

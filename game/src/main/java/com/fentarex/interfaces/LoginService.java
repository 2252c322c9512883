/*
 * Player creation and per-character login, cooldown and jingli calls, plus resetTest, which takes
 * no character id; all return Strings.
 */
package com.fentarex.interfaces;

public interface LoginService {

	String createPlayer(String charId, String playerName, int icon);

	String login(String charId);

	String getCds(String charId);

	String test(String charId);

	String jingliRecover(String charId);

	String resetTest();
}

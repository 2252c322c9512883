/*
 * Jobs of the start: a new role and a login reach PlayerInfo through GameStart's dispatch.
 */
package com.brivato.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

import com.brivato.game.listener.CharactersUpdateListener;
import com.fentarex.common.Protocol;
import com.fentarex.interfaces.LoginService;
import com.fentarex.obj.Characters;

public class LoginJobTest {

	@Test
	public void loginFillsPlayerInfo() throws Exception {
		JobHarness h = new JobHarness().newRole(0);
		final Characters[] heard = new Characters[1];
		PlayerInfo.getInstance().addCharactersListener(new CharactersUpdateListener() {
			public void update(Characters characters) {
				heard[0] = characters;
			}
		});
		List<Protocol> ps = h.reply(h.service(LoginService.class).login(h.charId));
		assertEquals(1, JobHarness.find(ps, 1).getC());
		assertNotNull(heard[0]);
		assertEquals(0, (int) PlayerInfo.getInstance().getCharacters().getSex());
		assertTrue(PlayerInfo.getInstance().getCharGeneralsList().size() > 0);
	}
}

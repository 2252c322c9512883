/*
 * Jobs of the wushen window (equip on and off, dismiss, summon and advance a general, skill up) and
 * of the jiangxing window (injecting souls), through GameStart's dispatch into PlayerInfo and the
 * listeners those windows register.
 */
package com.brivato.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;

import com.badlogic.gdx.utils.Json;
import com.brivato.game.listener.CharGeneralUpdateListener;
import com.brivato.game.listener.GeneralEquipUpdateListener;
import com.brivato.game.listener.SkillUpdateListener;
import com.fentarex.common.Protocol;
import com.fentarex.config.obj.SkillInfo;
import com.fentarex.interfaces.EquipService;
import com.fentarex.interfaces.JiangxingService;
import com.fentarex.interfaces.LoginService;
import com.fentarex.interfaces.SkillService;
import com.fentarex.interfaces.WushenService;
import com.fentarex.obj.CharacterGeneralInfo;
import com.fentarex.obj.Formation;
import com.fentarex.obj.GeneralEquip;

public class WushenJobTest {
	/** The seed's main general, its second general (in the formation), its weapon and armour. */
	static final int MAIN = 1, OTHER = 2, SWORD = 3, ARMOUR = 4;

	final Object[] heard = new Object[3];

	JobHarness login() throws Exception {
		JobHarness h = new JobHarness().newRole(1);
		h.reply(h.service(LoginService.class).login(h.charId));
		PlayerInfo.getInstance().addCharGeneralListener(new CharGeneralUpdateListener() {
			public void updateGeneral(List<CharacterGeneralInfo> list) {
				heard[0] = list;
			}
		});
		PlayerInfo.getInstance().addGeneralEquipUpdateListener(new GeneralEquipUpdateListener() {
			public void updateEquip(List<GeneralEquip> list) {
				heard[1] = list;
			}
		});
		PlayerInfo.getInstance().addSkillUpdateListener(new SkillUpdateListener() {
			public void updateSkill(List<SkillInfo> list) {
				heard[2] = list;
			}
		});
		Arrays.fill(heard, null);
		return h;
	}

	static CharacterGeneralInfo general(int id) {
		return PlayerInfo.getInstance().getCharacterGeneral(id);
	}

	/** The server's own record of a general, to give it souls. */
	static CharacterGeneralInfo serverGeneral(JobHarness h, int id) throws Exception {
		for (Object one : (List<?>) TrainingJobTest.get(TrainingJobTest.state(h.charId), "generals")) {
			if (((CharacterGeneralInfo) one).getId() == id) {
				return (CharacterGeneralInfo) one;
			}
		}
		return null;
	}

	@Test
	public void equipOnAndOffMoveTheItemsOfAGeneral() throws Exception {
		JobHarness h = login();
		h.reply(h.service(EquipService.class).equipOnOff(h.charId, MAIN, Arrays.asList(ARMOUR), 1));
		assertEquals(ARMOUR, (int) PlayerInfo.getInstance().getGeneralEquip(MAIN, 2).getId());
		assertNotNull(heard[1]);

		h.reply(h.service(EquipService.class).equipOnOff(h.charId, MAIN, Arrays.asList(SWORD, ARMOUR), 0));
		assertEquals(null, PlayerInfo.getInstance().getGeneralEquip(MAIN, 1));
		assertEquals(null, PlayerInfo.getInstance().getGeneralEquip(MAIN, 2));
	}

	@Test
	public void dismissedGeneralKeepsItsSoulsAndIsSummonedWithThem() throws Exception {
		JobHarness h = login();
		for (Object one : (List<?>) TrainingJobTest.get(TrainingJobTest.state(h.charId), "formations")) {
			Formation f = (Formation) one;
			f.setFormation(f.getFormation().replace("[0]" + OTHER + ",", "[0]0,"));
		}
		h.reply(h.service(WushenService.class).release(h.charId, OTHER, 1));
		assertEquals(0, (int) general(OTHER).getIshired());
		assertEquals(1, (int) general(OTHER).getLevel());
		assertNotNull(heard[0]);

		serverGeneral(h, OTHER).setSoulcount(general(OTHER).getSoul());
		h.reply(h.service(WushenService.class).release(h.charId, OTHER, 2));
		assertEquals(1, (int) general(OTHER).getIshired());
		assertEquals(0, (int) general(OTHER).getSoulcount());
	}

	@Test
	public void advanceTurnsTheGeneralIntoItsNextStar() throws Exception {
		JobHarness h = login();
		int star = general(OTHER).getStar();
		serverGeneral(h, OTHER).setSoulcount(general(OTHER).getSoul());
		h.reply(h.service(WushenService.class).upgrade(h.charId, OTHER));
		assertEquals(star + 1, (int) general(OTHER).getStar());
		assertEquals(0, (int) general(OTHER).getSoulcount());
	}

	@Test
	public void skillUpSpendsBooksForTheNextLevel() throws Exception {
		JobHarness h = login();
		SkillInfo skill = PlayerInfo.getInstance().getSkillInfoById(general(MAIN).getIskill());
		int books = PlayerInfo.getInstance().getCharSundriesCountByOrigId(38);
		List<Protocol> ps = h.reply(h.service(SkillService.class).upgrade(h.charId, MAIN, skill.getId()));
		assertEquals(1, JobHarness.find(ps, 201).getC());
		SkillInfo now = PlayerInfo.getInstance().getSkillInfoById(general(MAIN).getIskill());
		assertEquals(skill.getLevel() + 1, (int) now.getLevel());
		assertEquals(books - skill.getBooksnum(), PlayerInfo.getInstance().getCharSundriesCountByOrigId(38));
		assertNotNull(heard[2]);
	}

	@Test
	public void everyGeneralHasThePassiveSkillItsRowShows() throws Exception {
		login();
		// SkillSelectPanelActions fills the passive row from pskill1 and never hides it
		for (CharacterGeneralInfo one : PlayerInfo.getInstance().getCharGeneralsList()) {
			assertEquals(3, (int) PlayerInfo.getInstance().getSkillInfoById(one.getPskill1()).getType());
		}
	}

	@Test
	public void injectedSoulsGiveTheExpTheWindowShows() throws Exception {
		JobHarness h = login();
		serverGeneral(h, OTHER).setSoulcount(10);
		// What JiangXingWindow.ok sends for two clicks on the soul head of a quality-3 general.
		HashMap<Integer, Integer> clicks = new HashMap<Integer, Integer>();
		clicks.put(OTHER, 2);
		String souls = new Json().toJson(clicks, Integer.class);
		h.reply(h.service(JiangxingService.class).upgrade(h.charId, MAIN, 1, souls.substring(1, souls.length() - 1)));
		assertEquals(2 * 3, (int) general(MAIN).getAtk1Exp());
		assertEquals(8, (int) general(OTHER).getSoulcount());
		assertNotNull(heard[0]);
	}
}

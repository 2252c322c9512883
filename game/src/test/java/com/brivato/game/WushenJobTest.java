/*
 * Jobs of the wushen window (equip on and off, dismiss, summon and advance a general, skill up) and
 * of the jiangxing window (injecting souls), each through the GameStart request that the window
 * sends, then PlayerInfo and the listeners those windows register.
 */
package com.brivato.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.utils.Json;
import com.brivato.game.jiangxing.JiangXingWindow;
import com.brivato.game.listener.CharGeneralUpdateListener;
import com.brivato.game.listener.GeneralEquipUpdateListener;
import com.brivato.game.listener.SkillUpdateListener;
import com.fentarex.config.obj.SkillInfo;
import com.fentarex.obj.CharacterGeneralInfo;
import com.fentarex.obj.Formation;

public class WushenJobTest {
	/** The seed's main general, its second general (in the formation), its weapon and armour. */
	static final int MAIN = 1, OTHER = 2, SWORD = 3, ARMOUR = 4;

	private JobHarness h;

	@Before
	public void setUp() throws Exception {
		h = JobHarness.login(CharGeneralUpdateListener.class, GeneralEquipUpdateListener.class, SkillUpdateListener.class);
	}

	private static CharacterGeneralInfo general(int id) {
		return PlayerInfo.getInstance().getCharacterGeneral(id);
	}

	/** The server's own record of a general, to give it souls. */
	private CharacterGeneralInfo serverGeneral(int id) throws Exception {
		for (Object one : (List<?>) h.state("generals")) {
			if (((CharacterGeneralInfo) one).getId() == id) {
				return (CharacterGeneralInfo) one;
			}
		}
		return null;
	}

	@Test
	public void equipOnAndOffMoveTheItemsOfAGeneral() throws Exception {
		h.game.requestEquipOnOff(MAIN, Arrays.asList(ARMOUR), 1);
		h.reply();
		assertEquals(ARMOUR, (int) PlayerInfo.getInstance().getGeneralEquip(MAIN, 2).getId());
		assertNotNull(h.heard(GeneralEquipUpdateListener.class));

		h.game.requestEquipOnOff(MAIN, Arrays.asList(SWORD, ARMOUR), 0);
		h.reply();
		assertEquals(null, PlayerInfo.getInstance().getGeneralEquip(MAIN, 1));
		assertEquals(null, PlayerInfo.getInstance().getGeneralEquip(MAIN, 2));
	}

	/** CharacterInfoPanelActions dismisses a general out of the formation (1), summons it back (2). */
	@Test
	public void dismissedGeneralKeepsItsSoulsAndIsSummonedWithThem() throws Exception {
		for (Object one : (List<?>) h.state("formations")) {
			Formation f = (Formation) one;
			f.setFormation(f.getFormation().replace("[0]" + OTHER + ",", "[0]0,"));
		}
		h.game.requestReleaseGeneral(OTHER, 1);
		h.reply();
		assertEquals(0, (int) general(OTHER).getIshired());
		assertEquals(1, (int) general(OTHER).getLevel());
		assertNotNull(h.heard(CharGeneralUpdateListener.class));

		serverGeneral(OTHER).setSoulcount(general(OTHER).getSoul());
		h.game.requestReleaseGeneral(OTHER, 2);
		h.reply();
		assertEquals(1, (int) general(OTHER).getIshired());
		assertEquals(0, (int) general(OTHER).getSoulcount());
	}

	@Test
	public void advanceTurnsTheGeneralIntoItsNextStar() throws Exception {
		int star = general(OTHER).getStar();
		serverGeneral(OTHER).setSoulcount(general(OTHER).getSoul());
		h.game.requestUpgradeGeneral(OTHER);
		h.reply();
		assertEquals(star + 1, (int) general(OTHER).getStar());
		assertEquals(0, (int) general(OTHER).getSoulcount());
	}

	@Test
	public void skillUpSpendsBooksForTheNextLevel() throws Exception {
		SkillInfo skill = PlayerInfo.getInstance().getSkillInfoById(general(MAIN).getIskill());
		int books = PlayerInfo.getInstance().getCharSundriesCountByOrigId(38);
		h.game.requestSkillUp(MAIN, skill.getId());
		assertEquals(1, JobHarness.find(h.reply(), 201).getC());
		SkillInfo now = PlayerInfo.getInstance().getSkillInfoById(general(MAIN).getIskill());
		assertEquals(skill.getLevel() + 1, (int) now.getLevel());
		assertEquals(books - skill.getBooksnum(), PlayerInfo.getInstance().getCharSundriesCountByOrigId(38));
		assertNotNull(h.heard(SkillUpdateListener.class));
	}

	/** What JiangXingWindow.ok sends for two clicks on the soul head of a quality-3 general. */
	@Test
	public void injectedSoulsGiveTheExpTheWindowShows() throws Exception {
		serverGeneral(OTHER).setSoulcount(10);
		HashMap<Integer, Integer> clicks = new HashMap<Integer, Integer>();
		clicks.put(OTHER, 2);
		String souls = new Json().toJson(clicks, Integer.class);
		h.game.requestJiangXingUpgrade(MAIN, 1, souls.substring(1, souls.length() - 1));
		h.reply();
		assertEquals(2 * 3, (int) general(MAIN).getAtk1Exp());
		assertEquals(8, (int) general(OTHER).getSoulcount());
		assertNotNull(h.heard(CharGeneralUpdateListener.class));
	}

	/** A quality-2 soul: the window's preview adds 2 for each click, and the server gives that. */
	@Test
	public void qualityTwoSoulGivesTheExpTheWindowShows() throws Exception {
		serverGeneral(OTHER).setSoulcount(10);
		serverGeneral(OTHER).setQuality(2);
		Method preview = JiangXingWindow.class.getDeclaredMethod("getExpByQuality", int.class);
		preview.setAccessible(true);
		assertEquals(2, preview.invoke(JobHarness.withoutConstructor(JiangXingWindow.class), 2));
		h.game.requestJiangXingUpgrade(MAIN, 1, OTHER + "=3");
		h.reply();
		assertEquals(3 * 2, (int) general(MAIN).getAtk1Exp());
	}
}

/*
 * Jobs of the smithy, the building upgrades, the formations and the tavern: enhance equipment and
 * clear its cooldown, upgrade a building, place generals and put a formation in use, refresh the
 * offered generals, hire one, take another's souls. Each goes through the GameStart request that
 * the window sends, then PlayerInfo and the listeners the windows register.
 */
package com.brivato.game;

import static com.brivato.game.JobHarness.me;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

import com.brivato.game.config.TavernLevelCfg;
import com.brivato.game.listener.CdConfUpdateListener;
import com.brivato.game.listener.MengjiangRefreshListener;
import com.fentarex.common.Protocol;
import com.fentarex.config.obj.GeneralInfo;
import com.fentarex.obj.CdConf;
import com.fentarex.obj.CharacterGeneralInfo;
import com.fentarex.obj.Characters;
import com.fentarex.obj.Formation;
import com.fentarex.obj.GeneralEquip;
import com.google.gson.reflect.TypeToken;

public class BuildingJobTest {
	/** The new character's unworn armour; the cooldown type of enhancing (BingqiWindow) and of the
	 * normal tavern refresh (FreshButton). */
	static final int ARMOUR = 4, CD_ENHANCE = 1, CD_NORMAL_REFRESH = 2;

	private JobHarness h;

	@Before
	public void setUp() throws Exception {
		h = JobHarness.login(CdConfUpdateListener.class);
	}

	/** Seconds of the cooldown of that type that the listener heard last. */
	private int cd(int type) {
		int seconds = -1;
		for (CdConf one : h.<List<CdConf>>heard(CdConfUpdateListener.class)) {
			seconds = one.getType() == type ? one.getSeconds() : seconds;
		}
		return seconds;
	}

	@Test
	public void enhancingRaisesTheEquipmentAndItsFeeAndStartsTheCooldown() throws Exception {
		GeneralEquip armour = PlayerInfo.getInstance().getGeneralEquip(ARMOUR);
		int level = armour.getLevel(), fee = armour.getStrengthPrice();
		long silver = me().getSilver();
		h.game.requestEquipQH(ARMOUR);
		h.reply();
		armour = PlayerInfo.getInstance().getGeneralEquip(ARMOUR);
		assertEquals(level + 1, (int) armour.getLevel());
		assertTrue(armour.getStrengthPrice() > fee);
		assertEquals(silver - fee, (long) me().getSilver());
		assertTrue(cd(CD_ENHANCE) > 0);
	}

	/** BingqiWindow asks "是否花费|o20金币o|直接清除冷却？" (DialogMessage.CLEAN_CD_WARNING). */
	@Test
	public void clearingTheEnhanceCooldownCostsWhatTheClientAsks() throws Exception {
		h.game.requestEquipQH(ARMOUR);
		h.reply();
		long gold = me().getGold();
		h.game.requestQHCdClean();
		h.reply();
		assertEquals(0, cd(CD_ENHANCE));
		assertTrue(DialogMessage.CLEAN_CD_WARNING.contains((gold - me().getGold()) + "金币"));
	}

	@Test
	public void upgradingABuildingCostsTheSilverItsLineShows() throws Exception {
		JobHarness.readConfig();
		// four won fights of the first scene bring the character to level 2, above its buildings
		for (int i = 0; i < 4; i++) {
			h.game.requestFight(101);
			h.reply();
		}
		assertEquals(2, (int) me().getLevel());
		long silver = me().getSilver();
		// BuildUpLine reads the cost of the tavern's next level, BuildUpLineActions checks it
		String cost = ((TavernLevelCfg) ConfigInfo.getInstance().getTavernLevelById().get("2")).getGoldCost();
		h.game.requestBuildingUp(0);
		h.reply();
		assertEquals("2,1,1", me().getBuildLevel());
		assertEquals(silver - Integer.valueOf(cost), (long) me().getSilver());
	}

	@Test
	public void placedGeneralsAreKeptForTheFormation() throws Exception {
		// FormationWindow.putGeneralAt writes the grid row by row, locked cells as they were
		String placed = "[0]0,1,0;[1]2,-5,-10;[2]-15,-20,-30;";
		h.game.requestFormationSetup(3, placed);
		h.reply();
		assertEquals(placed, PlayerInfo.getInstance().getFormation(3).getFormation());
	}

	@Test
	public void aFormationPutInUseIsTheOnlyOneInPlace() throws Exception {
		h.game.requestFormationUse(2);
		h.reply();
		for (Formation one : PlayerInfo.getInstance().getFormation()) {
			assertEquals(one.getType() == 2 ? 1 : 0, (int) PlayerInfo.getInstance().getFormation(one.getType()).getPlace());
		}
	}

	/** FreshButton.sendOutRefresh: the normal tier (1), free while no cooldown runs. */
	@Test
	public void aNormalRefreshOffersThreeGeneralsForOneOfTheDailyRefreshes() throws Exception {
		int left = me().getFreshLimit();
		h.game.requestRefreshGeneral(1, 0);
		Protocol offered = JobHarness.find(h.reply(), 81);
		assertEquals(1, offered.getC());
		List<GeneralInfo> generals = JobHarness.GSON.fromJson(offered.getT(), new TypeToken<List<GeneralInfo>>() {}.getType());
		assertEquals(3, generals.size());
		assertEquals(left - 1, (int) me().getFreshLimit());
		assertTrue(cd(CD_NORMAL_REFRESH) > 0);
	}

	/** The seed offers 貂蝉 (31005, not owned) and 张飞 (31002, owned): HireGeneralWindow hires
	 * the one for its price and collects the other's souls. */
	@Test
	public void hiringAnOfferedGeneralAddsItAndCollectingAnOwnedOneAddsSouls() throws Exception {
		int price = 0;
		for (GeneralInfo one : h.listen(MengjiangRefreshListener.class).<List<GeneralInfo>>heard(MengjiangRefreshListener.class)) {
			price = one.getId() == 31005 ? one.getPrice() : price;
		}
		long gold = me().getGold();
		h.game.requestHireGeneral(31005, 1);
		h.reply();
		assertEquals(gold - price, (long) me().getGold());
		assertEquals(1, (int) general(1005).getIshired());

		int souls = general(1002).getSoulcount();
		h.game.requestHireGeneral(31002, 2);
		h.reply();
		assertTrue(general(1002).getSoulcount() > souls);
	}

	/** HireGeneralWindow empties the card before the answer; the offers fill it again. */
	@Test
	public void aRefusedHireOffersTheGeneralAgain() throws Exception {
		((Characters) h.state("character")).setGold(0);
		h.listen(MengjiangRefreshListener.class).heard.clear();
		h.game.requestHireGeneral(31005, 1);
		assertNotNull(JobHarness.find(h.reply(), 230));
		boolean offered = false;
		for (GeneralInfo one : h.<List<GeneralInfo>>heard(MengjiangRefreshListener.class)) {
			offered |= one.getId() == 31005;
		}
		assertTrue(offered);
	}

	private static CharacterGeneralInfo general(int type) {
		for (CharacterGeneralInfo one : PlayerInfo.getInstance().getCharGeneralsList()) {
			if (one.getType() == type) {
				return one;
			}
		}
		return null;
	}
}

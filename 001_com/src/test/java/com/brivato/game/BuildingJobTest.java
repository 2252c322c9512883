/*
 * Jobs of the smithy, the building upgrades, the formations and the tavern: enhance equipment and
 * clear its cooldown, upgrade a building, place generals and put a formation in use, refresh the
 * offered generals, hire one, take another's souls. Each sends what GameStart's request method
 * sends and hands the answer to PlayerInfo and the listeners the windows register.
 */
package com.brivato.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import com.brivato.game.config.GeneralTypeCfg;
import com.brivato.game.config.TavernLevelCfg;
import com.brivato.game.listener.CdConfUpdateListener;
import com.brivato.game.listener.CharGeneralUpdateListener;
import com.brivato.game.listener.GeneralEquipUpdateListener;
import com.brivato.game.listener.MengjiangRefreshListener;
import com.fentarex.common.Protocol;
import com.fentarex.config.obj.GeneralInfo;
import com.fentarex.interfaces.BuildingService;
import com.fentarex.interfaces.EquipService;
import com.fentarex.interfaces.FightService;
import com.fentarex.interfaces.FormationService;
import com.fentarex.interfaces.LoginService;
import com.fentarex.interfaces.MengjiangService;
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
	private final int[] cd = new int[20];

	@Before
	public void setUp() throws Exception {
		h = new JobHarness().newRole(0);
		h.reply(h.service(LoginService.class).login(h.charId));
		PlayerInfo.getInstance().addCdConfUpdateListener(new CdConfUpdateListener() {
			public void updateCds(List<CdConf> cds) {
				for (CdConf one : cds) {
					cd[one.getType()] = one.getSeconds();
				}
			}
		});
	}

	private Characters me() {
		return PlayerInfo.getInstance().getCharacters();
	}

	@Test
	public void enhancingRaisesTheEquipmentAndItsFeeAndStartsTheCooldown() {
		final GeneralEquip[] heard = new GeneralEquip[1];
		PlayerInfo.getInstance().addGeneralEquipUpdateListener(new GeneralEquipUpdateListener() {
			public void updateEquip(List<GeneralEquip> list) {
				for (GeneralEquip one : list) {
					heard[0] = one.getId() == ARMOUR ? one : heard[0];
				}
			}
		});
		int level = heard[0].getLevel(), fee = heard[0].getStrengthPrice();
		long silver = me().getSilver();
		h.reply(h.service(EquipService.class).equipQH(h.charId, ARMOUR));
		assertEquals(level + 1, (int) heard[0].getLevel());
		assertTrue(heard[0].getStrengthPrice() > fee);
		assertEquals(silver - fee, (long) me().getSilver());
		assertTrue(cd[CD_ENHANCE] > 0);
	}

	@Test
	public void clearingTheEnhanceCooldownCostsWhatTheClientAsks() {
		h.reply(h.service(EquipService.class).equipQH(h.charId, ARMOUR));
		long gold = me().getGold();
		h.reply(h.service(EquipService.class).cleanCd(h.charId));
		assertEquals(0, cd[CD_ENHANCE]);
		// BingqiWindow asks "是否花费|o20金币o|直接清除冷却？" (DialogMessage.CLEAN_CD_WARNING)
		assertTrue(DialogMessage.CLEAN_CD_WARNING.contains((gold - me().getGold()) + "金币"));
	}

	@Test
	public void upgradingABuildingCostsTheSilverItsLineShows() {
		JobHarness.readConfig();
		// four won fights of the first scene bring the character to level 2, above its buildings
		for (int i = 0; i < 4; i++) {
			h.service(FightService.class).fight(h.charId, 101);
		}
		h.reply(h.service(LoginService.class).login(h.charId));
		assertEquals(2, (int) me().getLevel());
		long silver = me().getSilver();
		// BuildUpLine reads the cost of the tavern's next level, BuildUpLineActions checks it
		String cost = ((TavernLevelCfg) ConfigInfo.getInstance().getTavernLevelById().get("2")).getGoldCost();
		h.reply(h.service(BuildingService.class).buildup(h.charId, 0));
		assertEquals("2,1,1", me().getBuildLevel());
		assertEquals(silver - Integer.valueOf(cost), (long) me().getSilver());
	}

	@Test
	public void placedGeneralsAreKeptForTheFormation() {
		// FormationWindow.putGeneralAt writes the grid row by row, locked cells as they were
		String placed = "[0]0,1,0;[1]2,-5,-10;[2]-15,-20,-30;";
		h.reply(h.service(FormationService.class).setup(h.charId, 3, placed));
		assertEquals(placed, PlayerInfo.getInstance().getFormation(3).getFormation());
	}

	@Test
	public void aFormationPutInUseIsTheOnlyOneInPlace() {
		h.reply(h.service(FormationService.class).use(h.charId, 2));
		for (Formation one : PlayerInfo.getInstance().getFormation()) {
			assertEquals(one.getType() == 2 ? 1 : 0, (int) PlayerInfo.getInstance().getFormation(one.getType()).getPlace());
		}
	}

	@Test
	public void aNormalRefreshOffersThreeGeneralsForOneOfTheDailyRefreshes() {
		JobHarness.readConfig();
		int left = me().getFreshLimit();
		// FreshButton.sendOutRresh: the normal tier (1), free while no cooldown runs
		List<Protocol> ps = h.reply(h.service(MengjiangService.class).refreshGeneral(h.charId, 1, 0));
		Protocol offered = JobHarness.find(ps, 81);
		assertEquals(1, offered.getC());
		List<GeneralInfo> generals = JobHarness.GSON.fromJson(offered.getT(), new TypeToken<List<GeneralInfo>>() {}.getType());
		assertEquals(3, generals.size());
		for (GeneralInfo one : generals) {
			// FreshButton.askForSend reads each offered general's type quality before the next refresh
			GeneralTypeCfg type = ConfigInfo.getInstance().getGeneralTypeInfo().get("" + one.getType());
			assertNotNull("type " + one.getType(), Integer.valueOf(type.getQuality()));
		}
		assertEquals(left - 1, (int) me().getFreshLimit());
		assertTrue(cd[CD_NORMAL_REFRESH] > 0);
	}

	@Test
	public void hiringAnOfferedGeneralAddsItAndCollectingAnOwnedOneAddsSouls() {
		final List<?>[] heard = new List<?>[1];
		PlayerInfo.getInstance().addCharGeneralListener(new CharGeneralUpdateListener() {
			public void updateGeneral(List<CharacterGeneralInfo> list) {
				heard[0] = list;
			}
		});
		long gold = me().getGold();
		// the seed offers 貂蝉 (31005, not owned, 50 gold) and 张飞 (31002, owned)
		h.reply(h.service(MengjiangService.class).hireGeneral(h.charId, 31005, 1));
		assertEquals(gold - 50, (long) me().getGold());
		assertEquals(1, (int) general(heard[0], 1005).getIshired());

		int souls = general(heard[0], 1002).getSoulcount();
		h.reply(h.service(MengjiangService.class).hireGeneral(h.charId, 31002, 2));
		assertTrue(general(heard[0], 1002).getSoulcount() > souls);
	}

	@Test
	public void aRefusedHireOffersTheGeneralAgain() throws Exception {
		final List<Integer> offers = new ArrayList<Integer>();
		PlayerInfo.getInstance().addMengjiangRefreshListener(new MengjiangRefreshListener() {
			public void refresh(List<GeneralInfo> list) {
				offers.clear();
				for (GeneralInfo one : list) {
					offers.add(one.getId());
				}
			}
		});
		offers.clear();
		((Characters) TrainingJobTest.get(TrainingJobTest.state(h.charId), "character")).setGold(0);
		// HireGeneralWindow empties the card before the answer; the offers fill it again
		String answer = h.service(MengjiangService.class).hireGeneral(h.charId, 31005, 1);
		assertNotNull(JobHarness.find(JobHarness.parse(answer), 230));
		h.replyQuietly(answer);
		assertTrue(offers.contains(31005));
	}

	private static CharacterGeneralInfo general(List<?> list, int type) {
		for (Object one : list) {
			if (((CharacterGeneralInfo) one).getType() == type) {
				return (CharacterGeneralInfo) one;
			}
		}
		return null;
	}
}

/*
 * Jobs of the fights: a stage fight and a forced (强攻) one from the stage window, the tower
 * (enter, fight, next floor, refresh), the arena (enter, fight, buy, refresh) and the endless
 * corridor (ranking, fight), each through the GameStart request that the window sends. A fight
 * report is read by FightResult as FightScreen reads it and played through by hp; the other codes
 * reach PlayerInfo, or are read as the window that takes them (TowerWindow, PKTargetPanel,
 * WuxianWindow) reads them.
 */
package com.brivato.game;

import static com.brivato.game.JobHarness.me;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.brivato.game.listener.WuxianListener;
import com.brivato.game.screens.fight.obj.FightResult;
import com.brivato.game.screens.fight.obj.GoblinAckTarget;
import com.brivato.game.screens.fight.obj.GoblinAction;
import com.brivato.game.screens.fight.obj.GoblinLayout;
import com.brivato.game.screens.fight.obj.Round;
import com.fentarex.common.Protocol;
import com.fentarex.obj.CharPk;
import com.fentarex.obj.CharTower;
import com.fentarex.obj.CharacterGeneralInfo;
import com.fentarex.pro.obj.RewardItem;
import com.fentarex.pro.obj.WuxianRanking;
import com.google.gson.reflect.TypeToken;

public class FightJobTest {
	/** The first stage; the 强攻令 (sundry 35) and the shop's goods that sells it. */
	static final int FIRST_SCENE = 101, QIANGGONG = 35, QIANGGONG_GOODS = 10;

	private JobHarness h;

	@Before
	public void setUp() throws Exception {
		JobHarness.readConfig();
		h = JobHarness.login();
	}

	/**
	 * The report in p as FightScreen plays it: FightResult reads it, a main role opens the fight,
	 * every attacker and target is still standing when it acts, and a skill is one PlayerInfo
	 * knows, whose script FightScreen.readSkill finds.
	 */
	private static FightResult play(Protocol p) {
		assertEquals(1, p.getC());
		HashMap<String, ArrayList<String>> res = new HashMap<String, ArrayList<String>>();
		res.put("gbr", new ArrayList<String>());
		res.put("ser", new ArrayList<String>());
		FightResult report = new FightResult(new JsonReader().parse(p.getT()), res);
		Map<String, Integer> hp = new HashMap<String, Integer>();
		int mainRoles = 0;
		for (GoblinLayout l : report.layouts) {
			hp.put(l.id, l.maxHp);
			mainRoles += l.showType == 1 ? 1 : 0;
			assertTrue(new File("src/main/assets/data/actions/" + l.resId + "/" + l.resId + ".atlas").exists());
		}
		assertTrue(mainRoles > 0);
		for (Round round : report.rounds) {
			for (GoblinAction a : round.goblinActions) {
				assertTrue(a.id, hp.get(a.id) > 0);
				if (!a.skillId.equals("0")) {
					int script = PlayerInfo.getInstance().getSkillInfoById(Integer.valueOf(a.skillId)).getInitialskill();
					assertTrue(new File("src/main/assets/data/wushuang/" + script + ".so").exists());
				}
				for (GoblinAckTarget t : a.targets) {
					assertTrue(t.id, hp.get(t.id) > 0);
					hp.put(t.id, hp.get(t.id) - t.hp);
				}
			}
		}
		return report;
	}

	private static String skills(FightResult report) {
		String skills = "";
		for (Round round : report.rounds) {
			for (GoblinAction a : round.goblinActions) {
				skills += a.skillId.equals("0") ? "" : a.skillId;
			}
		}
		return skills;
	}

	@Test
	public void aStageFightPlaysAndCountsTheWin() throws Exception {
		int energy = me().getEnergy();
		h.game.requestFight(FIRST_SCENE);
		FightResult report = play(JobHarness.find(h.reply(), 100));
		assertTrue(report.result > 0);
		// the generals use their fight skill on their third turn
		assertTrue(skills(report).contains("200201"));
		assertEquals(1, (int) PlayerInfo.getInstance().getCountBySceneId("" + FIRST_SCENE));
		assertEquals(FIRST_SCENE + 1, (int) PlayerInfo.getInstance().getCharScene().getSceneId());
		assertEquals(energy - 5, (int) me().getEnergy());
		assertEquals(me().getCharName(), report.players.get(0).getName());
	}

	/** SceneInfoPanelActions offers 强攻 once the day's wins are used, and sends it with a 强攻令. */
	@Test
	public void onceTheDaysWinsAreUsedAStageTakesAQiangGongLing() throws Exception {
		int limit = Integer.valueOf(ConfigInfo.getInstance().getSceneByMap().get("1").get(0).getChallengeTimes());
		for (int i = 0; i < limit; i++) {
			h.game.requestFight(FIRST_SCENE);
			h.reply();
		}
		assertEquals(limit, (int) PlayerInfo.getInstance().getCountBySceneId("" + FIRST_SCENE));
		h.game.requestByItem(1, QIANGGONG_GOODS, 1);
		h.reply();
		assertEquals(1, PlayerInfo.getInstance().getCharSundriesCountByOrigId(QIANGGONG));
		h.game.requestFight(FIRST_SCENE);
		play(JobHarness.find(h.reply(), 100));
		assertEquals(0, PlayerInfo.getInstance().getCharSundriesCountByOrigId(QIANGGONG));
	}

	private static CharTower tower(List<Protocol> ps, int p) {
		return JobHarness.GSON.fromJson(JobHarness.find(ps, p).getT(), CharTower.class);
	}

	/** TowerWindow: enter, fight the floor, go on once it is won (fightOver), back to the first
	 * floor with a free refresh. */
	@Test
	public void theTowerClimbsAWonFloorAndRefreshesToTheFirst() throws Exception {
		// generals strong enough to beat the first floor
		for (Object one : (List<?>) h.state("generals")) {
			((CharacterGeneralInfo) one).setPower(260);
		}
		h.game.requestTowerEnter();
		CharTower t = tower(h.reply(), 250);
		assertEquals(1, (int) t.getCurrentLevel());
		h.game.requestTowerFight(t.getCurrentLevel());
		assertTrue(play(JobHarness.find(h.reply(), 253)).result > 0);
		h.game.requestTowerGotoNext();
		assertEquals(2, (int) tower(h.reply(), 254).getCurrentLevel());
		h.game.requestTowerReset();
		CharTower reset = tower(h.reply(), 250);
		assertEquals(1, (int) reset.getCurrentLevel());
		assertEquals(t.getFreeRefresh() - 1, (int) reset.getFreeRefresh());
	}

	private static CharPk charPk(List<Protocol> ps) {
		return JobHarness.GSON.fromJson(JobHarness.find(ps, 240).getT(), CharPk.class);
	}

	/** The arena's rivals as PKTargetPanel reads them: tiers "2", "1", "0" of 2, 3 and 4 heads. */
	private static JsonValue rivals(List<Protocol> ps) {
		JsonValue tiers = new JsonReader().parse(charPk(ps).getPk());
		assertEquals(2, tiers.get("2").size());
		assertEquals(3, tiers.get("1").size());
		assertEquals(4, tiers.get("0").size());
		return tiers;
	}

	@Test
	public void theArenaFightsARivalAndSellsFightsAndRefreshes() throws Exception {
		h.game.requestPKEnter();
		List<Protocol> ps = h.reply();
		int limit = charPk(ps).getPkLimit();
		JsonValue head = rivals(ps).get("0").get(0);
		// PKHead sends the fight only for a rival not beaten yet
		assertEquals(0, head.getInt("isKilled"));
		h.game.requestPKFight(head.getString("charId"), 0, 0);
		ps = h.reply();
		FightResult report = play(JobHarness.find(ps, 241));
		assertEquals(head.getString("name"), report.players.get(1).getName());
		assertEquals(limit - 1, (int) charPk(ps).getPkLimit());

		// PKInfoPanel's confirmations say 20 gold each
		long gold = me().getGold();
		h.game.requestPKBuyNumber();
		assertEquals(limit, (int) charPk(h.reply()).getPkLimit());
		h.game.requestPKRefresh();
		rivals(h.reply());
		assertEquals(gold - 40, (long) me().getGold());
	}

	@Test
	public void theCorridorRanksTheDamageAndChargesTheThirdFight() throws Exception {
		h.listen(WuxianListener.class).heard.clear();
		h.game.requestWuxianRanking();
		List<Protocol> ps = h.reply();
		assertEquals(0, (int) JobHarness.GSON.fromJson(JobHarness.find(ps, 260).getT(), WuxianRanking.class).getCount());
		assertTrue(h.<List<RewardItem>>heard(WuxianListener.class).size() > 0);

		h.game.requestWuxianFight();
		ps = h.reply();
		FightResult report = play(JobHarness.find(ps, 262));
		assertTrue(report.hurtForNextLevel > 0);
		WuxianRanking self = JobHarness.GSON.fromJson(JobHarness.find(ps, 260).getT(), WuxianRanking.class);
		assertEquals(1, (int) self.getCount());
		// WuxianOverWindow shows the damage done as the right side's hurt; the board carries it
		long damage = report.players.get(1).getTotalPhyHurt() + report.players.get(1).getTotalMagicHurt();
		assertEquals(damage, (long) self.getValue());
		List<WuxianRanking> board = JobHarness.GSON.fromJson(JobHarness.find(ps, 261).getT(),
				new TypeToken<List<WuxianRanking>>() {}.getType());
		assertTrue(board.size() <= 10);
		assertEquals(self.getValue(), board.get(self.getRanking() - 1).getValue());

		h.game.requestWuxianFight();
		h.reply();
		// WuxianWindow asks "是否花费|o50金币o|继续挑战?" before the third
		long gold = me().getGold();
		h.game.requestWuxianFight();
		h.reply();
		assertEquals(gold - 50, (long) me().getGold());
	}
}

/*
 * Jobs of the fights: a stage fight and a forced (强攻) one from the stage window, the tower
 * (enter, fight, next floor, refresh), the arena (enter, fight, buy, refresh) and the endless
 * corridor (ranking, fight). Each sends what GameStart's request method sends. A fight report is
 * read by FightResult as FightScreen reads it and played through by hp; the other codes reach
 * PlayerInfo, or are read as the window that takes them (TowerWindow, PKTargetPanel,
 * WuxianWindow) reads them.
 */
package com.brivato.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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
import com.fentarex.config.obj.TowerAwardInfo;
import com.fentarex.interfaces.FightService;
import com.fentarex.interfaces.LoginService;
import com.fentarex.interfaces.PKService;
import com.fentarex.interfaces.ShopService;
import com.fentarex.interfaces.TowerService;
import com.fentarex.interfaces.WuxianService;
import com.fentarex.obj.CharPk;
import com.fentarex.obj.CharTower;
import com.fentarex.obj.CharacterGeneralInfo;
import com.fentarex.obj.Characters;
import com.fentarex.pro.obj.RewardItem;
import com.fentarex.pro.obj.WuxianRanking;
import com.fentarex.server.GameServer;
import com.google.gson.reflect.TypeToken;

public class FightJobTest {
	/** The first stage; the 强攻令 (sundry 35) and the shop's goods that sells it. */
	static final int FIRST_SCENE = 101, QIANGGONG = 35, QIANGGONG_GOODS = 10;

	private JobHarness h;

	@Before
	public void setUp() throws Exception {
		JobHarness.readConfig();
		h = new JobHarness().newRole(1);
		h.reply(h.service(LoginService.class).login(h.charId));
	}

	private static Characters me() {
		return PlayerInfo.getInstance().getCharacters();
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
	public void aStageFightPlaysAndCountsTheWin() {
		int energy = me().getEnergy();
		List<Protocol> ps = h.replyQuietly(h.service(FightService.class).fight(h.charId, FIRST_SCENE));
		FightResult report = play(JobHarness.find(ps, 100));
		assertTrue(report.result > 0);
		// the generals use their fight skill on their third turn
		assertTrue(skills(report).contains("200201"));
		assertEquals(1, (int) PlayerInfo.getInstance().getCountBySceneId("" + FIRST_SCENE));
		assertEquals(FIRST_SCENE + 1, (int) PlayerInfo.getInstance().getCharScene().getSceneId());
		assertEquals(energy - 5, (int) me().getEnergy());
		assertEquals(me().getCharName(), report.players.get(0).getName());
	}

	@Test
	public void onceTheDaysWinsAreUsedAStageTakesAQiangGongLing() {
		FightService fight = h.service(FightService.class);
		int limit = Integer.valueOf(ConfigInfo.getInstance().getSceneByMap().get("1").get(0).getChallengeTimes());
		for (int i = 0; i < limit; i++) {
			h.replyQuietly(fight.fight(h.charId, FIRST_SCENE));
		}
		assertEquals(limit, (int) PlayerInfo.getInstance().getCountBySceneId("" + FIRST_SCENE));
		List<Protocol> ps = JobHarness.parse(fight.fight(h.charId, FIRST_SCENE));
		assertEquals("强攻令不足", JobHarness.find(ps, 230).getT());
		assertEquals(0, JobHarness.find(ps, 100).getC());

		h.replyQuietly(h.service(ShopService.class).buyGoods(h.charId, 1, QIANGGONG_GOODS, 1));
		assertEquals(1, PlayerInfo.getInstance().getCharSundriesCountByOrigId(QIANGGONG));
		play(JobHarness.find(h.replyQuietly(fight.fight(h.charId, FIRST_SCENE)), 100));
		assertEquals(0, PlayerInfo.getInstance().getCharSundriesCountByOrigId(QIANGGONG));
	}

	@Test
	public void theTowerShowsItsFloorAndALostFloorIsNotLeft() {
		TowerService tower = h.service(TowerService.class);
		List<Protocol> ps = h.replyQuietly(tower.enter(h.charId));
		CharTower t = JobHarness.GSON.fromJson(JobHarness.find(ps, 250).getT(), CharTower.class);
		assertEquals(1, (int) t.getCurrentLevel());
		List<TowerAwardInfo> drops = JobHarness.GSON.fromJson(JobHarness.find(ps, 251).getT(),
				new TypeToken<List<TowerAwardInfo>>() {}.getType());
		for (TowerAwardInfo one : drops) {
			// TowerWindow.createRandomAwards names each drop from the item config
			assertNotNull(ConfigInfo.getInstance().getItemInfo(one.getCate() + "", one.getType() + "").getName());
		}
		assertTrue(JobHarness.find(ps, 252).getT().contains("\"getexp\":30"));

		// the new role's generals lose to the first floor's guards
		FightResult report = play(JobHarness.find(h.replyQuietly(tower.fight(h.charId, 1)), 253));
		assertEquals(0, report.result);
		ps = JobHarness.parse(tower.gotoNext(h.charId));
		assertEquals("请先战胜本层守卫", JobHarness.find(ps, 230).getT());
		assertTrue(JobHarness.find(ps, 254).getT().contains("\"currentLevel\":1"));
		ps = JobHarness.parse(tower.reset(h.charId));
		assertEquals("当前你已在第一层，无需刷新", JobHarness.find(ps, 230).getT());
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
	public void theArenaFightsARivalAndSellsFightsAndRefreshes() {
		PKService pk = h.service(PKService.class);
		List<Protocol> ps = h.replyQuietly(pk.enter(h.charId));
		int limit = charPk(ps).getPkLimit();
		JsonValue head = rivals(ps).get("0").get(0);
		// what PKHead reads before it sends the fight
		assertEquals(0, head.getInt("isKilled"));
		head.getInt("sex");
		head.getInt("star");
		head.getInt("level");
		ps = h.replyQuietly(pk.fight(h.charId, head.getString("charId"), 0, 0));
		FightResult report = play(JobHarness.find(ps, 241));
		assertEquals(head.getString("name"), report.players.get(1).getName());
		assertEquals(limit - 1, (int) charPk(ps).getPkLimit());

		// PKInfoPanel's confirmations say 20 gold each
		long gold = me().getGold();
		assertEquals(limit, (int) charPk(h.replyQuietly(pk.buyNumber(h.charId))).getPkLimit());
		rivals(h.replyQuietly(pk.refresh(h.charId)));
		assertEquals(gold - 40, (long) me().getGold());
	}

	@Test
	public void theCorridorRanksTheDamageAndChargesTheThirdFight() {
		WuxianService wuxian = h.service(WuxianService.class);
		final List<List<RewardItem>> awards = new ArrayList<List<RewardItem>>();
		PlayerInfo.getInstance().addWuxianListener(new WuxianListener() {
			public void updateAward(List<RewardItem> list) {
				awards.add(list);
			}
		});
		awards.clear();
		List<Protocol> ps = h.replyQuietly(wuxian.getRanking(h.charId));
		assertEquals(0, (int) JobHarness.GSON.fromJson(JobHarness.find(ps, 260).getT(), WuxianRanking.class).getCount());
		assertTrue(awards.size() == 1 && awards.get(0).size() > 0);

		ps = h.replyQuietly(wuxian.fight(h.charId));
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

		h.replyQuietly(wuxian.fight(h.charId));
		long gold = me().getGold();
		h.replyQuietly(wuxian.fight(h.charId));
		assertEquals(gold - 50, (long) me().getGold());
		h.replyQuietly(wuxian.fight(h.charId));
		ps = JobHarness.parse(wuxian.fight(h.charId));
		assertEquals("今日挑战次数已耗尽，次日凌晨3点刷新", JobHarness.find(ps, 230).getT());
		assertNull(JobHarness.find(ps, 260));
	}

	@Test
	public void theCorridorGivesTheRewardsOfTheHighestStepReached() throws Exception {
		for (Object one : (List<?>) TrainingJobTest.get(TrainingJobTest.state(h.charId), "generals")) {
			((CharacterGeneralInfo) one).setPower(260);
		}
		FightResult report = play(JobHarness.find(h.replyQuietly(h.service(WuxianService.class).fight(h.charId)), 262));
		long damage = report.players.get(1).getTotalPhyHurt() + report.players.get(1).getTotalMagicHurt();
		Object wuxian = TrainingJobTest.get(TrainingJobTest.get(GameServer.getInstance(), "seed"), "wuxian");
		List<?> steps = (List<?>) TrainingJobTest.get(wuxian, "steps");
		List<?> rewards = (List<?>) TrainingJobTest.get(wuxian, "rewards"), expected = null;
		for (int i = 0; i < steps.size() && damage >= ((Number) steps.get(i)).longValue(); i++) {
			expected = (List<?>) rewards.get(i);
		}
		assertTrue(((Number) steps.get(1)).longValue() <= damage);
		// WuxianOverWindow lays out the drops of one step in its frame
		List<Integer> items = new ArrayList<Integer>();
		for (JsonValue one = report.rewards.getItems().child(); one != null; one = one.next()) {
			items.add(Integer.valueOf(one.getString("category")));
			items.add(Integer.valueOf(one.getString("id")));
		}
		assertEquals(expected, items);
	}
}

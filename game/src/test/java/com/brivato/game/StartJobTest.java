/*
 * Jobs of the start and of the main screen: a new role, the login, the money tree, the task
 * reward, energy coming back, the cooldowns again, the announcement board, the daily helper's
 * award and gold bought off the store.
 */
package com.brivato.game;

import static com.brivato.game.JobHarness.me;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;

import me.gall.sgp.sdk.entity.app.Announcement;

import org.junit.Test;

import com.brivato.game.listener.CdConfUpdateListener;
import com.brivato.game.listener.CharactersUpdateListener;
import com.brivato.game.listener.GonggaoListener;
import com.brivato.game.listener.MissionUpdateListener;
import com.fentarex.common.Protocol;
import com.fentarex.obj.CdConf;
import com.fentarex.obj.CharMission;
import com.fentarex.obj.Characters;
import com.fentarex.pro.obj.TreeSilver;

public class StartJobTest {

	/** NewRoleScreen.process reads P3: the new character with the sex the player chose. */
	@Test
	public void newRoleAnswersTheChosenCharacter() throws Exception {
		JobHarness h = new JobHarness().newRole(0);
		Protocol created = JobHarness.find(h.seen, 3);
		assertEquals(1, created.getC());
		Characters c = JobHarness.GSON.fromJson(created.getT(), Characters.class);
		assertEquals(0, (int) c.getSex());
		assertEquals(PlayerInfo.getInstance().getSgpPlayer().getName(), c.getCharName());
	}

	/** LoginScreen's login: the character reaches PlayerInfo and the main screen's listener. */
	@Test
	public void loginFillsPlayerInfo() throws Exception {
		JobHarness h = new JobHarness().newRole(0).listen(CharactersUpdateListener.class);
		h.heard.clear();
		h.game.requestLoginServer();
		assertEquals(1, JobHarness.find(h.reply(), 1).getC());
		assertEquals(h.charId, h.<Characters>heard(CharactersUpdateListener.class).getCharId());
		assertEquals(0, (int) me().getSex());
	}

	/** TreeWindow's free shake: the silver the window shows is added. */
	@Test
	public void treeLevyGivesSilver() throws Exception {
		JobHarness h = JobHarness.login();
		int silver = me().getSilver();
		h.game.requestTreeLevySilver(0);
		TreeSilver got = JobHarness.GSON.fromJson(JobHarness.find(h.reply(), 180).getT(), TreeSilver.class);
		assertEquals(silver + got.getSilver(), (int) me().getSilver());
	}

	/** MainScreen.resume asks for the cooldowns again: the tree's runs. */
	@Test
	public void resumeGetsTheCooldowns() throws Exception {
		JobHarness h = JobHarness.login(CdConfUpdateListener.class);
		h.game.requestTreeLevySilver(0);
		h.reply();
		h.heard.clear();
		h.game.requestCds();
		h.reply();
		int treeCd = 0;
		for (CdConf one : h.<List<CdConf>>heard(CdConfUpdateListener.class)) {
			treeCd += one.getType() == 13 ? one.getSeconds() : 0;
		}
		assertTrue(treeCd > 0);
	}

	/** TaskInfoPanel's 领取 on a finished task: it shows as claimed, its awards on the main screen. */
	@Test
	public void aFinishedTaskGivesItsAward() throws Exception {
		JobHarness h = JobHarness.login(MissionUpdateListener.class);
		for (Object one : (List<?>) h.state("missions")) {
			((CharMission) one).setStatus(((CharMission) one).getMissionId() == 101 ? 1 : 0);
		}
		h.game.requestMissionAward(101);
		assertNotNull(JobHarness.find(h.reply(), 231));
		for (CharMission one : h.<List<CharMission>>heard(MissionUpdateListener.class)) {
			assertEquals(one.getMissionId() == 101 ? 2 : 0, (int) one.getStatus());
		}
	}

	/** JingLiCdLabel asks once 15 minutes have gone by: a point of energy is back. */
	@Test
	public void energyComesBackAfterItsCooldown() throws Exception {
		JobHarness h = JobHarness.login();
		h.game.requestFight(101);
		h.reply();
		int energy = me().getEnergy();
		@SuppressWarnings("unchecked")
		Map<Integer, Long> since = (Map<Integer, Long>) h.state("cdTimes");
		since.put(12, since.get(12) - 900 * 1000L);
		h.game.requestJingLiRecover();
		h.reply();
		assertEquals(energy + 1, (int) me().getEnergy());
	}

	/** MainScreen asks for the announcement that BoardWindow.update shows. */
	@Test
	public void theBoardGetsTheAnnouncement() throws Exception {
		JobHarness h = new JobHarness();
		h.game.requestGonggao(h.listener(GonggaoListener.class));
		h.reply();
		Announcement got = h.heard(GonggaoListener.class);
		assertTrue(got.getTitle().length() > 0 && got.getContent().length() > 0);
		assertTrue(got.getStartTime() <= System.currentTimeMillis() && System.currentTimeMillis() < got.getEndTime());
	}

	/** ZhushouWindow's 领取 once five tasks are done: its awards are shown and given. */
	@Test
	public void theDailyHelpersAwardComesAfterFiveTasks() throws Exception {
		JobHarness h = JobHarness.login();
		((Characters) h.state("character")).setZhushouComplete(5);
		int tokens = PlayerInfo.getInstance().getCharSundriesCountByOrigId(31);
		h.game.requestZhushouAward();
		assertNotNull(JobHarness.find(h.reply(), 231));
		assertEquals(tokens + 1, PlayerInfo.getInstance().getCharSundriesCountByOrigId(31));
	}

	/** BuyGoldButton with no store (no PayListener) asks the game server, which sees no payment:
	 * a toast says so, and the gold stays. */
	@Test
	public void goldBoughtOffTheStoreIsNotCredited() throws Exception {
		JobHarness h = JobHarness.login();
		int gold = me().getGold();
		h.game.requestBuyGold(600, "购买获得60金币");
		assertNotNull(JobHarness.find(h.reply(), 230));
		assertEquals(gold, (int) me().getGold());
	}
}

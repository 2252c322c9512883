/*
 * Jobs of the start and of the main screen's small windows, from the service call that GameStart
 * makes to the Protocols that the screens, PlayerInfo and the windows' listeners read. Answers
 * that GameStart would toast (230, a refused 180) are read from the returned list, not dispatched.
 */
package com.brivato.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import me.gall.sgp.android.core.SGPManager;
import me.gall.sgp.sdk.entity.app.SgpPlayer;

import org.junit.Test;

import com.brivato.game.listener.CdConfUpdateListener;
import com.brivato.game.listener.DengluMissionUpdateListener;
import com.fentarex.common.Protocol;
import com.fentarex.interfaces.LoginService;
import com.fentarex.interfaces.MissionService;
import com.fentarex.interfaces.PayService;
import com.fentarex.interfaces.TreeService;
import com.fentarex.obj.CdConf;
import com.fentarex.obj.CharMission;
import com.fentarex.obj.Characters;
import com.fentarex.pro.obj.TreeSilver;
import com.fentarex.server.GameServer;
import com.fentarex.server.StateFile;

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
		assertTrue(PlayerInfo.getInstance().getCharGeneralsList().size() > 0);
		// a second create of the same role is refused, and the screen frees its button
		Protocol again = JobHarness.find(JobHarness.parse(h.service(LoginService.class).createPlayer(h.charId, "x", 1)), 3);
		assertTrue(again.getC() != 1);
	}

	/** Issue 8 job 3: after a restart, quick login on this device finds its character. */
	@Test
	public void secondStartFindsThePlayer() throws Exception {
		File file = File.createTempFile("server-state", ".json");
		file.delete();
		System.setProperty(StateFile.SETTING, file.getPath());
		try {
			restart();
			JobHarness h = new JobHarness();
			String userId = h.sgp.quickLogin().getUserid();
			h.sgp.routeByChannel("txws");
			SgpPlayer player = new SgpPlayer();
			player.setName("再来");
			player.setServerId(h.sgp.getCurrentServer().getId());
			player.setUserId(userId);
			player = h.sgp.getSgpPlayerService().create(player);
			h.service(LoginService.class).createPlayer(player.getId(), player.getName(), 1);

			restart();
			h = new JobHarness();
			assertEquals(userId, h.sgp.quickLogin().getUserid());
			SgpPlayer[] found = h.sgp.getSgpPlayerService().getByUserId(userId);
			assertEquals(1, found.length);
			PlayerInfo.getInstance().setSgpPlayer(found[0]);
			List<Protocol> ps = h.reply(h.service(LoginService.class).login(found[0].getId()));
			assertEquals(1, JobHarness.find(ps, 1).getC());
			assertEquals("再来", PlayerInfo.getInstance().getCharacters().getCharName());
		} finally {
			System.clearProperty(StateFile.SETTING);
			file.delete();
			restart();
		}
	}

	/** A new start of the stand-ins: they read the state file again. */
	private static void restart() throws Exception {
		for (Class<?> type : new Class<?>[] { SGPManager.class, GameServer.class }) {
			Field instance = type.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
	}

	/** MainScreen builds the login gifts (DengluLibao, by day) and the guide's gift (item 4/5). */
	@Test
	public void mainScreenFindsWhatItShows() throws Exception {
		JobHarness h = new JobHarness().newRole(1);
		final List<CharMission> gifts = new ArrayList<CharMission>();
		PlayerInfo.getInstance().addDengluMissionUpdateListener(new DengluMissionUpdateListener() {
			public void updateDengluMission(List<CharMission> missions) {
				gifts.clear();
				gifts.addAll(missions);
			}
		});
		h.reply(h.service(LoginService.class).login(h.charId));
		int days = 0;
		for (CharMission one : gifts) {
			if (one.getType() == 5) {
				assertEquals(++days, (int) one.getType1());
			}
		}
		assertEquals(5, days);
		JobHarness.readConfig();
		assertEquals("4", ConfigInfo.getInstance().getItemInfo("4", "5").getCategory());
	}

	/** The money tree: a free shake once per cooldown, then shakes for a rising gold price. */
	@Test
	public void treeLevyGivesSilver() throws Exception {
		JobHarness h = new JobHarness().newRole(1);
		h.reply(h.service(LoginService.class).login(h.charId));
		final List<CdConf> cds = new ArrayList<CdConf>();
		PlayerInfo.getInstance().addCdConfUpdateListener(new CdConfUpdateListener() {
			public void updateCds(List<CdConf> list) {
				cds.clear();
				cds.addAll(list);
			}
		});
		int silver = PlayerInfo.getInstance().getCharacters().getSilver();
		List<Protocol> ps = h.reply(h.service(TreeService.class).getMoney(h.charId, 0));
		TreeSilver got = JobHarness.GSON.fromJson(JobHarness.find(ps, 180).getT(), TreeSilver.class);
		assertEquals(silver + got.getSilver(), (int) PlayerInfo.getInstance().getCharacters().getSilver());
		int treeCd = 0;
		for (CdConf one : cds) {
			treeCd += one.getType() == 13 ? one.getSeconds() : 0;
		}
		assertTrue(treeCd > 0);
		assertTrue(JobHarness.find(JobHarness.parse(h.service(TreeService.class).getMoney(h.charId, 0)), 180).getC() != 1);

		int gold = PlayerInfo.getInstance().getCharacters().getGold();
		ps = h.reply(h.service(TreeService.class).getMoney(h.charId, 1));
		got = JobHarness.GSON.fromJson(JobHarness.find(ps, 181).getT(), TreeSilver.class);
		assertEquals(gold - 2, (int) PlayerInfo.getInstance().getCharacters().getGold());
		assertEquals(4, (int) got.getGold());
		// two shakes; the helper's tree task (id 3, MessageLine reads place id - 1) stops at its one
		assertEquals("1", PlayerInfo.getInstance().getCharacters().getZhushouStatus().split(",")[2]);
	}

	/** The daily helper's award waits for five tasks; buying gold stays unpaid off the store. */
	@Test
	public void refusalsReachThePlayer() throws Exception {
		JobHarness h = new JobHarness().newRole(1);
		Protocol refused = JobHarness.find(JobHarness.parse(h.service(MissionService.class).getZhushouAward(h.charId)), 230);
		assertEquals("完成次数不足", refused.getT());
		List<Protocol> paid = JobHarness.parse(h.service(PayService.class).pay(h.charId, 6));
		assertNotNull(JobHarness.find(paid, 230));
		assertEquals(null, JobHarness.find(paid, 1));
	}
}

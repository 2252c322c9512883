/*
 * Jobs of the training camp (TrainingWindow): train, tufei, claim exp, end, buy a slot, foster and
 * save. Each is the service call that GameStart's request method makes and its answer through
 * GameStart's dispatch into PlayerInfo and the listeners the window's panels register.
 */
package com.brivato.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import com.brivato.game.config.GeneralCampCfg;
import com.brivato.game.listener.CdConfUpdateListener;
import com.brivato.game.listener.CharSundryUpdateListener;
import com.brivato.game.listener.TrainSlotListener;
import com.fentarex.common.Protocol;
import com.fentarex.interfaces.LoginService;
import com.fentarex.interfaces.TrainningService;
import com.fentarex.obj.CdConf;
import com.fentarex.obj.CharSundries;
import com.fentarex.obj.Characters;
import com.fentarex.obj.TrainingSlotInfo;
import com.fentarex.pro.obj.FosterRedotResult;
import com.fentarex.server.GameServer;

public class TrainingJobTest {
	/** The main general of the seed and its training slot. */
	static final int MAIN = 1, SLOT = 0;

	final Object[] heard = new Object[3];

	JobHarness login() throws Exception {
		JobHarness h = new JobHarness().newRole(1);
		h.reply(h.service(LoginService.class).login(h.charId));
		PlayerInfo.getInstance().addTrainSlotListener(new TrainSlotListener() {
			public void updateSlots(List<TrainingSlotInfo> ts) {
				heard[0] = ts;
			}
		});
		PlayerInfo.getInstance().addCdConfUpdateListener(new CdConfUpdateListener() {
			public void updateCds(List<CdConf> cds) {
				heard[1] = cds;
			}
		});
		PlayerInfo.getInstance().addCharSundryUpdateListener(new CharSundryUpdateListener() {
			public void updateSundry(List<CharSundries> list) {
				heard[2] = list;
			}
		});
		java.util.Arrays.fill(heard, null);
		return h;
	}

	TrainningService train(JobHarness h) {
		return h.service(TrainningService.class);
	}

	static int slotGeneral(int slotId) {
		for (TrainingSlotInfo one : PlayerInfo.getInstance().getTrainSlotInfo()) {
			if (one.getSlotId() == slotId) {
				return one.getGeneralId();
			}
		}
		return -1;
	}

	/** The stand-in server's own state of a character (the test lets time pass or sets a VIP). */
	static Object state(String charId) throws Exception {
		return ((Map<?, ?>) get(GameServer.getInstance(), "players")).get(charId);
	}

	static Object get(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	@Test
	public void trainingPutsTheGeneralInTheSlotAndStartsItsTimer() throws Exception {
		JobHarness h = login();
		List<Protocol> ps = h.reply(train(h).startTrainning(h.charId, MAIN, SLOT, 1));
		assertEquals(1, JobHarness.find(ps, 140).getC());
		assertEquals(MAIN, slotGeneral(SLOT));
		assertTrue(PlayerInfo.getInstance().isInTraining(MAIN));
		assertNotNull(heard[0]);
		@SuppressWarnings("unchecked")
		List<CdConf> cds = (List<CdConf>) heard[1];
		for (CdConf cd : cds) {
			if (cd.getType() == 6 + SLOT) {
				assertTrue(cd.getSeconds() < 5);
			}
		}
	}

	@Test
	public void tufeiGivesExpForAToken() throws Exception {
		JobHarness h = login();
		h.reply(train(h).startTrainning(h.charId, MAIN, SLOT, 1));
		heard[2] = null;
		int exp = PlayerInfo.getInstance().getCharacterGeneral(MAIN).getExp();
		int tokens = PlayerInfo.getInstance().getCharSundriesCountByOrigId(31);
		List<Protocol> ps = h.reply(train(h).startTrainning(h.charId, MAIN, SLOT, 6));
		assertEquals(1, JobHarness.find(ps, 141).getC());
		assertTrue(PlayerInfo.getInstance().getCharacterGeneral(MAIN).getExp() > exp);
		assertEquals(tokens - 1, PlayerInfo.getInstance().getCharSundriesCountByOrigId(31));
		assertNotNull(heard[2]);
	}

	@Test
	public void claimGivesTheExpTheCampOffersAndRestartsTheTimer() throws Exception {
		JobHarness.readConfig();
		JobHarness h = login();
		h.reply(train(h).startTrainning(h.charId, MAIN, SLOT, 1));
		@SuppressWarnings("unchecked")
		Map<Integer, Long> started = (Map<Integer, Long>) get(state(h.charId), "cdTimes");
		started.put(6 + SLOT, System.currentTimeMillis() - 5 * 3600 * 1000L);
		int exp = PlayerInfo.getInstance().getCharacterGeneral(MAIN).getExp();
		heard[1] = null;

		List<Protocol> ps = h.reply(train(h).eatTrainning(h.charId, SLOT));
		assertEquals(1, JobHarness.find(ps, 145).getC());
		// What TrainingInfoPanel offers for 4 to 7 hours at the camp's level is what the general gets.
		String level = PlayerInfo.getInstance().getCharacters().getBuildLevel().split(",")[2];
		GeneralCampCfg camp = ConfigInfo.getInstance().getGeneralCampById().get(level);
		assertEquals(exp + Integer.valueOf(camp.getTraining4Exp()),
				(int) PlayerInfo.getInstance().getCharacterGeneral(MAIN).getExp());
		assertNotNull(heard[1]);
		assertEquals(MAIN, slotGeneral(SLOT));
	}

	@Test
	public void endingTrainingEmptiesTheSlot() throws Exception {
		JobHarness h = login();
		h.reply(train(h).startTrainning(h.charId, MAIN, SLOT, 1));
		List<Protocol> ps = h.reply(train(h).endTrainning(h.charId, SLOT));
		assertEquals(1, JobHarness.find(ps, 142).getC());
		assertEquals(0, slotGeneral(SLOT));
		assertTrue(!PlayerInfo.getInstance().isInTraining(MAIN));
	}

	@Test
	public void aMonthCardBuysSlotThreeForFiftyGold() throws Exception {
		JobHarness h = login();
		((Characters) get(state(h.charId), "character")).setVipLevel(3);
		int gold = PlayerInfo.getInstance().getCharacters().getGold();
		h.reply(train(h).buySlot(h.charId, 3));
		assertEquals(0, slotGeneral(3));
		assertNotNull(heard[0]);
		assertEquals(gold - 50, (int) PlayerInfo.getInstance().getCharacters().getGold());
	}

	@Test
	public void fosterRollsNewNumbersAndSaveKeepsThem() throws Exception {
		JobHarness h = login();
		int honor = PlayerInfo.getInstance().getCharacters().getHonor();
		int metier = PlayerInfo.getInstance().getCharacterGeneral(MAIN).getMetier();
		List<Protocol> ps = h.reply(train(h).foster(h.charId, MAIN, 1, metier));
		assertEquals(1, JobHarness.find(ps, 210).getC());
		assertEquals(honor - 2000, (int) PlayerInfo.getInstance().getCharacters().getHonor());
		FosterRedotResult roll = JobHarness.GSON.fromJson(JobHarness.find(ps, 210).getT(), FosterRedotResult.class);

		ps = h.reply(train(h).fosterSave(h.charId, MAIN, roll.getNewPower(), roll.getNewMentality(),
				roll.getNewAgile(), roll.getNewEndurance(), roll.getNewAvailableDot()));
		assertEquals(1, JobHarness.find(ps, 211).getC());
		assertEquals(roll.getNewPower(), (int) PlayerInfo.getInstance().getCharacterGeneral(MAIN).getPower());
		assertEquals(roll.getNewEndurance(), (int) PlayerInfo.getInstance().getCharacterGeneral(MAIN).getEndurance());
	}
}

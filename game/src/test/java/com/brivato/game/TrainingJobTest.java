/*
 * Jobs of the training camp (TrainingWindow): train, tufei, claim exp, end, buy a slot, foster and
 * save, each through the GameStart request that the window's panels send, then PlayerInfo and
 * the listeners those panels register.
 */
package com.brivato.game;

import static com.brivato.game.JobHarness.me;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

import com.brivato.game.config.GeneralCampCfg;
import com.brivato.game.listener.CdConfUpdateListener;
import com.brivato.game.listener.CharSundryUpdateListener;
import com.brivato.game.listener.TrainSlotListener;
import com.fentarex.common.Protocol;
import com.fentarex.obj.CdConf;
import com.fentarex.obj.Characters;
import com.fentarex.obj.TrainingSlotInfo;
import com.fentarex.pro.obj.FosterRedotResult;

/**
 * Each test drives a TrainingWindow job on the main general and slot 0, reading the reply code and
 * C from reply() and then PlayerInfo or the listeners' last values.
 */
public class TrainingJobTest {
	/** The main general of the seed and its training slot. */
	static final int MAIN = 1, SLOT = 0;

	/**
	 * A fresh harness and role are built for each test in setUp, so no slot, token or gold change
	 * carries over.
	 */
	private JobHarness h;

	@Before
	public void setUp() throws Exception {
		// login clears heard after adding these listeners, so what they hold comes only from the
		// test's own requests.
		h = JobHarness.login(TrainSlotListener.class, CdConfUpdateListener.class, CharSundryUpdateListener.class);
	}

	private static int slotGeneral(int slotId) {
		for (TrainingSlotInfo one : PlayerInfo.getInstance().getTrainSlotInfo()) {
			if (one.getSlotId() == slotId) {
				return one.getGeneralId();
			}
		}
		// -1 means PlayerInfo lists no such slot, which differs from 0, the empty slot checked at
		// 787.
		return -1;
	}

	private static int exp() {
		return PlayerInfo.getInstance().getCharacterGeneral(MAIN).getExp();
	}

	private void train() throws Exception {
		h.game.requestTraining(MAIN, SLOT, 1);
		h.reply();
		// heard is cleared so the assertions after the next job see only what that job sent.
		h.heard.clear();
	}

	@Test
	public void trainingPutsTheGeneralInTheSlotAndStartsItsTimer() throws Exception {
		h.game.requestTraining(MAIN, SLOT, 1);
		assertEquals(1, JobHarness.find(h.reply(), 140).getC());
		assertEquals(MAIN, slotGeneral(SLOT));
		assertTrue(PlayerInfo.getInstance().isInTraining(MAIN));
		assertNotNull(h.heard(TrainSlotListener.class));
		for (CdConf cd : h.<List<CdConf>>heard(CdConfUpdateListener.class)) {
			// A slot's cooldown type is 6 plus the slot id, so slot 0 uses type 6; a timer that
			// just started has under 5 seconds.
			if (cd.getType() == 6 + SLOT) {
				assertTrue(cd.getSeconds() < 5);
			}
		}
	}

	@Test
	public void tufeiGivesExpForAToken() throws Exception {
		train();
		int exp = exp(), tokens = PlayerInfo.getInstance().getCharSundriesCountByOrigId(31);
		// Mode 6 is tufei: exp goes up and the count of item 31 drops by one.
		h.game.requestTraining(MAIN, SLOT, 6);
		assertEquals(1, JobHarness.find(h.reply(), 141).getC());
		assertTrue(exp() > exp);
		assertEquals(tokens - 1, PlayerInfo.getInstance().getCharSundriesCountByOrigId(31));
		assertNotNull(h.heard(CharSundryUpdateListener.class));
	}

	@Test
	public void claimGivesTheExpTheCampOffersAndRestartsTheTimer() throws Exception {
		// Loaded here because setUp does not load the config, and getGeneralCampById needs it.
		JobHarness.readConfig();
		train();
		@SuppressWarnings("unchecked")
		Map<Integer, Long> started = (Map<Integer, Long>) h.state("cdTimes");
		// Backdating by 5 × 3600 × 1000 = 18,000,000 ms makes the slot look 5 hours trained,
		// inside the 4 to 7 hour band.
		started.put(6 + SLOT, System.currentTimeMillis() - 5 * 3600 * 1000L);
		int exp = exp();
		h.game.requestTrainingEat(SLOT);
		assertEquals(1, JobHarness.find(h.reply(), 145).getC());
		// What TrainingInfoPanel offers for 4 to 7 hours at the camp's level is what the general gets.
		String level = me().getBuildLevel().split(",")[2];
		GeneralCampCfg camp = ConfigInfo.getInstance().getGeneralCampById().get(level);
		assertEquals(exp + Integer.valueOf(camp.getTraining4Exp()), exp());
		assertNotNull(h.heard(CdConfUpdateListener.class));
		assertEquals(MAIN, slotGeneral(SLOT));
	}

	@Test
	public void endingTrainingEmptiesTheSlot() throws Exception {
		train();
		h.game.requestEndTraining(SLOT);
		assertEquals(1, JobHarness.find(h.reply(), 142).getC());
		assertEquals(0, slotGeneral(SLOT));
		assertTrue(!PlayerInfo.getInstance().isInTraining(MAIN));
	}

	/** A VIP month card holder buys slot 3 for the 50 gold TrainingPositionPanel.OKClicked asks. */
	@Test
	public void aMonthCardBuysSlotThreeForFiftyGold() throws Exception {
		((Characters) h.state("character")).setVipLevel(3);
		int gold = me().getGold();
		h.game.requestBuySlot(3);
		h.reply();
		int slot = -1;
		for (TrainingSlotInfo one : h.<List<TrainingSlotInfo>>heard(TrainSlotListener.class)) {
			// slot stays -1 if the listener's list has no slot 3; 0 means slot 3 was bought and is
			// empty.
			slot = one.getSlotId() == 3 ? one.getGeneralId() : slot;
		}
		assertEquals(0, slot);
		assertEquals(gold - 50, (int) me().getGold());
	}

	@Test
	public void fosterRollsNewNumbersAndSaveKeepsThem() throws Exception {
		int honor = me().getHonor();
		h.game.requestFoster(MAIN, 1, PlayerInfo.getInstance().getCharacterGeneral(MAIN).getMetier());
		List<Protocol> ps = h.reply();
		assertEquals(1, JobHarness.find(ps, 210).getC());
		// Foster type 1 costs 2000 honor.
		assertEquals(honor - 2000, (int) me().getHonor());
		FosterRedotResult roll = JobHarness.GSON.fromJson(JobHarness.find(ps, 210).getT(), FosterRedotResult.class);

		// Saving sends back the rolled numbers, so PlayerInfo must then hold the same power and
		// endurance.
		h.game.requestFosterRedotSave(MAIN, roll.getNewPower(), roll.getNewMentality(), roll.getNewAgile(),
				roll.getNewEndurance(), roll.getNewAvailableDot());
		assertEquals(1, JobHarness.find(h.reply(), 211).getC());
		assertEquals(roll.getNewPower(), (int) PlayerInfo.getInstance().getCharacterGeneral(MAIN).getPower());
		assertEquals(roll.getNewEndurance(), (int) PlayerInfo.getInstance().getCharacterGeneral(MAIN).getEndurance());
	}
}

/*
 * Jobs of the gift window (LibaoWindow): sign in, claim a login gift, claim a VIP daily gift,
 * through the GameStart requests that DengluTab, DengluLibao and VipLibao send, then PlayerInfo
 * and the listeners those tabs register.
 */
package com.brivato.game;

import static com.brivato.game.JobHarness.me;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

import com.brivato.game.config.MissionAwardCfg;
import com.brivato.game.listener.CharVipPowerUpdateListener;
import com.brivato.game.listener.DengluMissionUpdateListener;
import com.fentarex.obj.CharMission;
import com.fentarex.obj.CharVipPower;

public class GiftJobTest {
	private JobHarness h;

	@Before
	public void setUp() throws Exception {
		JobHarness.readConfig();
		h = JobHarness.login(DengluMissionUpdateListener.class);
	}

	/** The gift of that mission id as the DengluTab heard last. */
	private CharMission mission(int id) {
		CharMission found = null;
		for (CharMission one : h.<List<CharMission>>heard(DengluMissionUpdateListener.class)) {
			found = one.getMissionId() == id ? one : found;
		}
		return found;
	}

	@Test
	public void signingInCountsTheDay() throws Exception {
		h.game.requestQiandao();
		h.reply();
		assertEquals(1, (int) me().getQiandaoStatus());
		assertEquals(1, (int) me().getQiandaoTime());
		assertEquals(1, (int) mission(601).getCountnumber());
	}

	@Test
	public void aReachedLoginGiftIsClaimedOnce() throws Exception {
		h.listen(DengluMissionUpdateListener.class);
		assertEquals(1, (int) mission(501).getStatus());
		long silver = me().getSilver();
		h.game.requestGetDengluAward(501, 5);
		h.reply();
		assertEquals(2, (int) mission(501).getStatus());
		String award = ((MissionAwardCfg) ConfigInfo.getInstance().getMissionAwardById("501").get(0)).getAwardNumber();
		assertEquals(silver + Integer.valueOf(award), (long) me().getSilver());
	}

	/** The VIP card that the VIP window's 购买 leads to, bought and used from the bag, then the
	 * silver power's daily gift. */
	@Test
	public void aVipGetsTheDailyGift() throws Exception {
		h.game.requestByItem(1, 9, 1);
		h.reply();
		h.game.requestUseCharSundry(PlayerInfo.getInstance().getCharSundriesByOrigId(34).getId());
		h.reply();
		long silver = me().getSilver();
		h.listen(CharVipPowerUpdateListener.class);
		h.game.requestVipAward(2);
		h.reply();
		for (CharVipPower one : h.<List<CharVipPower>>heard(CharVipPowerUpdateListener.class)) {
			assertEquals(one.getType() == 2 ? 1 : 0, (int) one.getCount());
		}
		assertTrue(me().getSilver() > silver);
	}
}

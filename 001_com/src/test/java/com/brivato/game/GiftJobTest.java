/*
 * Jobs of the gift window (LibaoWindow): sign in, claim a login gift, claim a VIP daily gift.
 * Each sends what GameStart's request method sends and hands the answer to PlayerInfo and the
 * listeners that DengluTab and VIPTab register; the rows those tabs fill read the client config
 * for every mission and VIP power the server sends.
 */
package com.brivato.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

import com.brivato.game.config.MissionAwardCfg;
import com.brivato.game.config.VipPowerCfg;
import com.brivato.game.listener.CharVipPowerUpdateListener;
import com.brivato.game.listener.DengluMissionUpdateListener;
import com.fentarex.common.Protocol;
import com.fentarex.interfaces.BagService;
import com.fentarex.interfaces.LibaoService;
import com.fentarex.interfaces.LoginService;
import com.fentarex.interfaces.ShopService;
import com.fentarex.obj.CharMission;
import com.fentarex.obj.CharSundries;
import com.fentarex.obj.CharVipPower;
import com.fentarex.obj.Characters;

public class GiftJobTest {
	private JobHarness h;
	private final Map<Integer, CharMission> missions = new HashMap<Integer, CharMission>();

	@Before
	public void setUp() throws Exception {
		JobHarness.readConfig();
		h = new JobHarness().newRole(1);
		h.reply(h.service(LoginService.class).login(h.charId));
		PlayerInfo.getInstance().addDengluMissionUpdateListener(new DengluMissionUpdateListener() {
			public void updateDengluMission(List<CharMission> list) {
				for (CharMission one : list) {
					missions.put(one.getMissionId(), one);
				}
			}
		});
	}

	private Characters me() {
		return PlayerInfo.getInstance().getCharacters();
	}

	@Test
	public void everyGiftRowFindsItsDayAndAwards() {
		for (CharMission one : missions.values()) {
			// DengluLibao titles a login gift by type1 (1..5); both rows show the mission's awards
			assertTrue(one.getType() != 5 || one.getType1() >= 1 && one.getType1() <= 5);
			List<MissionAwardCfg> awards = ConfigInfo.getInstance().getMissionAwardById("" + one.getMissionId());
			for (MissionAwardCfg award : awards) {
				assertNotNull(ConfigInfo.getInstance().getItemInfo(award.getAwardCateId(), award.getAwardTypeId()).getName());
			}
			assertTrue(awards.size() > 0);
		}
	}

	@Test
	public void signingInCountsOnceADay() {
		h.reply(h.service(LibaoService.class).checkin(h.charId));
		assertEquals(1, (int) me().getQiandaoStatus());
		assertEquals(1, (int) me().getQiandaoTime());
		assertEquals(1, (int) missions.get(601).getCountnumber());
		List<Protocol> again = JobHarness.parse(h.service(LibaoService.class).checkin(h.charId));
		assertEquals("今日已签到，请明天再来", JobHarness.find(again, 230).getT());
	}

	@Test
	public void aReachedLoginGiftIsClaimedOnce() {
		assertEquals(1, (int) missions.get(501).getStatus());
		long silver = me().getSilver();
		h.replyQuietly(h.service(LibaoService.class).getAward(h.charId, 501, 5));
		assertEquals(2, (int) missions.get(501).getStatus());
		String award = ((MissionAwardCfg) ConfigInfo.getInstance().getMissionAwardById("501").get(0)).getAwardNumber();
		assertEquals(silver + Integer.valueOf(award), (long) me().getSilver());
	}

	@Test
	public void aVipDailyGiftIsForVipsUpToItsLimit() {
		final Map<Integer, CharVipPower> powers = new HashMap<Integer, CharVipPower>();
		PlayerInfo.getInstance().addCharVipPowerUpdateListener(new CharVipPowerUpdateListener() {
			public void updateVipPower(List<CharVipPower> list) {
				for (CharVipPower one : list) {
					powers.put(one.getType(), one);
				}
			}
		});
		// VIPTab has one row per VipPowerCfg and looks each power up by its type
		for (VipPowerCfg cfg : ConfigInfo.getInstance().getVipPower()) {
			assertNotNull(powers.get(cfg.getId()));
		}
		assertEquals(powers.size(), ConfigInfo.getInstance().getVipPower().size);
		int silverPower = 2;
		List<Protocol> refused = JobHarness.parse(h.service(LibaoService.class).getVipAward(h.charId, silverPower));
		assertEquals("VIP用户才能领取", JobHarness.find(refused, 230).getT());

		// the VIP card the VIP window's 购买 leads to, bought and used from the bag
		h.replyQuietly(h.service(ShopService.class).buyGoods(h.charId, 1, 9, 1));
		CharSundries card = PlayerInfo.getInstance().getCharSundriesByOrigId(34);
		h.reply(h.service(BagService.class).useSundry(h.charId, card.getId()));
		long silver = me().getSilver();
		h.replyQuietly(h.service(LibaoService.class).getVipAward(h.charId, silverPower));
		assertEquals(1, (int) powers.get(silverPower).getCount());
		assertTrue(me().getSilver() > silver);
		List<Protocol> again = JobHarness.parse(h.service(LibaoService.class).getVipAward(h.charId, silverPower));
		assertEquals("今日已领取", JobHarness.find(again, 230).getT());
	}
}

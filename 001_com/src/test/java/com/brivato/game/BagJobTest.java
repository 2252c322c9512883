/*
 * Jobs of the bag and the shop: use a sundry, open a treasure, combine chips, sell, buy goods. Each
 * sends what GameStart's request method sends and hands the answer to PlayerInfo and the listeners
 * that BagWindow (through BagPanelTableActions) registers.
 */
package com.brivato.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

import com.brivato.game.config.ItemInfo;
import com.brivato.game.listener.CharSundryUpdateListener;
import com.brivato.game.listener.CharTreasureListener;
import com.brivato.game.listener.ShopUpdateListener;
import com.fentarex.common.Protocol;
import com.fentarex.config.obj.GoodsInfo;
import com.fentarex.interfaces.BagService;
import com.fentarex.interfaces.LoginService;
import com.fentarex.interfaces.ShopService;
import com.fentarex.obj.CharSundries;
import com.fentarex.obj.CharTreasure;
import com.fentarex.obj.Characters;

public class BagJobTest {
	/** Seed ids of the new character's things: 精力丹 (2), 技能书 (3), 铜宝箱, 关羽碎片 (3 of 10), the worn sword. */
	static final int ENERGY_PILL = 8, SKILL_BOOK = 9, COPPER_BOX = 11, CHIP = 10, WORN_SWORD = 3;

	private JobHarness h;
	private final CharSundries[] sundry = new CharSundries[1];

	@Before
	public void setUp() throws Exception {
		h = new JobHarness().newRole(1);
		h.reply(h.service(LoginService.class).login(h.charId));
	}

	private CharSundries heardSundry(final int id) {
		PlayerInfo.getInstance().addCharSundryUpdateListener(new CharSundryUpdateListener() {
			public void updateSundry(List<CharSundries> list) {
				for (CharSundries one : list) {
					if (one.getId() == id) {
						sundry[0] = one;
					}
				}
			}
		});
		return sundry[0];
	}

	/** The goods as ShopWindow gets them. */
	private static List<GoodsInfo> goods() {
		final Object[] heard = new Object[1];
		PlayerInfo.getInstance().addShopUpdateListener(new ShopUpdateListener() {
			public void updateGoods(List<GoodsInfo> list) {
				heard[0] = list;
			}
		});
		@SuppressWarnings("unchecked")
		List<GoodsInfo> list = (List<GoodsInfo>) heard[0];
		return list;
	}

	private Characters me() {
		return PlayerInfo.getInstance().getCharacters();
	}

	@Test
	public void usingASundryTakesOneAndGivesWhatItHolds() {
		int energy = me().getEnergy();
		assertEquals(2, (int) heardSundry(ENERGY_PILL).getCount());
		h.reply(h.service(BagService.class).useSundry(h.charId, ENERGY_PILL));
		assertEquals(1, (int) sundry[0].getCount());
		assertEquals(energy + sundry[0].getIncreasevalue(), (int) me().getEnergy());
	}

	@Test
	public void openingATreasureEmptiesItAndPaysItsContent() {
		final CharTreasure[] box = new CharTreasure[1];
		PlayerInfo.getInstance().addCharTreasureListener(new CharTreasureListener() {
			public void updateCharTreasure(List<CharTreasure> list) {
				for (CharTreasure one : list) {
					box[0] = one.getId() == COPPER_BOX ? one : box[0];
				}
			}
		});
		long silver = me().getSilver();
		String answer = h.service(BagService.class).useCharTreasure(h.charId, COPPER_BOX);
		h.replyQuietly(answer);
		assertEquals(0, (int) box[0].getCount());
		assertEquals(silver + box[0].getItemnum(), (long) me().getSilver());
		// the main screen shows what came out (category, id, count)
		assertEquals("[\"99\",\"1\",\"5000\"]", JobHarness.find(JobHarness.parse(answer), 231).getT());
	}

	@Test
	public void chipsShortOfTheNeededNumberAreNotCombined() {
		List<Protocol> ps = JobHarness.parse(h.service(BagService.class).useCharChip(h.charId, CHIP));
		assertEquals("碎片不足，无法合成", JobHarness.find(ps, 230).getT());
		assertNull(JobHarness.find(ps, 150));
	}

	@Test
	public void sellingPaysSilverAndAWornEquipmentIsRefused() {
		long silver = me().getSilver();
		int price = heardSundry(SKILL_BOOK).getSellprice();
		// BagSellItemDialog sends the item's own id, its category (1 sundry) and the count
		h.reply(h.service(BagService.class).sellItem(h.charId, SKILL_BOOK, 1, 2));
		assertEquals(1, (int) sundry[0].getCount());
		assertEquals(silver + 2 * price, (long) me().getSilver());

		List<Protocol> ps = JobHarness.parse(h.service(BagService.class).sellItem(h.charId, WORN_SWORD, 2, 1));
		assertEquals("装备使用中，请卸下后出售", JobHarness.find(ps, 230).getT());
		assertNull(JobHarness.find(ps, 30));
	}

	@Test
	public void buyingGoodsTakesGoldAndFillsTheBag() {
		JobHarness.readConfig();
		GoodsInfo pill = null;
		for (GoodsInfo goods : goods()) {
			// ShopWindow colours each goods by its item's quality
			ItemInfo item = ConfigInfo.getInstance().getItemInfo("" + goods.getItemcate(), "" + goods.getItemtype());
			assertNotNull(goods.getName(), item.getName());
			pill = goods.getItemtype() == 33 ? goods : pill;
		}
		long gold = me().getGold();
		int count = heardSundry(ENERGY_PILL).getCount();
		List<Protocol> ps = h.replyQuietly(h.service(ShopService.class).buyGoods(h.charId, 1, pill.getId(), 2));
		assertEquals(1, JobHarness.find(ps, 221).getC());
		assertEquals(gold - 2 * pill.getPrice(), (long) me().getGold());
		assertEquals(count + 2, (int) sundry[0].getCount());
	}
}

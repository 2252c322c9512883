/*
 * Jobs of the bag and the shop: use a sundry, open a treasure, combine chips, sell, buy goods,
 * each through the GameStart request that BagWindowActions or ShopWindow sends, then read from
 * PlayerInfo, which BagWindow and ShopWindow show.
 */
package com.brivato.game;

import static com.brivato.game.JobHarness.me;
import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

import com.brivato.game.listener.ShopUpdateListener;
import com.fentarex.common.Protocol;
import com.fentarex.config.obj.GoodsInfo;
import com.fentarex.obj.CharChip;
import com.fentarex.obj.CharSundries;
import com.fentarex.obj.CharTreasure;

public class BagJobTest {
	/** Seed ids of the new character's things: 精力丹 (2), 技能书 (3), 铜宝箱, 关羽碎片 (3 of 10). */
	static final int ENERGY_PILL = 8, SKILL_BOOK = 9, COPPER_BOX = 11, CHIP = 10;

	private JobHarness h;

	@Before
	public void setUp() throws Exception {
		h = JobHarness.login();
	}

	private static CharSundries sundry(int id) {
		for (CharSundries one : PlayerInfo.getInstance().getCharSundryList()) {
			if (one.getId() == id) {
				return one;
			}
		}
		return null;
	}

	@Test
	public void usingASundryTakesOneAndGivesWhatItHolds() throws Exception {
		int energy = me().getEnergy(), count = sundry(ENERGY_PILL).getCount();
		h.game.requestUseCharSundry(ENERGY_PILL);
		h.reply();
		assertEquals(count - 1, (int) sundry(ENERGY_PILL).getCount());
		assertEquals(energy + sundry(ENERGY_PILL).getIncreasevalue(), (int) me().getEnergy());
	}

	@Test
	public void openingATreasureEmptiesItAndPaysItsContent() throws Exception {
		long silver = me().getSilver();
		h.game.requestUseCharTreasure(COPPER_BOX);
		List<Protocol> ps = h.reply();
		for (CharTreasure box : PlayerInfo.getInstance().getCharTreasureList()) {
			if (box.getId() == COPPER_BOX) {
				assertEquals(0, (int) box.getCount());
				assertEquals(silver + box.getItemnum(), (long) me().getSilver());
				// the main screen shows what came out (category, id, count)
				assertEquals("[\"99\",\"1\",\"" + box.getItemnum() + "\"]", JobHarness.find(ps, 231).getT());
			}
		}
	}

	/** BagWindowActions sends a chip only once all the needed pieces are there. */
	@Test
	public void aFullSetOfChipsTurnsIntoSouls() throws Exception {
		for (Object one : (List<?>) h.state("chips")) {
			((CharChip) one).setCount(Integer.valueOf(((CharChip) one).getNeednumber()));
		}
		h.game.requestUseCharChip(CHIP);
		List<Protocol> ps = h.reply();
		for (CharChip one : PlayerInfo.getInstance().getCharChipList()) {
			assertEquals(one.getId() == CHIP, one.getCount() == 0);
		}
		assertEquals("[\"5\",\"1001\",\"10\"]", JobHarness.find(ps, 231).getT());
	}

	/** BagSellItemDialog sends the item's own id, its category (1 sundry) and the count. */
	@Test
	public void sellingPaysTheSilverTheDialogShows() throws Exception {
		long silver = me().getSilver();
		int count = sundry(SKILL_BOOK).getCount(), price = sundry(SKILL_BOOK).getSellprice();
		h.game.requestSellItem(SKILL_BOOK, 1, 2);
		h.reply();
		assertEquals(count - 2, (int) sundry(SKILL_BOOK).getCount());
		assertEquals(silver + 2 * price, (long) me().getSilver());
	}

	@Test
	public void buyingGoodsTakesGoldAndFillsTheBag() throws Exception {
		GoodsInfo pill = null;
		for (GoodsInfo goods : h.listen(ShopUpdateListener.class).<List<GoodsInfo>>heard(ShopUpdateListener.class)) {
			pill = goods.getItemtype() == 33 ? goods : pill;
		}
		long gold = me().getGold();
		int count = sundry(ENERGY_PILL).getCount();
		h.game.requestByItem(1, pill.getId(), 2);
		assertEquals(1, JobHarness.find(h.reply(), 221).getC());
		assertEquals(gold - 2 * pill.getPrice(), (long) me().getGold());
		assertEquals(count + 2, (int) sundry(ENERGY_PILL).getCount());
	}
}

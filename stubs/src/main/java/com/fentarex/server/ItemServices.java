/*
 * Part of the game-server stand-in (see GameServer): the services of the character's things.
 * BagService (use a sundry, combine chips, open a treasure, sell), EquipService (wear and take off,
 * enhance, clear the enhance cooldown) and ShopService (buy goods for gold). Arguments are taken
 * in the order GameStart sends them.
 */
package com.fentarex.server;

import java.util.List;
import java.util.Map;

import com.fentarex.config.obj.GoodsInfo;
import com.fentarex.interfaces.BagService;
import com.fentarex.interfaces.EquipService;
import com.fentarex.interfaces.ShopService;
import com.fentarex.obj.CharChip;
import com.fentarex.obj.CharSundries;
import com.fentarex.obj.CharTreasure;
import com.fentarex.obj.CharacterGeneralInfo;
import com.fentarex.obj.Characters;
import com.fentarex.obj.GeneralEquip;
import com.fentarex.server.GameServer.Job;
import com.fentarex.server.GameServer.Part;
import com.fentarex.server.GameServer.Reply;
import com.fentarex.server.Seed.PlayerState;

class ItemServices {
	/** Enhancing adds this much to the cooldown; above MAX_QH_CD it must wait or be cleared, for
	 * CLEAN_CD_GOLD (the client's DialogMessage.CLEAN_CD_WARNING). */
	static final int QH_CD = 600, MAX_QH_CD = 7200, CLEAN_CD_GOLD = 20;

	static void register(final GameServer server, Map<Class<?>, Object> services) {
		services.put(BagService.class, new BagService() {
			/** Uses one of a sundry (by its own id): its type says what it gives (the fight
			 * screen uses skip tokens, type 6, which the bag does not offer to use). */
			public String useSundry(String charId, final int id) {
				return server.call(charId, new Job() {
					public void run(PlayerState s, Reply r) {
						Characters c = s.character;
						CharSundries one = GameServer.lookup(s.sundries, "id", id);
						if (one == null) {
							r.msg("道具不存在");
						} else if (server.useSundry(s, r, one.getSundryId(), 1)) {
							int value = one.getIncreasevalue();
							switch (one.getType()) {
							case 1: c.setSilver(c.getSilver() + value); break;
							case 2: c.setHonor(c.getHonor() + value); break;
							case 3: server.addCharExp(s, r, value); break;
							case 4:
								c.setVipLevel(Math.max(c.getVipLevel(), 1));
								c.setVipLeftDays(c.getVipLeftDays() + value);
								break;
							case 5: c.setEnergy(c.getEnergy() + value); break;
							case 7: s.pkLimit += value; break;
							case 8: c.setGold(c.getGold() + value); break;
							default:
							}
							r.dirty(Part.CHARACTER);
						}
					}
				});
			}

			/** Combines chips (by the chip's own id): they turn into souls of the general type
			 * their equipid (by odds) names, as many as the chips used. */
			public String useCharChip(String charId, final int id) {
				return server.call(charId, new Job() {
					public void run(PlayerState s, Reply r) {
						CharChip one = GameServer.lookup(s.chips, "id", id);
						if (one == null) {
							r.msg("碎片不存在");
							return;
						}
						int need = Integer.valueOf(one.getNeednumber());
						if (one.getCount() < need) {
							r.msg("碎片不足，无法合成");
							return;
						}
						one.setCount(one.getCount() - need);
						r.dirty(Part.CHIPS);
						String[] makes = {one.getEquipid1(), one.getEquipid2(), one.getEquipid3(), one.getEquipid4()};
						String[] odds = {one.getOdds1(), one.getOdds2(), one.getOdds3(), one.getOdds4()};
						int total = 0;
						for (int i = 0; i < 4; i++) {
							total += number(makes[i]) > 0 ? number(odds[i]) : 0;
						}
						int roll = server.random.nextInt(Math.max(1, total));
						int pick = -1;
						for (int i = 0; i < 4 && pick < 0; i++) {
							int weight = number(makes[i]) > 0 ? number(odds[i]) : 0;
							if (roll < weight) {
								pick = i;
							}
							roll -= weight;
						}
						pick = Math.max(pick, 0);
						server.give(s, r, 5, number(makes[pick]), need);
					}
				});
			}

			/** Opens one treasure (by its own id): it holds itemnum of one item. */
			public String useCharTreasure(String charId, final int id) {
				return server.call(charId, new Job() {
					public void run(PlayerState s, Reply r) {
						CharTreasure one = GameServer.lookup(s.treasures, "id", id);
						if (one == null || one.getCount() <= 0) {
							r.msg("礼包不存在");
							return;
						}
						one.setCount(one.getCount() - 1);
						r.dirty(Part.TREASURES);
						server.give(s, r, one.getItemcate(), one.getItemtype(), one.getItemnum());
					}
				});
			}

			/** Sells count of an item (its own id) of a category (1 sundry, 2 equipment, 3 chip,
			 * 4 treasure) for silver. */
			public String sellItem(String charId, final int id, final int category, final int count) {
				return server.call(charId, new Job() {
					public void run(PlayerState s, Reply r) {
						int price = -1;
						if (category == 1) {
							for (CharSundries one : s.sundries) {
								if (one.getId() == id && one.getCount() >= count) {
									one.setCount(one.getCount() - count);
									price = one.getSellprice();
									r.dirty(Part.SUNDRIES);
								}
							}
						} else if (category == 2) {
							for (GeneralEquip one : s.equips) {
								if (one.getId() == id && one.getStatus() == 0) {
									if (one.getGeneralId() != 0) {
										r.msg("装备使用中，请卸下后出售");
										return;
									}
									one.setStatus(1);
									price = one.getSellprice();
									r.dirty(Part.EQUIPS);
								}
							}
						} else if (category == 3) {
							for (CharChip one : s.chips) {
								if (one.getId() == id && one.getCount() >= count) {
									one.setCount(one.getCount() - count);
									price = number(one.getSellprice());
									r.dirty(Part.CHIPS);
								}
							}
						} else if (category == 4) {
							for (CharTreasure one : s.treasures) {
								if (one.getId() == id && one.getCount() >= count) {
									one.setCount(one.getCount() - count);
									price = one.getSellprice();
									r.dirty(Part.TREASURES);
								}
							}
						}
						if (price < 0) {
							r.msg("物品数量不足，无法卖出");
							return;
						}
						Characters c = s.character;
						c.setSilver(c.getSilver() + price * (category == 2 ? 1 : count));
						r.dirty(Part.CHARACTER);
					}
				});
			}
		});

		services.put(EquipService.class, new EquipService() {
			/** Puts equipment on a general (onOff 1; it takes off what the general wears of the
			 * same type) or takes it off (0). */
			public String equipOnOff(String charId, final int generalId, final List<Integer> equipIds, final int onOff) {
				return server.call(charId, new Job() {
					public void run(PlayerState s, Reply r) {
						CharacterGeneralInfo g = server.general(s, generalId);
						if (g == null || g.getIshired() != 1) {
							r.msg("武将不存在");
							r.dirty(Part.EQUIPS);
							return;
						}
						for (Integer id : equipIds) {
							for (GeneralEquip one : s.equips) {
								if (one.getId().intValue() != id || one.getStatus() != 0) {
									continue;
								}
								if (onOff == 0) {
									one.setGeneralId(0);
								} else if (g.getLevel() < one.getLevellimit()) {
									r.msg("武将等级不足，无法穿戴");
								} else {
									for (GeneralEquip worn : s.equips) {
										if (worn.getGeneralId() == generalId && worn.getType().equals(one.getType())) {
											worn.setGeneralId(0);
										}
									}
									one.setGeneralId(generalId);
								}
							}
						}
						r.dirty(Part.EQUIPS);
					}
				});
			}

			/** Raises an equipment's level and the number its attrval names, for silver; each
			 * time adds to the cooldown. */
			public String equipQH(String charId, final int id) {
				return server.call(charId, new Job() {
					public void run(PlayerState s, Reply r) {
						for (GeneralEquip one : s.equips) {
							if (one.getId() != id || one.getStatus() != 0) {
								continue;
							}
							if (server.cdSeconds(s, GameServer.CD_QH) > MAX_QH_CD) {
								r.msg("强化冷却中");
							} else if (one.getLevel() >= s.character.getLevel()) {
								r.msg("强化等级不能超过主角等级");
							} else if (server.pay(s, r, 0, one.getStrengthPrice(), 0)) {
								GeneralEquip base = GameServer.find(server.seed.equips, "equipId", one.getEquipId());
								int add = one.getIncreasevalue();
								String attr = one.getAttrval();
								if (attr.equals("atk_1")) {
									one.setAtk1(one.getAtk1() + add);
								} else if (attr.equals("atk_2")) {
									one.setAtk2(one.getAtk2() + add);
								} else if (attr.equals("def_1")) {
									one.setDef1(one.getDef1() + add);
								} else if (attr.equals("def_2")) {
									one.setDef2(one.getDef2() + add);
								} else {
									one.setHp(one.getHp() + add);
								}
								one.setLevel(one.getLevel() + 1);
								one.setStrengthPrice(one.getStrengthPrice() + base.getStrengthPrice());
								one.setSellprice(one.getSellprice() + base.getStrengthPrice() / 2);
								server.startCd(s, r, GameServer.CD_QH, server.cdSeconds(s, GameServer.CD_QH) + QH_CD);
								r.dirty(Part.EQUIPS);
								server.done(s, r, GameServer.Z_QH, one.getEquipId());
							}
							return;
						}
						r.msg("装备不存在");
					}
				});
			}

			/** Ends the enhance cooldown for CLEAN_CD_GOLD. */
			public String cleanCd(String charId) {
				return server.call(charId, new Job() {
					public void run(PlayerState s, Reply r) {
						int seconds = server.cdSeconds(s, GameServer.CD_QH);
						if (seconds > 0 && server.pay(s, r, CLEAN_CD_GOLD, 0, 0)) {
							server.startCd(s, r, GameServer.CD_QH, 0);
						}
					}
				});
			}
		});

		services.put(ShopService.class, new ShopService() {
			/** Buys count of the goods with the given id for gold. */
			public String buyGoods(String charId, int type, final int id, final int count) {
				return server.call(charId, new Job() {
					public void run(PlayerState s, Reply r) {
						for (GoodsInfo goods : server.seed.shop) {
							if (goods.getId() == id) {
								if (count > 0 && server.pay(s, r, goods.getPrice() * count, 0, 0)) {
									server.give(s, r, goods.getItemcate(), goods.getItemtype(), count);
									r.add(221, 1, "");
								} else {
									r.add(221, 0, "");
								}
								return;
							}
						}
						r.msg("商品不存在");
					}
				});
			}
		});
	}

	static int number(String text) {
		return text == null || text.length() == 0 ? 0 : Integer.valueOf(text.trim());
	}
}

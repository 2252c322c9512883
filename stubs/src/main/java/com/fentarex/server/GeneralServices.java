/*
 * Part of the game-server stand-in (see GameServer): the services of the character's generals.
 * MengjiangService (the tavern's offers and hiring), TrainningService (training slots and
 * fostering), WushenService (dismiss, summon, advance), FormationService, SkillService and
 * JiangxingService (injecting souls into a general's attributes). Arguments are taken in the
 * order GameStart sends them.
 */
package com.fentarex.server;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.fentarex.config.obj.GeneralInfo;
import com.fentarex.config.obj.SkillInfo;
import com.fentarex.interfaces.FormationService;
import com.fentarex.interfaces.JiangxingService;
import com.fentarex.interfaces.MengjiangService;
import com.fentarex.interfaces.SkillService;
import com.fentarex.interfaces.TrainningService;
import com.fentarex.interfaces.WushenService;
import com.fentarex.obj.CharacterGeneralInfo;
import com.fentarex.obj.Characters;
import com.fentarex.obj.Formation;
import com.fentarex.obj.GeneralEquip;
import com.fentarex.obj.TrainingSlotInfo;
import com.fentarex.pro.obj.FosterRedotResult;
import com.fentarex.server.GameServer.Job;
import com.fentarex.server.GameServer.Part;
import com.fentarex.server.GameServer.Reply;
import com.fentarex.server.Seed.PlayerState;

/**
 * Puts one anonymous implementation of each general service into the server's map; every method
 * runs its work as a Job through server.call on the caller's PlayerState and answers through the
 * Reply. Checks come first and mostly end with a c=0 code or a toast before state changes. State
 * carries between calls: refreshGeneral fills s.offers that hireGeneral takes from, fosterSave
 * must match the roll foster left in s.fosterRolls, and startTrainning stamps the upward-counting
 * cooldown that eatTrainning turns into whole hours. Static helpers below find generals, slots,
 * formations, tavern templates and soul-injection rows.
 */
class GeneralServices {
	/** Gold of a refresh during the cooldown, and the cooldown, by tier 1..3. */
	static final int[] REFRESH_GOLD = {0, 10, 199, 499}, REFRESH_CD = {0, 3600, 4 * 3600, 24 * 3600};
	/** Gold of the training slots 3..5; VIP levels that may buy them. */
	static final int[] SLOT_GOLD = {0, 0, 0, 50, 199, 499};
	/** Fostering: honor, gold and the lowest and highest change of each number, by type 1..3. */
	static final int[][] FOSTER = {{0, 0, 0, 0}, {2000, 0, -3, 3}, {0, 10, -2, 4}, {0, 50, -1, 5}};
	/** Exp a soul gives by the quality of its general. */
	static final int[] SOUL_EXP = {0, 1, 2, 3, 5, 8};
	static final int SKILL_BOOK = 38, TUFEI = 31;

	static void register(final GameServer server, Map<Class<?>, Object> services) {
		services.put(MengjiangService.class, new MengjiangService() {
			/** New offers from the generals of a tier; free once its cooldown is over (the normal
			 * tier a limited number of times a day), otherwise for gold. */
			public String refreshGeneral(String charId, final int tier, int paid) {
				return server.call(charId, new Job() {
					public void run(PlayerState s, Reply r) {
						Characters c = s.character;
						int cd = tier + 1;
						List<GeneralInfo> pool = server.seed.tavern.get("" + tier);
						if (pool == null) {
							r.add(81, 0, "[]");
							return;
						}
						if (server.cdSeconds(s, cd) > 0) {
							if (!server.pay(s, r, REFRESH_GOLD[tier], 0, 0)) {
								r.add(81, 0, "[]");
								return;
							}
						} else if (tier == 1 && c.getFreshLimit() <= 0) {
							r.msg("次数耗尽，每天凌晨3点重置");
							r.add(81, 0, "[]");
							return;
						} else {
							if (tier == 1) {
								c.setFreshLimit(c.getFreshLimit() - 1);
								r.dirty(Part.CHARACTER);
							}
							server.startCd(s, r, cd, REFRESH_CD[tier]);
						}
						List<GeneralInfo> left = new ArrayList<GeneralInfo>(pool);
						s.offers = new ArrayList<GeneralInfo>();
						while (s.offers.size() < 3 && !left.isEmpty()) {
							s.offers.add(left.remove(server.random.nextInt(left.size())));
						}
						server.done(s, r, GameServer.Z_TAVERN, tier);
						r.add(81, tier, s.offers);
					}
				});
			}

			/** Hires an offered general (hireType 1, for its price in gold) or takes its souls
			 * (2). A refusal sends the offers again: the client has already emptied the card. */
			public String hireGeneral(String charId, final int offerId, final int hireType) {
				return server.call(charId, new Job() {
					public void run(PlayerState s, Reply r) {
						r.dirty(Part.OFFERS);
						GeneralInfo offer = null;
						for (GeneralInfo one : s.offers) {
							if (one.getId() == offerId) {
								offer = one;
							}
						}
						if (offer == null) {
							r.msg("武将已不在猛将阁");
							return;
						}
						CharacterGeneralInfo owned = null;
						for (CharacterGeneralInfo g : s.generals) {
							if (g.getType().equals(offer.getType())) {
								owned = g;
							}
						}
						if (hireType == 1) {
							if (owned != null) {
								r.msg("武将已招募");
								return;
							}
							if (hired(s) >= s.character.getGeneralLimit()) {
								r.msg("武将位已满");
								return;
							}
							if (!server.pay(s, r, offer.getPrice(), 0, 0)) {
								return;
							}
							s.generals.add(newGeneral(server, s, offer, 1));
						} else if (owned != null) {
							owned.setSoulcount(owned.getSoulcount() + offer.getCumulation());
						} else {
							CharacterGeneralInfo g = newGeneral(server, s, offer, 0);
							g.setSoulcount(offer.getCumulation());
							s.generals.add(g);
						}
						s.offers.remove(offer);
						r.undirty(Part.OFFERS).dirty(Part.GENERALS);
					}
				});
			}
		});

		services.put(TrainningService.class, new TrainningService() {
			/** Starts a general's training in a free slot (event 1), or trains it at once with a
			 * tufei token (event 6). */
			public String startTrainning(String charId, final int generalId, final int slotId, final int event) {
				return server.call(charId, new Job() {
					public void run(PlayerState s, Reply r) {
						CharacterGeneralInfo g = server.general(s, generalId);
						TrainingSlotInfo slot = slot(s, slotId);
						if (g == null || g.getIshired() != 1 || slot == null) {
							r.add(event == 6 ? 141 : 140, 0, "");
							r.msg("无法训练");
						} else if (event == 6) {
							if (slot.getGeneralId() != generalId) {
								r.msg("武将不在训练中");
							} else if (server.useSundry(s, r, TUFEI, 1)) {
								server.addGeneralExp(s, r, g, campExp(server, s)[1]);
								r.add(141, 1, "");
							}
						} else if (slot.getGeneralId() != 0 || training(s, generalId)) {
							r.msg("训练位已被占用");
							r.add(140, 0, "");
						} else {
							slot.setGeneralId(generalId);
							s.cdTimes.put(GameServer.CD_TRAIN + slotId, System.currentTimeMillis());
							r.dirty(Part.SLOTS, Part.CDS);
							server.done(s, r, GameServer.Z_TRAIN, generalId);
							r.add(140, 1, "");
						}
					}
				});
			}

			/** Gives the exp of the hours trained so far and starts counting again. */
			public String eatTrainning(String charId, final int slotId) {
				return server.call(charId, new Job() {
					public void run(PlayerState s, Reply r) {
						TrainingSlotInfo slot = slot(s, slotId);
						int hours = server.cdSeconds(s, GameServer.CD_TRAIN + slotId) / 3600;
						if (slot == null || slot.getGeneralId() == 0 || hours < 1) {
							r.msg("训练不足一小时");
							r.add(145, 0, "");
							return;
						}
						int[] exp = campExp(server, s);
						boolean vip = s.character.getVipLevel() != 0;
						int got = hours >= 22 && vip ? exp[3] : hours >= 8 ? exp[2] : hours >= 4 ? exp[1] : exp[0];
						server.addGeneralExp(s, r, server.general(s, slot.getGeneralId()), got);
						s.cdTimes.put(GameServer.CD_TRAIN + slotId, System.currentTimeMillis());
						r.dirty(Part.CDS);
						r.add(145, 1, "" + got);
					}
				});
			}

			public String endTrainning(String charId, final int slotId) {
				return server.call(charId, new Job() {
					public void run(PlayerState s, Reply r) {
						TrainingSlotInfo slot = slot(s, slotId);
						if (slot == null || slot.getGeneralId() == 0) {
							r.add(142, 0, "");
							return;
						}
						slot.setGeneralId(0);
						s.cdTimes.remove(GameServer.CD_TRAIN + slotId);
						r.dirty(Part.SLOTS, Part.CDS);
						r.add(142, 1, "");
					}
				});
			}

			/** Opens slot 3, 4 or 5 for gold; a VIP month or year card is needed. */
			public String buySlot(String charId, final int slotId) {
				return server.call(charId, new Job() {
					public void run(PlayerState s, Reply r) {
						int vip = s.character.getVipLevel();
						if (slotId < 3 || slotId > 5 || slot(s, slotId) != null) {
							r.msg("无法开启此挂机位");
						} else if (vip != 3 && vip != 4) {
							r.msg("VIP月卡及以上用户可开启此挂机位");
						} else if (server.pay(s, r, SLOT_GOLD[slotId], 0, 0)) {
							TrainingSlotInfo slot = new TrainingSlotInfo();
							slot.setSlotId(slotId);
							slot.setGeneralId(0);
							s.slots.add(slot);
							r.dirty(Part.SLOTS);
						}
					}
				});
			}

			/** Rolls new numbers for a general (kept until saved); type 1 costs honor, 2 and 3
			 * gold. */
			public String foster(String charId, final int generalId, final int type, int metier) {
				return server.call(charId, new Job() {
					public void run(PlayerState s, Reply r) {
						CharacterGeneralInfo g = server.general(s, generalId);
						if (g == null || type < 1 || type > 3) {
							r.add(210, 0, "武将不存在");
							return;
						}
						int[] rule = FOSTER[type];
						String lack = server.lack(s, rule[1], 0, rule[0]);
						if (lack != null) {
							r.add(210, 0, lack + "，无法培养");
							return;
						}
						server.pay(s, r, rule[1], 0, rule[0]);
						int[] now = {g.getPower(), g.getMentality(), g.getAgile(), g.getEndurance()};
						int[] roll = new int[5];
						for (int i = 0; i < 4; i++) {
							roll[i] = Math.max(1, now[i] + rule[2] + server.random.nextInt(rule[3] - rule[2] + 1));
						}
						roll[4] = g.getDotavailable();
						s.fosterRolls.put(generalId, roll);
						FosterRedotResult result = new FosterRedotResult();
						result.setNewPower(roll[0]);
						result.setNewMentality(roll[1]);
						result.setNewAgile(roll[2]);
						result.setNewEndurance(roll[3]);
						result.setNewAvailableDot(roll[4]);
						r.add(210, 1, result);
					}
				});
			}

			/** Keeps the numbers of the last roll; they must be the ones rolled. */
			public String fosterSave(String charId, final int generalId, final int power, final int mentality,
					final int agile, final int endurance, final int dot) {
				return server.call(charId, new Job() {
					public void run(PlayerState s, Reply r) {
						int[] roll = s.fosterRolls.get(generalId);
						CharacterGeneralInfo g = server.general(s, generalId);
						if (g == null || roll == null || roll[0] != power || roll[1] != mentality || roll[2] != agile
								|| roll[3] != endurance) {
							r.add(211, 0, "");
							return;
						}
						s.fosterRolls.remove(generalId);
						g.setPower(power);
						g.setMentality(mentality);
						g.setAgile(agile);
						g.setEndurance(endurance);
						g.setDotavailable(dot);
						r.dirty(Part.GENERALS);
						r.add(211, 1, "");
					}
				});
			}
		});

		services.put(WushenService.class, new WushenService() {
			/** Dismisses a hired general (type 1; it loses its exp and levels) or summons an
			 * unhired one with its souls (type 2). */
			public String release(String charId, final int generalId, final int type) {
				return server.call(charId, new Job() {
					public void run(PlayerState s, Reply r) {
						CharacterGeneralInfo g = server.general(s, generalId);
						if (g == null || g.getType() == 2000) {
							r.msg("无法操作该武将");
						} else if (type == 1 && g.getIshired() == 1) {
							for (GeneralEquip e : s.equips) {
								if (e.getGeneralId() == generalId && e.getStatus() == 0) {
									r.msg("武将穿戴装备，无法卸任");
									return;
								}
							}
							for (Formation f : s.formations) {
								if (("," + f.getFormation().replaceAll("\\[\\d\\]|;", ",") + ",").contains("," + generalId + ",")) {
									r.msg("武将在阵法中，无法卸任");
									return;
								}
							}
							if (training(s, generalId)) {
								r.msg("武将在训练中，无法卸任");
								return;
							}
							GeneralInfo base = GameServer.copy(template(server, g.getGeneralid()), GeneralInfo.class);
							base.setId(g.getGeneralid());
							CharacterGeneralInfo fresh = newGeneral(server, s, base, 0);
							fresh.setSoulcount(g.getSoulcount());
							s.generals.set(s.generals.indexOf(g), fresh);
							fresh.setId(g.getId());
							r.dirty(Part.GENERALS);
						} else if (type == 2 && g.getIshired() != 1) {
							if (g.getSoulcount() < g.getSoul()) {
								r.msg("将魂不足，无法召唤");
							} else if (hired(s) >= s.character.getGeneralLimit()) {
								r.msg("已达到召唤上限，请升级猛将阁");
							} else {
								g.setSoulcount(g.getSoulcount() - g.getSoul());
								g.setIshired(1);
								r.dirty(Part.GENERALS);
							}
						} else {
							r.msg("无法操作该武将");
						}
					}
				});
			}

			/** Advances a general to its next star with its souls: it becomes the next star's
			 * general, keeping its level, exp and what it gained. */
			public String upgrade(String charId, final int generalId) {
				return server.call(charId, new Job() {
					public void run(PlayerState s, Reply r) {
						CharacterGeneralInfo g = server.general(s, generalId);
						if (g == null || g.getNextstarid() == 0 || g.getIshired() != 1) {
							r.msg("无法进阶");
							return;
						}
						if (g.getSoulcount() < g.getSoul()) {
							r.msg("将魂不足，无法进阶");
							return;
						}
						GeneralInfo now = template(server, g.getGeneralid());
						GeneralInfo next = template(server, g.getNextstarid());
						g.setSoulcount(g.getSoulcount() - g.getSoul());
						g.setGeneralid(next.getId());
						g.setName(next.getName());
						g.setIcon(next.getIcon());
						g.setImage(next.getImage());
						g.setMovie(next.getMovie());
						g.setStar(next.getStar());
						g.setQuality(Math.min(5, next.getStar()));
						g.setNextstarid(next.getNextstarid());
						g.setSoul(next.getSoul());
						g.setHp(g.getHp() + next.getHp() - now.getHp());
						g.setPower(g.getPower() + next.getPower() - now.getPower());
						g.setMentality(g.getMentality() + next.getMentality() - now.getMentality());
						g.setAgile(g.getAgile() + next.getAgile() - now.getAgile());
						g.setEndurance(g.getEndurance() + next.getEndurance() - now.getEndurance());
						r.dirty(Part.GENERALS);
					}
				});
			}
		});

		services.put(FormationService.class, new FormationService() {
			/** The formation of a type becomes the one in use. */
			public String use(String charId, final int type) {
				return server.call(charId, new Job() {
					public void run(PlayerState s, Reply r) {
						Formation used = formation(s, type);
						if (used == null) {
							r.msg("阵法不存在");
							return;
						}
						for (Formation one : s.formations) {
							one.setPlace(one == used ? 1 : 0);
						}
						r.dirty(Part.FORMATIONS);
					}
				});
			}

			/** Stores where the generals stand ("[0]a,b,c;[1]d,e,f;[2]g,h,i;"): hired generals,
			 * each once, the main general among them, locked cells left as they were. */
			public String setup(String charId, final int type, final String text) {
				return server.call(charId, new Job() {
					public void run(PlayerState s, Reply r) {
						Formation f = formation(s, type);
						r.dirty(Part.FORMATIONS);
						if (f == null) {
							r.msg("阵法不存在");
							return;
						}
						String[] now = cells(f.getFormation()), asked = cells(text);
						if (asked == null || asked.length != 9) {
							r.msg("阵法格式错误");
							return;
						}
						Set<String> seen = new HashSet<String>();
						boolean main = false;
						for (int i = 0; i < 9; i++) {
							if (now[i].startsWith("-") != asked[i].startsWith("-")
									|| (now[i].startsWith("-") && !now[i].equals(asked[i]))) {
								r.msg("该位置尚未开启");
								return;
							}
							if (asked[i].startsWith("-") || asked[i].equals("0")) {
								continue;
							}
							CharacterGeneralInfo g = server.general(s, Integer.valueOf(asked[i]));
							if (g == null || g.getIshired() != 1 || !seen.add(asked[i])) {
								r.msg("武将不能上阵");
								return;
							}
							main |= g.getType() == 2000;
						}
						if (!main) {
							r.msg("主角不能移出阵法");
							return;
						}
						f.setFormation(text);
					}
				});
			}
		});

		services.put(SkillService.class, new SkillService() {
			/** Raises a general's skill to the next level for skill books. */
			public String upgrade(String charId, final int generalId, final int skillId) {
				return server.call(charId, new Job() {
					public void run(PlayerState s, Reply r) {
						CharacterGeneralInfo g = server.general(s, generalId);
						SkillInfo now = null, next = null;
						for (SkillInfo one : server.seed.skills) {
							if (one.getId() == skillId) {
								now = one;
							}
							if (one.getPreskill() != null && one.getPreskill() == skillId) {
								next = one;
							}
						}
						if (g == null || g.getIshired() != 1 || now == null || next == null
								|| (g.getIskill() != skillId && g.getFskill() != skillId && g.getPskill1() != skillId)) {
							r.add(201, 0, "");
							return;
						}
						if (!server.useSundry(s, r, SKILL_BOOK, now.getBooksnum())) {
							r.add(201, 0, "");
							return;
						}
						if (g.getIskill() == skillId) {
							g.setIskill(next.getId());
						}
						if (g.getFskill() == skillId) {
							g.setFskill(next.getId());
						}
						if (g.getPskill1() == skillId) {
							g.setPskill1(next.getId());
						}
						r.dirty(Part.GENERALS, Part.SKILLS);
						r.add(201, 1, "");
					}
				});
			}
		});

		services.put(JiangxingService.class, new JiangxingService() {
			/** Injects souls ("id=count, ..." or "id:count,...", ids of generals whose souls are
			 * used) into one attribute line (1..4) of a general. */
			public String upgrade(String charId, final int generalId, final int line, final String souls) {
				return server.call(charId, new Job() {
					public void run(PlayerState s, Reply r) {
						CharacterGeneralInfo g = server.general(s, generalId);
						if (g == null || line < 1 || line > 4) {
							r.msg("武将不存在");
							return;
						}
						int exp = 0;
						Matcher m = Pattern.compile("(\\d+)\\s*[=:]\\s*(\\d+)").matcher(souls);
						List<int[]> used = new ArrayList<int[]>();
						while (m.find()) {
							CharacterGeneralInfo soul = server.general(s, Integer.valueOf(m.group(1)));
							int count = Integer.valueOf(m.group(2));
							if (soul == null || soul.getSoulcount() < count) {
								r.msg("将魂数量不足");
								r.dirty(Part.GENERALS);
								return;
							}
							used.add(new int[] {soul.getId(), count});
							exp += SOUL_EXP[soul.getQuality()] * count;
						}
						for (int[] one : used) {
							CharacterGeneralInfo soul = server.general(s, one[0]);
							soul.setSoulcount(soul.getSoulcount() - one[1]);
						}
						int[] a = line == 1 ? new int[] {g.getAtk1(), g.getAtk1Exp(), g.getAtk1Level()}
								: line == 2 ? new int[] {g.getAtk2(), g.getAtk2Exp(), g.getAtk2Level()}
										: line == 3 ? new int[] {g.getDef1(), g.getDef1Exp(), g.getDef1Level()}
												: new int[] {g.getDef2(), g.getDef2Exp(), g.getDef2Level()};
						a[1] += exp;
						for (int[] next = attri(server, line, a[2] + 1); next != null && a[1] >= next[2]; next = attri(
								server, line, a[2] + 1)) {
							a[1] -= next[2];
							a[2]++;
							a[0] = next[3];
						}
						if (line == 1) {
							g.setAtk1(a[0]);
							g.setAtk1Exp(a[1]);
							g.setAtk1Level(a[2]);
						} else if (line == 2) {
							g.setAtk2(a[0]);
							g.setAtk2Exp(a[1]);
							g.setAtk2Level(a[2]);
						} else if (line == 3) {
							g.setDef1(a[0]);
							g.setDef1Exp(a[1]);
							g.setDef1Level(a[2]);
						} else {
							g.setDef2(a[0]);
							g.setDef2Exp(a[1]);
							g.setDef2Level(a[2]);
						}
						r.dirty(Part.GENERALS);
					}
				});
			}
		});
	}

	/** A general of the character made from a tavern general. */
	static CharacterGeneralInfo newGeneral(GameServer server, PlayerState s, GeneralInfo base, int hired) {
		CharacterGeneralInfo g = GameServer.copy(base, CharacterGeneralInfo.class);
		g.setId(server.newId(s));
		g.setGeneralid(base.getId());
		g.setCharid(s.character.getCharId());
		g.setQuality(Math.min(5, base.getStar()));
		g.setDescription(base.getName());
		g.setIshired(hired);
		g.setSoulcount(0);
		g.setExp(0);
		g.setDotavailable(0);
		g.setAtk1(0);
		g.setAtk2(0);
		g.setDef1(0);
		g.setDef2(0);
		g.setAtk1Exp(0);
		g.setAtk2Exp(0);
		g.setDef1Exp(0);
		g.setDef2Exp(0);
		g.setAtk1Level(0);
		g.setAtk2Level(0);
		g.setDef1Level(0);
		g.setDef2Level(0);
		return g;
	}

	static GeneralInfo template(GameServer server, int id) {
		for (List<GeneralInfo> tier : server.seed.tavern.values()) {
			for (GeneralInfo one : tier) {
				if (one.getId() == id) {
					return one;
				}
			}
		}
		throw new IllegalArgumentException("no tavern general " + id + " in the seed data");
	}

	/** The tavern general of a type with the fewest stars. */
	static GeneralInfo lowestStar(GameServer server, int type) {
		GeneralInfo best = null;
		for (List<GeneralInfo> tier : server.seed.tavern.values()) {
			for (GeneralInfo one : tier) {
				if (one.getType() == type && (best == null || one.getStar() < best.getStar())) {
					best = one;
				}
			}
		}
		if (best == null) {
			throw new IllegalArgumentException("no tavern general of type " + type + " in the seed data");
		}
		return best;
	}

	static int hired(PlayerState s) {
		int n = 0;
		for (CharacterGeneralInfo g : s.generals) {
			n += g.getIshired() == 1 ? 1 : 0;
		}
		return n;
	}

	static TrainingSlotInfo slot(PlayerState s, int slotId) {
		for (TrainingSlotInfo one : s.slots) {
			if (one.getSlotId() == slotId) {
				return one;
			}
		}
		return null;
	}

	static boolean training(PlayerState s, int generalId) {
		for (TrainingSlotInfo one : s.slots) {
			if (one.getGeneralId() == generalId) {
				return true;
			}
		}
		return false;
	}

	/** Exp of 1, 4, 8 and 22 hours at the training camp's level. */
	static int[] campExp(GameServer server, PlayerState s) {
		int level = Integer.valueOf(s.character.getBuildLevel().split(",")[2]);
		return server.seed.buildings.get(Math.max(0, level - 1)).trainExp;
	}

	static Formation formation(PlayerState s, int type) {
		for (Formation one : s.formations) {
			if (one.getType() == type) {
				return one;
			}
		}
		return null;
	}

	/** The nine cells of a formation text, or null. */
	static String[] cells(String text) {
		if (text == null) {
			return null;
		}
		List<String> list = new ArrayList<String>();
		for (String line : text.split(";")) {
			if (line.length() < 3) {
				return null;
			}
			for (String one : line.substring(3).split(",")) {
				list.add(one.trim());
			}
		}
		return list.toArray(new String[list.size()]);
	}

	/** The soul-injection row of a line type and level: type, level, exp, bonus. */
	static int[] attri(GameServer server, int type, int level) {
		for (int[] one : server.seed.attri) {
			if (one[0] == type && one[1] == level) {
				return one;
			}
		}
		return null;
	}
}

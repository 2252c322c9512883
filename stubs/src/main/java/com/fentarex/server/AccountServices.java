/*
 * Part of the game-server stand-in (see GameServer): the services of the character itself.
 * LoginService (login, create, cooldowns, energy), MissionService (mission and daily-helper
 * awards), LibaoService (sign-in, login gifts, VIP powers), PayService (answers unpaid and
 * credits nothing: the stand-in cannot see a payment), TreeService (the money tree) and
 * BuildingService (building levels). Arguments are taken in the order GameStart sends them.
 */
package com.fentarex.server;

import java.util.List;
import java.util.Map;

import com.fentarex.interfaces.BuildingService;
import com.fentarex.interfaces.LibaoService;
import com.fentarex.interfaces.LoginService;
import com.fentarex.interfaces.MissionService;
import com.fentarex.interfaces.PayService;
import com.fentarex.interfaces.TreeService;
import com.fentarex.obj.CharCounter;
import com.fentarex.obj.CharMission;
import com.fentarex.obj.CharVipPower;
import com.fentarex.obj.Characters;
import com.fentarex.obj.TrainingSlotInfo;
import com.fentarex.pro.obj.TreeSilver;
import com.fentarex.server.GameServer.Job;
import com.fentarex.server.GameServer.Part;
import com.fentarex.server.GameServer.Reply;
import com.fentarex.server.Seed.PlayerState;

class AccountServices {
	/** Which missions of a list a claim is for. */
	interface Claimable {
		boolean matches(CharMission m);
	}

	/** Claims the first mission of list that matches and is done (status 1): it becomes claimed (2),
	 * its awards are given and part goes out again. Without one, notDone answers. */
	static void claim(GameServer server, PlayerState s, Reply r, List<CharMission> list, Claimable which,
			Part part, String notDone) {
		for (CharMission m : list) {
			if (which.matches(m) && m.getStatus() == 1) {
				m.setStatus(2);
				server.giveAll(s, r, server.seed.missionAwards, m.getMissionId());
				r.dirty(part);
				return;
			}
		}
		r.msg(notDone);
	}

	static void register(final GameServer server, Map<Class<?>, Object> services) {
		services.put(LoginService.class, new LoginService() {
			/** Everything the main screen needs, the character (code 1 or 3) last. */
			private String enter(String charId, final int code) {
				return server.call(charId, new Job() {
					public void run(PlayerState s, Reply r) {
						for (Part part : Part.values()) {
							if (part != Part.CHARACTER) {
								r.dirty(part);
							}
						}
						r.undirty(Part.CHARACTER);
						r.add(code, 1, s.character);
					}
				});
			}

			public String login(String charId) {
				if (!server.exists(charId)) {
					return new Reply(server, null).add(1, 2, "").send();
				}
				return enter(charId, 1);
			}

			public String createPlayer(String charId, String playerName, int sex) {
				if (server.exists(charId)) {
					return new Reply(server, null).add(3, 2, "角色已存在").send();
				}
				server.create(charId, playerName, sex);
				return enter(charId, 3);
			}

			public String getCds(String charId) {
				return server.call(charId, new Job() {
					public void run(PlayerState s, Reply r) {
						r.dirty(Part.CDS);
					}
				});
			}

			public String jingliRecover(String charId) {
				return server.call(charId, new Job() {
					public void run(PlayerState s, Reply r) {
						r.dirty(Part.CHARACTER, Part.CDS);
					}
				});
			}

			public String test(String charId) {
				return "[]";
			}

			public String resetTest() {
				return "[]";
			}
		});

		services.put(MissionService.class, new MissionService() {
			public String getMissionAward(String charId, final int missionId) {
				return server.call(charId, new Job() {
					public void run(PlayerState s, Reply r) {
						claim(server, s, r, s.missions, new Claimable() {
							public boolean matches(CharMission m) {
								return m.getMissionId() == missionId || m.getId() == missionId;
							}
						}, Part.MISSIONS, "任务尚未完成");
					}
				});
			}

			/** The daily helper's award, once a day when five of its tasks are done. */
			public String getZhushouAward(String charId) {
				return server.call(charId, new Job() {
					public void run(PlayerState s, Reply r) {
						Characters c = s.character;
						if (c.getZhushouComplete() < 5 || c.getZhushouMission() != 0) {
							r.msg(c.getZhushouMission() != 0 ? "今日奖励已领取" : "完成次数不足");
							return;
						}
						server.giveAll(s, r, s.zhushouAwards, 0);
						c.setZhushouMission(1);
						r.dirty(Part.CHARACTER, Part.ZHUSHOU);
					}
				});
			}
		});

		services.put(LibaoService.class, new LibaoService() {
			/** A login gift (type 5) or a sign-in gift (type 6) whose mission is reached. */
			public String getAward(String charId, final int missionId, final int type) {
				return server.call(charId, new Job() {
					public void run(PlayerState s, Reply r) {
						claim(server, s, r, s.dengluMissions, new Claimable() {
							public boolean matches(CharMission m) {
								return m.getMissionId() == missionId && m.getType() == type;
							}
						}, Part.DENGLU, "尚未达成领取条件");
					}
				});
			}

			public String checkin(String charId) {
				return server.call(charId, new Job() {
					public void run(PlayerState s, Reply r) {
						Characters c = s.character;
						if (c.getQiandaoStatus() != 0) {
							r.msg("今日已签到，请明天再来");
							return;
						}
						c.setQiandaoStatus(1);
						c.setQiandaoTime(c.getQiandaoTime() + 1);
						for (CharMission m : s.dengluMissions) {
							if (m.getType() == 6 && m.getStatus() == 0) {
								m.setCountnumber(c.getQiandaoTime());
								m.setStatus(m.getCountnumber() >= m.getNeednumber() ? 1 : 0);
							}
						}
						r.dirty(Part.CHARACTER, Part.DENGLU);
					}
				});
			}

			/** One use of a VIP power (its type is the VipPowerCfg id the client sends). */
			public String getVipAward(String charId, final int powerId) {
				return server.call(charId, new Job() {
					public void run(PlayerState s, Reply r) {
						for (CharVipPower p : s.vipPowers) {
							if (p.getType() != powerId) {
								continue;
							}
							if (s.character.getVipLevel() <= 0) {
								r.msg("VIP用户才能领取");
							} else if (p.getCount() >= p.getLimitNumber()) {
								r.msg("今日已领取");
							} else {
								p.setCount(p.getCount() + 1);
								server.giveAll(s, r, server.seed.vipAwards.get("" + powerId), 0);
								r.dirty(Part.VIP);
							}
							return;
						}
						r.msg("没有这项特权");
					}
				});
			}
		});

		services.put(PayService.class, new PayService() {
			public String pay(String charId, int fee) {
				return server.call(charId, new Job() {
					public void run(PlayerState s, Reply r) {
						r.msg("订单未支付，金币未到账");
					}
				});
			}
		});

		services.put(TreeService.class, new TreeService() {
			/** type 0 shakes for free once the cooldown is over, 1 for gold. */
			public String getMoney(String charId, final int type) {
				return server.call(charId, new Job() {
					public void run(PlayerState s, Reply r) {
						Characters c = s.character;
						int code = type == 0 ? 180 : 181;
						CharCounter counter = null;
						for (CharCounter one : s.counters) {
							if (one.getType() == 5001) {
								counter = one;
							}
						}
						if (type == 0) {
							if (server.cdSeconds(s, GameServer.CD_TREE) > 0) {
								r.add(code, 0, "cd冷却中，无法领取");
								return;
							}
							server.startCd(s, r, GameServer.CD_TREE, 4 * 3600);
						} else {
							if (!server.pay(s, r, treeGold(counter.getCount() + 1), 0, 0)) {
								return;
							}
							counter.setCount(counter.getCount() + 1);
							r.dirty(Part.COUNTERS);
						}
						TreeSilver got = new TreeSilver();
						got.setSilver(server.seed.levels.get(c.getLevel() - 1).gold);
						got.setGold(treeGold(counter.getCount() + 1));
						c.setSilver(c.getSilver() + got.getSilver());
						server.done(s, r, GameServer.Z_TREE, 0);
						r.add(code, 1, got);
					}
				});
			}
		});

		services.put(BuildingService.class, new BuildingService() {
			/** Index 0 tavern, 1 smithy, 2 training camp; a level costs silver and stays below
			 * the player's level. */
			public String buildup(String charId, final int index) {
				return server.call(charId, new Job() {
					public void run(PlayerState s, Reply r) {
						Characters c = s.character;
						String[] levels = c.getBuildLevel().split(",");
						int level = Integer.valueOf(levels[index]);
						if (level >= c.getLevel() || level >= server.seed.buildings.size()) {
							r.msg("主角等级不足，无法升级");
							return;
						}
						Seed.Building next = server.seed.buildings.get(level);
						int cost = index == 0 ? next.tavernCost : index == 1 ? next.smithCost : next.campCost;
						if (!server.pay(s, r, 0, cost, 0)) {
							return;
						}
						levels[index] = "" + (level + 1);
						c.setBuildLevel(GameServer.join(levels));
						if (index == 0) {
							c.setGeneralLimit(c.getGeneralLimit() + 1);
						} else if (index == 2) {
							openSlot(s, r, level + 1 >= 15 ? 2 : level + 1 >= 5 ? 1 : 0);
						}
						server.done(s, r, GameServer.Z_BUILD, index);
					}
				});
			}
		});
	}

	/** The money tree's gold price of the n-th shake of a day (the client shows the same). */
	static int treeGold(int n) {
		return n <= 10 ? 2 * n : n == 11 ? 30 : n == 12 ? 40 : 50;
	}

	/** Opens the training slots up to index, as the camp's level allows. */
	static void openSlot(PlayerState s, Reply r, int upTo) {
		for (int i = 0; i <= upTo; i++) {
			boolean open = false;
			for (TrainingSlotInfo one : s.slots) {
				open |= one.getSlotId() == i;
			}
			if (!open) {
				TrainingSlotInfo slot = new TrainingSlotInfo();
				slot.setSlotId(i);
				slot.setGeneralId(0);
				s.slots.add(slot);
				r.dirty(Part.SLOTS);
			}
		}
	}
}

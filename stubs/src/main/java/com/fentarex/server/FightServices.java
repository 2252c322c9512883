/*
 * Part of the game-server stand-in (see GameServer): the fights. FightService (a scene of the
 * maps), PKService (the arena's rivals), TowerService (the tower's floors) and WuxianService (the
 * endless corridor and its ranking). Each fight is a Battle of the player's formation against the
 * scene's, floor's or rival's fighters, answered with its fight report after the state it changed.
 * Arguments are taken in the order GameStart sends them.
 */
package com.fentarex.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import com.fentarex.config.obj.TowerAwardInfo;
import com.fentarex.config.obj.TowerInfo;
import com.fentarex.interfaces.FightService;
import com.fentarex.interfaces.PKService;
import com.fentarex.interfaces.TowerService;
import com.fentarex.interfaces.WuxianService;
import com.fentarex.obj.CharPk;
import com.fentarex.obj.CharSundries;
import com.fentarex.obj.CharTower;
import com.fentarex.obj.Characters;
import com.fentarex.pro.obj.RewardItem;
import com.fentarex.pro.obj.WuxianRanking;
import com.fentarex.server.GameServer.Job;
import com.fentarex.server.GameServer.Part;
import com.fentarex.server.GameServer.Reply;
import com.fentarex.server.Seed.PlayerState;
import com.fentarex.server.Seed.Rival;
import com.fentarex.server.Seed.Scene;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

class FightServices {
	static final int MAX_ROUNDS = 30, PK_GOLD = 20;
	/** Sundry type of the 强攻令. */
	static final int QIANGGONG = 7;

	static void register(final GameServer server, Map<Class<?>, Object> services) {
		services.put(FightService.class, new FightService() {
			/** Fights a scene up to the player's current one, for its energy, and once the day's
			 * wins there are used up for a 强攻令. A win counts the scene, opens the next one after
			 * the current scene and gives its rewards. */
			public String fight(String charId, final int sceneId) {
				return server.call(charId, new Job() {
					public void run(PlayerState s, Reply r) {
						List<Scene> scenes = server.seed.scenes;
						int at = -1, current = -1;
						for (int i = 0; i < scenes.size(); i++) {
							at = scenes.get(i).id == sceneId ? i : at;
							current = scenes.get(i).id == s.scene.getSceneId() ? i : current;
						}
						Characters c = s.character;
						if (at < 0 || at > current) {
							r.msg("关卡尚未开启");
							r.add(100, 0, "");
							return;
						}
						Scene scene = scenes.get(at);
						if (c.getEnergy() < scene.energy) {
							r.msg("精力不足");
							r.add(100, 0, "");
							return;
						}
						JsonObject counts = JsonParser.parseString(s.scene.getSceneInfo()).getAsJsonObject();
						String key = "" + sceneId;
						int count = counts.has(key) ? counts.get(key).getAsInt() : 0;
						CharSundries ling = null;
						for (CharSundries one : s.sundries) {
							ling = one.getType() == QIANGGONG && one.getCount() > 0 ? one : ling;
						}
						if (count >= scene.times && ling == null) {
							r.msg("强攻令不足");
							r.add(100, 0, "");
							return;
						}
						if (count >= scene.times) {
							server.useSundry(s, r, ling.getSundryId(), 1);
						}
						c.setEnergy(c.getEnergy() - scene.energy);
						r.dirty(Part.CHARACTER);
						Battle b = new Battle(Battle.formation(s), Battle.units(scene.units, 1), MAX_ROUNDS);
						int[] rewards = null;
						if (b.won) {
							counts.addProperty(key, count + 1);
							s.scene.setSceneInfo(counts.toString());
							if (at == current && at + 1 < scenes.size()) {
								s.scene.setSceneId(scenes.get(at + 1).id);
								s.scene.setMapId(scenes.get(at + 1).mapId);
								c.setMapId(scenes.get(at + 1).mapId);
							}
							r.dirty(Part.SCENE);
							rewards = win(server, s, r, scene.silver, scene.exp, scene.charExp, scene.honor, scene.items);
							server.done(s, r, GameServer.Z_FIGHT, sceneId);
						}
						r.add(100, 1, b.report(c.getCharName(), c.getLevel(), scene.name, scene.units.get(0).level,
								rewards, scene.items, 0));
					}
				});
			}
		});

		services.put(PKService.class, new PKService() {
			public String enter(String charId) {
				return server.call(charId, new Job() {
					public void run(PlayerState s, Reply r) {
						r.add(240, 1, pk(server, s));
					}
				});
			}

			/** The beaten rivals may be fought again, for gold. */
			public String refresh(String charId) {
				return server.call(charId, new Job() {
					public void run(PlayerState s, Reply r) {
						if (server.pay(s, r, PK_GOLD, 0, 0)) {
							s.pkKilled.clear();
						}
						r.add(240, 1, pk(server, s));
					}
				});
			}

			/** One more arena fight for gold. */
			public String buyNumber(String charId) {
				return server.call(charId, new Job() {
					public void run(PlayerState s, Reply r) {
						if (server.pay(s, r, PK_GOLD, 0, 0)) {
							s.pkLimit++;
						}
						r.add(240, 1, pk(server, s));
					}
				});
			}

			/** Fights a rival not beaten yet, using one of the day's fights; a win gives honor
			 * and silver by the rival's level. */
			public String fight(String charId, final String targetId, int tier, int index) {
				return server.call(charId, new Job() {
					public void run(PlayerState s, Reply r) {
						Rival rival = null;
						for (Rival one : server.seed.arena) {
							rival = one.charId.equals(targetId) ? one : rival;
						}
						if (rival == null || s.pkKilled.contains(targetId) || s.pkLimit <= 0) {
							r.msg(rival == null ? "对手不存在" : s.pkLimit <= 0 ? "次数用尽，请购买" : "无法挑战失败玩家");
							r.add(241, 0, "");
							return;
						}
						s.pkLimit--;
						Characters c = s.character;
						Battle b = new Battle(Battle.formation(s), Battle.units(rival.units, 1), MAX_ROUNDS);
						int[] rewards = null;
						if (b.won) {
							s.pkKilled.add(targetId);
							rewards = win(server, s, r, rival.level * 10, 0, 0, rival.level * 2, null);
							server.done(s, r, GameServer.Z_PK, 0);
						}
						r.add(240, 1, pk(server, s));
						r.add(241, 1, b.report(c.getCharName(), c.getLevel(), rival.name, rival.level, rewards, null, 0));
					}
				});
			}
		});

		services.put(TowerService.class, new TowerService() {
			public String enter(String charId) {
				return server.call(charId, new Job() {
					public void run(PlayerState s, Reply r) {
						r.add(250, 1, s.tower);
						floor(server, s, r);
					}
				});
			}

			/** Back to floor 1: free a few times a day, then for gold. */
			public String reset(String charId) {
				return server.call(charId, new Job() {
					public void run(PlayerState s, Reply r) {
						CharTower t = s.tower;
						if (t.getCurrentLevel() == 1) {
							r.msg("当前你已在第一层，无需刷新");
						} else if (t.getFreeRefresh() > 0) {
							t.setFreeRefresh(t.getFreeRefresh() - 1);
							t.setCurrentLevel(1);
						} else if (t.getPaidRefresh() <= 0) {
							r.msg("今日刷新次数已用完，次日凌晨3点重置");
						} else if (server.pay(s, r, server.seed.tower.refreshGold, 0, 0)) {
							t.setPaidRefresh(t.getPaidRefresh() - 1);
							t.setCurrentLevel(1);
						}
						s.towerCleared = false;
						r.add(250, 1, t);
						floor(server, s, r);
					}
				});
			}

			/** Up one floor once the current one is beaten. */
			public String gotoNext(String charId) {
				return server.call(charId, new Job() {
					public void run(PlayerState s, Reply r) {
						CharTower t = s.tower;
						if (!s.towerCleared || t.getCurrentLevel() >= server.seed.tower.floors) {
							r.msg(s.towerCleared ? "已到达封灵塔顶层" : "请先战胜本层守卫");
						} else {
							t.setCurrentLevel(t.getCurrentLevel() + 1);
							s.towerCleared = false;
						}
						floor(server, s, r);
						r.add(254, 1, t);
					}
				});
			}

			/** Fights the current floor; its guards grow with the floor. A win gives the floor's
			 * exp to the generals and one of its drops. */
			public String fight(String charId, int rank) {
				return server.call(charId, new Job() {
					public void run(PlayerState s, Reply r) {
						CharTower t = s.tower;
						Seed.Tower tower = server.seed.tower;
						int level = t.getCurrentLevel();
						Characters c = s.character;
						Battle b = new Battle(Battle.formation(s), Battle.units(tower.units, 1 + (level - 1) / 5.0), MAX_ROUNDS);
						int[] rewards = null;
						List<Integer> drop = new ArrayList<Integer>();
						if (b.won) {
							s.towerCleared = true;
							t.setPassedLevel(Math.max(t.getPassedLevel(), level));
							int pick = 2 * server.random.nextInt(tower.items.size() / 2);
							drop.add(tower.items.get(pick));
							drop.add(tower.items.get(pick + 1));
							rewards = win(server, s, r, 0, tower.expPerFloor * level, 0, 0, drop);
							server.done(s, r, GameServer.Z_TOWER, level);
						}
						r.add(250, 1, t);
						r.add(253, 1, b.report(c.getCharName(), c.getLevel(), level + "层", level, rewards, drop, 0));
					}
				});
			}
		});

		services.put(WuxianService.class, new WuxianService() {
			public String getRanking(String charId) {
				return server.call(charId, new Job() {
					public void run(PlayerState s, Reply r) {
						rankingReplies(server, s, r);
					}
				});
			}

			/** Fights the corridor's guardian for some rounds: the damage done is the score, and
			 * the highest step it reaches gives that step's rewards. Two fights a day are free, two more
			 * cost gold. */
			public String fight(String charId) {
				return server.call(charId, new Job() {
					public void run(PlayerState s, Reply r) {
						Seed.Wuxian w = server.seed.wuxian;
						if (s.wuxianCount >= w.freeTimes + w.goldTimes) {
							r.msg("今日挑战次数已耗尽，次日凌晨3点刷新");
							r.add(262, 0, "");
							return;
						}
						if (s.wuxianCount >= w.freeTimes && !server.pay(s, r, w.gold, 0, 0)) {
							r.add(262, 0, "");
							return;
						}
						s.wuxianCount++;
						List<Seed.Unit> boss = new ArrayList<Seed.Unit>();
						boss.add(w.boss);
						Battle b = new Battle(Battle.formation(s), Battle.units(boss, 1), w.rounds);
						List<Integer> items = new ArrayList<Integer>();
						long next = 0;
						for (int i = 0; i < w.steps.size(); i++) {
							if (b.damage >= w.steps.get(i)) {
								items = w.rewards.get(i);
							} else if (next == 0) {
								next = w.steps.get(i) - b.damage;
							}
						}
						s.wuxianBest = Math.max(s.wuxianBest, b.damage);
						int[] rewards = win(server, s, r, 0, 0, 0, 0, items);
						Characters c = s.character;
						rankingReplies(server, s, r);
						r.add(262, 1, b.report(c.getCharName(), c.getLevel(), w.boss.name, w.boss.level, rewards, items, next));
					}
				});
			}
		});
	}

	/** Gives a win's rewards: silver, exp to each general of the formation, the character's exp,
	 * honor and one of each item but resources, whose amounts are the numbers above (the fight's
	 * result window shows them, so no code 231). */
	static int[] win(GameServer server, PlayerState s, Reply r, int silver, int exp, int charExp, int honor,
			List<Integer> items) {
		Characters c = s.character;
		c.setSilver(c.getSilver() + silver);
		c.setHonor(c.getHonor() + honor);
		server.addCharExp(s, r, charExp);
		for (Battle.Fighter f : Battle.formation(s)) {
			server.addGeneralExp(s, r, f.general, exp);
		}
		for (int i = 0; items != null && i + 1 < items.size(); i += 2) {
			if (items.get(i) != 99) {
				server.give(s, r, items.get(i), items.get(i + 1), 1);
			}
		}
		r.shown.clear();
		r.dirty(Part.CHARACTER);
		return new int[] {silver, 0, exp, charExp, 0, honor};
	}

	/** The arena as the client reads it: rivals by tier ("2" elite, "1" middle, "0" normal). */
	static CharPk pk(GameServer server, PlayerState s) {
		JsonObject tiers = new JsonObject();
		for (String tier : new String[] {"2", "1", "0"}) {
			tiers.add(tier, new com.google.gson.JsonArray());
		}
		for (Rival one : server.seed.arena) {
			JsonObject head = new JsonObject();
			head.addProperty("charId", one.charId);
			head.addProperty("name", one.name);
			head.addProperty("sex", one.sex);
			head.addProperty("star", one.star);
			head.addProperty("level", one.level);
			head.addProperty("isKilled", s.pkKilled.contains(one.charId) ? 1 : 0);
			tiers.getAsJsonArray("" + one.tier).add(head);
		}
		CharPk pk = new CharPk();
		pk.setCharId(s.character.getCharId());
		pk.setPkLimit(s.pkLimit);
		pk.setPk(tiers.toString());
		return pk;
	}

	/** The tower's current floor: its possible drops (251) and its exp (252). */
	static void floor(GameServer server, PlayerState s, Reply r) {
		List<TowerAwardInfo> drops = new ArrayList<TowerAwardInfo>();
		List<Integer> items = server.seed.tower.items;
		for (int i = 0; i + 1 < items.size(); i += 2) {
			TowerAwardInfo one = new TowerAwardInfo();
			one.setCate(items.get(i));
			one.setType(items.get(i + 1));
			drops.add(one);
		}
		r.add(251, 1, drops);
		TowerInfo info = new TowerInfo();
		info.setLevel(s.tower.getCurrentLevel());
		info.setGetexp(server.seed.tower.expPerFloor * s.tower.getCurrentLevel());
		r.add(252, 1, info);
	}

	/** The corridor's board: the player's own row (260), the first ten (261) and what the next
	 * step gives (263). */
	static void rankingReplies(GameServer server, PlayerState s, Reply r) {
		List<WuxianRanking> all = ranking(server, s);
		for (WuxianRanking one : all) {
			if (one.getCount() != null) {
				r.add(260, 1, one);
			}
		}
		r.add(261, 1, all.subList(0, Math.min(10, all.size())));
		r.add(263, 1, nextRewards(server, s.wuxianBest));
	}

	/** Everyone's best damage in the corridor, highest first; the player's own row carries its
	 * fights of the day in count. */
	static List<WuxianRanking> ranking(GameServer server, PlayerState s) {
		List<WuxianRanking> all = new ArrayList<WuxianRanking>();
		for (WuxianRanking one : server.seed.wuxian.ranking) {
			all.add(GameServer.copy(one, WuxianRanking.class));
		}
		WuxianRanking self = new WuxianRanking();
		self.setCharName(s.character.getCharName());
		self.setValue(s.wuxianBest);
		self.setCount(s.wuxianCount);
		all.add(self);
		Collections.sort(all, new Comparator<WuxianRanking>() {
			@Override
			public int compare(WuxianRanking a, WuxianRanking b) {
				return Long.compare(b.getValue(), a.getValue());
			}
		});
		for (int i = 0; i < all.size(); i++) {
			all.get(i).setRanking(i + 1);
		}
		return all;
	}

	/** The items of the first step the best damage has not reached yet. */
	static List<RewardItem> nextRewards(GameServer server, long best) {
		Seed.Wuxian w = server.seed.wuxian;
		List<RewardItem> list = new ArrayList<RewardItem>();
		int step = 0;
		while (step < w.steps.size() - 1 && best >= w.steps.get(step)) {
			step++;
		}
		List<Integer> items = w.rewards.get(step);
		for (int i = 0; i + 1 < items.size(); i += 2) {
			RewardItem one = new RewardItem();
			one.setCategory(items.get(i));
			one.setId(items.get(i + 1));
			list.add(one);
		}
		return list;
	}
}

/*
 * Stand-in for the game's server (the com.fentarex.interfaces services), running in the client's
 * own process. SGPManager.getService hands out its services. Every call answers with the JSON
 * list of com.fentarex.common.Protocol that the client reads for that job, computed from the
 * call's arguments and the player's state: plain bookkeeping (counts, money, levels, lists,
 * cooldowns), not the real game's rules. Each character's state lives in memory, starting from
 * the seed data file game-server-seed.json (see Seed), and is kept in the StateFile when one is
 * set. The services are in AccountServices, ItemServices, GeneralServices and FightServices; the
 * fights in Battle.
 */
package com.fentarex.server;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import me.gall.sgp.sdk.entity.app.Announcement;

import com.fentarex.common.Protocol;
import com.fentarex.config.obj.MissionAwardInfo;
import com.fentarex.obj.CdConf;
import com.fentarex.obj.CharChip;
import com.fentarex.obj.CharCounter;
import com.fentarex.obj.CharMission;
import com.fentarex.obj.CharSundries;
import com.fentarex.obj.CharTreasure;
import com.fentarex.obj.CharacterGeneralInfo;
import com.fentarex.obj.Characters;
import com.fentarex.obj.GeneralEquip;
import com.fentarex.server.Seed.PlayerState;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

public class GameServer {
	static final Gson GSON = new Gson();
	static final long HOUR = 3600 * 1000L;
	/** Cooldown types: equipment enhancing, the tavern's three refresh tiers, training slots 0..5
	 * (counted upward), energy (counted upward) and the money tree. */
	static final int CD_QH = 1, CD_TRAIN = 6, CD_ENERGY = 12, CD_TREE = 13;
	static final int ENERGY_SECONDS = 900;
	/** Resource ids of category 99. */
	static final int SILVER = 1, GOLD = 2, EXP = 3, HONOR = 4, ENERGY = 5;
	/** The zhushou (daily helper) tasks count actions by the window id they lead to. */
	static final int Z_FIGHT = 2, Z_QH = 5, Z_BUILD = 6, Z_TOWER = 7, Z_TRAIN = 13, Z_TAVERN = 14, Z_PK = 15, Z_TREE = 16;

	private static GameServer instance;

	final Seed seed;
	final Random random = new Random();
	private final JsonElement playerSeed;
	private final Map<String, PlayerState> players = new HashMap<String, PlayerState>();
	private final Map<Class<?>, Object> services = new HashMap<Class<?>, Object>();

	public static synchronized GameServer getInstance() {
		if (instance == null) {
			instance = new GameServer();
		}
		return instance;
	}

	private GameServer() {
		Reader in = new InputStreamReader(GameServer.class.getResourceAsStream("game-server-seed.json"),
				java.nio.charset.Charset.forName("UTF-8"));
		JsonObject json = JsonParser.parseReader(in).getAsJsonObject();
		seed = GSON.fromJson(json, Seed.class);
		playerSeed = json.get("player");
		AccountServices.register(this, services);
		ItemServices.register(this, services);
		GeneralServices.register(this, services);
		FightServices.register(this, services);
		Map<String, PlayerState> saved = StateFile.load("game", new TypeToken<Map<String, PlayerState>>() {}.getType());
		if (saved != null) {
			players.putAll(saved);
		}
	}

	public <T> T getService(Class<T> service) {
		Object one = services.get(service);
		if (one == null) {
			throw new IllegalArgumentException("no such service: " + service.getName());
		}
		return service.cast(one);
	}

	public Announcement getAnnouncement(int type) {
		Announcement one = new Announcement();
		one.setTitle(seed.announceTitle);
		one.setContent(seed.announceContent);
		long now = System.currentTimeMillis();
		one.setStartTime(now - now % (24 * HOUR));
		one.setEndTime(one.getStartTime() + 7 * 24 * HOUR);
		return one;
	}

	/** One service job on a character's state. */
	interface Job {
		void run(PlayerState s, Reply r);
	}

	/** Runs a job for an existing character; an unknown one gets a message. */
	synchronized String call(String charId, Job job) {
		PlayerState s = players.get(charId);
		Reply r = new Reply(this, s);
		if (s == null) {
			return r.msg("角色不存在").send();
		}
		tick(s, r);
		job.run(s, r);
		StateFile.save("game", players);
		return r.send();
	}

	synchronized boolean exists(String charId) {
		return players.containsKey(charId);
	}

	/** A new character from the seed's starting state, its main general looking like its sex. */
	synchronized PlayerState create(String charId, String name, int sex) {
		PlayerState s = GSON.fromJson(playerSeed, PlayerState.class);
		s.character.setCharId(charId);
		s.character.setCharName(name);
		s.character.setSex(sex);
		CharacterGeneralInfo looks = seed.mainLooks.get("" + sex);
		for (CharacterGeneralInfo g : s.generals) {
			g.setCharid(charId);
			if (g.getType() == 2000) {
				g.setName(name);
				g.setSex(sex);
				g.setIcon(looks.getIcon());
				g.setImage(looks.getImage());
				g.setMovie(looks.getMovie());
			}
		}
		long now = System.currentTimeMillis();
		s.day = day(now);
		s.cdTimes.put(CD_ENERGY, now);
		s.scene.setCharId(charId);
		s.tower.setCharId(charId);
		players.put(charId, s);
		StateFile.save("game", players);
		return s;
	}

	static long day(long time) {
		return (time - 3 * HOUR) / (24 * HOUR);
	}

	/** What time does on its own: energy comes back, and the daily counters start over. */
	private void tick(PlayerState s, Reply r) {
		long now = System.currentTimeMillis();
		Characters c = s.character;
		long since = s.cdTimes.get(CD_ENERGY);
		if (c.getEnergy() >= c.getMaxEnergy()) {
			s.cdTimes.put(CD_ENERGY, now);
		} else if (now - since >= ENERGY_SECONDS * 1000L) {
			long points = (now - since) / (ENERGY_SECONDS * 1000L);
			c.setEnergy((int) Math.min(c.getMaxEnergy(), c.getEnergy() + points));
			s.cdTimes.put(CD_ENERGY, since + points * ENERGY_SECONDS * 1000L);
			r.dirty(Part.CHARACTER, Part.CDS);
		}
		if (day(now) != s.day) {
			int days = (int) (day(now) - s.day);
			s.day = day(now);
			Characters start = seed.player.character;
			c.setFreshLimit(start.getFreshLimit());
			c.setQiandaoStatus(0);
			c.setZhushouStatus(c.getZhushouStatus().replaceAll("[0-9]+", "0"));
			c.setZhushouComplete(0);
			c.setZhushouMission(0);
			c.setVipLeftDays(Math.max(0, c.getVipLeftDays() - days));
			if (c.getVipLeftDays() == 0) {
				c.setVipLevel(0);
			}
			for (CharCounter one : s.counters) {
				one.setCount(0);
			}
			for (com.fentarex.obj.CharVipPower one : s.vipPowers) {
				one.setCount(0);
			}
			s.wuxianCount = 0;
			s.scene.setSceneInfo("{}");
			s.pkLimit = seed.player.pkLimit;
			s.tower.setFreeRefresh(seed.player.tower.getFreeRefresh());
			s.tower.setPaidRefresh(seed.player.tower.getPaidRefresh());
			for (CharMission one : s.dengluMissions) {
				if (one.getType() == 5 && one.getStatus() == 0) {
					one.setCountnumber(days == 1 ? one.getCountnumber() + 1 : 1);
					one.setStatus(one.getCountnumber() >= one.getNeednumber() ? 1 : 0);
				}
			}
			r.dirty(Part.CHARACTER, Part.COUNTERS, Part.VIP, Part.DENGLU, Part.SCENE);
		}
	}

	int newId(PlayerState s) {
		return s.nextId++;
	}

	// ---------------------------------------------------------------- money, items, exp

	/** What the character lacks to pay gold, silver and honor, or null. */
	String lack(PlayerState s, int gold, int silver, int honor) {
		Characters c = s.character;
		return c.getGold() < gold ? "金币不足" : c.getSilver() < silver ? "银币不足" : c.getHonor() < honor ? "军功不足" : null;
	}

	/** Takes gold, silver and honor, or answers a message and takes nothing. */
	boolean pay(PlayerState s, Reply r, int gold, int silver, int honor) {
		Characters c = s.character;
		String lack = lack(s, gold, silver, honor);
		if (lack != null) {
			r.msg(lack);
			return false;
		}
		c.setGold(c.getGold() - gold);
		c.setSilver(c.getSilver() - silver);
		c.setHonor(c.getHonor() - honor);
		if (gold > 0) {
			c.setGoldAccumConsume(c.getGoldAccumConsume() + gold);
		}
		r.dirty(Part.CHARACTER);
		return true;
	}

	/** Gives count of an item (category 1 sundry, 2 equipment, 3 chip, 4 treasure, 5 souls of a
	 * general type, which an unhired general of that type keeps if none is owned yet, 99 resource)
	 * and lists it for the reward display (code 231). */
	void give(PlayerState s, Reply r, int cate, int id, int count) {
		Characters c = s.character;
		switch (cate) {
		case 1:
			CharSundries sundry = sundry(s, id);
			if (sundry == null) {
				sundry = copy(find(seed.sundries, "sundryId", id), CharSundries.class);
				sundry.setId(newId(s));
				sundry.setCount(0);
				s.sundries.add(sundry);
			}
			sundry.setCount(sundry.getCount() + count);
			r.dirty(Part.SUNDRIES);
			break;
		case 2:
			for (int i = 0; i < count; i++) {
				GeneralEquip equip = copy(find(seed.equips, "equipId", id), GeneralEquip.class);
				equip.setId(newId(s));
				equip.setCharId(c.getCharId());
				s.equips.add(equip);
			}
			r.dirty(Part.EQUIPS);
			break;
		case 3:
			CharChip chip = owned(s, s.chips, seed.chips, "chipId", id, CharChip.class);
			chip.setCount(chip.getCount() + count);
			r.dirty(Part.CHIPS);
			break;
		case 4:
			CharTreasure treasure = owned(s, s.treasures, seed.treasures, "treasureid", id, CharTreasure.class);
			treasure.setCount(treasure.getCount() + count);
			r.dirty(Part.TREASURES);
			break;
		case 5:
			CharacterGeneralInfo owner = null;
			for (CharacterGeneralInfo g : s.generals) {
				owner = g.getType() == id ? g : owner;
			}
			if (owner == null) {
				owner = GeneralServices.newGeneral(this, s, GeneralServices.lowestStar(this, id), 0);
				s.generals.add(owner);
			}
			owner.setSoulcount(owner.getSoulcount() + count);
			r.dirty(Part.GENERALS);
			break;
		default:
			if (id == SILVER) {
				c.setSilver(c.getSilver() + count);
			} else if (id == HONOR) {
				c.setHonor(c.getHonor() + count);
			} else if (id == EXP) {
				addCharExp(s, r, count);
			} else if (id == ENERGY) {
				c.setEnergy(c.getEnergy() + count);
			} else if (id == GOLD) {
				c.setGold(c.getGold() + count);
			}
			r.dirty(Part.CHARACTER);
		}
		r.shown.add("" + cate);
		r.shown.add("" + id);
		r.shown.add("" + count);
	}

	/** The player's chip or treasure whose field (the kind's id) is id; when there is none yet, the
	 * seed's is added with a new id, the character's id and a count of 0. */
	<T> T owned(PlayerState s, List<T> mine, List<T> seeded, String field, int id, Class<T> type) {
		T one = lookup(mine, field, id);
		if (one == null) {
			JsonObject made = GSON.toJsonTree(find(seeded, field, id)).getAsJsonObject();
			made.addProperty("id", newId(s));
			made.addProperty("charId", s.character.getCharId());
			made.addProperty("count", 0);
			one = GSON.fromJson(made, type);
			mine.add(one);
		}
		return one;
	}

	void giveAll(PlayerState s, Reply r, List<MissionAwardInfo> awards, int missionId) {
		for (MissionAwardInfo one : awards) {
			if (missionId == 0 || one.getMissionid() == missionId) {
				give(s, r, one.getAwardcateid(), one.getAwardtypeid(), one.getAwardnumber());
			}
		}
	}

	CharSundries sundry(PlayerState s, int sundryId) {
		return lookup(s.sundries, "sundryId", sundryId);
	}

	/** Uses count of a sundry, or answers a message and uses nothing. */
	boolean useSundry(PlayerState s, Reply r, int sundryId, int count) {
		CharSundries one = sundry(s, sundryId);
		if (one == null || one.getCount() < count) {
			r.msg((one == null ? "道具" : one.getName()) + "不足");
			return false;
		}
		one.setCount(one.getCount() - count);
		r.dirty(Part.SUNDRIES);
		return true;
	}

	void addCharExp(PlayerState s, Reply r, int exp) {
		Characters c = s.character;
		c.setExp(c.getExp() + exp);
		while (c.getLevel() < seed.levels.size() && c.getExp() >= seed.levels.get(c.getLevel() - 1).exp) {
			c.setExp(c.getExp() - seed.levels.get(c.getLevel() - 1).exp);
			c.setLevel(c.getLevel() + 1);
			c.setEnergy(Math.max(c.getEnergy(), c.getMaxEnergy()));
			for (com.fentarex.obj.Formation f : s.formations) {
				f.setFormation(f.getFormation().replaceAll("-(" + c.getLevel() + ")(?=[,;])", "0"));
			}
			r.dirty(Part.FORMATIONS);
		}
		r.dirty(Part.CHARACTER);
	}

	/** A general's exp; it rises a level each time the exp reaches the next level's, up to the
	 * player's level, and each level adds to its numbers. */
	void addGeneralExp(PlayerState s, Reply r, CharacterGeneralInfo g, int exp) {
		g.setExp(g.getExp() + exp);
		while (g.getLevel() < s.character.getLevel() && g.getLevel() < seed.levels.size()
				&& g.getExp() >= seed.levels.get(g.getLevel()).exp) {
			g.setExp(g.getExp() - seed.levels.get(g.getLevel()).exp);
			g.setLevel(g.getLevel() + 1);
			g.setHp(g.getHp() + 20);
			g.setPower(g.getPower() + 1);
			g.setMentality(g.getMentality() + 1);
			g.setAgile(g.getAgile() + 1);
			g.setEndurance(g.getEndurance() + 1);
		}
		r.dirty(Part.GENERALS);
	}

	static CharacterGeneralInfo general(PlayerState s, int id) {
		for (CharacterGeneralInfo g : s.generals) {
			if (g.getId() == id) {
				return g;
			}
		}
		return null;
	}

	/** Counts an action for the daily helper's tasks, each up to its limit, and the type-1
	 * missions. */
	void done(PlayerState s, Reply r, int stage, int target) {
		Characters c = s.character;
		String[] counts = c.getZhushouStatus().split(",");
		int complete = 0;
		for (com.fentarex.config.obj.Zhushou z : s.zhushou) {
			int i = z.getId() - 1;
			if (z.getGotoStage() == stage && z.getLevelLimit() <= c.getLevel()) {
				counts[i] = "" + Math.min(z.getNumberLimit(), Integer.valueOf(counts[i]) + 1);
			}
			if (Integer.valueOf(counts[i]) >= z.getNumberLimit()) {
				complete++;
			}
		}
		c.setZhushouStatus(join(counts));
		c.setZhushouComplete(complete);
		r.dirty(Part.CHARACTER);
		for (CharMission m : s.missions) {
			if (m.getStatus() == 0 && m.getAction() == stageAction(stage) && m.getStage() == target
					&& m.getLevellimit() <= c.getLevel()) {
				m.setCountnumber(m.getCountnumber() + 1);
				if (m.getCountnumber() >= m.getNeednumber()) {
					m.setStatus(1);
				}
				r.dirty(Part.MISSIONS);
			}
		}
	}

	/** Mission action 1 is winning a scene; the others count the action whatever its target. */
	private static int stageAction(int stage) {
		return stage == Z_FIGHT ? 1 : stage;
	}

	static String join(String[] parts) {
		StringBuilder b = new StringBuilder();
		for (String one : parts) {
			b.append(b.length() == 0 ? "" : ",").append(one);
		}
		return b.toString();
	}

	// ---------------------------------------------------------------- cooldowns

	/** Seconds a cooldown shows: time left of a countdown, time passed of one counted upward. */
	int cdSeconds(PlayerState s, int type) {
		Long at = s.cdTimes.get(type);
		long now = System.currentTimeMillis();
		if (at == null || at == 0) {
			return 0;
		}
		if (type == CD_ENERGY) {
			return s.character.getEnergy() >= s.character.getMaxEnergy() ? 0 : (int) ((now - at) / 1000);
		}
		if (type >= CD_TRAIN && type < CD_TRAIN + 6) {
			return (int) ((now - at) / 1000);
		}
		return (int) Math.max(0, (at - now + 999) / 1000);
	}

	void startCd(PlayerState s, Reply r, int type, int seconds) {
		s.cdTimes.put(type, System.currentTimeMillis() + seconds * 1000L);
		r.dirty(Part.CDS);
	}

	List<CdConf> cds(PlayerState s) {
		for (CdConf one : s.cds) {
			one.setSeconds(cdSeconds(s, one.getType()));
		}
		return s.cds;
	}

	// ---------------------------------------------------------------- seed lookups

	/** The template whose int field name has the value id. */
	static <T> T find(List<T> list, String field, int id) {
		T one = lookup(list, field, id);
		if (one == null) {
			throw new IllegalArgumentException("no " + field + " " + id + " in the seed data");
		}
		return one;
	}

	/** The first of list whose int field name has the value id, or null. */
	static <T> T lookup(List<T> list, String field, int id) {
		try {
			for (T one : list) {
				java.lang.reflect.Field f = one.getClass().getDeclaredField(field);
				f.setAccessible(true);
				Object value = f.get(one);
				if (value != null && ((Number) value).intValue() == id) {
					return one;
				}
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		return null;
	}

	static <T> T copy(Object one, Class<T> type) {
		return GSON.fromJson(GSON.toJson(one), type);
	}

	// ---------------------------------------------------------------- replies

	/** The parts of a character's state the client keeps, with the code that carries each. */
	enum Part {
		CHARACTER(1), GENERALS(20), EQUIPS(30), FORMATIONS(40), SCENE(50), CDS(60), MISSIONS(70), DENGLU(75),
		OFFERS(80), SUNDRIES(120), VIP(130), SLOTS(143), CHIPS(150), TREASURES(160), ZHUSHOU(190),
		ZHUSHOU_AWARDS(191), SKILLS(200), SHOP(220), COUNTERS(270), GOLD_SHOP(280);

		final int code;

		Part(int code) {
			this.code = code;
		}
	}

	/** One answer: the parts of the state that changed (sent first, whole), then the job's own
	 * codes, then the items to show (231). */
	static class Reply {
		private final GameServer server;
		private final PlayerState s;
		private final EnumSet<Part> dirty = EnumSet.noneOf(Part.class);
		private final List<Protocol> list = new ArrayList<Protocol>();
		final List<String> shown = new ArrayList<String>();

		Reply(GameServer server, PlayerState s) {
			this.server = server;
			this.s = s;
		}

		Reply dirty(Part... parts) {
			for (Part one : parts) {
				dirty.add(one);
			}
			return this;
		}

		Reply undirty(Part part) {
			dirty.remove(part);
			return this;
		}

		Reply add(int p, int c, Object t) {
			list.add(protocol(p, c, t));
			return this;
		}

		private static Protocol protocol(int p, int c, Object t) {
			Protocol one = new Protocol(p);
			one.setC(c);
			one.setT(t instanceof String ? (String) t : GSON.toJson(t));
			return one;
		}

		/** A message the client shows as a toast (code 230). */
		Reply msg(String text) {
			return add(230, 0, text);
		}

		Object payload(Part part) {
			switch (part) {
			case CHARACTER: return s.character;
			case GENERALS: return s.generals;
			case EQUIPS: return s.equips;
			case FORMATIONS: return s.formations;
			case SCENE: return s.scene;
			case CDS: return server.cds(s);
			case MISSIONS: return s.missions;
			case DENGLU: return s.dengluMissions;
			case OFFERS: return s.offers;
			case SUNDRIES: return s.sundries;
			case VIP: return s.vipPowers;
			case SLOTS: return s.slots;
			case CHIPS: return s.chips;
			case TREASURES: return s.treasures;
			case ZHUSHOU: return s.zhushou;
			case ZHUSHOU_AWARDS: return s.zhushouAwards;
			case SKILLS: return server.seed.skills;
			case SHOP: return server.seed.shop;
			case COUNTERS: return s.counters;
			default: return server.seed.goldShop;
			}
		}

		String send() {
			List<Protocol> all = new ArrayList<Protocol>();
			for (Part part : dirty) {
				all.add(protocol(part.code, 1, payload(part)));
			}
			all.addAll(list);
			if (!shown.isEmpty()) {
				all.add(protocol(231, 1, shown));
			}
			return GSON.toJson(all);
		}
	}
}

/*
 * Part of the game-server stand-in (see GameServer): a fight between the player's formation and
 * the server's side, played round by round, written as the fight report the client's FightScreen
 * plays (players, layout, rounds of moves and actions, rewards, result). In each round every
 * living fighter, the quickest first, hits the nearest living enemy for its attack less the
 * enemy's defence (at least a tenth of the attack), until one side has nobody left or the rounds
 * run out. A general of the player's side uses its fight skill (fskill) on every third turn, for
 * half as much again; every other hit is a plain attack (skill id "0").
 */
package com.fentarex.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import com.fentarex.obj.CharacterGeneralInfo;
import com.fentarex.obj.Formation;
import com.fentarex.obj.GeneralEquip;
import com.fentarex.server.Seed.PlayerState;
import com.fentarex.server.Seed.Unit;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

class Battle {
	/** The board columns of the three lines of each side, front line first. */
	private static final int[] LEFT_COLS = {19, 18, 17}, RIGHT_COLS = {22, 23, 24};

	static class Fighter {
		String id;
		/** The player's general this fighter is; null on the server's side. */
		CharacterGeneralInfo general;
		String resId;
		String skill = "0";
		int turns;
		int row, col, maxHp, hp, attack, phyDefence, magicDefence, agile, metier, sex, line;
		boolean left;
		boolean magic() {
			return metier != 1 && metier != 2;
		}
	}

	final List<Fighter> left = new ArrayList<Fighter>();
	final List<Fighter> right = new ArrayList<Fighter>();
	private final JsonArray rounds = new JsonArray();
	private final int[] hurt = new int[4];
	/** Damage the right side took. */
	long damage;
	boolean won;

	/** The player's side: the generals of the formation in use (place 1), where they stand. */
	static List<Fighter> formation(PlayerState s) {
		List<Fighter> list = new ArrayList<Fighter>();
		Formation used = s.formations.get(0);
		for (Formation one : s.formations) {
			if (one.getPlace() == 1) {
				used = one;
			}
		}
		String[] cells = GeneralServices.cells(used.getFormation());
		for (int pos = 0; pos < cells.length; pos++) {
			if (cells[pos].startsWith("-") || cells[pos].equals("0")) {
				continue;
			}
			CharacterGeneralInfo g = GameServer.general(s, Integer.valueOf(cells[pos]));
			if (g != null && g.getIshired() == 1) {
				list.add(fighter(s, g, pos));
			}
		}
		return list;
	}

	private static Fighter fighter(PlayerState s, CharacterGeneralInfo g, int pos) {
		Fighter f = new Fighter();
		f.id = "" + (pos + 1);
		f.general = g;
		f.resId = g.getMovie();
		f.line = pos / 3;
		f.row = pos % 3;
		f.col = LEFT_COLS[f.line];
		f.left = true;
		f.metier = g.getMetier();
		f.sex = g.getSex();
		f.agile = g.getAgile();
		f.skill = "" + g.getFskill();
		f.maxHp = g.getHp();
		f.attack = f.magic() ? g.getMentality() * 2 + g.getAtk2() : g.getPower() * 2 + g.getAtk1();
		f.phyDefence = g.getEndurance() + g.getDef1();
		f.magicDefence = g.getEndurance() + g.getDef2();
		for (GeneralEquip e : s.equips) {
			if (e.getGeneralId() == g.getId().intValue() && e.getStatus() == 0) {
				f.maxHp += e.getHp();
				f.attack += f.magic() ? e.getAtk2() : e.getAtk1();
				f.phyDefence += e.getDef1();
				f.magicDefence += e.getDef2();
			}
		}
		f.hp = f.maxHp;
		return f;
	}

	/** The server's side; scale multiplies the numbers (tower floors). */
	static List<Fighter> units(List<Unit> units, double scale) {
		List<Fighter> list = new ArrayList<Fighter>();
		for (Unit u : units) {
			Fighter f = new Fighter();
			f.id = "" + (11 + u.pos);
			f.resId = u.resId;
			f.line = u.pos / 3;
			f.row = u.pos % 3;
			f.col = RIGHT_COLS[f.line];
			f.metier = u.metier;
			f.sex = u.sex;
			f.agile = u.agile;
			f.maxHp = (int) (u.hp * scale);
			f.hp = f.maxHp;
			f.attack = (int) (u.attack * scale);
			f.phyDefence = (int) (u.defence * scale);
			f.magicDefence = f.phyDefence;
			list.add(f);
		}
		return list;
	}

	Battle(List<Fighter> left, List<Fighter> right, int maxRounds) {
		this.left.addAll(left);
		this.right.addAll(right);
		List<Fighter> order = new ArrayList<Fighter>(left);
		order.addAll(right);
		Collections.sort(order, new Comparator<Fighter>() {
			@Override
			public int compare(Fighter a, Fighter b) {
				return b.agile - a.agile;
			}
		});
		for (int round = 0; round < maxRounds && alive(left) && alive(right); round++) {
			JsonArray actions = new JsonArray();
			for (Fighter f : order) {
				Fighter target = target(f, f.left ? right : left);
				if (f.hp <= 0 || target == null) {
					continue;
				}
				int defence = f.magic() ? target.magicDefence : target.phyDefence;
				String skill = ++f.turns % 3 == 0 ? f.skill : "0";
				int attack = skill.equals("0") ? f.attack : f.attack * 3 / 2;
				int hit = Math.min(target.hp, Math.max(Math.max(1, attack / 10), attack - defence));
				target.hp -= hit;
				hurt[(target.left ? 0 : 2) + (f.magic() ? 1 : 0)] += hit;
				if (!target.left) {
					damage += hit;
				}
				actions.add(action(f, target, hit, skill));
			}
			JsonObject one = new JsonObject();
			one.add("moves", new JsonArray());
			one.add("actions", actions);
			rounds.add(one);
		}
		won = alive(left) && !alive(right);
	}

	private static boolean alive(List<Fighter> side) {
		for (Fighter f : side) {
			if (f.hp > 0) {
				return true;
			}
		}
		return false;
	}

	/** The living enemy nearest the front, in the attacker's row if one is there. */
	private static Fighter target(Fighter f, List<Fighter> enemies) {
		Fighter best = null;
		for (Fighter e : enemies) {
			if (e.hp <= 0) {
				continue;
			}
			if (best == null || e.line < best.line
					|| (e.line == best.line && Math.abs(e.row - f.row) < Math.abs(best.row - f.row))) {
				best = e;
			}
		}
		return best;
	}

	private static JsonObject action(Fighter f, Fighter target, int hit, String skill) {
		JsonObject a = new JsonObject();
		a.addProperty("id", f.id);
		a.addProperty("skillId", skill);
		a.addProperty("skillEffect", "0");
		a.addProperty("range", "1,0");
		for (String key : new String[] {"angry", "hp", "agile", "dizz", "buffCritV", "buffHitV", "buffMissV", "blood",
				"phyattack", "magicattack", "phydefence", "magicdefence", "hitRate", "critRate", "missRate"}) {
			a.addProperty(key, 0);
		}
		JsonObject t = new JsonObject();
		t.addProperty("id", target.id);
		t.addProperty("result", target.hp > 0 ? 1 : 0);
		t.addProperty("hp", hit);
		t.addProperty("skillEffect", "0");
		t.addProperty("attackType", f.magic() ? "2" : "0");
		for (String key : new String[] {"against", "againstHurt", "fightAgain", "fightAgainHurt", "critv", "angry",
				"dotphy", "relive", "phyattack", "phydefence", "magicdefence", "magicattack"}) {
			t.addProperty(key, 0);
		}
		JsonArray targets = new JsonArray();
		targets.add(t);
		a.add("targets", targets);
		return a;
	}

	private JsonObject player(String name, int level, List<Fighter> side, int hurtIndex) {
		JsonObject p = new JsonObject();
		p.addProperty("name", name);
		p.addProperty("level", level);
		int total = 0;
		JsonArray layout = new JsonArray();
		for (int i = 0; i < side.size(); i++) {
			Fighter f = side.get(i);
			total += f.maxHp;
			JsonObject l = new JsonObject();
			l.addProperty("id", f.id);
			l.addProperty("resId", f.resId);
			l.addProperty("row", f.row);
			l.addProperty("col", f.col);
			l.addProperty("maxHp", f.maxHp);
			l.addProperty("sex", f.sex);
			l.addProperty("metier", f.metier);
			l.addProperty("showType", i == 0 ? 1 : 2);
			layout.add(l);
		}
		p.addProperty("totalHp", total);
		p.addProperty("totalPhyHurt", hurt[hurtIndex]);
		p.addProperty("totalMagicHurt", hurt[hurtIndex + 1]);
		p.add("layout", layout);
		return p;
	}

	/** The report; rewards (silver, gold, exp, charExp, score, reputation and item pairs) only
	 * when given, hurtForNextLevel for the endless corridor. */
	String report(String leftName, int leftLevel, String rightName, int rightLevel, int[] rewards,
			List<Integer> items, long hurtForNextLevel) {
		JsonObject r = new JsonObject();
		r.addProperty("result", won ? 1 : 0);
		r.addProperty("hurtForNextLevel", hurtForNextLevel);
		JsonArray players = new JsonArray();
		players.add(player(leftName, leftLevel, left, 0));
		players.add(player(rightName, rightLevel, right, 2));
		r.add("players", players);
		r.add("rounds", rounds);
		if (rewards != null) {
			JsonObject w = new JsonObject();
			String[] keys = {"silver", "gold", "exp", "charExp", "score", "reputation"};
			for (int i = 0; i < keys.length; i++) {
				w.addProperty(keys[i], "" + rewards[i]);
			}
			JsonArray list = new JsonArray();
			for (int i = 0; items != null && i + 1 < items.size(); i += 2) {
				JsonObject item = new JsonObject();
				item.addProperty("category", "" + items.get(i));
				item.addProperty("id", "" + items.get(i + 1));
				list.add(item);
			}
			w.add("items", list);
			r.add("rewards", w);
		}
		return r.toString();
	}
}

/*
 * Part of the game-server stand-in (see GameServer): the shape of its seed data file,
 * game-server-seed.json, read with Gson. "player" is the starting state copied for every new
 * character; the rest is the server's own data: level table, building levels, scenes and their
 * opponents, tavern generals, item templates, shop goods, gold-shop offers, VIP powers, mission
 * awards, tower, arena rivals, the endless corridor and the announcement. Its ids agree with the
 * client's config data under game/src/main/assets/data.
 */
package com.fentarex.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.fentarex.config.obj.GeneralInfo;
import com.fentarex.config.obj.GoodsInfo;
import com.fentarex.config.obj.MissionAwardInfo;
import com.fentarex.config.obj.Shop;
import com.fentarex.config.obj.SkillInfo;
import com.fentarex.config.obj.Zhushou;
import com.fentarex.obj.CdConf;
import com.fentarex.obj.CharChip;
import com.fentarex.obj.CharCounter;
import com.fentarex.obj.CharMission;
import com.fentarex.obj.CharScene;
import com.fentarex.obj.CharSundries;
import com.fentarex.obj.CharTower;
import com.fentarex.obj.CharTreasure;
import com.fentarex.obj.CharVipPower;
import com.fentarex.obj.CharacterGeneralInfo;
import com.fentarex.obj.Characters;
import com.fentarex.obj.Formation;
import com.fentarex.obj.GeneralEquip;
import com.fentarex.obj.TrainingSlotInfo;

class Seed {
	PlayerState player;
	/** The main general's looks by sex ("1" male, "0" female): icon, image and movie. */
	Map<String, CharacterGeneralInfo> mainLooks;
	/** Row n-1 is level n: exp to pass it and the money tree's silver at it. */
	List<Level> levels;
	/** Row n-1 is building level n of the tavern, smithy and training camp. */
	List<Building> buildings;
	/** In play order; a win on the player's current scene opens the next one. */
	List<Scene> scenes;
	/** Generals the tavern offers, by refresh tier 1..3. */
	Map<String, List<GeneralInfo>> tavern;
	/** Every skill; a skill's next level is the skill whose preskill is its id. */
	List<SkillInfo> skills;
	/** Soul-injection levels: type (1..4), level, exp to reach it, bonus at it. */
	List<int[]> attri;
	List<CharSundries> sundries;
	List<GeneralEquip> equips;
	List<CharChip> chips;
	List<CharTreasure> treasures;
	List<GoodsInfo> shop;
	List<Shop> goldShop;
	/** What one use of each VIP power gives, by power type. */
	Map<String, List<MissionAwardInfo>> vipAwards;
	/** Awards of missions, sign-in and login gifts, by mission id. */
	List<MissionAwardInfo> missionAwards;
	Tower tower;
	List<Rival> arena;
	Wuxian wuxian;
	String announceTitle;
	String announceContent;

	/** Everything one character owns; a new character starts from the seed's copy. */
	static class PlayerState {
		Characters character;
		List<CharacterGeneralInfo> generals;
		List<GeneralEquip> equips;
		List<Formation> formations;
		CharScene scene;
		List<CharMission> missions;
		List<CharMission> dengluMissions;
		List<CharSundries> sundries;
		List<CharVipPower> vipPowers;
		List<TrainingSlotInfo> slots;
		List<CharChip> chips;
		List<CharTreasure> treasures;
		List<Zhushou> zhushou;
		List<MissionAwardInfo> zhushouAwards;
		List<CharCounter> counters;
		List<GeneralInfo> offers;
		CharTower tower;
		/** The current tower floor is beaten, so the next may be entered. */
		boolean towerCleared;
		Integer pkLimit;
		/** Cooldowns by type; ends (countdowns) and starts (counted upward) in ms. */
		List<CdConf> cds;
		Map<Integer, Long> cdTimes = new HashMap<Integer, Long>();
		/** Ids of the arena rivals beaten since the last refresh. */
		List<String> pkKilled = new ArrayList<String>();
		/** Unsaved foster rolls by general id: power, mentality, agile, endurance, dot. */
		Map<Integer, int[]> fosterRolls = new HashMap<Integer, int[]>();
		int wuxianCount;
		long wuxianBest;
		/** The day (counted from 3:00) the daily counters belong to. */
		long day;
		int nextId = 1000;
	}

	static class Level {
		int exp;
		int gold;
	}

	static class Building {
		int tavernCost;
		int smithCost;
		int campCost;
		/** Exp a camp at this level gives for 1, 4, 8 and 22 hours of training. */
		int[] trainExp;
	}

	/** A fighter of the server's side. pos is its cell of the 3x3 formation (0..8). */
	static class Unit {
		String name;
		String resId;
		int pos;
		int level;
		int hp;
		int attack;
		int defence;
		int agile;
		int metier;
		int sex;
	}

	static class Scene {
		int id;
		int mapId;
		int energy;
		/** Wins a day; a fight beyond them uses a 强攻令 (a sundry of type 7). */
		int times;
		String name;
		List<Unit> units;
		int silver;
		int exp;
		int charExp;
		int honor;
		/** Drops on a win: category and id pairs. */
		List<Integer> items;
	}

	static class Tower {
		int floors;
		int refreshGold;
		/** Floor 1's fighters; floor n scales their numbers by 1 + (n-1)/5. */
		List<Unit> units;
		int expPerFloor;
		/** Drops on a win: category and id pairs. */
		List<Integer> items;
	}

	static class Rival {
		String charId;
		String name;
		int sex;
		int star;
		int level;
		int tier;
		List<Unit> units;
	}

	static class Wuxian {
		int freeTimes;
		int goldTimes;
		int gold;
		int rounds;
		Unit boss;
		/** Damage needed for each reward step; step n gives rewards[n]. */
		List<Long> steps;
		List<List<Integer>> rewards;
		List<com.fentarex.pro.obj.WuxianRanking> ranking;
	}
}

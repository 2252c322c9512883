/*
 * Holds the game's configuration tables and the player's saved settings in one shared instance.
 * Each setter reads a JSON array into typed entries with one libGDX Json object and files them
 * into maps keyed by id, map, page, category, mission or type and level. A few tables, such as
 * guide, level-up, range and scene awards, are kept as raw JsonValue and looked up by a string
 * key. Getters hand back the live maps, so callers share them, and every setter must run before
 * its getters are used. The user settings are written to libGDX Preferences under a per-player
 * name when dispose runs.
 */
package com.brivato.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.brivato.game.config.GenAttriInfo;
import com.brivato.game.config.GeneralCampCfg;
import com.brivato.game.config.GeneralTypeCfg;
import com.brivato.game.config.ItemInfo;
import com.brivato.game.config.LevelInfoCfg;
import com.brivato.game.config.MapInfoCfg;
import com.brivato.game.config.MissionAwardCfg;
import com.brivato.game.config.SceneInfoCfg;
import com.brivato.game.config.SmithLevelCfg;
import com.brivato.game.config.TavernLevelCfg;
import com.brivato.game.config.UserCfg;
import com.brivato.game.config.VipPowerCfg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class ConfigInfo {
	/**
	 * Path of a default data file; nothing in this class reads it.
	 */
	public static String defaultCfgFile = "data/default.txt";

	private Json json = null;
	private static ConfigInfo instance = null;

	/**
	 * Pool of tip strings filled by setTips and sampled by getTip.
	 */
	private Array<String> tips = new Array<String>();

	// 用户配置
	private String userCfgFile = null;
	private UserCfg userCfg = null;

	// 场景配置
	private HashMap<String, SceneInfoCfg> sceneById = null;
	/**
	 * Scenes grouped by map id, each list in the order the JSON listed them.
	 */
	private HashMap<String, List<SceneInfoCfg>> sceneByMap = null;
	private HashMap<Integer, List<MapInfoCfg>> MapByPage = null;
	private JsonValue awardJson = null;

	private HashMap<String, GeneralCampCfg> generalCampById = null;
	// 物品
	private HashMap<String, HashMap<String, ItemInfo>> itemsInfo = null;

	private HashMap<String, SmithLevelCfg> smithLevelById = null;
	private HashMap<String, TavernLevelCfg> tavernLevelById = null;
	private JsonValue guideInfo;

	public JsonValue getGuideInfo(int id) {
		// The int id becomes a string key, so 3 looks up the child named "3"; setGuideInfo must
		// have been called first.
		return guideInfo.get("" + id);
	}

	private JsonValue levelUpInfo;

	public JsonValue getLevelUpInfo(String level) {
		return levelUpInfo.get(level);
	}

	private HashMap<String, LevelInfoCfg> expByLevel = null;

	private HashMap<String, GeneralTypeCfg> genTypeById = null;
	private HashMap<String,List<MissionAwardCfg>> missionAwardById = null;
    private Array<VipPowerCfg> vipPowerCfgList = null;
    private JsonValue rangeInfo;
	/**
	 * Requires userCfg to be loaded; any nonzero value counts as done.
	 */
	public boolean isGuideDone() {
		return userCfg.getNewieGuide() != 0;
	}

	public JsonValue getRangeInfo(int id) {
		return rangeInfo.get(""+id);
	}

	public void setRangeInfo(JsonValue value) {
		rangeInfo = value;
	}

	public void setLevelUpInfo(JsonValue jsonValue) {
		levelUpInfo = jsonValue;
	}

	public void setGuideInfo(JsonValue jsonValue) {
		guideInfo = jsonValue;
	}

	/**
	 * The constructor body runs after all field initializers, so the "= null" on genAttriInfoMap's
	 * later declaration does not undo the map made here.
	 */
	private ConfigInfo() {
		json = new Json();
		sceneById = new HashMap<String, SceneInfoCfg>();
		sceneByMap = new HashMap<String, List<SceneInfoCfg>>();
		MapByPage = new HashMap<Integer, List<MapInfoCfg>>();
		generalCampById = new HashMap<String, GeneralCampCfg>();
		smithLevelById = new HashMap<String, SmithLevelCfg>();
		tavernLevelById = new HashMap<String, TavernLevelCfg>();
		expByLevel = new HashMap<String, LevelInfoCfg>();
		genTypeById = new HashMap<String, GeneralTypeCfg>();
		itemsInfo = new HashMap<String, HashMap<String, ItemInfo>>();
		missionAwardById = new HashMap<String, List<MissionAwardCfg>>();
		genAttriInfoMap = new HashMap<Integer, HashMap<Integer, GenAttriInfo>>();
	}

	public static ConfigInfo getInstance() {
		// Created lazily; after dispose clears it, the next call builds a fresh, empty instance.
		if (instance == null) {
			instance = new ConfigInfo();
		}
		return instance;
	}

	/**
	 * Merges into the existing maps, not replacing them. Example: two entries with id "s1" and map
	 * "m1" leave only the second in sceneById but both in the "m1" list.
	 */
	public void setSceneInfo(JsonValue sceneJson) {
		Array<SceneInfoCfg> allScene = json.readValue(Array.class, SceneInfoCfg.class, sceneJson);
		for (SceneInfoCfg scene : allScene) {
			sceneById.put(scene.getId(), scene);
			List<SceneInfoCfg> list = sceneByMap.get(scene.getMapId());
			if (list == null) {
				list = new ArrayList<SceneInfoCfg>();
				sceneByMap.put(scene.getMapId(), list);
			}
			list.add(scene);
		}
	}

	public void setMapInfo(JsonValue mapJson) {
		Array<MapInfoCfg> allMap = json.readValue(Array.class, MapInfoCfg.class, mapJson);
		for (MapInfoCfg map : allMap) {
			List<MapInfoCfg> mapList = MapByPage.get(map.getPage());
			if (mapList == null) {
				mapList = new ArrayList<MapInfoCfg>();
				MapByPage.put(map.getPage(), mapList);
			}
			mapList.add(map);
		}
	}

	public HashMap<String, SceneInfoCfg> getSceneById() {
		return sceneById;
	}

	public HashMap<String, List<SceneInfoCfg>> getSceneByMap() {
		return sceneByMap;
	}

	public HashMap<Integer, List<MapInfoCfg>> getMapByPage() {
		return MapByPage;
	}

	/**
	 * Kept as raw JSON; getAwardBySceneId reads children of it by scene id and needs this set
	 * first.
	 */
	public void setSceneAward(JsonValue awardJson) {
		this.awardJson = awardJson;
	}
	public JsonValue getAwardBySceneId(String sceneId) {
		return awardJson.get(sceneId);
	}
	/**
	 * A later entry with the same id replaces the earlier one, here and in the other id-keyed
	 * setters below.
	 */
	public void setGeneralCamp(JsonValue generalCampJson) {
		Array<GeneralCampCfg> allCamp = json.readValue(Array.class, GeneralCampCfg.class, generalCampJson);
		for (GeneralCampCfg one : allCamp) {
			generalCampById.put(one.getId(), one);
		}
	}

	public HashMap<String, GeneralCampCfg> getGeneralCampById() {
		return generalCampById;
	}

	public void setSmithLevel(JsonValue smithLevelJson) {
		Array<SmithLevelCfg> allCamp = json.readValue(Array.class, SmithLevelCfg.class, smithLevelJson);
		for (SmithLevelCfg one : allCamp) {
			smithLevelById.put(one.getId(), one);
		}
	}

	public HashMap<String, SmithLevelCfg> getSmithLevelById() {
		return smithLevelById;
	}

	public void setTavernLevel(JsonValue tavernLevelJson) {
		Array<TavernLevelCfg> allCamp = json.readValue(Array.class, TavernLevelCfg.class, tavernLevelJson);
		for (TavernLevelCfg one : allCamp) {
			tavernLevelById.put(one.getId(), one);
		}
	}

	public HashMap<String, TavernLevelCfg> getTavernLevelById() {
		return tavernLevelById;
	}

	public void setLevelInfo(JsonValue levelInfo){
		Array<LevelInfoCfg> allLevel = json.readValue(Array.class, LevelInfoCfg.class, levelInfo);
		for (LevelInfoCfg one : allLevel) {
			expByLevel.put(one.getId(), one);
		}
	}

	/**
	 * The level is turned into a string key, so level 5 looks up "5"; an unknown level gives null.
	 */
	public LevelInfoCfg getLevelInfoCfg(int level) {
		return expByLevel.get("" + level);
	}

	public HashMap<String, LevelInfoCfg> getExpByLevel() {
		return expByLevel;
	}

	public void setGeneralTypeInfo(JsonValue levelInfo) {
		Array<GeneralTypeCfg> allType = json.readValue(Array.class, GeneralTypeCfg.class, levelInfo);
		for (GeneralTypeCfg one : allType) {
			genTypeById.put(one.getId(), one);
		}
	}

	public HashMap<String, GeneralTypeCfg> getGeneralTypeInfo() {
		return genTypeById;
	}

	public void setUserCfg(UserCfg userCfg) {
		this.userCfg = userCfg;
	}

	public void setUserCfg(JsonValue userCfgJson) {
		// Builds a new UserCfg from the JSON and replaces any user settings already held.
		userCfg = json.readValue(UserCfg.class, null, userCfgJson);
	}

	public UserCfg getUserCfg() {
		return userCfg;
	}

	/**
	 * Saves before clearing the instance; once instance is null, getInstance returns a new object
	 * with no user settings.
	 */
	public void dispose() {
		writeUserCfgFile();
		instance = null;
	}

	/**
	 * Reads userCfgFile directly rather than through getUserCfgFile, so initUserCfgFile has to
	 * have run. The settings are stored as JSON under the key given by UserCfg's simple class
	 * name, and flush commits them.
	 */
	public void writeUserCfgFile() {
		Gdx.app.log("ConfigInfo", "writeUserCfgFile " + userCfgFile);
		if (userCfg != null) {
			Preferences p = Gdx.app.getPreferences(userCfgFile);
			p.putString(UserCfg.class.getSimpleName(), userCfg.toJson());
			p.flush();
		}
	}

	public ItemInfo getItemInfo(String category, String id) {
		// A missing category or id yields a new empty ItemInfo instead of null, so every miss gets
		// a fresh object.
		return itemsInfo.containsKey(category) && itemsInfo.get(category).containsKey(id)  ? itemsInfo.get(category).get(id) : new ItemInfo();
	}

    public void setItemsInfo(JsonValue itemsJson) {
    	Array<ItemInfo> allItems = json.readValue(Array.class, ItemInfo.class, itemsJson);
    	for (ItemInfo item : allItems) {
    		itemsInfo.get(item.getCategory());
    		HashMap<String, ItemInfo> hashForCategory;
    		// Each category's inner map is made the first time an item of that category appears.
    		if (itemsInfo.containsKey(item.getCategory())) {
    			hashForCategory = itemsInfo.get(item.getCategory());
    		} else {
    			hashForCategory = new HashMap<String, ItemInfo>();
    			itemsInfo.put(item.getCategory(), hashForCategory);
    		}
    		hashForCategory.put(item.getId(), item);
    	}

	}

	public void setMissionAwardInfo(JsonValue missionAwardJson){
		Array<MissionAwardCfg> allAwards = json.readValue(Array.class, MissionAwardCfg.class, missionAwardJson);
		for(MissionAwardCfg one : allAwards){
			// Several awards may share one mission id; they are collected in input order.
			if (!missionAwardById.containsKey(one.getMissionId())) {
				missionAwardById.put(one.getMissionId(), new ArrayList<MissionAwardCfg>());
			}
			missionAwardById.get(one.getMissionId()).add(one);
		}
	}

	public List<MissionAwardCfg> getMissionAwardById(String missionId) {
		// Returns null for a mission with no awards.
		return missionAwardById.get(missionId);
	}

	public void initUserCfgFile() {
		// Example: a player id of 1001 gives the name "txws_1001". Needs PlayerInfo to hold a
		// player already.
		userCfgFile = "txws_" + PlayerInfo.getInstance().getSgpPlayer().getId();
		Gdx.app.log("userconfig", "UserCfg " + userCfgFile);
	}

	private String encode2(String text) {
		int code = 0x70; // code 为 0x70，即 0111 0000
		char[] charArray = text.toCharArray();
		for (int i = 0; i < charArray.length; i++) {
			charArray[i] = (char) (charArray[i] ^ code); // 强制转换为字符型
		}
		String result = new String(charArray); // 转换为 String 类型
		return result;
	}

	public String getUserCfgFile() {
		// Builds the name on first use if nothing has set it yet.
		if (userCfgFile == null) {
			initUserCfgFile();
		}
		return userCfgFile;
	}

    public void setVipPower(JsonValue jsonValue) {
        // Replaces the whole list, unlike the other setters, which merge.
        vipPowerCfgList = json.readValue(Array.class, VipPowerCfg.class, jsonValue);
    }

	public Array<VipPowerCfg> getVipPower() {
		return vipPowerCfgList;
	}

    private HashMap<Integer, HashMap<Integer, GenAttriInfo>> genAttriInfoMap = null;
    public void setGenAttriInfo(JsonValue jsonValue) {

		// Entries are filed by type, then by level; a repeated type and level keeps the last one.
		Array<GenAttriInfo> list = json.readValue(Array.class, GenAttriInfo.class, jsonValue);
		for (GenAttriInfo info : list) {
			if (!genAttriInfoMap.containsKey(info.getType())) {
				genAttriInfoMap.put(info.getType(), new HashMap<Integer, GenAttriInfo>());
			}
			genAttriInfoMap.get(info.getType()).put(info.getLevel(), info);
		}
    }

    public GenAttriInfo getGenAttriInfo(int type, int level) {
        // The type must be in the loaded table, because the outer lookup's result is used without
        // a check.
        return genAttriInfoMap.get(type).get(level);
    }

	public void setTips(JsonValue jsonValue) {
		// Walks the JSON array's children in order; repeated calls add to the pool rather than
		// replacing it.
		for (JsonValue tip = jsonValue.child(); tip != null; tip = tip.next()) {
			tips.add(tip.asString());
		}
	}

	public String getTip() {
		Random rand = new Random();
		// nextInt needs a positive bound, so at least one tip must be loaded or the call throws.
		int index = rand.nextInt(tips.size);
		return tips.get(index);
	}
	
	public String getTipPicName () {
		// The index is 0 or 1, giving "data/tip/tip0.jpg" or "data/tip/tip1.jpg".
		int index = new Random().nextInt(2);
		return "data/tip/tip" + index + ".jpg";
	}

}

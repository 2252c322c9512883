/*
 * Keeps per-user settings and one-time flags in memory and serializes them to pretty-printed JSON,
 * with defaults set where the fields are declared. Switch-like settings hold the strings ON and
 * OFF, while the first-time flags are ints that start at NOT_DONE. Every setter stores its value
 * and then asks the ConfigInfo singleton to write the user config file, so each change is written
 * at once, and setting several values writes the file that many times.
 */
package com.brivato.game.config;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.OrderedMap;
import com.brivato.game.ConfigInfo;

public class UserCfg {

	/**
	 * Settings are string markers rather than booleans, so comparisons must use equals against
	 * these constants.
	 */
	public static final String ON = "1";
	public static final String OFF = "0";
	
	/**
	 * Only the not-done value is named; any other int, such as the 1 that FormationWindow writes
	 * once its tip has been shown, counts as done to callers that compare against NOT_DONE.
	 */
	public static final int NOT_DONE = 0;
	
	private String music1 = ON;
	private String music2 = ON;
	private String wushuang = ON;
	private String speed = OFF;
	private int newieGuide = NOT_DONE;
	private int firstOpenFormation = NOT_DONE;
	private int firstOpenFoster = NOT_DONE;
	private int firstOpenJiangxing = NOT_DONE;
	private int firstBetterFresh = NOT_DONE;
	private int firstBestFresh = NOT_DONE;
	private String buildingShow = ON;
	
	public String getMusic1() {
		return music1;
	}
	public void setMusic1(String music1) {
		this.music1 = music1;
		ConfigInfo.getInstance().writeUserCfgFile();
	}
	public String getMusic2() {
		return music2;
	}
	public void setMusic2(String music2) {
		this.music2 = music2;
		ConfigInfo.getInstance().writeUserCfgFile();
	}
	public String getWushuang() {
		return wushuang;
	}
	public void setWushuang(String wushuang) {
		this.wushuang = wushuang;
		ConfigInfo.getInstance().writeUserCfgFile();
	}
	public String getSpeed() {
		return speed;
	}
	public void setSpeed(String speed) {
		this.speed = speed;
		ConfigInfo.getInstance().writeUserCfgFile();
	}
	public int getNewieGuide() {
		return newieGuide;
	}
	public void setNewieGuide(int newieGuide) {
		this.newieGuide = newieGuide;
		ConfigInfo.getInstance().writeUserCfgFile();
	}
	public int getFirstOpenFormation() {
		return firstOpenFormation;
	}
	public void setFirstOpenFormation(int firstOpenFormation) {
		this.firstOpenFormation = firstOpenFormation;
		ConfigInfo.getInstance().writeUserCfgFile();
	}
	public int getFirstOpenFoster() {
		return firstOpenFoster;
	}
	public void setFirstOpenFoster(int firstOpenFoster) {
		this.firstOpenFoster = firstOpenFoster;
		ConfigInfo.getInstance().writeUserCfgFile();
	}
	public int getFirstOpenJiangxing() {
		return firstOpenJiangxing;
	}
	public void setFirstOpenJiangxing(int firstOpenJiangxing) {
		this.firstOpenJiangxing = firstOpenJiangxing;
		ConfigInfo.getInstance().writeUserCfgFile();
	}
	public int getFirstBetterFresh() {
		return firstBetterFresh;
	}
	public void setFirstBetterFresh(int firstBetterFresh) {
		this.firstBetterFresh = firstBetterFresh;
		ConfigInfo.getInstance().writeUserCfgFile();
	}
	public int getFirstBestFresh() {
		return firstBestFresh;
	}
	public void setFirstBestFresh(int firstBestFresh) {
		this.firstBestFresh = firstBestFresh;
		ConfigInfo.getInstance().writeUserCfgFile();
	}
	public String getBuildingShow() {
		return buildingShow;
	}
	public void setBuildingShow(String buildingShow) {
		this.buildingShow = buildingShow;
		ConfigInfo.getInstance().writeUserCfgFile();
	}
	
	/**
	 * Puts all eleven fields in a fixed key order; string settings come out as JSON strings and
	 * the flags as numbers, so the defaults give "music1": "1" and "newieGuide": 0.
	 */
	public String toJson() {
		OrderedMap<String, Object> map = new OrderedMap<String, Object>();
		map.put("music1", music1);
		map.put("music2", music2);
		map.put("wushuang", wushuang);
		map.put("speed", speed);
		map.put("newieGuide", newieGuide);
		map.put("firstOpenFormation", firstOpenFormation);
		map.put("firstOpenFoster", firstOpenFoster);
		map.put("firstOpenJiangxing", firstOpenJiangxing);
		map.put("firstBetterFresh", firstBetterFresh);
		map.put("firstBestFresh", firstBestFresh);
		map.put("buildingShow", buildingShow);
		
		Json json = new Json();
		return json.prettyPrint(map);
	}
	
	
}

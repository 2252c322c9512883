/*
 * One row of data/scene_info.json, filled by libGDX Json in ConfigInfo.setSceneInfo: each field
 * name is a JSON key. id names the scene, mapId the map it lies on; type "0" is a plain stage whose
 * name2 is its number, "1" a boss stage whose name2 is the head region; challengeTimes is the daily
 * limit as numeric text.
 */
package com.brivato.game.config;

public class SceneInfoCfg {
	private String id;
	private String mapId;
	private String name;
	private String name2;
	private String type;
	private String challengeTimes;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMapId() {
		return mapId;
	}

	public void setMapId(String mapId) {
		this.mapId = mapId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName2() {
		return name2;
	}

	public void setName2(String name2) {
		this.name2 = name2;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getChallengeTimes() {
		return challengeTimes;
	}

	public void setChallengeTimes(String challengeTimes) {
		this.challengeTimes = challengeTimes;
	}
}

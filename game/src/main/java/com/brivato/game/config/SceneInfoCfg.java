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

	public String getMapId() {
		return mapId;
	}

	public String getName() {
		return name;
	}

	public String getName2() {
		return name2;
	}

	public String getType() {
		return type;
	}

	public String getChallengeTimes() {
		return challengeTimes;
	}
}

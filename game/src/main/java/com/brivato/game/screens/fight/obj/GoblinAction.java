/*
 * One goblin's action within a round, parsed from JSON along with the list of targets it hits.
 * While the targets are parsed, each non-"0" skill effect id is added once to the "ser" list in
 * the shared resource map. This is how FightResult learns which effects must be loaded.
 */
package com.brivato.game.screens.fight.obj;

import com.badlogic.gdx.utils.JsonValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 小妖的具体动作
 *
 */
public class GoblinAction {
	/**
	 * These constants are not referenced in this class.
	 */
	public static final int WU_SHUANG = 2;//无双
	public static final int ATTACK = 1;
	
	public String id;
	/**
	 * Sample actions keep "0" unless they set it themselves; the JSON constructor always
	 * overwrites it.
	 */
	public String skillId = "0";
	public String skillEffect;//技能效果
	public String range;//攻击范围描述
	public int angry;//怒气
	public int hp;//回血量
	public int agile;//回怒
	public int dizz = 0;//晕
	public int buffCritV;//提高暴击率
	public int buffHitV;//提高命中率
	public int buffMissV;//提高闪避率
	public int blood;//----持续加血
	public float phyattack;
	public float magicattack;
	public float phydefence;
	public float magicdefence;
	
	public float hitRate;
	public float critRate;
	public float missRate;

	public List<GoblinAckTarget> targets = new ArrayList<GoblinAckTarget>();
	
	public GoblinAction() {
	}
	
	public GoblinAction(JsonValue json, HashMap<String, ArrayList<String>> loadRes) {
		// All of these keys are read without defaults, so each must be present in the action JSON.
		this.id = json.getString("id");
		this.skillId = json.getString("skillId");
		this.skillEffect = json.getString("skillEffect");
		this.range = json.getString("range");
		this.angry = json.getInt("angry");
		this.hp = json.getInt("hp");
		this.agile = json.getInt("agile");
		this.dizz = json.getInt("dizz");
		this.buffCritV = json.getInt("buffCritV");
		this.buffHitV = json.getInt("buffHitV");
		this.buffMissV = json.getInt("buffMissV");
		this.blood = json.getInt("blood");
		this.phyattack = json.getFloat("phyattack");
		this.magicattack = json.getFloat("magicattack");
		this.phydefence = json.getFloat("phydefence");
		this.magicdefence = json.getFloat("magicdefence");
		this.hitRate = json.getFloat("hitRate");
		this.critRate = json.getFloat("critRate");
		this.missRate = json.getFloat("missRate");
		// The map must already contain a "ser" list, because it is appended to directly.
		ArrayList<String> seres = loadRes.get("ser");
		JsonValue targetsJson = json.get("targets");
		for (JsonValue gatjson = targetsJson.child(); gatjson != null; gatjson = gatjson.next()) {
			GoblinAckTarget gat = new GoblinAckTarget(gatjson);
			targets.add(gat);
			// A skillEffect of "0" is never queued for loading. A missing skillEffect would
			// already have made the GoblinAckTarget constructor throw, so the value here is not
			// null.
			if(!gat.skillEffect.equals("0")){
				if(!seres.contains(gat.skillEffect)){
					seres.add(gat.skillEffect);
				}
			}
		}
	}
}

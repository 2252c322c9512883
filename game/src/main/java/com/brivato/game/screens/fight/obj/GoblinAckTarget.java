/*
 * The outcome of one action on one target goblin. It covers the result code, an hp value and a
 * skill effect id, plus counter, chase and revive figures and stat snapshots, each read from the
 * JSON key of the same name.
 */
package com.brivato.game.screens.fight.obj;

import com.badlogic.gdx.utils.JsonValue;

/**
 * 小妖具体动作的目标
 *
 */
public class GoblinAckTarget {
	
	public String id;
	public int result;
	public int hp;
	public String skillEffect;
	public String attackType;
	
	public int against = 0;//反击
	public int againstHurt = 0;//反击减血
	public int fightAgain = 0;//追击
	public int fightAgainHurt = 0;//追击减血
	public int relive = 0;//复活
	
	public int critv;//暴击率
	public int angry;//怒气
	public int dotphy;//持续伤害
	public float phyattack;
	public float phydefence;
	public float magicdefence;
	public float magicattack;
	public int angrydown;
	
	/**
	 * Used for hand-built sample data. attackType stays null, and every other field keeps its
	 * default of 0.
	 */
	public GoblinAckTarget(String id, int result, int hp, String skillEffect) {
		super();
		this.id = id;
		this.result = result;
		this.hp = hp;
		this.skillEffect = skillEffect;
	}
	
	public GoblinAckTarget(JsonValue json) {
		// Every key is read without a default, so JSON missing any of them throws. angrydown is
		// never read and stays 0.
		this.id = json.getString("id");
		this.result = json.getInt("result");
		this.hp = json.getInt("hp");
		this.skillEffect = json.getString("skillEffect");
		this.attackType = json.getString("attackType");
		this.against = json.getInt("against");
		this.againstHurt = json.getInt("againstHurt");
		this.fightAgain = json.getInt("fightAgain");
		this.fightAgainHurt = json.getInt("fightAgainHurt");
		this.critv = json.getInt("critv");
		this.angry = json.getInt("angry");
		this.dotphy = json.getInt("dotphy");
		this.relive = json.getInt("relive");
		
		this.phyattack = json.getFloat("phyattack");
		this.phydefence = json.getFloat("phydefence");
		this.magicdefence = json.getFloat("magicdefence");
		this.magicattack = json.getFloat("magicattack");
	}
}

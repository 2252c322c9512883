/*
 * The starting cell and stats of one goblin. Which side it is on comes from the caller, not from
 * the JSON.
 */
package com.brivato.game.screens.fight.obj;

import com.badlogic.gdx.utils.JsonValue;

/**
 * 一个小妖出现在战场上的信息
 */
public class GoblinLayout {
	public String id;
	public boolean left=true;//是否是左边
	public int showType=0;//动画显示方式

	public String resId;
	public int row;
	public int col;		
	public int maxHp;//最大血量
	public int hp;//当前血量
	
	public int sex;//性别
	public int metier;//职业
	
	public GoblinLayout() {
	}
	
	public GoblinLayout(JsonValue json,boolean isleft) {
		// These keys are required. hp is never set here and stays 0.
		this.id = json.get("id").asString();
		this.left = isleft;
		this.resId = json.get("resId").asString();
		this.row = json.get("row").asInt();
		this.col = json.get("col").asInt();
		this.maxHp = json.get("maxHp").asInt();
		this.sex = json.get("sex").asInt();
		this.metier = json.get("metier").asInt();
		// showType is optional. The -1 default marks it as absent, so an explicit -1 also leaves
		// it at 0.
		if(json.getInt("showType",-1) != -1){
			this.showType = json.getInt("showType");
		}
	}
}

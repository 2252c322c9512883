/*
 * The grid cell one goblin moves to within a round. moveType is optional and defaults to 0.
 */
package com.brivato.game.screens.fight.obj;

import com.badlogic.gdx.utils.JsonValue;

/**
 * 小妖移动
 *
 */
public class GoblinMove {
	public String id;
	public int row;
	public int col;
	//移动方式
	public int moveType = 0;
	
	public GoblinMove() {}

	public GoblinMove(JsonValue json) {
		this.id = json.getString("id");
		this.row = json.getInt("row");
		this.col = json.getInt("col");
		this.moveType = json.getInt("moveType", 0);
	}
}

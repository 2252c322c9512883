package com.brivato.game.screens.fight.obj;

/**
 * 客户端的小妖基础信息
 *
 */
public class GoblinObj {
	/**小妖id*/
	private int id;
	/**小妖名称*/
	private String name;
	/**小妖的头像id*/
	private int headId;
	/**智力*/
	private int intN;
	/**体质*/
	private int sta;
	/**敏捷*/
	private int agi;
	/**力量*/
	private int strenth;
}

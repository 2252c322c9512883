/*
 * Holds one scene's display, ordering, challenge and reward values, along with a general's name
 * and icon. These are Strings and boxed Integers behind getters and setters that neither transform
 * nor check anything. The object carries exactly what was loaded into it, and any field may be
 * null until set.
 */
package com.fentarex.config.obj;

import java.io.Serializable;

public class SceneInfo extends IdKeyObj implements Serializable {
	/**
	 * Kept constant so serialized instances stay readable after fields are added; fields absent
	 * from an older stream deserialize as null.
	 */
	private static final long serialVersionUID = 1L;

	// 关卡名称
	private String name;
	// 名称2
	private String name2;
	// 地图
	private Integer mapid;
	// 地图等级
	private Integer level;
	// 背景图id
	private Integer background;
	// 关卡描述
	private String description;
	// 关卡队列
	private Integer queue;
	// 关卡类型
	private Integer type;
	// 挑战次数
	private Integer challengetimes;
	// 挑战前置条件
	private Integer frontcontent1;
	// 通关奖励银币
	private Integer awardgold;
	// 通关奖励经验
	private Integer awardexp;
	// 关卡顺序
	private Integer orderby;
	// 武将图标
	private String generalicon;
	// 武将名称
	private String generalname;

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

	public Integer getMapid() {
		return mapid;
	}

	public void setMapid(Integer mapid) {
		this.mapid = mapid;
	}

	public Integer getLevel() {
		return level;
	}

	public void setLevel(Integer level) {
		this.level = level;
	}

	public Integer getBackground() {
		return background;
	}

	public void setBackground(Integer background) {
		this.background = background;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * queue and orderby are two separate numbers. This class neither keeps either one unique nor
	 * keeps them consistent with each other.
	 */
	public Integer getQueue() {
		return queue;
	}

	public void setQueue(Integer queue) {
		this.queue = queue;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	/**
	 * A null or zero challenge count is stored as given; how it is interpreted is left to the code
	 * reading it.
	 */
	public Integer getChallengetimes() {
		return challengetimes;
	}

	public void setChallengetimes(Integer challengetimes) {
		this.challengetimes = challengetimes;
	}

	/**
	 * Holds a single prerequisite value. The trailing 1 is part of the name, and no second
	 * counterpart is declared in this class.
	 */
	public Integer getFrontcontent1() {
		return frontcontent1;
	}

	public void setFrontcontent1(Integer frontcontent1) {
		this.frontcontent1 = frontcontent1;
	}

	/**
	 * The two reward values are independent boxed Integers, and unboxing a null one in reward
	 * arithmetic throws NullPointerException.
	 */
	public Integer getAwardgold() {
		return awardgold;
	}

	public void setAwardgold(Integer awardgold) {
		this.awardgold = awardgold;
	}

	public Integer getAwardexp() {
		return awardexp;
	}

	public void setAwardexp(Integer awardexp) {
		this.awardexp = awardexp;
	}

	public Integer getOrderby() {
		return orderby;
	}

	public void setOrderby(Integer orderby) {
		this.orderby = orderby;
	}

	/**
	 * The general's icon and name are plain strings shown with the scene. They are not tied to any
	 * general id in this class.
	 */
	public String getGeneralicon() {
		return generalicon;
	}

	public void setGeneralicon(String generalicon) {
		this.generalicon = generalicon;
	}

	public String getGeneralname() {
		return generalname;
	}

	public void setGeneralname(String generalname) {
		this.generalname = generalname;
	}

}

/*
 * Carries one skill's definition as Strings, boxed Integers and a single Float, each behind a
 * plain getter and setter. update copies every field, including the inherited id, from another
 * SkillInfo into this instance. Code already holding a reference to this object then sees the new
 * values without swapping the reference.
 */
package com.fentarex.config.obj;

import java.io.Serializable;

public class SkillInfo extends IdKeyObj implements Serializable {
	/**
	 * Fixed so serialized skills survive field additions; new fields read from an older stream
	 * come back null.
	 */
	private static final long serialVersionUID = 1L;

	// 名称
	private String name;
	// 图标
	private String icon;
	// 描述
	private String description;
	// 技能类型
	private Integer type;
	// 学习等级
	private Integer level;
	// 达到等级
	private Integer levellimit;
	// 是否初始技能
	private Integer initialskill;
	// 前置技能
	private Integer preskill;
	// 攻击范围
	private Integer skillRange;
	// 攻击目标
	private Integer target;
	// 伤害类型
	private Integer hurttype;
	// 倍率
	private Float power;
	// 攻击次数
	private Integer attack;
	// 伤害上限百分比
	private Integer damlimit;
	// 动作
	private Integer targetmovie;

	// 品质
	private Integer quality;
	// 升级需要秘籍
	private Integer booksnum;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Integer getLevel() {
		return level;
	}

	public void setLevel(Integer level) {
		this.level = level;
	}

	public Integer getLevellimit() {
		return levellimit;
	}

	public void setLevellimit(Integer levellimit) {
		this.levellimit = levellimit;
	}

	public Integer getInitialskill() {
		return initialskill;
	}

	public void setInitialskill(Integer initialskill) {
		this.initialskill = initialskill;
	}

	/**
	 * Holds a single prerequisite id. There is no check that it names an existing skill or differs
	 * from this skill's own id.
	 */
	public Integer getPreskill() {
		return preskill;
	}

	public void setPreskill(Integer preskill) {
		this.preskill = preskill;
	}

	public Integer getSkillRange() {
		return skillRange;
	}

	public void setSkillRange(Integer skillRange) {
		this.skillRange = skillRange;
	}

	public Integer getTarget() {
		return target;
	}

	public void setTarget(Integer target) {
		this.target = target;
	}

	public Integer getHurttype() {
		return hurttype;
	}

	public void setHurttype(Integer hurttype) {
		this.hurttype = hurttype;
	}

	/**
	 * power is the only Float field. A null power unboxed in arithmetic throws
	 * NullPointerException, and float rounding applies to any product with it.
	 */
	public Float getPower() {
		return power;
	}

	public void setPower(Float power) {
		this.power = power;
	}

	public Integer getAttack() {
		return attack;
	}

	public void setAttack(Integer attack) {
		this.attack = attack;
	}

	/**
	 * The damage cap is stored as an integer with no clamp to 0..100, so out-of-range values are
	 * kept as given.
	 */
	public Integer getDamlimit() {
		return damlimit;
	}

	public void setDamlimit(Integer damlimit) {
		this.damlimit = damlimit;
	}

	public Integer getTargetmovie() {
		return targetmovie;
	}

	public void setTargetmovie(Integer targetmovie) {
		this.targetmovie = targetmovie;
	}

	public Integer getQuality() {
		return quality;
	}

	public void setQuality(Integer quality) {
		this.quality = quality;
	}

	public Integer getBooksnum() {
		return booksnum;
	}

	public void setBooksnum(Integer booksnum) {
		this.booksnum = booksnum;
	}

	/**
	 * Copies field by field instead of replacing the object. A null argument throws
	 * NullPointerException at the first getter, before anything has changed; otherwise every field
	 * ends equal to the argument's. The values copied are Strings, Integers and a Float, which are
	 * immutable, so sharing them between the two objects is harmless. A field added to this class
	 * must also get a line here, or update will leave its old value in place.
	 */
	public void update(SkillInfo skill) {
		this.setAttack(skill.getAttack());
		this.setBooksnum(skill.getBooksnum());
		this.setDamlimit(skill.getDamlimit());
		this.setDescription(skill.getDescription());
		this.setHurttype(skill.getHurttype());
		this.setIcon(skill.getIcon());
		// id is copied too, so after update this object takes on the source's identity, not just
		// its data.
		this.setId(skill.getId());
		this.setInitialskill(skill.getInitialskill());
		this.setLevel(skill.getLevel());
		this.setLevellimit(skill.getLevellimit());
		this.setName(skill.getName());
		this.setPower(skill.getPower());
		this.setPreskill(skill.getPreskill());
		this.setQuality(skill.getQuality());
		this.setSkillRange(skill.getSkillRange());
		this.setTarget(skill.getTarget());
		this.setTargetmovie(skill.getTargetmovie());
		this.setType(skill.getType());
	}
}

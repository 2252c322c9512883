/*
 * Holds one general's base data: name, icon and art ids, type and star, the id of the next star
 * form, ranges, movement, starting HP and four stats, three skill numbers, three relation numbers,
 * a player skill, recruit price, soul values, starting level, sex and voice file. Star progression
 * is a chain of ids: nextstarid names another entry of this same kind, which a caller has to look
 * up. toString prints only ten of the fields.
 */
package com.fentarex.config.obj;

import java.io.Serializable;

public class GeneralInfo  extends IdKeyObj implements Serializable {

	/**
	 * Kept at 1L so serialized generals from before a field change still load.
	 */
	private static final long serialVersionUID = 1L;
	private String name;					//武将名
	private String icon;					//图标
	private Integer type;					//兵种
	private Integer star;					//星级
	/**
	 * Refers to another entry by id rather than holding it, so following the chain takes one
	 * lookup per step; nothing here stops a loop or a missing target.
	 */
	private Integer nextstarid;				//下一星级的id
	private Integer limitbreak;				//突破
	/**
	 * Two separate range values; which one applies is decided by the caller, not here.
	 */
	private Integer dot;					//攻击范围
	private Integer ndot;					//主角攻击范围
	private Integer mob;					//移动
	private Integer hp;						//初始HP
	private Integer power;					//力量
	private Integer mentality;				//智谋
	private Integer agile;					//敏捷
	private Integer endurance;				//耐力
	/**
	 * Skill and relation fields are numbers that refer to other entries; a null or unknown number
	 * is not checked here.
	 */
	private Integer iskill;					//普攻号	
	private Integer fskill;					//战法号	
	private Integer rskill;					//怒气号
	private Integer rela1;					//关系号1
	private Integer rela2;					//关系号2
	private Integer rela3;					//关系号3
	private Integer pskill1;				//玩家技能1
	private String movie;					//特效id
	private String image;					//立绘id
	private Integer metier; 				//名将类型
	private Integer cumulation;				//魂魄基数
	/**
	 * Price, soul and kickoutsoul are raw Integers; nothing here ties the dismissal value to the
	 * soul fields.
	 */
	private Integer price;					//招募需要的元宝数
	private Integer soul;					//初始魂魄值
	private Integer level;					//初始等级
	private Integer kickoutsoul;			//遣散得到钱值
	private Integer sex;					//性别
	/**
	 * Voice is a String file reference, while movie and image are String ids; all three stay null
	 * when not set.
	 */
	private String voice;				//语音文件
	   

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
	public Integer getType() {
		return type;
	}
	public void setType(Integer type) {
		this.type = type;
	}
	public Integer getStar() {
		return star;
	}
	public void setStar(Integer star) {
		this.star = star;
	}
	public Integer getNextstarid() {
		return nextstarid;
	}
	public void setNextstarid(Integer nextstarid) {
		this.nextstarid = nextstarid;
	}
	public Integer getLimitbreak() {
		return limitbreak;
	}
	public void setLimitbreak(Integer limitbreak) {
		this.limitbreak = limitbreak;
	}
	public Integer getDot() {
		return dot;
	}
	public void setDot(Integer dot) {
		this.dot = dot;
	}
	public Integer getNdot() {
		return ndot;
	}
	public void setNdot(Integer ndot) {
		this.ndot = ndot;
	}
	public Integer getMob() {
		return mob;
	}
	public void setMob(Integer mob) {
		this.mob = mob;
	}
	public Integer getHp() {
		return hp;
	}
	public void setHp(Integer hp) {
		this.hp = hp;
	}
	public Integer getPower() {
		return power;
	}
	public void setPower(Integer power) {
		this.power = power;
	}
	public Integer getMentality() {
		return mentality;
	}
	public void setMentality(Integer mentality) {
		this.mentality = mentality;
	}
	public Integer getAgile() {
		return agile;
	}
	public void setAgile(Integer agile) {
		this.agile = agile;
	}
	public Integer getEndurance() {
		return endurance;
	}
	public void setEndurance(Integer endurance) {
		this.endurance = endurance;
	}
	public Integer getIskill() {
		return iskill;
	}
	public void setIskill(Integer iskill) {
		this.iskill = iskill;
	}
	public Integer getFskill() {
		return fskill;
	}
	public void setFskill(Integer fskill) {
		this.fskill = fskill;
	}
	public Integer getRskill() {
		return rskill;
	}
	public void setRskill(Integer rskill) {
		this.rskill = rskill;
	}
	public Integer getRela1() {
		return rela1;
	}
	public void setRela1(Integer rela1) {
		this.rela1 = rela1;
	}
	public Integer getRela2() {
		return rela2;
	}
	public void setRela2(Integer rela2) {
		this.rela2 = rela2;
	}
	public Integer getRela3() {
		return rela3;
	}
	public void setRela3(Integer rela3) {
		this.rela3 = rela3;
	}
	public Integer getPskill1() {
		return pskill1;
	}
	public void setPskill1(Integer pskill1) {
		this.pskill1 = pskill1;
	}
	public String getMovie() {
		return movie;
	}
	public void setMovie(String movie) {
		this.movie = movie;
	}
	public String getImage() {
		return image;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public Integer getMetier() {
		return metier;
	}
	public void setMetier(Integer metier) {
		this.metier = metier;
	}
	public Integer getCumulation() {
		return cumulation;
	}
	public void setCumulation(Integer cumulation) {
		this.cumulation = cumulation;
	}
	public Integer getPrice() {
		return price;
	}
	public void setPrice(Integer price) {
		this.price = price;
	}
	public Integer getSoul() {
		return soul;
	}
	public void setSoul(Integer soul) {
		this.soul = soul;
	}
	public Integer getLevel() {
		return level;
	}
	public void setLevel(Integer level) {
		this.level = level;
	}
	public Integer getKickoutsoul() {
		return kickoutsoul;
	}
	public void setKickoutsoul(Integer kickoutsoul) {
		this.kickoutsoul = kickoutsoul;
	}
	public Integer getSex() {
		return sex;
	}
	public void setSex(Integer sex) {
		this.sex = sex;
	}
	public String getVoice() {
		return voice;
	}
	public void setVoice(String voice) {
		this.voice = voice;
	}
	
	/**
	 * Builds a one-line text of name, icon, type, star, nextstarid, limitbreak, iskill, dot,
	 * kickoutsoul and fskill in that order; other fields are left out, and null fields print as
	 * the word null through string concatenation.
	 */
	@Override
	public String toString(){
		return "name = " +name
		+ " icon : " + icon
		+ " type : " + type
		+ " star : " + star
		+ " nextstarid : " + nextstarid
		+ " limitbreak : " + limitbreak
		+ " iskill : " + iskill
		+ " dot : " + dot 
		+ " kickoutsoul : " + kickoutsoul
		+ " fskill : " + fskill	;	
	}
	

}

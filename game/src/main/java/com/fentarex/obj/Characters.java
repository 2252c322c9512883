/*
 * Maps one character record to the txws_characters table as a JPA entity, holding identity,
 * currencies, energy, VIP, sign-in and task-progress fields side by side. Every accessor is a
 * direct field read or write with no validation. The key is an application-assigned string, so
 * callers must set charId before persisting. All other columns use the default nullable mapping,
 * so any of them may come back null when loaded.
 */
package com.fentarex.obj;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "txws_characters")
public class Characters implements Serializable {

    /**
     * The fixed version keeps serialized instances readable after compatible field changes.
     * getSerialversionuid at the end of the class exposes the same constant.
     */
    private static final long serialVersionUID = 1L;
    /**
     * The String primary key is stored in column char_id. It must be assigned before persist. Two
     * instances with the same charId map to the same row, so persisting a second one with an
     * existing value fails on the key.
     */
    @Id
    @Column(name = "char_id", nullable = false)
    private String charId;           //角色id
    @Column
    private String charName;         //角色名稱
    @Column
    private Integer state;           //角色状态
    @Column
    private Integer fId;             //所属帮派ID
    @Column
    private Integer bangid;          //帮派id
    @Column
    private String headImg;          //角色头像
    @Column
    private Integer sex;             //0=男性  1=女性
    @Column
    private Integer level;           //等级
    @Column
    private Integer charType;        //角色类型,取决于初始化角色表时决定
    @Column
    private Integer energy;          //活力值
    @Column
    private Integer energyRecTime;   //下次活力回复值
    @Column
    private Integer maxEnergy;       //最大活力值
    @Column
    private Integer exp;
    @Column
    private Integer silver;          //游戏币
    @Column
    private Integer gold;            //金币
    @Column
    private Integer mapId;           //地图id
    @Column
    private Integer score;           //评分
    @Column
    private Integer charge;          //开通月阶段
    @Column
    private Integer honor;           //荣耀值
    @Column
    private Integer maxBagCount;     //背包容量
    @Column
    private Integer consumeLevel;    //消费等级
    @Column
    private Integer generalLimit;    //伙伴携带数量上限
    /**
     * Kept as a free-form String. Any structure in the stored level and completion records is
     * encoded and parsed by callers, not by this class.
     */
    @Column
    private String buildLevel;       //君主等级，繁荣度节点完成记录
    /**
     * This is the only Long column, so the running total can pass Integer.MAX_VALUE (2147483647)
     * without overflowing, while gold itself stays an Integer. Callers must still handle a null
     * value before doing arithmetic with it.
     */
    @Column
    private Long goldAccumConsume;   //金币累计消耗
    @Column
    private Integer freshLimit;      //刷新次数限制
    @Column
    private Integer zhushouComplete; //良将推荐任务完成数量
    @Column
    private String zhushouStatus;        //良将推荐任务状态
    @Column
    private Integer zhushouMission;  //良将推荐任务
    @Column
    private Integer vipLevel;        //vip等级
    @Column
    private Integer vipLeftDays;     //vip剩余天数
    @Column
    private Integer qiandaoStatus;    //当月签到领取状态
    @Column
    private Integer qiandaoTime;     //签到次数
    @Column
    private Integer point;           //等级奖励点数

    /**
     * The accessors below hold no logic. Because every field is boxed and nullable, unboxing a
     * getter's result into an int throws NullPointerException when the column was null.
     */
    public String getCharId() {
        return charId;
    }

    public void setCharId(String charId) {
        this.charId = charId;
    }

    public String getCharName() {
        return charName;
    }

    public void setCharName(String charName) {
        this.charName = charName;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public Integer getSilver() {
        return silver;
    }

    public void setSilver(Integer silver) {
        this.silver = silver;
    }

    public Integer getGold() {
        return gold;
    }

    public void setGold(Integer gold) {
        this.gold = gold;
    }

    public Integer getExp() {
        return exp;
    }

    public void setExp(Integer exp) {
        this.exp = exp;
    }

    public Integer getMapId() {
        return mapId;
    }

    public void setMapId(Integer mapId) {
        this.mapId = mapId;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public Integer getCharType() {
        return charType;
    }

    public void setCharType(Integer charType) {
        this.charType = charType;
    }

    /**
     * The pair is named getfId and setfId to match the field fId. Bean introspection therefore
     * reads it as a property called fId.
     */
    public Integer getfId() {
        return fId;
    }

    public void setfId(Integer fId) {
        this.fId = fId;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public Integer getEnergy() {
        return energy;
    }

    public void setEnergy(Integer energy) {
        this.energy = energy;
    }

    public Integer getEnergyRecTime() {
        return energyRecTime;
    }

    public void setEnergyRecTime(Integer energyRecTime) {
        this.energyRecTime = energyRecTime;
    }

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public Integer getBangid() {
        return bangid;
    }

    public void setBangid(Integer bangid) {
        this.bangid = bangid;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public Integer getCharge() {
        return charge;
    }

    public void setCharge(Integer charge) {
        this.charge = charge;
    }

    public Integer getHonor() {
        return honor;
    }

    public void setHonor(Integer honor) {
        this.honor = honor;
    }

    public Integer getMaxEnergy() {
        return maxEnergy;
    }

    public void setMaxEnergy(Integer maxEnergy) {
        this.maxEnergy = maxEnergy;
    }

    public Integer getMaxBagCount() {
        return maxBagCount;
    }

    public void setMaxBagCount(Integer maxBagCount) {
        this.maxBagCount = maxBagCount;
    }

    public Integer getConsumeLevel() {
        return consumeLevel;
    }

    public void setConsumeLevel(Integer consumeLevel) {
        this.consumeLevel = consumeLevel;
    }

    public Integer getGeneralLimit() {
        return generalLimit;
    }

    public void setGeneralLimit(Integer generalLimit) {
        this.generalLimit = generalLimit;
    }

    public String getBuildLevel() {
        return buildLevel;
    }

    public void setBuildLevel(String buildLevel) {
        this.buildLevel = buildLevel;
    }

    public Long getGoldAccumConsume() {
        return goldAccumConsume;
    }

    public void setGoldAccumConsume(Long goldAccumConsume) {
        this.goldAccumConsume = goldAccumConsume;
    }

    public Integer getFreshLimit() {
        return freshLimit;
    }

    public void setFreshLimit(Integer freshLimit) {
        this.freshLimit = freshLimit;
    }

    public Integer getZhushouComplete() {
        return zhushouComplete;
    }

    public void setZhushouComplete(Integer zhushouComplete) {
        this.zhushouComplete = zhushouComplete;
    }

    public String getZhushouStatus() {
        return zhushouStatus;
    }

    public void setZhushouStatus(String zhushouStatus) {
        this.zhushouStatus = zhushouStatus;
    }

    public Integer getZhushouMission() {
        return zhushouMission;
    }

    public void setZhushouMission(Integer zhushouMission) {
        this.zhushouMission = zhushouMission;
    }

    public Integer getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(Integer vipLevel) {
        this.vipLevel = vipLevel;
    }

    public Integer getVipLeftDays() {
        return vipLeftDays;
    }

    public void setVipLeftDays(Integer vipLeftDays) {
        this.vipLeftDays = vipLeftDays;
    }

    public Integer getQiandaoStatus() {
        return qiandaoStatus;
    }

    public void setQiandaoStatus(Integer qiandaoStatus) {
        this.qiandaoStatus = qiandaoStatus;
    }

    public Integer getQiandaoTime() {
        return qiandaoTime;
    }

    public void setQiandaoTime(Integer qiandaoTime) {
        this.qiandaoTime = qiandaoTime;
    }

    public Integer getPoint() {
        return point;
    }

    public void setPoint(Integer point) {
        this.point = point;
    }

    /**
     * This static accessor returns the serialization constant. It reads no instance state and is
     * not one of the persisted columns.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }
}

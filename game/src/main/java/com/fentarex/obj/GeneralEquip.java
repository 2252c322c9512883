/*
 * Maps one equipment record, keyed to a charId and a generalId, onto a database table through JPA,
 * with stats, prices, slot data and a status code held as columns. Every column is declared
 * nullable = false, so each field needs a value before the row is written. The database fills id
 * from its identity column on insert. The rest is moved through paired getters and setters. update
 * copies every field, id included, from another instance onto this one, one setter at a time.
 */
package com.fentarex.obj;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

/**
 * Serializable as well as a JPA entity, so the same instance can be persisted by the ORM or
 * written with Java serialization.
 */
@Entity
public class GeneralEquip implements Serializable {

	/**
	 * Fixed at 1L, so the serialized form keeps its version when fields are added; change it only
	 * if old serialized instances must be rejected.
	 */
	private static final long serialVersionUID = 1L;
	
	/**记录id*/
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	@Column(nullable = false)
	private Integer id;
	
	/**
	 * Owner key kept as a String, unlike the Integer generalId and equipId declared beside it.
	 */
	@Column(nullable = false)
	private String charId;
	/**武将id*/
	@Column(nullable = false)
	private Integer generalId;
	/**装备id*/
	@Column(nullable = false)
	private Integer equipId;
	/**装备名称*/
	@Column(nullable = false)
	private String name;
	/** 装备icon*/
	@Column(nullable = false)
	private String icon;
	/**装备品质*/
	@Column(nullable = false)
	private Integer quality;
	/** 等级限制*/
	@Column(nullable = false)
	private Integer levellimit;
	/**装备类型 1:武器，2:护甲，4:饰品*/
	@Column(nullable = false)
	private Integer type;
	/**强化类型1:物理攻击强化附加，2:法术攻击强化附加*/
	@Column(nullable = false)
	private Integer strengthtype;
	/**强化属性*/
	@Column(nullable = false)
	private String attrval;
	/**物攻1，2*/
	@Column(nullable = false)
	private Integer atk1;
	/**
	 * atk1 to atk4 and def1 to def4 are each declared with the 4 field before the 3 field. JPA
	 * maps and update copies fields by name, so this order changes no behaviour.
	 */
	@Column(nullable = false)
	private Integer atk2;
	@Column(nullable = false)
	private Integer atk4;
	@Column(nullable = false)
	private Integer atk3;
	/**法防1，2*/
	@Column(nullable = false)
	private Integer def1;
	@Column(nullable = false)
	private Integer def2;
	@Column(nullable = false)
	private Integer def4;
	@Column(nullable = false)
	private Integer def3;
	/**生命*/
	@Column(nullable = false)
	private Integer hp;
	
	/**
	 * Plain Integer with no range check in this class, so any bound on slot counts has to be kept
	 * by whoever sets it.
	 */
	@Column(nullable = false)
	private Integer slot;
	/**出售价格*/
	@Column(nullable = false)
	private Integer sellprice;
	/**装备描述*/
	@Column(nullable = false)
	private String tips;
	@Column(nullable = false)
	private Integer addslotid;
	/**打孔的费用，一个等级，一个价格*/
	@Column(nullable = false)
	private Integer slotprice;
	/**打孔的成功概率 */
	@Column(nullable = false)
	private Integer slotrate;
	/**装备购买,强化石必须填-1*/
	@Column(nullable = false)
	private Integer price;
	/**强化增加的属性值*/
	@Column(nullable = false)
	private Integer increasevalue;
	/**
	 * Stored apart from levellimit, and nothing in this class ties the two values together.
	 */
	@Column(nullable = false)
	private Integer level;
	/**装备状态：0锁，1在背包，2在身上*/
	@Column(nullable = false)
	private Integer status;
	/**
	 * A separate column from price and slotprice, so each cost is set and read on its own.
	 */
	@Column(nullable = false)
	private Integer strengthPrice;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getCharId() {
		return charId;
	}

	public void setCharId(String charId) {
		this.charId = charId;
	}

	public Integer getGeneralId() {
		return generalId;
	}

	public void setGeneralId(Integer generalId) {
		this.generalId = generalId;
	}

	public Integer getEquipId() {
		return equipId;
	}

	public void setEquipId(Integer equipId) {
		this.equipId = equipId;
	}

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

	public Integer getQuality() {
		return quality;
	}

	public void setQuality(Integer quality) {
		this.quality = quality;
	}

	public Integer getLevellimit() {
		return levellimit;
	}

	public void setLevellimit(Integer levellimit) {
		this.levellimit = levellimit;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Integer getStrengthtype() {
		return strengthtype;
	}

	public void setStrengthtype(Integer strengthtype) {
		this.strengthtype = strengthtype;
	}

	public String getAttrval() {
		return attrval;
	}

	public void setAttrval(String attrval) {
		this.attrval = attrval;
	}

	public Integer getAtk1() {
		return atk1;
	}

	public void setAtk1(Integer atk1) {
		this.atk1 = atk1;
	}

	public Integer getAtk2() {
		return atk2;
	}

	public void setAtk2(Integer atk2) {
		this.atk2 = atk2;
	}

	public Integer getAtk4() {
		return atk4;
	}

	public void setAtk4(Integer atk4) {
		this.atk4 = atk4;
	}

	public Integer getAtk3() {
		return atk3;
	}

	public void setAtk3(Integer atk3) {
		this.atk3 = atk3;
	}

	public Integer getDef1() {
		return def1;
	}

	public void setDef1(Integer def1) {
		this.def1 = def1;
	}

	public Integer getDef2() {
		return def2;
	}

	public void setDef2(Integer def2) {
		this.def2 = def2;
	}

	public Integer getDef4() {
		return def4;
	}

	public void setDef4(Integer def4) {
		this.def4 = def4;
	}

	public Integer getDef3() {
		return def3;
	}

	public void setDef3(Integer def3) {
		this.def3 = def3;
	}

	public Integer getHp() {
		return hp;
	}

	public void setHp(Integer hp) {
		this.hp = hp;
	}

	public Integer getSlot() {
		return slot;
	}

	public void setSlot(Integer slot) {
		this.slot = slot;
	}

	public Integer getSellprice() {
		return sellprice;
	}

	public void setSellprice(Integer sellprice) {
		this.sellprice = sellprice;
	}

	public String getTips() {
		return tips;
	}

	public void setTips(String tips) {
		this.tips = tips;
	}

	public Integer getAddslotid() {
		return addslotid;
	}

	public void setAddslotid(Integer addslotid) {
		this.addslotid = addslotid;
	}

	public Integer getSlotprice() {
		return slotprice;
	}

	public void setSlotprice(Integer slotprice) {
		this.slotprice = slotprice;
	}

	public Integer getSlotrate() {
		return slotrate;
	}

	public void setSlotrate(Integer slotrate) {
		this.slotrate = slotrate;
	}

	public Integer getPrice() {
		return price;
	}

	public void setPrice(Integer price) {
		this.price = price;
	}

	public Integer getIncreasevalue() {
		return increasevalue;
	}

	public void setIncreasevalue(Integer increasevalue) {
		this.increasevalue = increasevalue;
	}

	public Integer getLevel() {
		return level;
	}

	public void setLevel(Integer level) {
		this.level = level;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Integer getStrengthPrice() {
		return strengthPrice;
	}

	public void setStrengthPrice(Integer strengthPrice) {
		this.strengthPrice = strengthPrice;
	}

	/**	 * 更新数据（包括主键id）调用前注意数据校验 
	 * 	 * @param updateEquip	 */
	public void update(GeneralEquip updateEquip) {
		// Fields are copied in alphabetical order rather than declaration order, so a field added
		// to the class needs its own line here or update leaves it unchanged. updateEquip must be
		// non-null, because the first getter call on null throws NullPointerException. References
		// are assigned as they are, so a null in the source becomes null here too, and the row
		// then breaks its non-null column rules.
		this.setAddslotid(updateEquip.getAddslotid());
		this.setAtk1(updateEquip.getAtk1());
		this.setAtk2(updateEquip.getAtk2());
		this.setAtk3(updateEquip.getAtk3());
		this.setAtk4(updateEquip.getAtk4());
		this.setAttrval(updateEquip.getAttrval());
		this.setCharId(updateEquip.getCharId());
		this.setDef1(updateEquip.getDef1());
		this.setDef2(updateEquip.getDef2());
		this.setDef3(updateEquip.getDef3());
		this.setDef4(updateEquip.getDef4());
		this.setEquipId(updateEquip.getEquipId());
		this.setGeneralId(updateEquip.getGeneralId());
		this.setHp(updateEquip.getHp());
		this.setIcon(updateEquip.getIcon());
		this.setId(updateEquip.getId());
		this.setIncreasevalue(updateEquip.getIncreasevalue());
		this.setLevel(updateEquip.getLevel());
		this.setLevellimit(updateEquip.getLevellimit());
		this.setName(updateEquip.getName());
		this.setPrice(updateEquip.getPrice());
		this.setQuality(updateEquip.getQuality());
		this.setSellprice(updateEquip.getSellprice());
		this.setSlot(updateEquip.getSlot());
		this.setSlotprice(updateEquip.getSlotprice());
		this.setSlotrate(updateEquip.getSlotrate());
		this.setStatus(updateEquip.getStatus());
		this.setStrengthPrice(updateEquip.getStrengthPrice());
		this.setStrengthtype(updateEquip.getStrengthtype());
		this.setTips(updateEquip.getTips());
		this.setType(updateEquip.getType());
	}
}

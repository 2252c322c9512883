/*
 * Holds one equipment entry: name, icon, quality, minimum user level, type, strengthen attribute,
 * four base attack and four base defense values, base HP, slot count and price, tips, and the data
 * for adding a slot. Numeric values are boxed Integers that read null when unset, while attrval
 * stays a String. The class does no computation; it only stores and returns what is set.
 */
package com.fentarex.config.obj;

import java.io.Serializable;

public class EquipInfo extends IdKeyObj implements Serializable{

	/**
	 * Constant version id lets previously serialized equipment still load after fields change.
	 */
	private static final long serialVersionUID = 1L;
	private String name;					//装备名
	private String icon;					//图标id
	private Integer quality; 				//品质
	private Integer levellimit; 			//该装备最少使用者等级
	private Integer type;					//类型
	private Integer strengthtype;			//强化属性
	/**
	 * Kept as text though it is a base value, so callers parse it before doing math; a malformed
	 * string fails at that parse, not here.
	 */
	private String attrval;					//基准强化属性值
	/**
	 * Attack and defense each come as four numbered tiers; the getters below list 4 before 3,
	 * which changes nothing but the reading order.
	 */
	private Integer atk1					; // 基准攻击力1
	private Integer atk2					; // 基准攻击力2
	private Integer atk3					; // 基准攻击力3
	private Integer atk4					; // 基准攻击力4
	private Integer def1					; // 基准防御力1
	private Integer def2					; // 基准防御力2
	private Integer def3					; // 基准防御力3
	private Integer def4					; // 基准防御力4
	private Integer hp						; // 基准HP
	private Integer slot;			 		//最大槽位数
	private Integer sellprice;	    		//出售价格
	private String tips; 							//装备来处
	/**
	 * Adding a slot is described by an id, a per-slot cost and a success rate; no check here keeps
	 * the rate within any range or keeps the slot count from being exceeded.
	 */
	private Integer addslotid;              //增加的槽ID
	private Integer slotprice;      //增加单个槽的费用
	private Integer slotrate;       //增加槽的成功率
	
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
	/**
	 * Unboxing any of these Integers into an int throws NullPointerException when the value was
	 * never set.
	 */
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
	
}

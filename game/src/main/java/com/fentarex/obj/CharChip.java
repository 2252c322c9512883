/*
 * JPA entity for one chip row owned by a character. It holds the owner's charId, a chipId, a count
 * and a status, plus the chip's descriptive data: name, icon, description, tips, quality,
 * sellprice, neednumber, and four equipid and four odds columns. Every column is mapped NOT NULL,
 * so each field must be set before the row is persisted. The id is the exception, because the
 * database fills it in on insert. Callers work through plain accessors, and update overwrites this
 * instance wholesale with another's state.
 */
package com.fentarex.obj;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

@Entity
public class CharChip implements Serializable {
	/**
	 * The version id is fixed, so serialized instances stay readable across recompiles as long as
	 * the field types remain compatible.
	 */
	private static final long serialVersionUID = 1L;
	@Column(nullable = false)
	private String charId;
	@Column(nullable = false)
	private String description;
	@Column(nullable = false)
	private String equipid1;
	@Column(nullable = false)
	private String equipid2;
	@Column(nullable = false)
	private String equipid3;
	@Column(nullable = false)
	private String equipid4;
	@Column(nullable = false)
	private String icon;
	/**
	 * Surrogate key produced by the database identity column. It is null until the first insert,
	 * and this class changes it only through setId and update.
	 */
	@GeneratedValue(strategy = GenerationType.IDENTITY)
    @Id
	@Column(nullable = false)
	private Integer id;
	@Column(nullable = false)
	private String name;
	/**
	 * odds1 to odds4 are held as text, like equipid1 to equipid4. Nothing in this class parses
	 * them or checks that each oddsN matches its equipidN.
	 */
	@Column(nullable = false)
	private String odds1;
	@Column(nullable = false)
	private String odds2;
	@Column(nullable = false)
	private String odds3;
	@Column(nullable = false)
	private String odds4;
	@Column(nullable = false)
	private String tips;

	/**
	 * @return the tips
	 */
	public String getTips() {
		return tips;
	}

	/**
	 * @param tips the tips to set
	 */
	public void setTips(String tips) {
		this.tips = tips;
	}

	/**
	 * @return the quality
	 */
	public String getQuality() {
		return quality;
	}

	/**
	 * @param quality the quality to set
	 */
	public void setQuality(String quality) {
		this.quality = quality;
	}

	/**
	 * This field is declared below its accessors; where a field sits in the source has no effect
	 * on the mapping or on behaviour.
	 */
	@Column(nullable = false)
	private String quality;
	/**
	 * sellprice and neednumber are String columns here, while count is an Integer. Any arithmetic
	 * on them needs parsing by the caller, and a non-numeric value is stored as-is.
	 */
	@Column(nullable = false)
	private String sellprice;
	@Column(nullable = false)
	private String neednumber;

	/**
	 * chipId identifies the kind of chip and is separate from id, the row key. No unique
	 * constraint stops one charId from holding several rows with the same chipId.
	 */
	@Column(nullable = false)
	private Integer chipId;

	@Column(nullable = false)
	private Integer count;

	/**
	 * Any Integer is accepted; this class defines no status values and performs no transitions
	 * between them.
	 */
	@Column(nullable = false)
	private Integer status;
	/**
	 * @return the charId
	 */
	public String getCharId() {
		return charId;
	}

	/**
	 * @param charId
	 *            the charId to set
	 */
	public void setCharId(String charId) {
		this.charId = charId;
	}

	public Integer getChipId() {
		return chipId;
	}

	public void setChipId(Integer chipId) {
		this.chipId = chipId;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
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

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getNeednumber() {
		return neednumber;
	}

	public void setNeednumber(String neednumber) {
		this.neednumber = neednumber;
	}

	public String getEquipid1() {
		return equipid1;
	}

	public void setEquipid1(String equipid1) {
		this.equipid1 = equipid1;
	}

	public String getOdds1() {
		return odds1;
	}

	public void setOdds1(String odds1) {
		this.odds1 = odds1;
	}

	public String getEquipid2() {
		return equipid2;
	}

	public void setEquipid2(String equipid2) {
		this.equipid2 = equipid2;
	}

	public String getOdds2() {
		return odds2;
	}

	public void setOdds2(String odds2) {
		this.odds2 = odds2;
	}

	public String getEquipid3() {
		return equipid3;
	}

	public void setEquipid3(String equipid3) {
		this.equipid3 = equipid3;
	}

	public String getOdds3() {
		return odds3;
	}

	public void setOdds3(String odds3) {
		this.odds3 = odds3;
	}

	public String getEquipid4() {
		return equipid4;
	}

	public void setEquipid4(String equipid4) {
		this.equipid4 = equipid4;
	}

	public String getOdds4() {
		return odds4;
	}

	public void setOdds4(String odds4) {
		this.odds4 = odds4;
	}

	public String getSellprice() {
		return sellprice;
	}

	public void setSellprice(String sellprice) {
		this.sellprice = sellprice;
	}

	/**
	 * @return the count
	 */
	public Integer getCount() {
		return count;
	}

	/**
	 * @param count
	 *            the count to set
	 */
	public void setCount(Integer count) {
		this.count = count;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	/**
	 * Copies all twenty persisted fields from update onto this object, including id, so afterwards
	 * this instance carries the source's key. Values are shared by reference, which is harmless
	 * because String and Integer are immutable. A null argument throws NullPointerException on the
	 * first getter, before any field changes. Example: a source with count 3 and status 1 leaves
	 * this object with count 3 and status 1, whatever it held before.
	 */
	public void update(CharChip update) {
		this.setCharId(update.getCharId());
		this.setChipId(update.getChipId());
		this.setCount(update.getCount());
		this.setDescription(update.getDescription());
		this.setEquipid1(update.getEquipid1());
		this.setEquipid2(update.getEquipid2());
		this.setEquipid3(update.getEquipid3());
		this.setEquipid4(update.getEquipid4());
		this.setIcon(update.getIcon());
		this.setId(update.getId());
		this.setName(update.getName());
		this.setNeednumber(update.getNeednumber());
		this.setOdds1(update.getOdds1());
		this.setOdds2(update.getOdds2());
		this.setOdds3(update.getOdds3());
		this.setOdds4(update.getOdds4());
		this.setQuality(update.getQuality());
		this.setSellprice(update.getSellprice());
		this.setStatus(update.getStatus());
		this.setTips(update.getTips());

	}

}

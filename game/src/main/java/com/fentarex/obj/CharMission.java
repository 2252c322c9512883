/*
 * JPA entity for one mission row tied to a character. It holds the owner's charId, the missionId
 * it refers to, the countnumber and neednumber counters, a status, and the mission's definition
 * fields: name, description, type, type1, action, targettype, stage, goto1, levellimit, starlimit
 * and nextmissionid1. All columns are mapped NOT NULL, so each must be set before persisting,
 * except id, which the database generates on insert. Callers either use the accessors one field at
 * a time or call update to overwrite this instance with another's full state.
 */
package com.fentarex.obj;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

@Entity
public class CharMission implements Serializable {
	/**
	 * A fixed serialVersionUID keeps serialized copies compatible across recompiles while the
	 * field types stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	@Column(nullable = false)
	private String charId;
	@Column(nullable = false)
	private String description;
	/**
	 * Row key taken from the database identity column. It stays null until the row is first
	 * inserted.
	 */
	@GeneratedValue(strategy = GenerationType.IDENTITY)
    @Id
	@Column(nullable = false)
	private Integer id;
	@Column(nullable = false)
	private Integer levellimit;
	/**
	 * missionId is separate from id, the row key. No unique constraint stops one charId from
	 * holding several rows with the same missionId, so lookups by the pair may return more than
	 * one row.
	 */
	@Column(nullable = false)
	private Integer missionId;

	public Integer getMissionId() {
		return missionId;
	}

	public void setMissionId(Integer missionId) {
		this.missionId = missionId;
	}

	/**
	 * This field is declared between accessors; its position in the source has no effect on the
	 * column mapping.
	 */
	@Column(nullable = false)
	private Integer countnumber;
	@Column(nullable = false)
	private Integer type;

	@Column(nullable = false)
	private Integer action;
	@Column(nullable = false)
	private Integer targettype;
	@Column(nullable = false)
	private Integer stage;
	@Column(nullable = false)
	private Integer goto1;
	@Column(nullable = false)
	private Integer neednumber;
	@Column(nullable = false)
	private String name;
	/**
	 * nextmissionid1 is a plain Integer column, not a mapped relation. Loading the mission it
	 * names is left to the caller, and nothing checks that such a mission exists.
	 */
	@Column(nullable = false)
	private Integer nextmissionid1;
	@Column(nullable = false)
	private Integer starlimit;
	@Column(nullable = false)
	private Integer type1;

	/**
	 * Any Integer is accepted; this class defines no status values and enforces no order between
	 * them.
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

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Integer getType1() {
		return type1;
	}

	public void setType1(Integer type1) {
		this.type1 = type1;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getLevellimit() {
		return levellimit;
	}

	public void setLevellimit(Integer levellimit) {
		this.levellimit = levellimit;
	}

	public Integer getStarlimit() {
		return starlimit;
	}

	public void setStarlimit(Integer starlimit) {
		this.starlimit = starlimit;
	}

	public Integer getNextmissionid1() {
		return nextmissionid1;
	}

	public void setNextmissionid1(Integer nextmissionid1) {
		this.nextmissionid1 = nextmissionid1;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * @return the action
	 */
	public Integer getAction() {
		return action;
	}

	/**
	 * @param action
	 *            the action to set
	 */
	public void setAction(Integer action) {
		this.action = action;
	}

	/**
	 * @return the targettype
	 */
	public Integer getTargettype() {
		return targettype;
	}

	/**
	 * @param targettype
	 *            the targettype to set
	 */
	public void setTargettype(Integer targettype) {
		this.targettype = targettype;
	}

	/**
	 * @return the neednumber
	 */
	public Integer getNeednumber() {
		return neednumber;
	}

	/**
	 * @param neednumber
	 *            the neednumber to set
	 */
	public void setNeednumber(Integer neednumber) {
		this.neednumber = neednumber;
	}

	/**
	 * @return the goto1
	 */
	public Integer getGoto1() {
		return goto1;
	}

	/**
	 * @param goto1
	 *            the goto1 to set
	 */
	public void setGoto1(Integer goto1) {
		this.goto1 = goto1;
	}

	/**
	 * @return the stage
	 */
	public Integer getStage() {
		return stage;
	}

	/**
	 * @param stage
	 *            the stage to set
	 */
	public void setStage(Integer stage) {
		this.stage = stage;
	}

	/**
	 * @return the countnumber
	 */
	public Integer getCountnumber() {
		return countnumber;
	}

	/**
	 * @param countnumber
	 *            the countnumber to set
	 */
	public void setCountnumber(Integer countnumber) {
		this.countnumber = countnumber;
	}

	/**
	 * @return the status
	 */
	public Integer getStatus() {
		return status;
	}

	/**
	 * @param status
	 *            the status to set
	 */
	public void setStatus(Integer status) {
		this.status = status;
	}

	/**
	 * Overwrites all seventeen fields with the values from mission, including id and charId, so
	 * this object ends up as a field-for-field copy of the source. Immutable String and Integer
	 * values are shared, not duplicated. Passing null throws NullPointerException on the first
	 * getter, before anything is assigned. Example: if the source has countnumber 2 and neednumber
	 * 5, this object afterwards holds 2 and 5.
	 */
	public void update(CharMission mission) {
		this.setAction(mission.getAction());
		this.setCharId(mission.getCharId());
		this.setCountnumber(mission.getCountnumber());
		this.setDescription(mission.getDescription());
		this.setGoto1(mission.getGoto1());
		this.setId(mission.getId());
		this.setLevellimit(mission.getLevellimit());
		this.setMissionId(mission.getMissionId());
		this.setName(mission.getName());
		this.setNeednumber(mission.getNeednumber());
		this.setNextmissionid1(mission.getNextmissionid1());
		this.setStage(mission.getStage());
		this.setStarlimit(mission.getStarlimit());
		this.setStatus(mission.getStatus());
		this.setTargettype(mission.getTargettype());
		this.setType(mission.getType());
		this.setType1(mission.getType1());

	}

}

/*
 * JPA entity keyed directly by charId, so each character has at most one row. The row holds a
 * mapId, a sceneId and a sceneInfo text of up to 4000 characters. The key is assigned rather than
 * generated, so setCharId must run before the entity is persisted. All four columns are NOT NULL.
 */
package com.fentarex.obj;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;

@Entity
public class CharScene implements Serializable {
	private static final long serialVersionUID = 1L;
	@Id
	@Column(nullable = false)
	private String charId;
	@Column(nullable = false)
	private Integer mapId;
	/**
	 * The 4000-character column length caps sceneInfo; longer text will not fit the generated
	 * column.
	 */
	@Column(nullable = false, length = 4000)
	private String sceneInfo;
	
	/**
	 * sceneId is a plain Integer column, separate from mapId. Nothing in this class relates the
	 * two or checks that they agree.
	 */
	@Column(nullable = false)
	private Integer sceneId;
	/**
	 * @return the charId
	 */
	public String getCharId() {
		return charId;
	}
	/**
	 * @param charId the charId to set
	 */
	public void setCharId(String charId) {
		this.charId = charId;
	}
	/**
	 * @return the mapId
	 */
	public Integer getMapId() {
		return mapId;
	}
	/**
	 * @param mapId the mapId to set
	 */
	public void setMapId(Integer mapId) {
		this.mapId = mapId;
	}
	/**
	 * @return the sceneInfo
	 */
	public String getSceneInfo() {
		return sceneInfo;
	}
	/**
	 * @param sceneInfo the sceneInfo to set
	 */
	public void setSceneInfo(String sceneInfo) {
		this.sceneInfo = sceneInfo;
	}
	/**
	 * @return the sceneId
	 */
	public Integer getSceneId() {
		return sceneId;
	}
	/**
	 * @param sceneId the sceneId to set
	 */
	public void setSceneId(Integer sceneId) {
		this.sceneId = sceneId;
	}

}

/*
 * Holds a level number together with four Integer honor amounts named copper, silver, gold and
 * big, with plain accessors and no logic; every field stays null until its setter is called.
 */
package com.fentarex.config.obj;

import java.io.Serializable;

public class ArenaHonorInfo extends IdKeyObj implements Serializable{
	
	/**
	 * Fixed at 1L, so Java serialization keeps accepting older streams after fields change; a
	 * field missing from the stream comes back null.
	 */
	private static final long serialVersionUID = 1L;

	private Integer level;
	
	private Integer copperhonor;

	private Integer silverhonor;
	
	private Integer goldhonor;

	private Integer bighonor;
	
	public Integer getLevel() {
		return level;
	}

	public void setLevel(Integer level) {
		this.level = level;
	}

	public Integer getCopperhonor() {
		return copperhonor;
	}

	public void setCopperhonor(Integer copperhonor) {
		this.copperhonor = copperhonor;
	}

	public Integer getSilverhonor() {
		return silverhonor;
	}

	public void setSilverhonor(Integer silverhonor) {
		this.silverhonor = silverhonor;
	}

	public Integer getGoldhonor() {
		return goldhonor;
	}

	public void setGoldhonor(Integer goldhonor) {
		this.goldhonor = goldhonor;
	}

	public Integer getBighonor() {
		return bighonor;
	}

	public void setBighonor(Integer bighonor) {
		this.bighonor = bighonor;
	}
	
}

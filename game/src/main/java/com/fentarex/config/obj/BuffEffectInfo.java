/*
 * Carries six text fields of a buff effect entry, an icon and several description strings, with
 * plain getters and setters and no logic; any field left unset reads as null.
 */
package com.fentarex.config.obj;

import java.io.Serializable;

public class BuffEffectInfo extends IdKeyObj implements Serializable{

	/**
	 * Kept constant so serialized copies stay compatible across field edits.
	 */
	private static final long serialVersionUID = 1L;
	private String icon;
	private String shortdesc;
	private String longdesc;
	private String tips;
	/**
	 * Two more description variants sit beside the short and long forms; nothing here picks
	 * between them, so callers choose which to show.
	 */
	private String formationdesc;
	private String inspiredesc;
	public String getIcon() {
		return icon;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public String getShortdesc() {
		return shortdesc;
	}
	public void setShortdesc(String shortdesc) {
		this.shortdesc = shortdesc;
	}
	public String getLongdesc() {
		return longdesc;
	}
	public void setLongdesc(String longdesc) {
		this.longdesc = longdesc;
	}
	public String getTips() {
		return tips;
	}
	public void setTips(String tips) {
		this.tips = tips;
	}
	public String getFormationdesc() {
		return formationdesc;
	}
	public void setFormationdesc(String formationdesc) {
		this.formationdesc = formationdesc;
	}
	public String getInspiredesc() {
		return inspiredesc;
	}
	public void setInspiredesc(String inspiredesc) {
		this.inspiredesc = inspiredesc;
	}
}

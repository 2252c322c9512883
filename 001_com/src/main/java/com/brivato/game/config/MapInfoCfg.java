/*
 * One row of data/map_info.json, filled by libGDX Json in ConfigInfo.setMapInfo: each field name
 * is a JSON key. page is the map page (1 up) and x, y the icon's place on that page.
 */
package com.brivato.game.config;

public class MapInfoCfg {
	private String id;
	private String name;
	private Integer page;
	private float x;
	private float y;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getPage() {
		return page;
	}

	public void setPage(Integer page) {
		this.page = page;
	}

	public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
	}
}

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

	public String getName() {
		return name;
	}

	public Integer getPage() {
		return page;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}
}

/*
 * One row of data/vip_power_cfg.json, filled by libGDX Json in ConfigInfo.setVipPower: a daily VIP
 * gift, its id (the type the server's CharVipPower carries), its text and its daily limit.
 */
package com.brivato.game.config;

public class VipPowerCfg {
	private Integer id;
	private String description;
	private Integer limit;

	public Integer getId() {
		return id;
	}

	public String getDescription() {
		return description;
	}

	public Integer getLimit() {
		return limit;
	}
}

/*
 * Carries what a fight pays out. Each amount is held as a string that defaults to "0", and the
 * items are kept as raw JSON for the caller to read.
 */
package com.brivato.game.screens.fight.obj;

import com.badlogic.gdx.utils.JsonValue;

/**
 * 打斗结果，战斗后的奖品
 *
 */
public class FightRewards {
	//银币
	private String silver = "0";
	//金币
	private String gold = "0";
	//---卡经验
	private String exp = "0";
	//---角色经验
	private String charExp = "0";
	//---积分
	private String score = "0";
	//---声望
	private String reputation = "0";
	//---宝物或其他物品
	private JsonValue items;

	public FightRewards() {
		
	}
	
	public FightRewards(JsonValue json) {
		// A null json leaves every amount at "0" and items null. This is the case when the fight
		// response has no rewards block.
		if(json != null){
			// These getString calls have no default. Once a rewards object is present, all six
			// keys must be in it or parsing throws.
			this.silver = json.getString("silver");
			this.gold = json.getString("gold");
			this.exp = json.getString("exp");
			this.charExp = json.getString("charExp");
			this.score = json.getString("score");
			this.reputation = json.getString("reputation");

			// Items are optional: get returns null when the key is absent.
			items = json.get("items");
		}
	}

	public String getSilver() {
		return silver;
	}

	public void setSilver(String silver) {
		this.silver = silver;
	}

	public String getGold() {
		return gold;
	}

	public void setGold(String gold) {
		this.gold = gold;
	}

	public String getExp() {
		return exp;
	}

	public void setExp(String exp) {
		this.exp = exp;
	}

	public String getCharExp() {
		return charExp;
	}

	public void setCharExp(String charExp) {
		this.charExp = charExp;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getReputation() {
		return reputation;
	}

	public void setReputation(String reputation) {
		this.reputation = reputation;
	}

	public JsonValue getItems() {
		return items;
	}

	public void setItems(JsonValue items) {
		this.items = items;
	}
}

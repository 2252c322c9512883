/*
 * Holds a whole fight replay: the players, where each goblin starts, and the moves and actions of
 * each round, plus the rewards and the outcome. The no-argument constructor fills in a fixed
 * two-round sample with three goblins per side. The JSON constructor parses a server response.
 * While parsing, it appends the resource ids that will be needed to lists in the caller's map.
 * That map must already hold lists under "gbr" and "ser", because entries are added to them
 * directly.
 */
package com.brivato.game.screens.fight.obj;

import com.badlogic.gdx.utils.JsonValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 打斗结果
 *
 */
public class FightResult {
	
	//比赛结果
	public int result;
	public int hurtForNextLevel;
	
	public List<FightPlayer> players = new ArrayList<FightPlayer>();
	
	public List<GoblinLayout> layouts = new ArrayList<GoblinLayout>();
	
	/**
	 * Rounds are kept in JSON order. In the sample data, move and action ids are layout ids; for
	 * example, action "1" attacks goblin "4".
	 */
	public List<Round> rounds = new ArrayList<Round>();
	
	/**
	 * Stays null with the no-argument constructor; only the JSON constructor sets it.
	 */
	public FightRewards rewards = null;
	
	public FightResult() {
		//固定的布局和回合数据
		//左边
		GoblinLayout layout_01 = new GoblinLayout();
		// Sample left goblins start in column 6 and right goblins in column 9. Round one moves
		// goblin 1 to column 7 and goblin 4 to column 8, which puts them next to each other before
		// they trade blows.
		layout_01.id = "1";
		layout_01.left = true;
		layout_01.resId = "30100001";
		layout_01.row = 1;
		layout_01.col = 6;
		layout_01.showType = 1;//动画的显示方式
		layouts.add(layout_01);

		GoblinLayout layout_02 = new GoblinLayout();
		layout_02.id = "2";
		layout_02.left = true;
		layout_02.resId = "30100001";
		layout_02.row = 2;
		layout_02.col = 6;
		layout_02.showType = 2;
		layouts.add(layout_02);

		GoblinLayout layout_03 = new GoblinLayout();
		layout_03.id = "3";
		layout_03.left = true;
		layout_03.resId = "30100001";
		layout_03.row = 3;
		layout_03.col = 6;
		layout_03.showType = 2;
		layouts.add(layout_03);

		//右边
		GoblinLayout layout_04 = new GoblinLayout();
		layout_04.id = "4";
		layout_04.left = false;
		layout_04.resId = "30100002";
		layout_04.row = 1;
		layout_04.col = 9;
		layout_04.showType = 1;
		layouts.add(layout_04);

		GoblinLayout layout_05 = new GoblinLayout();
		layout_05.id = "5";
		layout_05.left = false;
		layout_05.resId = "30100002";
		layout_05.row = 2;
		layout_05.col = 9;
		layout_05.showType = 2;
		layouts.add(layout_05);

		GoblinLayout layout_06 = new GoblinLayout();
		layout_06.id = "6";
		layout_06.left = false;
		layout_06.resId = "30100002";
		layout_06.row = 3;
		layout_06.col = 9;
		layout_06.showType = 2;
		layouts.add(layout_06);
		
		Round round_01 = new Round();
		
		GoblinMove move_01 = new GoblinMove();
		move_01.id = "1";
		move_01.row = 1;
		move_01.col = 7;
		round_01.moves.add(move_01);

		GoblinMove move_02 = new GoblinMove();
		move_02.id = "4";
		move_02.row = 1;
		move_02.col = 8;
		round_01.moves.add(move_02);
		
		GoblinAction action_01 = new GoblinAction();
		action_01.id = "1";
		// Arguments are the target id, result, hp value and skill effect id.
		action_01.targets.add(new GoblinAckTarget("4", 1, 70, "5"));
		round_01.goblinActions.add(action_01);
		
		GoblinAction action_02 = new GoblinAction();
		action_02.id = "4";
		action_02.targets.add(new GoblinAckTarget("1", 1, 22, "5"));
		round_01.goblinActions.add(action_02);
		
		rounds.add(round_01);
		
		
		Round round_02 = new Round();
		
		GoblinMove move_05 = new GoblinMove();
		move_05.id = "3";
		move_05.row = 2;
		move_05.col = 7;
		round_02.moves.add(move_05);
		
		GoblinAction action_03 = new GoblinAction();
		action_03.id = "3";
		action_03.targets.add(new GoblinAckTarget("4", 1, 65, "5"));
		round_02.goblinActions.add(action_03);
		
		GoblinAction action_04 = new GoblinAction();
		action_04.id = "1";
		action_04.targets.add(new GoblinAckTarget("4", 1, 19, "5"));
		action_04.skillId = "50001";
		round_02.goblinActions.add(action_04);
		
		rounds.add(round_02);
	}
	
	public FightResult(JsonValue json,HashMap<String, ArrayList<String>> loadingRes) {
		JsonValue playersJson = json.get("players");
		// Only the first entry in "players" is placed on the left. The flag is cleared after it,
		// so every later player's goblins go on the right.
		boolean isleft=true;
		for (JsonValue fpjson = playersJson.child(); fpjson != null; fpjson = fpjson.next()) {
			players.add(new FightPlayer(fpjson));
			//---布局信息

			JsonValue layoutsJson = fpjson.get("layout");
			// The contains check keeps each resId once. For example, six goblins sharing two
			// resIds add only two entries.
			ArrayList<String> goblinRes = loadingRes.get("gbr");
			for (JsonValue layoutjson = layoutsJson.child(); layoutjson != null; layoutjson = layoutjson.next()) {
				GoblinLayout l = new GoblinLayout(layoutjson,isleft);
				layouts.add(l);
				if(!goblinRes.contains(l.resId)){
					//若不包括
					goblinRes.add(l.resId);
				}
			}
			isleft = false;
		}
		
		//---回合信息
		JsonValue roundsJson = json.get("rounds");
		for (JsonValue roundsChild = roundsJson.child(); roundsChild != null; roundsChild = roundsChild.next()) {
			Round r = new Round();
			JsonValue movesJson = roundsChild.get("moves"); 
			for (JsonValue movesJsonChild = movesJson.child(); movesJsonChild != null; movesJsonChild = movesJsonChild.next()) {
				GoblinMove m = new GoblinMove(movesJsonChild);
				r.moves.add(m);
			}
			JsonValue actionsJson = roundsChild.get("actions"); 
			for (JsonValue actionsJsonChild = actionsJson.child(); actionsJsonChild != null; actionsJsonChild = actionsJsonChild.next()) {
				// Each action also adds its targets' skill effect ids to the "ser" list in the
				// same map.
				GoblinAction a = new GoblinAction(actionsJsonChild,loadingRes);
				r.goblinActions.add(a);
			}
			rounds.add(r);
		}
		
		//---奖品结算
		rewards = new FightRewards(json.get("rewards"));
		// getInt has no default here, so a response missing "result" or "hurtForNextLevel" throws.
		this.result = json.getInt("result");
		this.hurtForNextLevel = json.getInt("hurtForNextLevel");
	}
}

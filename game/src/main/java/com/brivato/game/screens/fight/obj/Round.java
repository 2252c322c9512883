/*
 * One round's moves and actions. FightResult fills the moves first, then the actions, each in JSON
 * order.
 */
package com.brivato.game.screens.fight.obj;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个回合的移动和动作
 *
 */
public class Round {
	public List<GoblinAction> goblinActions = new ArrayList<GoblinAction>();
	public List<GoblinMove> moves = new ArrayList<GoblinMove>();
	
	public Round() {
	}
}

/*
 * The intro show's shipped data as NewRoleScreen hands it to ShowScreen: the script parts of
 * show_s.json, and the fight reports (show_report.json, show_report_nv.json, and the tower's debug
 * warreport.json) read by FightResult and played through by hp, as ShowScreen and FightScreen do:
 * a move, attacker or target must be a goblin still standing, or the replay stops on it.
 */
package com.brivato.game.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brivato.game.JobHarness;
import com.brivato.game.screens.fight.obj.FightResult;
import com.brivato.game.screens.fight.obj.GoblinAckTarget;
import com.brivato.game.screens.fight.obj.GoblinAction;
import com.brivato.game.screens.fight.obj.GoblinLayout;
import com.brivato.game.screens.fight.obj.GoblinMove;
import com.brivato.game.screens.fight.obj.Round;
import com.brivato.game.screens.showObject.ScriptObject;
import com.brivato.game.screens.showObject.ScriptStep;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class ShowDataTest {

	@Test
	public void introScriptStepsHoldWhatRunScriptReads() {
		ScriptObject script = new ScriptObject(JobHarness.json("show_s.json"));
		assertTrue(script.getStart().getSteps().size() > 0);
		assertTrue(script.getEnd().getSteps().size() > 0);
		List<ScriptStep> steps = new ArrayList<ScriptStep>(script.getStart().getSteps());
		steps.addAll(script.getEnd().getSteps());
		for (ScriptStep step : steps) {
			if (step.getType() == ScriptStep.TYPE_DIALOGS) {
				// getString without a default throws on a missing key
				step.getContent().getString("left");
				step.getContent().getString("name");
				step.getContent().getString("dialog");
			} else {
				assertEquals(ScriptStep.TYPE_LINES, step.getType());
				assertTrue(step.getContent().asString().length() > 0);
			}
		}
	}

	@Test
	public void reportsPlayToTheirEnd() {
		for (String name : new String[] { "show_report.json", "show_report_nv.json", "warreport.json" }) {
			HashMap<String, ArrayList<String>> res = new HashMap<String, ArrayList<String>>();
			res.put("gbr", new ArrayList<String>());
			res.put("ser", new ArrayList<String>());
			FightResult report = new FightResult(JobHarness.json(name), res);
			Map<String, Integer> hp = new HashMap<String, Integer>();
			int mainRoles = 0;
			for (GoblinLayout l : report.layouts) {
				hp.put(l.id, l.maxHp);
				assertTrue(name, l.row >= 0 && l.row <= 2 && l.col >= 0 && l.col <= 49);
				mainRoles += l.showType == 1 ? 1 : 0;
			}
			assertTrue(name, mainRoles > 0);
			for (Round round : report.rounds) {
				for (GoblinMove m : round.moves) {
					assertTrue(name + " move " + m.id, hp.get(m.id) > 0);
				}
				for (GoblinAction a : round.goblinActions) {
					assertTrue(name + " attacker " + a.id, hp.get(a.id) > 0);
					assertEquals(name, 0, a.range.split(",").length % 2);
					for (GoblinAckTarget t : a.targets) {
						assertTrue(name + " target " + t.id, hp.get(t.id) > 0);
						hp.put(t.id, hp.get(t.id) - t.hp);
					}
				}
			}
		}
	}
}

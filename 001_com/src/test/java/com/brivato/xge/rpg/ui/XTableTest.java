package com.brivato.xge.rpg.ui;

import static org.junit.Assert.assertNull;

import org.junit.Test;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/** Tables of cells. */
public class XTableTest {

	@Test
	public void cleaningEmptiesTheCellsOfNestedTablesToo() {
		// As in OpEquipPanel: the buttons in the outer table, the four slots in an inner one.
		XTable panel = new XTable();
		ManneredXTable slots = new ManneredXTable(2, 2);
		XCell<String> weapon = new XCell<String>(new NinePatch(new TextureRegion()));
		weapon.setObject("sword");
		slots.add(weapon);
		panel.add(slots);

		panel.cleanAllXCell();
		assertNull(weapon.getObject());
	}
}

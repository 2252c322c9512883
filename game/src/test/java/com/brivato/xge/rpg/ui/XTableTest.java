package com.brivato.xge.rpg.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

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

	@Test
	public void cleaningObjectsGoesThroughTheCellsSetterSoItsMarkGoes() {
		// As QHBagCell's "E": shown by setObject for a worn item, hidden by setObject(null).
		final Image mark = new Image();
		XCell<String> cell = new XCell<String>(new NinePatch(new TextureRegion())) {
			@Override
			public void setObject(String object) {
				super.setObject(object);
				mark.setVisible(object != null);
			}
		};
		ManneredXTable bag = new ManneredXTable(1, 1);
		bag.add(cell);
		cell.setObject("worn sword");

		bag.cleanAllXCell();
		bag.cleanObject();
		assertFalse(mark.isVisible());
	}

	@Test
	public void aPointOnACellHitsTheCellNotWhatItDraws() {
		// FormationWindow.putGeneralAt takes the drop target from hit and wants the head itself.
		XCell<String> head = new XCell<String>(new NinePatch(new TextureRegion()), 82, 82, null);
		head.addActor(new Image());
		head.setObject("general");
		assertEquals(head, head.hit(41, 41, false));
		assertNull(head.hit(100, 41, false));
	}
}

/*
 * Tests LineActors, which places its children in a column (the default) or in a row, with a fixed
 * spacing, and sizes itself to fit them. It also tests ManneredXTable, which wraps cells into
 * rows. In both, a tap calls the PickListener with the tapped child and leaves only that Checkable
 * checked. tap() fakes a touchDown and touchUp by handing events straight to the group's first
 * listener, so no stage is needed.
 */
package com.brivato.xge.rpg.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import org.junit.Test;

/** The lines of lists and buttons, and the grids of cells, that pick one child at a time. */
public class LineActorsTest {

	/**
	 * Set by recorder to the child each tap picks.
	 */
	private Actor picked;

	/**
	 * A Checkable actor with a fixed size, so the layout arithmetic in the tests is exact.
	 */
	static class Cell extends Actor implements Checkable {
		boolean checked;

		Cell(float width, float height) {
			setSize(width, height);
		}

		public void setChecked(boolean checked) {
			this.checked = checked;
		}

		public boolean isChecked() {
			return checked;
		}
	}

	private final PickListener recorder = new PickListener() {
		@Override
		public void pick(Actor actor) {
			picked = actor;
		}
	};

	@Test
	public void columnStacksDownFromTheTopAndRowGoesRight() {
		LineActors column = new LineActors(5);
		Cell first = new Cell(30, 10);
		Cell second = new Cell(20, 20);
		column.addActor(first);
		column.addActor(second);
		assertEquals(30, column.getWidth(), 0);
		// With spacing 5 the height is 10 + 5 + 20 = 35, and the width is that of the widest
		// child, 30.
		assertEquals(35, column.getHeight(), 0);
		// The column fills from the top: first sits at 35 − 10 = 25 and second at 0.
		assertEquals(25, first.getY(), 0);
		assertEquals(0, second.getY(), 0);
		// Made taller by a scroll pane, the column keeps its children at the top.
		column.setHeight(100);
		column.validate();
		// Once the column is 100 tall, first moves to 100 − 10 = 90, still flush with the top.
		assertEquals(90, first.getY(), 0);

		LineActors row = new LineActors(4, LineActors.RIGHT);
		row.addActor(new Cell(30, 10));
		// Adding second to the row takes it out of the column, as addActor in scene2d does.
		row.addActor(second);
		// Spacing 4 gives a width of 30 + 4 + 20 = 54 and puts second at x 34; the 10-tall first
		// child sits at y 5, centred in the row's height of 20.
		assertEquals(54, row.getWidth(), 0);
		assertEquals(34, second.getX(), 0);
		assertEquals(5, row.getChildren().get(0).getY(), 0);
	}

	@Test
	public void tapInLineChecksOnlyThatChildAndPicksIt() {
		LineActors line = new LineActors(0);
		line.setListener(recorder);
		Cell top = new Cell(10, 10);
		Cell bottom = new Cell(10, 10);
		line.addActor(top);
		line.addActor(bottom);
		top.setChecked(true);
		// The event's target is bottom, so the tap picks bottom and unchecks top.
		tap(line, bottom, 5, 5);
		assertSame(bottom, picked);
		assertEquals(false, top.checked);
		assertEquals(true, bottom.checked);
	}

	@Test
	public void gridWrapsRowsAndTapChecksOnlyThatCell() {
		ManneredXTable grid = new ManneredXTable(0, 2);
		grid.setListener(recorder);
		Cell[] cells = new Cell[3];
		for (int i = 0; i < 3; i++) {
			cells[i] = new Cell(10, 10);
			cells[i].setPosition(i * 10, 0);
			grid.add(cells[i]);
		}
		// Three cells fill a first row of two and wrap, so the third cell is at row 1, column 0.
		assertSame(cells[2], grid.getActor(1, 0));
		cells[0].setChecked(true);
		// Positions were set by hand, so the point x 15 lies inside cells[1], which spans 10 to
		// 20.
		tap(grid, cells[1], 15, 5);
		assertSame(cells[1], picked);
		assertEquals(false, cells[0].checked);
		assertEquals(true, cells[1].checked);

		grid.clear();
		// After clear the grid still answers taps, so its listener survives the clear.
		grid.add(cells[0]);
		tap(grid, cells[0], 5, 5);
		assertSame(cells[0], picked);
	}

	private void tap(WidgetGroup group, Actor target, float x, float y) {
		EventListener listener = group.getListeners().get(0);
		for (InputEvent.Type type : new InputEvent.Type[] {InputEvent.Type.touchDown, InputEvent.Type.touchUp}) {
			InputEvent event = new InputEvent();
			event.setType(type);
			event.setStageX(x);
			event.setStageY(y);
			event.setTarget(target);
			// The stage point, target and listener actor are set as a stage would set them,
			// because the handler reads them to find the tapped child.
			event.setListenerActor(group);
			listener.handle(event);
		}
	}
}

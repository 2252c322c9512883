/*
 * An XTable that lays its cells out in rows of a fixed number of columns (every col-th add starts a
 * new row) and keeps one of them chosen: a touch on a child unchecks every Checkable child, checks the
 * one touched and tells the PickListener which child it was, at once (a window may start a drag from
 * a held cell, as FormationWindow does).
 */
package com.brivato.xge.rpg.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.esotericsoftware.tablelayout.Cell;

public class ManneredXTable extends XTable {

	private final int col;
	private PickListener listener;

	private final InputListener picker = new InputListener() {
		@Override
		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			Actor child = event.getTarget();
			while (child != null && child.getParent() != ManneredXTable.this) {
				child = child.getParent();
			}
			if (child == null) {
				return false;
			}
			if (child instanceof Checkable) {
				setAllCellCheck(false);
				((Checkable) child).setChecked(true);
			}
			if (listener != null) {
				listener.pick(child);
			}
			return true;
		}
	};

	/**
	 * @param row the rows the caller starts with; rows are added as cells come, so it sets no limit
	 * @param col the number of cells in a row
	 */
	public ManneredXTable(int row, int col) {
		this.col = col;
		addListener(picker);
	}

	@Override
	public Cell add(Actor actor) {
		Cell cell = super.add(actor);
		if (col > 0 && getCells().size() % col == 0) {
			row();
		}
		return cell;
	}

	/**
	 * The cell's actor at the given row and column, counted from zero in the order of the adds.
	 */
	public Actor getActor(int row, int col) {
		return (Actor) getCells().get(row * this.col + col).getWidget();
	}

	/**
	 * Sets every XCell child's object to null through the cell's own setObject, so that a cell
	 * also drops the marks it shows for its object.
	 */
	public void cleanObject() {
		for (Actor actor : getChildren()) {
			if (actor instanceof XCell) {
				((XCell<?>) actor).setObject(null);
			}
		}
	}

	public void setListener(PickListener listener) {
		this.listener = listener;
	}

	/**
	 * Empties the table like Table.clear but keeps the tap handling.
	 */
	@Override
	public void clear() {
		super.clear();
		addListener(picker);
	}
}

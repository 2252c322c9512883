/*
 * A Table that treats its children as cells: it can check or uncheck every Checkable child at once
 * and empty every XCell child.
 */
package com.brivato.xge.rpg.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.SnapshotArray;

public class XTable extends Table {

	public void setAllCellCheck(boolean checked) {
		SnapshotArray<Actor> children = getChildren();
		Actor[] actors = children.begin();
		for (int i = 0, n = children.size; i < n; i++) {
			if (actors[i] instanceof Checkable) {
				((Checkable) actors[i]).setChecked(checked);
			}
		}
		children.end();
	}

	/**
	 * Removes the content of every XCell child and of the XCells in nested XTables (see
	 * XCell.removeContent); the cells stay.
	 */
	public void cleanAllXCell() {
		SnapshotArray<Actor> children = getChildren();
		Actor[] actors = children.begin();
		for (int i = 0, n = children.size; i < n; i++) {
			if (actors[i] instanceof XCell) {
				((XCell<?>) actors[i]).removeContent();
			} else if (actors[i] instanceof XTable) {
				((XTable) actors[i]).cleanAllXCell();
			}
		}
		children.end();
	}
}

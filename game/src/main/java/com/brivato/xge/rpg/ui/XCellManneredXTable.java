/*
 * A ManneredXTable whose cells are XCells (bags of equipment, soul heads).
 */
package com.brivato.xge.rpg.ui;

public class XCellManneredXTable extends ManneredXTable {

	public XCellManneredXTable(int row, int col) {
		super(row, col);
	}
}

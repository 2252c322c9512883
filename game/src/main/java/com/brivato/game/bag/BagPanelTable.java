/*
 * Builds the scrollable grid of bag cells, which is a ManneredXTable of five-column rows of
 * QHBagCell widgets inside a ScrollPane, on a nine-patch background. The constructor creates the
 * BagPanelTableActions listener first and then four rows, so the grid starts with 20 cells.
 * Refreshes from those actions grow the grid later through addRow, and they compute capacity as
 * getRow() * getCol().
 */
package com.brivato.game.bag;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.esotericsoftware.tablelayout.Cell;
import com.brivato.xge.rpg.ui.ManneredXTable;

public class BagPanelTable extends Table {

	private String TAG = "BagPanelTable";
	
	private AssetManager manager = null;
	private Skin skin = null;
	
	public BagPanelTableActions actions = null;
	
	/**
	 * Number of rows added so far. It starts at zero and only addRow raises it.
	 */
	private int row = 0;
	private int col = 5;
	
	private ManneredXTable bag;

	public BagPanelTable(AssetManager manager, Skin skin) {
		this.manager = manager;
		this.skin = skin;
		
		actions = new BagPanelTableActions(manager, skin, this);
		
		// add some children into the table 
		bag = new ManneredXTable(row, col);
		 bag.setName("bag0");
		
		bag.setWidth(500);
		bag.setHeight(300);
		bag.setAllCellCheck(false);
		
		// bag must already exist here, because addRow adds its cells to bag.
		for (int rowCount = 0; rowCount < 4; rowCount++)
			this.addRow();		
		
		bag.setListener(actions);
		
		ScrollPane panel = new ScrollPane(bag);
		panel.getStyle().vScrollKnob = skin.getDrawable("gundongs");
		
		panel.setName("panelPage");
		panel.setY(12);
		panel.setWidth(500);
		panel.setHeight(310);
		this.addActor(panel);
		this.setBackground(new NinePatchDrawable(skin.getPatch("dabj")));
	}

	public void addRow() {
		int cellNumber = row * col + col;
		for (int index = 0; index < col; index++) {
			QHBagCell c1 = new QHBagCell(skin.getPatch("zbwj"), manager, skin);
			c1.setChooseFrame(skin.getPatch("xuanzhong"));
			c1.setName("" + cellNumber);
			Cell c = bag.add(c1).spaceTop(16).spaceBottom(16).spaceLeft(17).spaceRight(17);
			if (index == 0)
				c.padLeft(10);
		}
		// Raised after the cells are added, so row * col always equals the number of cells in bag.
		row++;
	}
	
	public int getRow() {
		return row;
	}

	public int getCol() {
		return col;
	}
}

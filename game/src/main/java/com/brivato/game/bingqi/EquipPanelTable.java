/*
 * Builds the scrollable equipment grid for the enhancement window: a five-column bag of
 * QHEquipCells in a 500 by 300 scroll pane over a nine-patch background. The constructor makes an
 * EquipPanelTableActions, sets it as the bag's listener and hands this table to the window through
 * setTable. Each addRow call appends one row and advances the count that getRow reports. The grid
 * starts with four rows of five cells, twenty in all.
 */
package com.brivato.game.bingqi;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.esotericsoftware.tablelayout.Cell;
import com.brivato.xge.rpg.ui.XCellManneredXTable;

public class EquipPanelTable extends Table {

	private String TAG = "EquipPanelTable";
	private AssetManager manager = null;
	private Skin skin = null;
	public EquipPanelTableActions actions = null;
	private int row = 0;
	private int col = 5;
	private TextureAtlas iconAtlas;
	private XCellManneredXTable bag;


	public EquipPanelTable(
			AssetManager manager,
			Skin skin, 
			BingqiWindow bqWindow 
			) {
		this.skin = skin;
		this.actions = new EquipPanelTableActions(manager, skin, this, bqWindow);
		bqWindow.setTable(this);
		// This must run before the row loop, because every new cell receives iconAtlas; the atlas
		// must already be loaded in the manager.
		this.iconAtlas = manager.get("data/icon/pack", TextureAtlas.class);
		
		// The bag is created while row is still 0, with the five-column width.
		bag = new XCellManneredXTable(row, col);
		bag.setName("bag");
		bag.setWidth(500);
		bag.setHeight(300);
		for(int i = 0; i < 4; i++){
			addRow();
		}
		bag.setListener(actions);
		ScrollPane panel = new ScrollPane(bag);
		panel.setWidth(500);
		panel.setHeight(300);
		panel.getStyle().vScrollKnob = skin.getDrawable("gundongs");
		addActor(panel);
		
		setBackground(new NinePatchDrawable(skin.getPatch("dabj")));
	}
	
	public void addRow() {
		// The name is computed once per row, so every cell in a row gets the same one: row 0 names
		// all its cells 5, and row 1 names them 10.
		int cellNumber = row * col + col;
		for(int i = 0; i < col; i++){
			QHEquipCell c1 = new QHEquipCell(skin.getPatch("zbwj"), iconAtlas, skin);
			c1.setChooseFrame(skin.getPatch("xuanzhong"));
			c1.setName("" + cellNumber);
			Cell c = bag.add(c1).spaceTop(16).spaceBottom(16).spaceLeft(15).spaceRight(15);
			// Only the first cell of each row gets the extra left padding.
			if(i == 0){
				c.padLeft(8);
			}
		}
		row++;
	}
	
	public int getRow() {
		return row;
	}
	
	public int getCol() {
		return col;
	}

}

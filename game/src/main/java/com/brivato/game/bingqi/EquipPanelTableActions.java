/*
 * Fills the bag grid of equipment cells from an equipment list and keeps the selected cell, the
 * owning window and the detail panel in step. updateEquip grows the grid when needed, assigns
 * items to cells in list order and re-picks the checked cell. It then calls refresh so the detail
 * panel can re-read its item. pick records the chosen cell on the window, pushes the guide action
 * once while the guide is unfinished, and shows the cell's item in the sibling panel named
 * "qhEquipPanelTable".
 */
package com.brivato.game.bingqi;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.brivato.game.ConfigInfo;
import com.brivato.game.GameStart;
import com.brivato.game.listener.GeneralEquipUpdateListener;
import com.brivato.game.screens.mainscreen.MainScreen;
import com.brivato.xge.rpg.ui.ManneredXTable;
import com.brivato.xge.rpg.ui.PickListener;
import com.brivato.xge.rpg.ui.XCellManneredXTable;
import com.fentarex.obj.GeneralEquip;

import java.util.List;

public class EquipPanelTableActions implements GeneralEquipUpdateListener,PickListener {
	
	private String TAG = "EquipPanelTableActions";
	private AssetManager manager = null;
	private Skin skin = null;
	private EquipPanelTable table = null;
	private boolean firstFresh = true;
	private QHEquipCell editingCell;
	private BingqiWindow bqWindow = null;
	private boolean guidePushed = false;
	
	public EquipPanelTableActions(AssetManager am,Skin skin,EquipPanelTable table,BingqiWindow bqWindow){
		this.manager = am;
		this.skin = skin;
		this.table = table;
		this.bqWindow = bqWindow;
	}

	@Override
	public void updateEquip(final List<GeneralEquip> equipList) {
		
		/**
		 * 更新table
		 */
		XCellManneredXTable bag = (XCellManneredXTable) table.findActor("bag");
		// Clearing every cell first stops items from the previous list staying in cells that this
		// list does not reach.
		bag.cleanAllXCell();
		int noUseCount = 0;
		for (GeneralEquip equip : equipList) {
			if(equip.getStatus() == 0){
				noUseCount++;
			}
		}
		
		// Only status 0 items are counted against capacity. For example, 3 rows × 5 cols holds 15;
		// with 17 such items, more = 2, temp = 0.4 and ceil adds 1 row.
		if(noUseCount > table.getRow() * table.getCol()){
			int more = noUseCount - table.getRow() * table.getCol();  //有可能扩展了
			Gdx.app.log(TAG, "more "+more);
			double temp = more / (double)table.getCol();
			Gdx.app.log(TAG, "temp "+temp);
			int row = (int)Math.ceil(temp);
			for (int i = 0; i < row; i++) {
				table.addRow();
			}
		}
		
		// index only advances for placed items, so items fill cells from 0 onward with no gaps.
		int index = 0;
		for (GeneralEquip equip : equipList) {
			if(equip.getStatus() == 1){
				continue;
			}
			QHEquipCell cell = (QHEquipCell) bag.getChildren().get(index);
			cell.setObject(equip);
			// On the first fill, cell 0 is checked and picked so the panel shows something. On
			// later fills, the existing checked cell is picked again so the panel shows that
			// cell's new item.
			if(firstFresh){
				if(index == 0){
					// TODO 可能没有数据，需要判断
					firstFresh = false;
					cell.setChecked(true);
					pick(cell);
				}
			}else{
				if(cell.isChecked()){
					pick(cell);
				}
			}
			index++;
		}
		// Runs after all cells hold new items, so the panel compares its item against the updated
		// player data.
		this.refresh();
	}
	private void refresh(){
		Gdx.app.log(TAG, "refresh!");
		QHEquipPanelTable qhEquipPanelTable = (QHEquipPanelTable) table.getParent().findActor("qhEquipPanelTable");
		// A true result means the panel dropped its old item and fell back to the first list item,
		// so the bag's check moves to cell 0 to match it.
		if(qhEquipPanelTable.refresh()){
			//改变了原来的选中状况
			Gdx.app.log(TAG, "update");
			ManneredXTable bag = (ManneredXTable) table.findActor("bag");
			bag.setAllCellCheck(false);
			((QHEquipCell)bag.getChildren().get(0)).setChecked(true);
		}
		Gdx.app.log(TAG, "refresh! end");
	}

	@Override
	public void pick(Actor actor) {
		Gdx.app.log(TAG, "pick "+actor);
		if(!ConfigInfo.getInstance().isGuideDone()){
			BingqiWindow bw = (BingqiWindow) MainScreen.getWindow(BingqiWindow.class);
			if(bw != null){
				// guidePushed makes the guide action fire at most once per instance, and only
				// while the window is visible.
				if(bw.isVisible() && !guidePushed){
					guidePushed = true;
					GameStart.getInstance().getMainScreen().pushGuideAction();
				}
			}
			
		}
		bqWindow.setTable(table);
		bqWindow.setChoseActor(actor);
		// The cast requires every picked actor to be a QHEquipCell.
		this.editingCell = (QHEquipCell) actor;
		
		// 更新选中CELL的详细信息
		if (editingCell.getObject() != null) {
			// An empty cell has a null object, so the panel keeps whatever it showed before.
			QHEquipPanelTable qhEquipPanelTable = (QHEquipPanelTable) table.getParent().findActor("qhEquipPanelTable");
			qhEquipPanelTable.update(editingCell.getObject());
		}
	}
}

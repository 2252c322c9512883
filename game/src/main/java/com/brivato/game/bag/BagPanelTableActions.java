/*
 * Keeps the bag grid in step with the player's inventory and handles taps on its cells. Each of
 * the four update callbacks runs freshBagTable. That method counts the items that belong in the
 * bag and grows the BagPanelTable by whole rows if they no longer fit. It then fills cells in a
 * fixed order: sundries, treasures, chips, equipment. pick shows a tapped item in the sibling
 * qhBagPanelTable and records it as the BagWindow's choice, or opens the expansion dialog for a
 * locked empty cell.
 */
package com.brivato.game.bag;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.brivato.game.ConfigInfo;
import com.brivato.game.GameStart;
import com.brivato.game.PlayerInfo;
import com.brivato.game.listener.CharChipListener;
import com.brivato.game.listener.CharSundryUpdateListener;
import com.brivato.game.listener.CharTreasureListener;
import com.brivato.game.listener.GeneralEquipUpdateListener;
import com.brivato.game.screens.mainscreen.MainScreen;
import com.brivato.xge.rpg.ui.ManneredXTable;
import com.brivato.xge.rpg.ui.PickListener;
import com.fentarex.obj.CharChip;
import com.fentarex.obj.CharSundries;
import com.fentarex.obj.CharTreasure;
import com.fentarex.obj.GeneralEquip;

import java.util.List;

public class BagPanelTableActions implements GeneralEquipUpdateListener, PickListener, CharSundryUpdateListener, CharTreasureListener, CharChipListener {

	private int totalNum; //背包中物品的总个数
	private String TAG = "BagPanelTableActions";
	
	private AssetManager manager = null;
	private Skin skin = null;
	private BagPanelTable table = null;
	private QHBagPanelTable qhBagPanelTable = null;
	
	//检查最后一个cell是否选中
	private boolean checkLastCell = false;
	
	/**
	 * True until a refresh fills and picks the cell at index 0. Later refreshes then re-pick a
	 * still-checked cell instead.
	 */
	private boolean firstFresh = true;
	
	//点击了cell里物品 才显示包裹面板中右边的物品操作按钮
	private boolean isPick = false;
	
	private boolean isSellOrUse = false;

	private QHBagCell index0Cell = null;
	
	private BagWindow bagWindow = null;
	
	public BagPanelTableActions(AssetManager manager, Skin skin, BagPanelTable table) {
		this.manager = manager;
		this.skin = skin;
		this.table = table;
	}

	@Override
	public void pick(Actor actor) {
		Gdx.app.log(TAG, "pick " + actor);
		if (!ConfigInfo.getInstance().isGuideDone()) {
			// While the guide is unfinished, a pick made with the bag window visible advances the
			// guide.
			BagWindow window = (BagWindow) MainScreen.getWindow(BagWindow.class);
			if (window != null && window.isVisible()) 
				GameStart.getInstance().getMainScreen().pushGuideAction();
		}
		// pick relies on the table being a direct child of a BagWindow that also holds an actor
		// named "qhBagPanelTable". A refresh that runs before the table is attached fails here.
		bagWindow = (BagWindow) table.getParent();
		qhBagPanelTable = (QHBagPanelTable) table.getParent().findActor("qhBagPanelTable");
		if (actor instanceof QHBagCell) {
			QHBagCell cell = (QHBagCell) actor;
			if (cell.getObject() != null) {
				qhBagPanelTable.update(cell);
				bagWindow.setChoseObject(cell.getObject());
				bagWindow.setChoseActor(cell);
				cell.setChecked(true);
				isPick = true;
			} else {
				cell.setChecked(false);
				//表明开启新格子
				if (cell.isShowOpenButton()) {
					
				}
				// A locked empty cell is not selected; it opens the bag-expansion dialog instead.
				if (cell.isLock()) {
					bagWindow.openBagExpandDialog();
				}
			}
		} 
	}

	public boolean isFirstFresh() {
		return firstFresh;
	}

	public void setFirstFresh(boolean firstFresh) {
		this.firstFresh = firstFresh;
	}

	@Override
	public void updateEquip(List<GeneralEquip> equips) {
		freshBagTable();
	}

	@Override
	public void updateSundry(List<CharSundries> sunList) {
		freshBagTable();
	}

	@Override
	public void updateCharTreasure(List<CharTreasure> CharTreasureList) {
		freshBagTable();
	}

	@Override
	public void updateCharChip(List<CharChip> charChips) {
		freshBagTable();
	}

	private void freshBagTable() {
		Gdx.app.log(TAG, "freshBagTable");
		// The counting loops use the same tests as the filling loops, except that chips are
		// counted on count alone. So the total is never below the number of cells filled, and the
		// grown grid always has room.
		int totalItemCount = 0;
		
		List<GeneralEquip> equipList = PlayerInfo.getInstance().getGeneralEquipsList();
		if (equipList != null) {
			for (GeneralEquip equip : equipList) {
				if (equip.getStatus() == 0) {
					totalItemCount++;	
				}
			}
		}

		List<CharSundries> charSundryList = PlayerInfo.getInstance().getCharSundryList();
		if (charSundryList != null) {
			for (CharSundries sundry : charSundryList) {
				if (sundry.getCount() > 0) {
					totalItemCount++;	
				}
			}
		}

		List<CharTreasure> treaList = PlayerInfo.getInstance().getCharTreasureList();
		if (treaList != null) {
			for (CharTreasure trea : treaList) {
				if (trea.getCount() > 0) {
					totalItemCount++;	
				}
			}
		}
		
		List<CharChip> chipList = PlayerInfo.getInstance().getCharChipList();
		if (chipList != null) {
			for (CharChip chip : chipList) {
				if (chip.getCount() > 0) {
					totalItemCount++;	
				}
			}
		}
		Gdx.app.log(TAG, "totalItemCount " + totalItemCount);
		Gdx.app.log(TAG, "table.getRow() " + table.getRow());
		Gdx.app.log(TAG, "table.getCol() " + table.getCol());
		// 如果背包中的物品数量大于当前背包容量
		if (totalItemCount > table.getRow() * table.getCol()) {
			// 当前背包空间不足  需要扩展背包中的行数
			int more = totalItemCount - table.getRow() * table.getCol();
			Gdx.app.log(TAG, "more " + more);
			// Example: 23 items and 4 rows of 5 give more = 3. Then 3 / 5.0 = 0.6, which ceil
			// turns into 1 row, for a capacity of 25. Integer division would give 0 rows here.
			double temp = (double) more / (double) table.getCol();
			Gdx.app.log(TAG, "temp " + temp);
			int rowNeeded = (int) Math.ceil(temp);
			for (int index = 0; index < rowNeeded; index++) {
				table.addRow();
			}
		}
		
		int index = 0;
		// Cells are fetched by position, so this assumes bag's children are the QHBagCells in the
		// order addRow added them. index runs on across all four categories.
		ManneredXTable bag = (ManneredXTable) table.findActor("bag0");
		bag.cleanAllXCell();
		bag.cleanObject();
		boolean cellPicked = false;
		if (charSundryList != null) {
			for (CharSundries sundry : charSundryList) {
				if (sundry.getCount() > 0) {
					QHBagCell sundriesCell = (QHBagCell) bag.getChildren().get(index);
					// AssetManager.get throws if the atlas has not been loaded, so loading must
					// finish before any inventory update arrives.
					TextureAtlas sunAtlas = manager.get("data/sun/sun.atlas", TextureAtlas.class);
					sundriesCell.setAtlas(sunAtlas); 
					sundriesCell.setObject(sundry);
					// On the first refresh only the cell at index 0 is picked. After that, a cell
					// that is still checked is picked again, so the detail panel shows its new
					// object.
					if (firstFresh) {
						if (index == 0) {
							firstFresh = false;
							pick(sundriesCell);
							cellPicked = true;
						}
					} else {
						if (sundriesCell.isChecked()) {
							pick(sundriesCell);
							cellPicked = true;
						}
					}
					index++;
				}
			}
		}
		
		if (treaList != null) {
			for (CharTreasure treasure : treaList) {
				if (treasure.getCount() > 0) {
					QHBagCell sundriesCell = (QHBagCell) bag.getChildren().get(index);
					TextureAtlas sunAtlas = manager.get("data/sun/sun.atlas", TextureAtlas.class);
					sundriesCell.setAtlas(sunAtlas); 
					sundriesCell.setObject(treasure);
					if (firstFresh) {
						if (index == 0) {
							firstFresh = false;
							pick(sundriesCell);
							cellPicked = true;
						}
					} else {
						if (sundriesCell.isChecked()) {
							pick(sundriesCell);
							cellPicked = true;
						}
					}
					index++;
				}
			}
		}
		
        if (chipList != null) {
        	Gdx.app.log(TAG, "charChips " + chipList.size());
            for (CharChip chip : chipList) {
            	// Chips are placed only when status is 0 and count is above zero.
            	if (chip.getStatus() == 0) {
                    if(chip.getCount() > 0){
                    	QHBagCell chipCell = (QHBagCell) bag.getChildren().get(index);
                		// Chips and equipment use the pack atlas, while sundries and treasures use
                		// the sun atlas.
                		TextureAtlas equipAtlas = manager.get("data/icon/pack", TextureAtlas.class);
                    	chipCell.setAtlas(equipAtlas);
                    	chipCell.setObject(chip);
                    	
                    	if (firstFresh) {
    						if (index == 0) {
    							firstFresh = false;
    							pick(chipCell);
    							cellPicked = true;
    						}
    					} else if (chipCell.isChecked()) {
    						pick(chipCell);
    						cellPicked = true;
    					}
                    	
                        index ++;
                    }
            	}
            }
        }
		
		if (equipList != null) {
			for (GeneralEquip equip : equipList) {
				if (equip.getStatus() == 0) {
					QHBagCell equipCell = (QHBagCell) bag.getChildren().get(index);
					TextureAtlas equipAtlas = manager.get("data/icon/pack", TextureAtlas.class);
					equipCell.setAtlas(equipAtlas); 
					equipCell.setObject(equip);
					if (firstFresh) {
						if (index == 0) {
							firstFresh = false;
							pick(equipCell);
							cellPicked = true;
						}
					} else if (equipCell.isChecked()) {
						pick(equipCell);
						cellPicked = true;
					}
					index++;
				}
			}
		}
		
		Gdx.app.log(TAG, "cellPicked " + cellPicked);
		// When nothing was picked, all checks are cleared and the last filled cell is picked. With
		// an empty bag index is 0, so nothing is picked.
		if (cellPicked == false) {
			bag.setAllCellCheck(false);
			if (index - 1 >= 0) {
				QHBagCell lastCell = (QHBagCell) bag.getChildren().get(index - 1);
				this.pick(lastCell);
			}
		}
		 // Holds the number of filled cells, not the capacity. It is shown in the bag window only
		 // if that window exists.
		 totalNum = index;
		 
		 BagWindow window = (BagWindow) MainScreen.getWindow(BagWindow.class);
		 if (window != null) 
			 window.updateBagNum(totalNum);
	}

	public int getTotalNum() {
		return totalNum;
	}

	public boolean isCheckLastCell() {
		return checkLastCell;
	}

	public void setCheckLastCell(boolean checkLastCell) {
		this.checkLastCell = checkLastCell;
	}

	public boolean isSellOrUse() {
		return isSellOrUse;
	}

	public void setSellOrUse(boolean isSellOrUse) {
		this.isSellOrUse = isSellOrUse;
	}
}

/*
 * Handles the equipment panel's user actions for the general being edited in WushenWindow and
 * fills its four slots. updateGeneral puts each of the player's equips that belongs to that
 * general into the cell for its type. unloadAction and bestAction collect equips and hand them to
 * BagEquipPaneActions to take off or put on. pick opens the compare and bag panes, found as
 * siblings in the panel's parent, filtered to the picked slot. The other actions first check
 * isGenHired, and types 1 and 5 share the "w" slot depending on metier.
 */
package com.brivato.game.wushen.equip;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.brivato.game.CliCommon;
import com.brivato.game.GameStart;
import com.brivato.game.PlayerInfo;
import com.brivato.game.screens.mainscreen.MainScreen;
import com.brivato.game.wushen.WushenWindow;
import com.brivato.game.xmsg.ui.EquipCell;
import com.brivato.game.xmsg.ui.TitlePanel;
import com.brivato.xge.rpg.ui.PickListener;
import com.fentarex.obj.CharacterGeneralInfo;
import com.fentarex.obj.GeneralEquip;

import java.util.ArrayList;
import java.util.List;

public class OpEquipPanelActions implements PickListener{
	private String TAG = OpEquipPanelActions.class.getSimpleName();
	private OpEquipPanel table;
	private AssetManager manager = null;
	private Skin skin = null;
	
	public OpEquipPanelActions(AssetManager manager,Skin skin,OpEquipPanel table){
		this.table = table;
		this.manager = manager;
		this.skin = skin;
	}

	/**
	 * Empties all four cells by name, which assumes each named cell exists in the table.
	 */
	public void clearOpEqupPanel(){
		for(String cellName : OpEquipPanel.allCellNames){
			EquipCell cell = (EquipCell) table.findActor(cellName);
			cell.removeContent();
		}
	}
	
	public void updateGeneral(final long generalId){
		table.cleanAllXCell();
		List<GeneralEquip> equips = PlayerInfo.getInstance().getGeneralEquipsList();
		EquipCell cell = null;
		for(GeneralEquip equip : equips){
			if(equip.getGeneralId() == generalId){
				// Types 1 and 5 both go in the "w" cell, 2 in "c", 3 in "p" and 4 in "h". For
				// example, an equip of type 3 owned by this general is set on the "p" cell.
				switch((int)equip.getType()){
				case 1:
				case 5:
					cell = (EquipCell) table.findActor(OpEquipPanel.allCellNames[0]);
					break;
				case 2:
					cell = (EquipCell) table.findActor(OpEquipPanel.allCellNames[1]);
					break;
				case 3:
					cell = (EquipCell) table.findActor(OpEquipPanel.allCellNames[2]);
					break;
				case 4:
					cell = (EquipCell) table.findActor(OpEquipPanel.allCellNames[3]);
					break;
				}
				Gdx.app.log(TAG," equip.getIcon() " + equip.getIcon());
				cell.setObject(equip);
			}
		}
	}
	
	public void unloadAction(){
		// Does nothing when isGenHired returns 0.
		if(((WushenWindow)MainScreen.getWindow(WushenWindow.class)).isGenHired() != 0){
			Gdx.app.log(TAG,"unload clicked");
			int generalId = ((WushenWindow)MainScreen.getWindow(WushenWindow.class)).getOperatingGeneralId();
			List<GeneralEquip> equips = new ArrayList<GeneralEquip>();
			List<GeneralEquip> me = PlayerInfo.getInstance().getGeneralEquipsList();
			// Gathers every equip whose generalId matches the operating general and passes them in
			// a single call.
			for(GeneralEquip one : me){
				if(one.getGeneralId() == generalId){
					equips.add(one);
				}
			}
			BagEquipPaneActions.unwearEquip(generalId, equips);
		}
	}
	
	public void bestAction(){
		Gdx.app.log(TAG,"best clicked");
		if(((WushenWindow)MainScreen.getWindow(WushenWindow.class)).isGenHired() == 0){
			GameStart.getInstance().toast("将魂不可穿戴装备");
		}else{
			// These are the four slot types to search. For metier 3 or 4 the first slot searches
			// type 5 instead of 1, which matches getTypeByCellName.
			int[] allType = new int[]{1,2,3,4};
			int generalId = ((WushenWindow)MainScreen.getWindow(WushenWindow.class)).getOperatingGeneralId();
			int generalLevel = PlayerInfo.getInstance().getCharacterGeneral(generalId).getLevel();
			
			int generalMetier = PlayerInfo.getInstance().getCharacterGeneral(generalId).getMetier();
			if(generalMetier == 3 || generalMetier == 4){
				allType[0] = 5;
			}
			List<GeneralEquip> equips = new ArrayList<GeneralEquip>();
			for(int type : allType){
				int bestAttri = 0;
				// The worn item's second attribute string sets the value a bag item must beat.
				// With nothing worn the bar is 0, so any positive value wins.
				GeneralEquip wearingEquip = PlayerInfo.getInstance().getGeneralEquip(generalId, type);
				if(wearingEquip != null){
					List<String> wearingAttri = CliCommon.getEquipAttri(wearingEquip);
					bestAttri = Integer.valueOf(wearingAttri.get(1));
				}
				GeneralEquip bestEquip = null;
				List<GeneralEquip> bagEquips = PlayerInfo.getInstance().getGeneralEquipsList();
				for(GeneralEquip equip : bagEquips){
					// A candidate must be of this type, have generalId 0 and status 0, and have a
					// level limit within the general's level.
					if(equip.getType() == type && equip.getGeneralId() == 0 && equip.getStatus() == 0 && equip.getLevellimit() <= generalLevel){
						List<String> attriStr = CliCommon.getEquipAttri(equip);
						int attri = Integer.valueOf(attriStr.get(1));
						// The level limit must also be within the player character's level. The
						// strict comparison keeps the first of equal values: with 30 worn and bag
						// items at 25, 40 and 40, the first 40 is chosen.
						if(attri > bestAttri
								&& equip.getLevellimit() <= PlayerInfo.getInstance().getCharacters().getLevel()){
							bestAttri = attri;
							bestEquip = equip;
						}
					}
				}
				Gdx.app.log(TAG, " type " + type + " equip " + bestEquip);
				if(bestEquip != null){
					equips.add(bestEquip);
				}
			}
			
			// An empty result shows a toast, and the list is passed to wearEquip either way.
			if(equips.size() <= 0){
				GameStart.getInstance().toast("当前没有可替换的更强装备");
			}
			BagEquipPaneActions.wearEquip(generalId, equips);
		}
	}
	
	@Override
	public void pick(Actor actor) {
		Gdx.app.log(TAG, "pick + " + actor + " " + actor.getClass().getSimpleName());
		if(((WushenWindow)MainScreen.getWindow(WushenWindow.class)).isGenHired() == 0){
			GameStart.getInstance().toast("将魂不可穿戴装备");
		}else{
			// The cell name decides which type both panes show, and the cell's object is the equip
			// worn in that slot or null.
			EquipCell cell = (EquipCell)actor;
			String cellName = cell.getName();
			GeneralEquip generalEquip = cell.getObject();
			Gdx.app.log(TAG," generalEquip " + generalEquip);
			
			// set EquipComparePane
			EquipComparePane equipComparePane = (EquipComparePane)table.getParent().findActor("equipComparePane");
			equipComparePane.actions.showEquipOfType(cellName);
			equipComparePane.open();
			
			WushenWindow wushenWindow = MainScreen.getWindow(WushenWindow.class);
			// While the panes are open, the character info panel is hidden and setTitleToBack is
			// called on the window's title.
			wushenWindow.setChaInfoPanelVisible(false);
			TitlePanel title = (TitlePanel) wushenWindow.findActor("title");
			title.setTitleToBack();
			
			CharacterGeneralInfo general = PlayerInfo.getInstance().getCharacterGeneral(wushenWindow.getOperatingGeneralId());
			BagEquipPane bagEquipPane = (BagEquipPane)table.getParent().findActor("bagEquipPane");
			bagEquipPane.actions.showEquipOfType(getTypeByCellName(cellName,general.getMetier()));
			if(generalEquip != null){
				// 有装备,显示装备
				equipComparePane.actions.updateWearingEquip(generalEquip);
			}else{
				// 无装备,清空当前装备和属性
				equipComparePane.actions.clearWearingEquip();
			}
		}
	}
	
	/**
	 * Maps a slot name to an equip type. "w" gives 1 for metier 1 or 2 and 5 otherwise, "c" gives
	 * 2, "p" 3 and "h" 4, and any other name gives 0. For example, "w" with metier 3 yields 5.
	 */
	private int getTypeByCellName(String cellName,int metier){
		int type = 0;
		if(cellName.equals("w")){
			if(metier == 1 || metier == 2){
				type = 1;
			}else{
				type = 5;
			}
		}else if(cellName.equals("c")){
			type = 2;
		}else if(cellName.equals("p")){
			type = 3;
		}else if(cellName.equals("h")){
			type = 4;
		}
		
		return type;
	}
	
}

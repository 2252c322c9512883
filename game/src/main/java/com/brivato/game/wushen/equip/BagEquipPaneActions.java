/*
 * Carries out the bag pane's actions for the general currently selected in WushenWindow: taking
 * items off, putting items on, filling the bag with unworn items of one type, and forwarding the
 * picked cell to a sibling EquipComparePane. The code needs the bag pane's parent to hold an actor
 * named "equipComparePane" whose children "t1" and "t2" give the item to take off and the item to
 * wear. Wearing and taking off first change the local PlayerInfo records, then send one
 * requestEquipOnOff call (flag 1 to wear, 0 to take off), and then refresh the OpEquipPanel.
 */
package com.brivato.game.wushen.equip;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.brivato.game.GameStart;
import com.brivato.game.PlayerInfo;
import com.brivato.game.screens.mainscreen.MainScreen;
import com.brivato.game.wushen.WushenWindow;
import com.brivato.game.xmsg.ui.EquipCell;
import com.brivato.xge.rpg.ui.ManneredXTable;
import com.brivato.xge.rpg.ui.PickListener;
import com.fentarex.obj.CharacterGeneralInfo;
import com.fentarex.obj.GeneralEquip;

import java.util.ArrayList;
import java.util.List;

public class BagEquipPaneActions implements PickListener{
	private static String TAG = "BagEquipPaneActions";
	
	private AssetManager manager = null;
	private Skin skin = null;
	
	private BagEquipPane table;
	
	public BagEquipPaneActions(AssetManager manager, Skin skin, BagEquipPane table) {
		this.table = table;
    	this.manager = manager;
    	this.skin = skin;
	}
	
	 public void b1Action() {
		 
		 Gdx.app.log(TAG, "b1Action called");
		 
		 // Throws ClassCastException or NullPointerException unless the parent has an
		 // EquipComparePane named "equipComparePane" containing an EquipInfoPane "t1".
		 EquipInfoPane equipInfoPane = (EquipInfoPane) ((EquipComparePane)table.getParent().findActor("equipComparePane")).findActor("t1");
		 
		 // A null item means the general has nothing in that slot, so only a toast is shown and no
		 // request is sent.
		 if (equipInfoPane.actions.getGeneralEquip() == null) {
			 GameStart.getInstance().toast("没的脱啦，再脱就什么都不剩啦～～");
		 }else {

			 GeneralEquip generalEquip = equipInfoPane.actions.getGeneralEquip();
			 Gdx.app.log(TAG, " take off equipId " + generalEquip.getId() + " " + generalEquip.getName());
			 List<GeneralEquip> equip = new ArrayList<GeneralEquip>();
			 equip.add(generalEquip);
			 
			 int generalId = ((WushenWindow)MainScreen.getWindow(WushenWindow.class)).getOperatingGeneralId();
			 
			 unwearEquip(generalId, equip);
			 
		 }

		 
	 }
	 
	 /**
	  * Static, so other panels can call it too. Every item is marked as not worn locally; then all
	  * the ids go out in a single request with flag 0. An empty list sends nothing and does not
	  * refresh.
	  */
	 public static void unwearEquip(int generalId, List<GeneralEquip> generalEquips) {
		 
		 List<Integer> equipIdToUnwear = new ArrayList<Integer>();
		 
		 for (GeneralEquip one : generalEquips) {
			 equipIdToUnwear.add(one.getId());
			 
			 // A general id of 0 is what showEquipOfType treats as "in the bag".
			 one.setGeneralId(0);
			 PlayerInfo.getInstance().updateGeneralEquip(one);
		 }
		 
		 
		 if (equipIdToUnwear.size() != 0) {
			 GameStart.getInstance().requestEquipOnOff(generalId, equipIdToUnwear, 0);
			 
			 updateOpEquipPanel();
		 }
		 
	 }
	 
	 public void b2Action() {
		 
		 EquipInfoPane equipInfoPane = (EquipInfoPane) ((EquipComparePane)table.getParent().findActor("equipComparePane")).findActor("t2");
		 
		 GeneralEquip generalEquip = equipInfoPane.actions.getGeneralEquip();
		 
		 if(generalEquip != null) {
        	 Gdx.app.log(TAG, " wear equipId " + generalEquip.getId());
        	 
        	 List<GeneralEquip> equip = new ArrayList<GeneralEquip>();
        	 equip.add(generalEquip);
        	 
        	 int generalId = ((WushenWindow)MainScreen.getWindow(WushenWindow.class)).getOperatingGeneralId();
        	 wearEquip(generalId, equip);
		 }else {
			 GameStart.getInstance().toast("请选择需要穿戴的装备");
		 }
		 
	 }
	 
	 /**
	  * Validates each item and then swaps it in. The first item that fails the level or class
	  * check shows a toast and returns, so no request is sent and no refresh happens.
	  */
	 public static void wearEquip(int generalId, List<GeneralEquip> generalEquips) {
		 Gdx.app.log(TAG, "wearEquip TODO");
		 
		 if(generalEquips .size()>0){
			 List<Integer> equipIdToWear = new ArrayList<Integer>();

			 // 检查等级和职业限制，再替换正在穿戴的同类装备
			 for (GeneralEquip one : generalEquips) {
				 
				 CharacterGeneralInfo general = PlayerInfo.getInstance().getCharacterGeneral(generalId);
				 
				 // Example: a general at level 30 given an item with levellimit 40 stops here with
				 // the level toast.
				 if (general.getLevel() < one.getLevellimit()) {
					 GameStart.getInstance().toast("武将等级不足，无法穿戴");
					 return;
				 }
				 
				 // Type 1 needs metier 1 or 2 and type 5 needs metier 3 or 4. Other types have no
				 // class check.
				 if(one.getType() == 1){
		    		 if (!(general.getMetier() == 1 || general.getMetier() == 2)) {
		    			 GameStart.getInstance().toast("智力武将只能穿戴法力武器");
		    			 return;
		    		 }
		    		 
		    	 }else if(one.getType() == 5){
		    		 if (!(general.getMetier() == 3 || general.getMetier() == 4)) {
		    			 GameStart.getInstance().toast("力量武将只能穿戴物理武器");
		    			 return;
		    		 }
		    	 }
				 
				 equipIdToWear.add(one.getId());
				 
				 // Any item of the same type the general already wears is set back to id 0
				 // locally. Only the new item's id goes into the request.
				 GeneralEquip wearingGeneralEquip = PlayerInfo.getInstance().getGeneralEquip(generalId, one.getType());
				 
				 if (wearingGeneralEquip != null) {
					 Gdx.app.log(TAG, "wearingGeneralEquip " + wearingGeneralEquip.getName());
					 
					 wearingGeneralEquip.setGeneralId(0);
					 PlayerInfo.getInstance().updateGeneralEquip(wearingGeneralEquip);
				 }else {
					 Gdx.app.log(TAG, "no!!!!!??");
				 }
				 
				 one.setGeneralId(generalId);
				 PlayerInfo.getInstance().updateGeneralEquip(one);
			 }

			 GameStart.getInstance().requestEquipOnOff(generalId, equipIdToWear, 1);
			 
			 updateOpEquipPanel();
			 
		 }
		 
	 }
	 
	 /**
	  * Resets the window's tab to index 1, then reloads OpEquipPanel for the operating general.
	  * Both wear and take-off paths end here.
	  */
	 private static void updateOpEquipPanel() {
		 WushenWindow wushenWindow = (WushenWindow)MainScreen.getWindow(WushenWindow.class);
		 wushenWindow.resetTab(1);
		 
		 OpEquipPanel opEquipPanel = (OpEquipPanel) wushenWindow.findActor("opEquipPanel");
		 
		 Gdx.app.log(TAG, " opEquipPanel name" + opEquipPanel.getName());
		 
		 opEquipPanel.actions.updateGeneral(((WushenWindow)MainScreen.getWindow(WushenWindow.class)).getOperatingGeneralId());
	 }
	 
	/**
	 * Rebuilds the grid with only unworn items (general id 0, status 0) of the given type.
	 * Example: three items of type 2, one of them worn by general 5, give two cells. With no
	 * match, the grid is left empty, a toast is shown and the pane is not opened.
	 */
	public void showEquipOfType(int type) {
		Gdx.app.log(TAG, " type " + type);
		
		List<GeneralEquip> equipList = PlayerInfo.getInstance().getGeneralEquipsList();
		
		int index = 0;
		
		ManneredXTable equipBag = ((ManneredXTable) table.findActor("equipBag"));
		// Clears the grid's cell bookkeeping and its actors, then resets it, before new cells are
		// added.
		equipBag.cleanAllXCell();
		equipBag.clearChildren();
		equipBag.reset();
		
		for (GeneralEquip equip : equipList) {
			Gdx.app.log(TAG, "showEquipOfType " + equip.getName() + " " + equip.getGeneralId());

			TextureAtlas iconAtlas = manager.get("data/icon/pack", TextureAtlas.class);
			
			if(equip.getGeneralId() == 0 && equip.getType() == type && equip.getStatus() == 0) {
				//填充格子
				EquipCell cell = new EquipCell(skin.getPatch("zbwj"), iconAtlas, skin);
				cell.setChooseFrame(skin.getPatch("xuanzhong"));
				
				equipBag.add(cell).space(14f);

				// The cell keeps the GeneralEquip so pick() can send it to the compare pane.
				cell.setObject(equip);
				
				index++;
				
			}
			
		}
		
		if (index > 0) {
			open();
		}else {
			GameStart.getInstance().toast("没有可替换装备");
		}
	}
	
	/**
	 * Shows the pane, marks the first cell as checked and calls pick on it directly so the compare
	 * pane matches the selection. Needs at least one cell in the grid, because children.get(0) and
	 * pick both use that first actor.
	 */
	public void open() {
		table.setVisible(true);
		
		ManneredXTable equipBag = ((ManneredXTable) table.findActor("equipBag"));
		
		Actor actor = equipBag.getChildren().get(0);
		if (actor != null) {
			EquipCell cell = (EquipCell) actor;
			cell.setChecked(true);
		}
		pick(actor);
		
		ScrollPane scrollPane = ((ScrollPane) table.findActor("scrollPane"));
		// Scrolls so the rectangle at x 0, y 320, size 300×80 in grid coordinates is brought into
		// view.
		scrollPane.scrollTo(0, 320, 300, 80);
		
	}

	/**
	 * Hides the pane and unchecks every cell so no old selection shows on the next open.
	 */
	public void close() {
		
		table.setVisible(false);
		
		ManneredXTable equipBag = ((ManneredXTable) table.findActor("equipBag"));
		
		equipBag.setAllCellCheck(false);
		
	}
	
	@Override
	public void pick(Actor s) {
		Gdx.app.log(TAG, "pick + " + s+ " " + s.getClass().getSimpleName());
		EquipCell cell = (EquipCell) s;
		
		EquipComparePane equipComparePane = (EquipComparePane)table.getParent().findActor("equipComparePane");
		
		if (cell.getObject() != null) {
			GeneralEquip equip = cell.getObject();
			
			equipComparePane.open();
			
			equipComparePane.actions.updateComparingEquip(equip);
		}else {
			equipComparePane.actions.clearComparingEquip();
		}

	}

}

/*
 * Handles the sell and use actions of the bag window. Each action reads the item from the detail
 * panel's preview cell and records it on the window as the chosen object. It then branches on the
 * item's class, runs client-side checks and forwards a request through the GameStart singleton. A
 * failed check shows a toast and returns without sending anything. Equipment is not used here:
 * using it closes the bag and opens the WushenWindow. open and close only toggle the window's
 * visibility.
 */
package com.brivato.game.bag;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.brivato.game.GameStart;
import com.brivato.game.PlayerInfo;
import com.brivato.game.screens.mainscreen.MainScreen;
import com.brivato.game.wushen.WushenWindow;
import com.brivato.xge.rpg.ui.PickListener;
import com.fentarex.obj.CharChip;
import com.fentarex.obj.CharSundries;
import com.fentarex.obj.CharTreasure;
import com.fentarex.obj.GeneralEquip;

/**
 * 包括控制使用、出售、背包等各项交互事件
 *
 */
public class BagWindowActions implements PickListener {

    /**
     * Static so that the static sellBagItem can log with the same tag.
     */
    private static String TAG = "BagWindowActions";
    private BagWindow bagWindow;
    private CharSundries charSundries;
    private AssetManager manager = null;
    private Skin skin = null;

    /**
     * Only stores references and builds no UI. bagWindow must be non-null because every action
     * dereferences it.
     */
    public BagWindowActions(AssetManager manager, Skin skin, BagWindow bagWindow) {
        super();
        this.bagWindow = bagWindow;
        this.manager = manager;
        this.skin = skin;
    }

    public void open() {
        bagWindow.setVisible(true);
    }

    public void close() {
        bagWindow.setVisible(false);
    }

    /**
     * num is the quantity to sell and goes through unchanged as salenum. The panel must already
     * show the selected item, because the item is read from its preview cell. An empty preview
     * cell does nothing.
     */
    public void sellItemAction(int num) {
        Gdx.app.log(TAG, "sellItemAction called");
        // An actor named "qhBagPanelTable" must exist in the window's tree, otherwise table is
        // null.
        QHBagPanelTable table = (QHBagPanelTable) bagWindow.findActor("qhBagPanelTable");
        Object obj = table.getBagCell().getObject();
        if (obj != null) {
            bagWindow.setChoseObject(obj);
            if (obj instanceof GeneralEquip) {
                GeneralEquip ge = (GeneralEquip) obj;
                Gdx.app.log(TAG, " Sell Equip" + ge.getName());
                int lv = ge.getLevellimit();
                // Entry type codes by class are 1 for sundries, 2 for equipment, 3 for chips and 4
                // for treasures. Chips pass 0 as type.
                sellBagItem(ge.getId(), 2, ge.getType(), num);
            } else if (obj instanceof CharSundries) {
                // 可能卖出
                CharSundries cs = (CharSundries) obj;
                Gdx.app.log(TAG, " Sell Sundries " + cs.getName());
                sellBagItem(cs.getId(), 1, cs.getType(), num);

            } else if (obj instanceof CharChip) {
                // 可能卖出
                CharChip cs = (CharChip) obj;
                Gdx.app.log(TAG, " Sell charChip " + cs.getName());
                sellBagItem(cs.getId(), 3, 0, num);
            } else if (obj instanceof CharTreasure) {
                // 可能卖出
                CharTreasure cs = (CharTreasure) obj;
                Gdx.app.log(TAG, " Sell charTreasure " + cs.getName());
                sellBagItem(cs.getId(), 4, cs.getType(), num);
            }
        }
    }

    /**
     * Any failed check returns before a request is sent. Chips are combined rather than consumed,
     * and treasures are opened after a level check.
     */
    public void useItemAction(int num) {
        Gdx.app.log(TAG, "useItemAction called");
        QHBagPanelTable table = (QHBagPanelTable) bagWindow.findActor("qhBagPanelTable");
        Object obj = table.getBagCell().getObject();
        if (obj != null) {
            bagWindow.setChoseObject(obj);
            if (obj instanceof GeneralEquip) {
                GeneralEquip ge = (GeneralEquip) obj;
                Gdx.app.log(TAG, " Use Equip" + ge.getName());
                bagWindow.close();
                // The bag is closed before the equipment window opens, so only one of the two is
                // visible.
                WushenWindow wsWindow = (WushenWindow) MainScreen.getWindow(WushenWindow.class);
                wsWindow.open();
            } else if (obj instanceof CharSundries) {
                CharSundries cs = (CharSundries) obj;
                Gdx.app.log(TAG, " Use Sundries " + cs.getName());
                int usenum = 1;//默认一个
                int currentnum = cs.getCount();
                // Because usenum is 1, this refuses only when the count is 0 or less.
                if(usenum > currentnum){
                	GameStart.getInstance().toast("使用数量超过上限，不能使用");
                	return;
                }
				//精力类道具：使用后精力超过上限则不使用
                if(cs.getType() == 5){
                	int currentEnergy = (int)PlayerInfo.getInstance().getCharacters().getEnergy();
                	long incrnum = cs.getIncreasevalue();
                	int maxenergy = PlayerInfo.getInstance().getCharacters().getMaxEnergy();
                	// For example, energy 95 + increase 10 = 105 is over a max of 100, so it is
                	// refused. 90 + 10 reaches the max exactly and is allowed. The sum is computed
                	// as long because incrnum is long.
                	if(incrnum + currentEnergy > maxenergy){
                		GameStart.getInstance().toast("使用后精力值超过上限，不必使用造成浪费");
                		return;
                	}
                }
                useBagItem(cs.getId());
            } else if (obj instanceof CharChip) {
                CharChip cs = (CharChip) obj;
                Gdx.app.log(TAG, " 合成 chip " + cs.getName());
                int currentnum = cs.getCount();
                // The needed count arrives as a string. A non-numeric value makes parseInt throw
                // NumberFormatException.
                int targetnum = Integer.parseInt(cs.getNeednumber());
                if (currentnum < targetnum) {
                	GameStart.getInstance().toast("碎片不足，无法合成");
                	return;
                } else if(currentnum >= targetnum){
                	useChip(cs.getId());
                }
            } else if (obj instanceof CharTreasure) {
                CharTreasure cs = (CharTreasure) obj;
                Gdx.app.log(TAG, " 礼包 " + cs.getName());
                // 先判断等级能否开启礼包
                if(!checkUseTreasureLevel(cs)){
                	GameStart.getInstance().toast("级别不足，无法开启礼包");
                	return;
                }
                useTreasure(cs.getId());
            }
        }
    }

    //对礼包进行使用等级判断
	private boolean checkUseTreasureLevel(CharTreasure cs) {
		
		// Maps treasure id to the minimum player level: 6→10, 7→20, 8→35, 9→45, 10→60. Any other
		// id has no requirement. For example, level 34 with id 8 returns false and level 35
		// returns true.
		int currentlevel = PlayerInfo.getInstance().getCharacters().getLevel();
		switch (cs.getTreasureid()) {
		case 6:
			if(currentlevel < 10){
				return false;
			}
			break;
		case 7:
			if(currentlevel < 20){
				return false;
			}
			break;
		case 8:
			if(currentlevel < 35){
				return false;
			}
			break;
		case 9:
			if(currentlevel < 45){
				return false;
			}
			break;
		case 10:
			if(currentlevel < 60){
				return false;
			}
			break;
		default:
			break;
		}
		return true;
	}

	public void expandCellAction(int id) {
        Gdx.app.log(TAG, "TODO");
    }

    @Override
    public void pick(Actor actor) {

    }

    /**
     * Static, so no instance is needed. The request carries the item id, the entry type and the
     * quantity.
     */
    public static void sellBagItem(final int bagItemId,
                                   final int entryType, final int type, final int salenum) {
        Gdx.app.log(TAG, "sellBagItem TODO");
        GameStart.getInstance().requestSellItem(bagItemId, entryType,salenum);
    }

    /**
     * 使用包裹道具
     */
    public void useBagItem(int id) {
        // Plays the use effect only when the window has a chosen actor. The request is sent either
        // way.
        if(bagWindow.getChoseActor()!=null)
            bagWindow.updateUseitemEffect(bagWindow.getChoseActor());
        GameStart.getInstance().requestUseCharSundry(id);
    }

    private void useTreasure(Integer id) {
        GameStart.getInstance().requestUseCharTreasure(id);
    }

    private void useChip(Integer id) {
        GameStart.getInstance().requestUseCharChip(id);
    }

    /**
     * Refreshes the whole bag panel table, not a single cell.
     */
    public void UpdateCharSundriesInBag(CharSundries s){
        bagWindow.updateBagPanelTable();
    }


}

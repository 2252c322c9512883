/*
 * Controls an equipment comparison pane with two EquipInfoPane children, "t1" for the worn item
 * and "t2" for the compared one. Each update or clear call passes through a helper that finds the
 * child by name and then updates and opens it or nulls and closes it. As a ResLoadedListener it
 * receives the loaded background texture and sizes the background image to it. showEquipOfType
 * sets both slot icons from a one-letter slot name.
 */
package com.brivato.game.wushen.equip;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.brivato.game.listener.ResLoadedListener;
import com.brivato.game.screens.mainscreen.MainScreen;
import com.brivato.game.wushen.WushenWindow;
import com.fentarex.obj.GeneralEquip;

public class EquipComparePaneActions implements ResLoadedListener<Texture> {

	private String TAG  = EquipComparePaneActions.class.getSimpleName();
	
	private AssetManager manager = null;
	private Skin skin = null;
	private EquipComparePane table;

	public EquipComparePaneActions(
			AssetManager manager,
			Skin skin,
			EquipComparePane table) {
		
		this.table = table;
		this.manager = manager;
		this.skin = skin;
	}

	public void open() {
		
		table.setVisible(true);
		
		// On every open, t2 is hidden and its equip is nulled, so only the worn item shows until
		// updateComparingEquip fills t2.
		EquipInfoPane t2 = (EquipInfoPane) table.findActor("t2");
		
		t2.setVisible(false);
		t2.actions.setGeneralEquip(null);
	}
	
	public void close() {
		
		table.setVisible(false);
	}
	
	public void updateWearingEquip(GeneralEquip equip) {

		updateEquipOnPane("t1", equip);
	}

	public void updateComparingEquip(GeneralEquip equip) {
		
		updateEquipOnPane("t2", equip);
	}
	
	private void updateEquipOnPane(String paneName, GeneralEquip equip) {

		EquipInfoPane equipInfoPane = (EquipInfoPane) table.findActor(paneName);
		// The equip is set before open so the pane is shown with the new data.
		equipInfoPane.actions.updateEquip(equip);
			
		equipInfoPane.open();
	}

	public void clearWearingEquip() {
		
		clearEquip("t1");
	}
	
	public void clearComparingEquip() {
		
		clearEquip("t2");
	}
	
	private void clearEquip(String paneName) {

		
		EquipInfoPane equipInfoPane = (EquipInfoPane) table.findActor(paneName);
		// The equip is nulled before closing so the hidden pane keeps no item.
		equipInfoPane.actions.setGeneralEquip(null);
		equipInfoPane.close();
	}

	@Override
	public void update(String resName, Texture res) {

		// Records the resource as loaded on the WushenWindow before applying it.
		WushenWindow window = (WushenWindow)MainScreen.getWindow(WushenWindow.class);
		window.addAsLoadedRes(resName);

		Image background = (Image)table.findActor("background");
		// The background takes the texture's pixel width and height and draws the whole texture as
		// one region.
		background.setWidth(res.getWidth());
		background.setHeight(res.getHeight());
		background.setDrawable(new TextureRegionDrawable(new TextureRegion(res)));
	}

	public void showEquipOfType(String cellName) {
		
		Image iconBack1 = (Image)table.findActor("iconBack1");
		// Both icons receive the same slot drawable, so worn and compared items show the same slot
		// background.
		iconBack1.setDrawable(skin.getDrawable(getIconNameByCellName(cellName)));
		
		Image iconBack2 = (Image)table.findActor("iconBack2");
		iconBack2.setDrawable(skin.getDrawable(getIconNameByCellName(cellName)));
	}
	
	// maps an equip slot name to its background icon
	private String getIconNameByCellName(String cellName) {

		String name = null;
		
		// Only "w", "c", "p" and "h" are mapped; any other cell name returns null.
		if (cellName.equals("w")) {
			
			name = "wubj";
		} else if (cellName.equals("c")) {
			
			name = "yibj";
		} else if (cellName.equals("p")) {

			name = "pibj";
		} else if (cellName.equals("h")) {

			name = "yaobj";
		}		
		
		return name;
		
	}
	
}

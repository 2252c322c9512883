/*
 * Holds the item an EquipInfoPane shows; take-off and wear read it from here. updateEquip also
 * writes the item into the pane's icon and labels.
 */
package com.brivato.game.wushen.equip;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.brivato.game.CliCommon;
import com.brivato.game.xmsg.ui.EquipCell;
import com.fentarex.obj.GeneralEquip;

import java.util.List;

/**
 * Keeps the item an EquipInfoPane shows and writes it into the pane's children, found by name
 * ("icon", "nameL", "typeL", "levelL", "attributeL"), so these names must match the ones the pane
 * gives them. setGeneralEquip only stores the item, while updateEquip stores it and also refreshes
 * the display. open and close only toggle the pane's visibility.
 */
public class EquipInfoPaneActions {
	private Skin skin = null;
	private EquipInfoPane table;
	private GeneralEquip generalEquip;

	public EquipInfoPaneActions(AssetManager manager, Skin skin, EquipInfoPane table) {
		this.table = table;
		this.skin = skin;
	}

	public void open() {
		table.setVisible(true);
	}

	public void close() {
		table.setVisible(false);
	}

	public GeneralEquip getGeneralEquip() {
		return generalEquip;
	}

	public void setGeneralEquip(GeneralEquip equip) {
		this.generalEquip = equip;
	}

	public void updateEquip(GeneralEquip equip) {
		this.generalEquip = equip;
		// A null item is stored, but the icon and labels keep showing the previous item.
		if (equip == null) {
			return;
		}
		((EquipCell) table.findActor("icon")).setObject(equip);
		// The item's quality picks one skin style, which the name and attribute labels share.
		LabelStyle style = skin.get(CliCommon.getStyleNameByQuality(equip.getQuality()), LabelStyle.class);
		Label nameL = (Label) table.findActor("nameL");
		nameL.setText(equip.getName() + " +" + equip.getLevel());
		nameL.setStyle(style);
		((Label) table.findActor("typeL")).setText(CliCommon.getEquipTypeName(equip.getType()));
		((Label) table.findActor("levelL")).setText("等级: " + equip.getLevellimit());
		List<String> attri = CliCommon.getEquipAttri(equip);
		Label attributeL = (Label) table.findActor("attributeL");
		// Joins the first two entries of the attribute list with ": ". With fewer than two entries
		// the label is cleared.
		attributeL.setText(attri.size() > 1 ? attri.get(0) + ": " + attri.get(1) : "");
		attributeL.setStyle(style);
	}
}

/*
 * Shop slot that displays one GoodsInfo. The item icon is created on the first setObject and
 * reused afterwards, so refilling a cell only swaps the item. A quality background and a
 * right-aligned level label sit in the cell too. Because children draw in the order they are
 * added, setObject and resetChooseFrame raise the selection frame so later actors don't cover it.
 * removeContent hides the quality parts, and setChecked does nothing while the cell is empty.
 */
package com.brivato.game.shop;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.brivato.game.CliCommon;
import com.brivato.game.xmsg.ui.ItemIcon;
import com.brivato.xge.rpg.ui.XCell;
import com.fentarex.config.obj.GoodsInfo;

public class GoodsCell extends XCell<GoodsInfo> {
	
	private String TAG = "GoodsCell";
	private ItemIcon icon;
	private Image qualityIcon = null;
	private Label attriLabel = null;
	private Skin skin = null;
	private AssetManager manager;
	
	public GoodsCell(AssetManager manager, Skin skin) {
		super(skin.getPatch("zbwj"), 82, 82, null);
		
		this.skin = skin;
		this.manager = manager;
		
		qualityIcon = new Image();
		qualityIcon.setWidth(77);
		qualityIcon.setHeight(76);
		// Centres the 77x76 quality image: with a cell 82 wide, x = (82 - 77) / 2 + 1 = 3.5.
		resetQualityIcon();
		addActor(qualityIcon);
		
		attriLabel = new Label("default", skin);
		attriLabel.setAlignment(Align.right);
		attriLabel.setWidth(77);
		attriLabel.setHeight(attriLabel.getPrefHeight());
		// Stays hidden until a level is shown; removeContent hides it again.
		attriLabel.setVisible(false);
		addActor(attriLabel);
	}

	@Override
	public void setObject(GoodsInfo object) {
		super.setObject(object);
		
		// Built once from the first object; later calls reach only setItem, so no duplicate icon
		// actors are added.
		if (icon == null) {
			icon = new ItemIcon(manager, skin, ""+object.getItemcate(), ""+object.getItemtype(), false);
			icon.setX(1);
			icon.setY(1);
			addActor(icon);
		}
		icon.setItem(""+object.getItemcate(), ""+object.getItemtype());
		// frame can be null until a choose frame is set; when present it is raised above the icon
		// just added.
		if (frame != null) {
			frame.toFront();
		}
	}
	
	private void setQualityIcon(int quality, int level) {
		String qua = CliCommon.getQualityBack(quality);
		String labelStyle;
		switch(quality) {
		case 1:
			labelStyle = "f14";
			break;
		case 2:
			labelStyle = "f14green";
			break;
		case 3:
			labelStyle = "f14blue";
			break;
		case 4:
			labelStyle = "f14purple";
			break;
		case 5:
			labelStyle = "f14orange";
			break;
			default:
				labelStyle = "f14purple";
				break;
		}
		qualityIcon.setVisible(true);
		qualityIcon.setDrawable(skin.getDrawable(qua));
		
		attriLabel.setVisible(true);
		attriLabel.setStyle(skin.get(labelStyle, Label.LabelStyle.class));
		attriLabel.setText("+" + level);
		attriLabel.toFront();
	}
	
	private void resetQualityIcon() {
		qualityIcon.setX((getWidth() - 77) / 2 + 1);
		qualityIcon.setY((getHeight() - 76) / 2);
	}
	
	public void addOnBackTop(TextureRegion region) {
		Image backCover = new Image(region);
		// Centred on imgB rather than the cell, so the cover lines up with the slot background.
		backCover.setX((imgB.getWidth() - backCover.getWidth()) / 2);
		backCover.setY((imgB.getHeight() - backCover.getHeight()) / 2);
		addActor(backCover);
	}
	
	@Override
	public void resetChooseFrame(int pad) {
		resetQualityIcon();
		// The frame reaches pad pixels past imgB on each side plus one: pad 4 on an 82-wide imgB
		// gives 82 + 8 + 1 = 91 wide, placed at -4.
		frame.setWidth(imgB.getWidth() + pad * 2 + 1);
		frame.setHeight(imgB.getHeight() + pad * 2 + 1);
		frame.setX(-pad);
		frame.setY(-pad);
		frame.setVisible(false);
		addActor(frame);
		// 避免被遮住
		frame.toFront();
	}

	@Override
	public void removeContent() {
		super.removeContent();
		qualityIcon.setVisible(false);
		attriLabel.setVisible(false);
	}
	
	@Override
	public void setChecked(boolean check) {
		// Empty cells are never checked, so an empty slot can't take the selection.
		if (getObject() != null) {
			super.setChecked(check);
		}
	}
}

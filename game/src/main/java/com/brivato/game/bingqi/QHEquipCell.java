/*
 * A bag cell that adds a marker image from the skin region "E" in its top-left corner, shown only
 * while the held item has a nonzero general id; empty or cleared cells hide it.
 */
package com.brivato.game.bingqi;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.brivato.game.xmsg.ui.EquipCell;
import com.fentarex.obj.GeneralEquip;

public class QHEquipCell extends EquipCell {

	private Image onUsing;
	
	public QHEquipCell(NinePatch background, TextureAtlas alats, Skin skin) {
		super(background, alats, skin);
		// 已装备
		onUsing = new Image(skin.getRegion("E"));
		// x is minus half the marker width plus 10, so the marker overhangs the left edge. A
		// 40-wide marker sits at x = -10.
		onUsing.setX(-onUsing.getWidth()/2 + 10f);
		onUsing.setY(this.getHeight() - onUsing.getHeight());	
		onUsing.setVisible(false);
		onUsing.toFront();
		addActor(onUsing);
	}
	
	@Override
	public void setObject(GeneralEquip object) {
		super.setObject(object);
		if(object != null){
			if(object.getGeneralId() != 0){
				onUsing.setVisible(true);
				// setIcon has just put the icon on top; the marker goes above it.
				onUsing.toFront();
			}else{
				onUsing.setVisible(false);
			}
		}else{
			onUsing.setVisible(false);
		}
	}
	
	@Override
	public void removeContent() {
		super.removeContent();
		onUsing.setVisible(false);
	}
	
	@Override
	public void setChooseFrame(Drawable chooseFrame, int chooseFramePading) {
		super.setChooseFrame(chooseFrame, chooseFramePading);
		// The marker is raised again after the choose frame is set so it stays drawn above the
		// frame.
		this.onUsing.toFront();
	}
}

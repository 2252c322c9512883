/*
 * An 82x82 cell that shows a CharSundries item's icon from the atlas. It also creates a
 * quality-image overlay and an attribute label, which setObject does not fill in; removeContent
 * hides both overlays along with the base content.
 */
package com.brivato.game.xmsg.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.brivato.game.CliCommon;
import com.brivato.xge.rpg.ui.XCell;
import com.fentarex.obj.CharSundries;

public class SundriesCell extends XCell<CharSundries>{
	private String TAG = "SundriesCell";

	private Image qualityIcon = null;
	private Label attriLabel = null;
	private Skin skin = null;

	public SundriesCell(NinePatch background,TextureAtlas alats,Skin skin) {
		super(background, 82, 82, alats);
		this.skin = skin;
		// Sized 77x76 at (2,3), inside the 82x82 cell.
		qualityIcon = new Image();
		qualityIcon.setWidth(77);
		qualityIcon.setHeight(76);
		qualityIcon.setX(2);
		qualityIcon.setY(3);
		addActor(qualityIcon);
		attriLabel = new Label("default",skin);
		attriLabel.setAlignment(Align.right);
		attriLabel.setWidth(77);
		attriLabel.setHeight(attriLabel.getPrefHeight());
		addActor(attriLabel);
	}

	@Override
	public void setObject(CharSundries object) {
		// The object must not be null, because its icon is read for logging before anything else.
		Gdx.app.log(TAG, " object.getIcon() "+object.getIcon());
		super.setObject(object);
		setIcon(CliCommon.trimIconStr(object.getIcon()));
	}
	@Override
	public void removeContent() {
		super.removeContent();

		qualityIcon.setVisible(false);
		attriLabel.setVisible(false);
	}

}

/*
 * Shows one character's soul as an 82-pixel cell, with a row of stars for its quality and a
 * remaining-count label, and spends one soul per click. setObject fills the stars, count and icon
 * from a CharacterGeneralInfo and must run before any click, because use reports getObject() to
 * the listener. Each successful click lowers the shared soulNum, updates the label and notifies
 * the SoulHeadListener given to setListener.
 */
package com.brivato.game.jiangxing;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.brivato.game.AudioManager;
import com.brivato.game.CliCommon;
import com.brivato.game.GameStart;
import com.brivato.xge.rpg.ui.LineActors;
import com.brivato.xge.rpg.ui.XCell;
import com.fentarex.obj.CharacterGeneralInfo;

public class SoulHead extends XCell<CharacterGeneralInfo> {

	private LineActors stars;
	private Skin skin;
	private SoulHeadListener listener;

	/**
	 * 将魂的剩余个数
	 */
	private int soulNum = 0;

	private Label numberL;

	public SoulHead(NinePatch bgP, TextureAtlas alats, Skin skin) {
		super(bgP, 82, 82, alats);
		this.skin = skin;
		stars = new LineActors(0, 4);
		stars.setX(2);
		stars.setY(1);
		addActor(stars);

		// The placeholder text only sizes the label so it can be placed 5 pixels in from the right
		// edge; setObject replaces it.
		numberL = new Label("999", skin.get("f14", Label.LabelStyle.class));
		numberL.setX(getWidth() - numberL.getWidth() - 5);
		numberL.setY(-1);
		// 右对齐
		numberL.setAlignment(Align.right);
		addActor(numberL);

		addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				use();
				AudioManager.getInstance().playClick();
			}

		});
	}

	/**
	 * Counts down the local copy only. With soulNum 1, a click shows 0, dims the cell to half
	 * alpha and notifies the listener; the next click only toasts.
	 */
	protected void use() {
		if (soulNum <= 0) {
			GameStart.getInstance().toast("将魂数量不足");
		} else {
			--soulNum;
			numberL.setText("" + soulNum);
			if (soulNum <= 0) {
				setColor(1, 1, 1, .5F);
			}
			if (listener != null) {
				listener.callSoulHead(getObject());
			}
		}
	}

	@Override
	public void setObject(CharacterGeneralInfo obj) {
		super.setObject(obj);
		stars.clear();
		for (int i = 0; i < obj.getQuality(); i++) {
			Image img = new Image(skin.getDrawable("xiaoxx"));
			stars.addActor(img);
		}
		numberL.setText("" + obj.getSoulcount());
		soulNum = obj.getSoulcount();

		setIcon(CliCommon.trimIconStr(getObject().getIcon()));
	}

	/**
	 * 首先校验图标资源，不存在时给个默认的
	 */
	@Override
	public void setIcon(String iconId) {
		Gdx.app.log("SoulHead", "icon " + iconId);
		if (alats.findRegion(iconId) == null) {
			iconId = "18";
		}
		super.setIcon(iconId);
		findActor("icon").toBack();
	}

	public void setListener(SoulHeadListener listener) {
		this.listener = listener;
	}

}

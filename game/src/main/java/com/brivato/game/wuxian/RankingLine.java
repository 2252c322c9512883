/*
 * Draws one 384x34 ranking row of three centred labels placed left to right: rank at x=5 with
 * width 92, name at x=97 with width 122, and damage at x=219 with width 128.
 */
package com.brivato.game.wuxian;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.fentarex.pro.obj.WuxianRanking;

public class RankingLine extends Group {
	private Skin skin;
	private Label rankNumber;
	private Label charName;
	private Label damage;

	/**
	 * Gives a placeholder row that shows only the rank number, with "-" for name and damage.
	 */
	public RankingLine(Skin skin, int rank) {
		this(skin, rank + "", "-");
	}

	public RankingLine(Skin skin, String rankNumber, String charName) {
		this.skin = skin;
		setWidth(384);
		setHeight(34);
		this.rankNumber = new Label(rankNumber + "", skin);
		this.rankNumber.setX(5);
		this.rankNumber.setWidth(92);
		this.rankNumber.setAlignment(Align.center);
		this.addActor(this.rankNumber);

		this.charName = new Label(charName, skin);
		this.charName.setX(this.rankNumber.getX() + this.rankNumber.getWidth());
		this.charName.setWidth(122);
		this.charName.setAlignment(Align.center);
		this.addActor(this.charName);

		damage = new Label("-", skin);
		damage.setX(this.charName.getX() + this.charName.getWidth());
		damage.setWidth(128);
		damage.setAlignment(Align.center);
		this.addActor(damage);
	}

	/**
	 * Overwrites all three labels with the entry's value, character name and rank.
	 */
	public void setRanking(WuxianRanking wr) {
		damage.setText(wr.getValue() + "");
		charName.setText(wr.getCharName());
		rankNumber.setText(wr.getRanking() + "");
	}

	public void setStyleName(String style) {
		// The style is looked up in the skin by name and shared by all three labels.
		Label.LabelStyle labelStyle = skin.get(style, Label.LabelStyle.class);
		charName.setStyle(labelStyle);
		damage.setStyle(labelStyle);
		rankNumber.setStyle(labelStyle);
	}
}

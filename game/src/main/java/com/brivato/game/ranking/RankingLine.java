/*
 * Draws one row of a ranking table: four centered labels in columns 88, 150, 165 and 160 wide,
 * divided by vertical images. Horizontal rules run along the bottom and top edges. update fills
 * the labels from a RankingObj or sets them to dashes.
 */
package com.brivato.game.ranking;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Align;

public class RankingLine extends Group {

	private Label title1;
	private Label title2;
	private Label title3;
	private Label title4;

	public RankingLine(Skin skin) {
	
		this.setWidth(564);
		this.setHeight(50);
		
		// alignment 1 = center
		title1 = new Label("1", skin);
		title1.setX(0);
		title1.setY(10);
		title1.setAlignment(Align.center);
		title1.setWidth(88);
		addActor(title1);
		
		title2 = new Label("奥特曼", skin);
		// Each column starts where the previous one ends, so the labels begin at x 0, 88, 238 and
		// 403.
		title2.setX(title1.getX() + title1.getWidth());
		title2.setY(title1.getY());
		title2.setAlignment(Align.center);
		title2.setWidth(150);
		addActor(title2);
		
		title3 = new Label("188", skin);
		title3.setX(title2.getX() + title2.getWidth());
		title3.setY(title1.getY());
		title3.setAlignment(Align.center);
		title3.setWidth(165);
		addActor(title3);
		
		title4 = new Label("10000", skin);
		title4.setX(title3.getX() + title3.getWidth());
		title4.setY(title1.getY());
		title4.setAlignment(Align.center);
		title4.setWidth(160);
		addActor(title4);
		
		// The dividers use fixed x values (0, 88, 240, 405 and the right edge 564) rather than
		// being derived from the label widths.
		Image c1 = new Image(skin.getDrawable("vipst"));
		c1.setHeight(this.getHeight());
		addActor(c1);
		
		Image c2 = new Image(skin.getDrawable("vipst"));
		c2.setHeight(this.getHeight());
		c2.setX(88);
		addActor(c2);
		
		Image c3 = new Image(skin.getDrawable("vipst"));
		c3.setHeight(this.getHeight());
		c3.setX(240);
		addActor(c3);
		
		Image c4 = new Image(skin.getDrawable("vipst"));
		c4.setHeight(this.getHeight());
		c4.setX(405);
		addActor(c4);
		
		Image c5 = new Image(skin.getDrawable("vipst"));
		c5.setHeight(this.getHeight());
		c5.setX(564);
		addActor(c5);
		
		Image r1 = new Image(skin.getDrawable("vipht"));
		r1.setX(2);
		r1.setWidth(this.getWidth() - 2);
		addActor(r1);
		
		Image r2 = new Image(skin.getDrawable("vipht"));
		r2.setX(r1.getX());
		r2.setWidth(this.getWidth() - 2);
		// This rule sits at y 50, the row's top edge.
		r2.setY(this.getHeight());
		addActor(r2);
	}

	/**
	 * A null entry sets every column to a dash; otherwise the fourth column shows what
	 * RankingTab.getAwardNumber returns for the entry's id.
	 */
	public void update(RankingObj obj) {
		if(obj != null) {
			title1.setText(obj.getId() + "");
			title2.setText(obj.getName());
			title3.setText(obj.getValue() + "");
			title4.setText(RankingTab.getAwardNumber(obj.getId()) + "");
		} else {
			title1.setText("-");
			title2.setText("-");
			title3.setText("-");
			title4.setText("-");
		}
	}
}

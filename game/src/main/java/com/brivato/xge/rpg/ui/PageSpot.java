/*
 * A row of dots, one per page of a ManneredScrollPane, the dot of the page shown drawn "on" and the
 * others "off".
 */
package com.brivato.xge.rpg.ui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class PageSpot extends Group implements PageUpdateListener {

	private static final int SPACE = 6;

	private final Drawable off;
	private final Drawable on;

	public PageSpot(Drawable off, Drawable on, int pageNumber) {
		this.off = off;
		this.on = on;
		setTouchable(Touchable.disabled);
		float x = 0;
		for (int i = 0; i < pageNumber; i++) {
			Image spot = new Image(off);
			spot.setX(x);
			addActor(spot);
			x += spot.getWidth() + SPACE;
			setHeight(Math.max(getHeight(), spot.getHeight()));
		}
		setWidth(Math.max(0, x - SPACE));
		update(0, 0, pageNumber);
	}

	@Override
	public void update(int currentPage, int pageSize, int totalPage) {
		for (int i = 0; i < getChildren().size; i++) {
			((Image) getChildren().get(i)).setDrawable(i == currentPage ? on : off);
		}
	}
}

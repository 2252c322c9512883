/*
 * The arrow that turns a ManneredScrollPane to its previous page. It shows its "up" picture while
 * there is a page that way and its "disabled" picture on the first page, following the pane's page
 * updates.
 */
package com.brivato.xge.rpg.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class PageFront extends Image implements PageUpdateListener {

	private final TextureRegionDrawable up;
	private final TextureRegionDrawable disabled;
	/** -1 turns back, +1 forward. */
	private final int step;
	private ManneredScrollPane pane;

	public PageFront(TextureRegion up, TextureRegion disabled) {
		this(up, disabled, -1);
	}

	protected PageFront(TextureRegion up, TextureRegion disabled, int step) {
		super(up);
		this.up = new TextureRegionDrawable(up);
		this.disabled = new TextureRegionDrawable(disabled);
		this.step = step;
		addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (pane != null) {
					pane.turnTo(pane.getCurrentPage() + PageFront.this.step);
				}
			}
		});
	}

	/**
	 * The pane this arrow turns; the arrow takes the pane's present page at once.
	 */
	public void setPageOperateListener(ManneredScrollPane pane) {
		this.pane = pane;
		update(pane.getCurrentPage(), 0, pane.getTotalPage());
	}

	@Override
	public void update(int currentPage, int pageSize, int totalPage) {
		boolean canTurn = step < 0 ? currentPage > 0 : currentPage < totalPage - 1;
		setDrawable(canTurn ? up : disabled);
	}
}

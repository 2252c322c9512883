/*
 * A pane that shows its items page by page: the items stand in a LineActors (a row when horizontal,
 * a column otherwise) and the pane, one page of pageSize items big, shows and lets touch only the
 * part of the line that holds the current page. The page turns by turnTo (the PageFront/PageNext
 * arrows) or by dragging the line: a drag longer than a sixth of a page turns to the neighbouring
 * page, a shorter one springs back. Every change of the page or of the number of pages is told to
 * the PageUpdateListeners.
 */
package com.brivato.xge.rpg.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.utils.Array;

public class ManneredScrollPane extends WidgetGroup {

	/** A touch that moves further than this is a drag, not a tap. */
	private static final float TAP_SQUARE = 14;
	private static final float TURN_TIME = 0.3f;

	private final int pageSize;
	private final boolean horizontal;
	private final LineActors line;
	private final Array<PageUpdateListener> listeners = new Array<PageUpdateListener>();
	private int currentPage;
	private int notifiedPage;
	private int notifiedTotal = 1;

	private float touchStart;
	private float lineStart;
	private boolean dragging;

	private final InputListener dragger = new InputListener() {
		@Override
		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			if (pointer != 0) {
				return false;
			}
			touchStart = horizontal ? x : y;
			lineStart = horizontal ? line.getX() : line.getY();
			dragging = false;
			return true;
		}

		@Override
		public void touchDragged(InputEvent event, float x, float y, int pointer) {
			float moved = (horizontal ? x : y) - touchStart;
			if (!dragging && Math.abs(moved) > TAP_SQUARE) {
				dragging = true;
				line.clearActions();
				// The taps begun on the items are cancelled, so a drag picks nothing.
				if (getStage() != null) {
					getStage().cancelTouchFocus(this, ManneredScrollPane.this);
				}
			}
			if (dragging) {
				if (horizontal) {
					line.setX(lineStart + moved);
				} else {
					line.setY(lineStart + moved);
				}
			}
		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
			if (!dragging) {
				return;
			}
			dragging = false;
			float moved = (horizontal ? x : y) - touchStart;
			int step = Math.abs(moved) > pageSpan() / 6 ? 1 : 0;
			// Dragging the row left or the column up brings the next page.
			if (horizontal ? moved > 0 : moved < 0) {
				step = -step;
			}
			turnTo(currentPage + step);
		}
	};

	public ManneredScrollPane(int pageSize, boolean horizontal) {
		this(pageSize, horizontal, 0);
	}

	/**
	 * @param pageSize the number of items a page holds
	 * @param horizontal true for a row of items, false for a column
	 * @param space the space between items
	 */
	public ManneredScrollPane(int pageSize, boolean horizontal, int space) {
		this.pageSize = Math.max(1, pageSize);
		this.horizontal = horizontal;
		line = new LineActors(space, horizontal ? LineActors.RIGHT : LineActors.DOWN);
		super.addActor(line);
		setTouchable(Touchable.childrenOnly);
		addListener(dragger);
	}

	/**
	 * Adds an item after the last one.
	 */
	@Override
	public void addActor(Actor actor) {
		line.addActor(actor);
		itemsChanged();
	}

	/**
	 * Removes every item and goes back to the first page; the pane keeps its listeners.
	 */
	@Override
	public void clear() {
		line.clearChildren();
		currentPage = 0;
		itemsChanged();
	}

	public LineActors getLineActors() {
		return line;
	}

	/** The number of items. */
	public int getSize() {
		return line.getChildren().size;
	}

	/** The zero-based page shown. */
	public int getCurrentPage() {
		return currentPage;
	}

	/** The number of pages, at least one. */
	public int getTotalPage() {
		return Math.max(1, (getSize() + pageSize - 1) / pageSize);
	}

	public void addPageListener(PageUpdateListener listener) {
		listeners.add(listener);
	}

	/**
	 * Places the pane at y and shows the first page at once.
	 */
	public void setRealY(float y) {
		setY(y);
		currentPage = 0;
		line.clearActions();
		placeLine(false);
		notifyListeners();
	}

	/**
	 * Turns to the given page (kept within the pages there are), sliding the line there.
	 */
	public void turnTo(int page) {
		currentPage = Math.max(0, Math.min(page, getTotalPage() - 1));
		placeLine(true);
		notifyListeners();
	}

	@Override
	public void layout() {
		if (!dragging && line.getActions().size == 0) {
			placeLine(false);
		}
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		validate();
		if (isTransform()) {
			applyTransform(batch, computeTransform());
		}
		batch.flush();
		float x = isTransform() ? 0 : getX();
		float y = isTransform() ? 0 : getY();
		if (clipBegin(x, y, getWidth(), getHeight())) {
			drawChildren(batch, parentAlpha);
			batch.flush();
			clipEnd();
		}
		if (isTransform()) {
			resetTransform(batch);
		}
	}

	/**
	 * Only the page shown takes touches.
	 */
	@Override
	public Actor hit(float x, float y, boolean touchable) {
		if (x < 0 || x >= getWidth() || y < 0 || y >= getHeight()) {
			return null;
		}
		return super.hit(x, y, touchable);
	}

	/**
	 * Sizes the pane to one full page of the largest item and keeps the page within the pages
	 * there are.
	 */
	private void itemsChanged() {
		float itemWidth = 0, itemHeight = 0;
		for (Actor item : line.getChildren()) {
			itemWidth = Math.max(itemWidth, item.getWidth());
			itemHeight = Math.max(itemHeight, item.getHeight());
		}
		int space = line.getSpace();
		if (horizontal) {
			setWidth(pageSize * (itemWidth + space) - space);
			setHeight(Math.max(getHeight(), itemHeight));
		} else {
			setWidth(Math.max(getWidth(), itemWidth));
			setHeight(pageSize * (itemHeight + space) - space);
		}
		if (getSize() == 0) {
			setWidth(horizontal ? 0 : getWidth());
			setHeight(horizontal ? getHeight() : 0);
		}
		currentPage = Math.min(currentPage, getTotalPage() - 1);
		line.clearActions();
		placeLine(false);
		notifyListeners();
	}

	/** The length of a page along the line. */
	private float pageSpan() {
		return horizontal ? getWidth() : getHeight();
	}

	/**
	 * Moves the line so the first item of the current page starts at the pane's left or top edge.
	 */
	private void placeLine(boolean slide) {
		float x = 0, y = 0;
		int first = currentPage * pageSize;
		if (horizontal) {
			y = (getHeight() - line.getHeight()) / 2;
			if (first < getSize()) {
				x = -line.getChildren().get(first).getX();
			}
		} else {
			y = getHeight() - line.getHeight();
			if (first < getSize()) {
				Actor item = line.getChildren().get(first);
				y = getHeight() - item.getY() - item.getHeight();
			}
		}
		if (slide) {
			line.clearActions();
			line.addAction(Actions.moveTo(x, y, TURN_TIME, Interpolation.pow2Out));
		} else {
			line.setX(x);
			line.setY(y);
		}
	}

	private void notifyListeners() {
		int total = getTotalPage();
		if (currentPage == notifiedPage && total == notifiedTotal) {
			return;
		}
		notifiedPage = currentPage;
		notifiedTotal = total;
		for (PageUpdateListener listener : listeners) {
			listener.update(currentPage, pageSize, total);
		}
	}
}

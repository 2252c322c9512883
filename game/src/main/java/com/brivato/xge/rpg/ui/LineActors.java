/*
 * Lays its children out in one line, in the order they were added, with a fixed space between
 * them, and grows to hold them. Direction 2 (the default) is a column going down, the first child
 * at the top; direction 4 is a row going right, the children centred on its height. A tap on a
 * child makes it the checked one of the line (when it is Checkable or a Button) and is passed to
 * the PickListener.
 */
package com.brivato.xge.rpg.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.SnapshotArray;

public class LineActors extends WidgetGroup {

	public static final int DOWN = 2;
	public static final int RIGHT = 4;

	private int space;
	private final int direction;
	private float lineWidth;
	private float lineHeight;
	private PickListener listener;

	private final ClickListener picker = new ClickListener() {
		@Override
		public void clicked(InputEvent event, float x, float y) {
			Actor child = event.getTarget();
			while (child != null && child.getParent() != LineActors.this) {
				child = child.getParent();
			}
			if (child == null) {
				return;
			}
			if (child instanceof Checkable || child instanceof Button) {
				setAllButtonsCheck(false);
				check(child, true);
			}
			if (listener != null) {
				listener.pick(child);
			}
		}
	};

	public LineActors(int space) {
		this(space, DOWN);
	}

	public LineActors(int space, int direction) {
		this.space = space;
		this.direction = direction;
		setTouchable(Touchable.childrenOnly);
		addListener(picker);
	}

	public int getSpace() {
		return space;
	}

	/**
	 * Changes the space between children and lays them out again.
	 */
	public void setAdjustSpace(int space) {
		this.space = space;
		arrange();
	}

	public void setListener(PickListener listener) {
		this.listener = listener;
	}

	/**
	 * Checks or unchecks every child that is Checkable or a Button.
	 */
	public void setAllButtonsCheck(boolean checked) {
		SnapshotArray<Actor> children = getChildren();
		Actor[] actors = children.begin();
		for (int i = 0, n = children.size; i < n; i++) {
			check(actors[i], checked);
		}
		children.end();
	}

	private void check(Actor actor, boolean checked) {
		if (actor instanceof Checkable) {
			((Checkable) actor).setChecked(checked);
		} else if (actor instanceof Button) {
			((Button) actor).setChecked(checked);
		}
	}

	/**
	 * Empties the line like Group.clear but keeps the tap handling.
	 */
	@Override
	public void clear() {
		super.clear();
		addListener(picker);
	}

	@Override
	protected void childrenChanged() {
		super.childrenChanged();
		arrange();
	}

	/**
	 * Sizes the line to its children and places them.
	 */
	private void arrange() {
		float along = 0, across = 0;
		SnapshotArray<Actor> children = getChildren();
		for (int i = 0; i < children.size; i++) {
			Actor child = children.get(i);
			if (direction == RIGHT) {
				along += child.getWidth();
				across = Math.max(across, child.getHeight());
			} else {
				along += child.getHeight();
				across = Math.max(across, child.getWidth());
			}
		}
		if (children.size > 1) {
			along += space * (children.size - 1);
		}
		lineWidth = direction == RIGHT ? along : across;
		lineHeight = direction == RIGHT ? across : along;
		setWidth(lineWidth);
		setHeight(lineHeight);
		layout();
	}

	/**
	 * Places the children inside the current size: a column from the top edge down, so a line made
	 * taller by its parent keeps its children at the top; a row from the left edge.
	 */
	@Override
	public void layout() {
		SnapshotArray<Actor> children = getChildren();
		float position = direction == RIGHT ? 0 : getHeight();
		for (int i = 0; i < children.size; i++) {
			Actor child = children.get(i);
			if (direction == RIGHT) {
				child.setX(position);
				child.setY((getHeight() - child.getHeight()) / 2);
				position += child.getWidth() + space;
			} else {
				position -= child.getHeight();
				child.setX(0);
				child.setY(position);
				position -= space;
			}
		}
	}

	@Override
	public float getPrefWidth() {
		return lineWidth;
	}

	@Override
	public float getPrefHeight() {
		return lineHeight;
	}
}

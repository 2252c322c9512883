/*
 * A bar that shows a status number against a base number (hit points, experience, loading): the
 * front picture, inset by padX and padY, is as long as status/base of the inner length, anchored
 * at the left (or at the right after setAlignment(false)). An optional label shows "status/base"
 * or the percentage, an optional cover is drawn over the bar, and an optional tip line under it.
 */
package com.brivato.xge.rpg.ui;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

public class NumericBar extends Group {

	private final Image back;
	private final Image front;
	private final int padX;
	private final int padY;
	private long statusNum;
	private long baseNum;
	private boolean fromLeft = true;

	private Label label;
	private boolean percent;
	/** The label's x, or -1 to centre it. */
	private int labelX = -1;
	private int labelYPadding;
	private Image cover;
	private Label tips;

	/**
	 * A bar as big as its back picture: the drawable's least size, which for a nine-patch is the
	 * whole patch.
	 */
	public NumericBar(Drawable back, Drawable front, long statusNum, long baseNum, int padX, int padY) {
		this(back, front, (int) back.getMinWidth(), (int) back.getMinHeight(), statusNum, baseNum, padX, padY);
	}

	/**
	 * @param back may be null for a bar without back
	 */
	public NumericBar(Drawable back, Drawable front, int width, int height, long statusNum, long baseNum,
			int padX, int padY) {
		this.padX = padX;
		this.padY = padY;
		this.statusNum = statusNum;
		this.baseNum = baseNum;
		setTouchable(Touchable.disabled);
		setWidth(width);
		setHeight(height);
		if (back != null) {
			this.back = new Image(back);
			this.back.setWidth(width);
			this.back.setHeight(height);
			addActor(this.back);
		} else {
			this.back = null;
		}
		this.front = new Image(front);
		addActor(this.front);
		update();
	}

	public NumericBar(NinePatch back, NinePatch front, int width, int height, long statusNum, long baseNum) {
		this(new NinePatchDrawable(back), new NinePatchDrawable(front), width, height, statusNum, baseNum,
				0, 0);
	}

	/**
	 * A bar with "status/base" centred on it in the given style.
	 */
	public NumericBar(NinePatch back, NinePatch front, int width, int height, long statusNum, long baseNum,
			LabelStyle style) {
		this(back, front, width, height, statusNum, baseNum);
		setLabel(style, -1, false);
	}

	/**
	 * Shows the numbers on the bar: the percentage when percent is true, else "status/base"; x is
	 * the label's x on the bar, -1 centres it.
	 */
	public void setLabel(LabelStyle style, int x, boolean percent) {
		if (label == null) {
			label = new Label("", style);
			addActor(label);
		} else {
			label.setStyle(style);
		}
		this.labelX = x;
		this.percent = percent;
		update();
	}

	public void setLabelYPadding(int padding) {
		labelYPadding = padding;
		update();
	}

	/**
	 * Draws the picture over the whole bar.
	 */
	public void addTopCover(Drawable drawable) {
		if (cover != null) {
			cover.remove();
		}
		cover = new Image(drawable);
		cover.setWidth(getWidth());
		cover.setHeight(getHeight());
		addActor(cover);
	}

	/**
	 * Shows a line of text centred under the bar, offsetY from its bottom (negative is below), in
	 * the label's style; it replaces the former tip. Without a label style no tip is shown.
	 */
	public void addTips(String tip, int offsetY) {
		if (label == null) {
			return;
		}
		if (tips == null) {
			tips = new Label(tip, label.getStyle());
			addActor(tips);
		}
		tips.setText(tip);
		tips.setWidth(tips.getPrefWidth());
		tips.setHeight(tips.getPrefHeight());
		tips.setX((getWidth() - tips.getWidth()) / 2);
		tips.setY(offsetY);
	}

	/**
	 * Anchors the front at the left (true, the default) or at the right, so it shrinks toward it.
	 */
	public void setAlignment(boolean fromLeft) {
		this.fromLeft = fromLeft;
		update();
	}

	/**
	 * Draws the back picture over the front, for backs that frame the bar.
	 */
	public void backToTop() {
		if (back != null) {
			back.toFront();
		}
		if (label != null) {
			label.toFront();
		}
		if (cover != null) {
			cover.toFront();
		}
	}

	public long getStatusNum() {
		return statusNum;
	}

	public void setStatusNum(long statusNum) {
		this.statusNum = statusNum;
		update();
	}

	public long getBaseNum() {
		return baseNum;
	}

	public void setBaseNum(long baseNum) {
		this.baseNum = baseNum;
		update();
	}

	public void setStatusAndBase(long statusNum, long baseNum) {
		this.statusNum = statusNum;
		this.baseNum = baseNum;
		update();
	}

	/**
	 * Takes num off the status, not below zero.
	 */
	public void setReduceNum(int num) {
		setStatusNum(Math.max(0, statusNum - num));
	}

	/** The part of the base the status fills, between 0 and 1. */
	float getRatio() {
		if (baseNum <= 0) {
			return 0;
		}
		return Math.max(0, Math.min(1, (float) statusNum / baseNum));
	}

	private void update() {
		float inner = getWidth() - padX * 2;
		float length = inner * getRatio();
		front.setWidth(length);
		front.setHeight(getHeight() - padY * 2);
		front.setX(fromLeft ? padX : padX + inner - length);
		front.setY(padY);
		front.setVisible(length > 0);
		if (label != null) {
			label.setText(percent ? (int) (getRatio() * 100) + "%" : statusNum + "/" + baseNum);
			label.setWidth(label.getPrefWidth());
			label.setHeight(label.getPrefHeight());
			label.setX(labelX < 0 ? (getWidth() - label.getWidth()) / 2 : labelX);
			label.setY((getHeight() - label.getHeight()) / 2 + labelYPadding);
		}
	}
}

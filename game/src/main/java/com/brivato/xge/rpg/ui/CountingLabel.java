/*
 * A Label showing a number that counts up to its total: addOnNum raises the total and the number
 * shown climbs to it within about a third of a second. It shows nothing before the first add.
 */
package com.brivato.xge.rpg.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class CountingLabel extends Label {

	private static final float COUNT_TIME = 0.3f;

	private int totalNum;
	private float shownNum;
	private float speed;

	public CountingLabel(LabelStyle style) {
		super("", style);
	}

	public void addOnNum(int num) {
		totalNum += num;
		speed = Math.max(1, (totalNum - shownNum) / COUNT_TIME);
	}

	public int getTotalNum() {
		return totalNum;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (shownNum != totalNum) {
			shownNum = shownNum < totalNum ? Math.min(totalNum, shownNum + speed * delta)
					: Math.max(totalNum, shownNum - speed * delta);
			setText(String.valueOf((int) shownNum));
			setWidth(getPrefWidth());
			setHeight(getPrefHeight());
		}
	}
}

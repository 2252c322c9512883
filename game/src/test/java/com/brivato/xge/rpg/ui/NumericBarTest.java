/*
 * Tests NumericBar through its front child, at index 1: its width, position and height after
 * construction, the move to the other anchor when setAlignment(false) is called, and hiding once
 * setReduceNum brings the status to 0.
 */
package com.brivato.xge.rpg.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;
import org.junit.Test;

/** The hit point, experience and loading bars. */
public class NumericBarTest {

	@Test
	public void frontIsStatusOverBaseOfTheInnerLengthAndDrainsTowardItsAnchor() {
		NumericBar bar = new NumericBar(new BaseDrawable(), new BaseDrawable(), 100, 20, 30, 120, 10, 4);
		Actor front = bar.getChildren().get(1);
		assertEquals(20, front.getWidth(), 0);
		assertEquals(10, front.getX(), 0);
		assertEquals(12, front.getHeight(), 0);

		bar.setAlignment(false);
		// Without the default alignment the front moves from x 10 to 70, so the 20-wide front ends
		// at 90 and shrinks toward that side.
		assertEquals(70, front.getX(), 0);

		bar.setReduceNum(60);
		assertEquals(0, bar.getStatusNum());
		assertFalse(front.isVisible());

		bar.setStatusAndBase(500, 4);
		assertEquals(80, front.getWidth(), 0);
	}
}

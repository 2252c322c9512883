/*
 * ColorLabel.strip removes colour marks of the form |x…x| and returns the plain text. For each
 * mark it adds a start and end index pair to runs and one colour to colors. The same two fields
 * are passed to every call, and the second call's colors.size of 2 and runs.get(2) of 13 show that
 * each call clears them first.
 */
package com.brivato.xge.rpg.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;
import org.junit.Test;

/** The colour marks that CliCommon.addQualityColor writes and the dialogs show through ColorLabel. */
public class ColorLabelTest {

	private final IntArray runs = new IntArray();
	private final Array<Color> colors = new Array<Color>();

	@Test
	public void marksBecomeColouredRunsOfThePlainText() {
		// A run's end index is exclusive: "完成" takes indices 0 and 1, so "5次" is the run from 2 up
		// to 4.
		assertEquals("完成5次每日任务", ColorLabel.strip("完成|r5次r|每日任务", runs, colors));
		assertEquals(2, runs.get(0));
		assertEquals(4, runs.get(1));
		assertEquals(Color.RED, colors.get(0));

		// In the plain text, "确认花费360金币购买3个" has 13 characters, so "Sword" runs from 13 up to 18
		// and is the second pair, at indices 2 and 3.
		assertEquals("确认花费360金币购买3个Sword?",
				ColorLabel.strip("确认花费|o360金币o|购买3个|gSwordg|?", runs, colors));
		assertEquals(2, colors.size);
		assertEquals(ColorLabel.colorOf('o'), colors.get(0));
		assertEquals(Color.GREEN, colors.get(1));
		assertEquals(13, runs.get(2));
		assertEquals(18, runs.get(3));
	}

	@Test
	public void marksWithoutColourLetterOrEndStayPlain() {
		// addQualityColor with an empty letter (quality 1) writes "|text|".
		assertEquals("武将abc", ColorLabel.strip("武将|abc|", runs, colors));
		assertEquals(0, runs.size);
		// A bar with no closing mark stays in the text as it is.
		assertEquals("a|b", ColorLabel.strip("a|b", runs, colors));
		// The unknown letter z still has its marks stripped, but its run gets a null colour.
		assertEquals("x", ColorLabel.strip("|zxz|", runs, colors));
		assertNull(colors.get(0));
	}
}

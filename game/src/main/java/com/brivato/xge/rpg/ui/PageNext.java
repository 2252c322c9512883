/*
 * The arrow that turns a ManneredScrollPane to its next page: a PageFront pointing the other way,
 * disabled on the last page.
 */
package com.brivato.xge.rpg.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class PageNext extends PageFront {

	public PageNext(TextureRegion up, TextureRegion disabled) {
		super(up, disabled, 1);
	}
}

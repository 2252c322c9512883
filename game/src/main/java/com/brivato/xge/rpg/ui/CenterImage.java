/*
 * An Image placed by its centre: its x and y are the middle of the picture, which also turns and
 * scales about that point. setFlipX mirrors the picture.
 */
package com.brivato.xge.rpg.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class CenterImage extends Image {

	private TextureRegion region;
	private boolean flipX;

	public CenterImage(Drawable drawable) {
		super(drawable);
		if (drawable instanceof TextureRegionDrawable) {
			// A copy of its own, so mirroring it leaves the caller's region as it is.
			region = new TextureRegion(((TextureRegionDrawable) drawable).getRegion());
			setDrawable(new TextureRegionDrawable(region));
		}
		setOrigin(getWidth() / 2, getHeight() / 2);
	}

	public void setFlipX(boolean flipX) {
		if (flipX != this.flipX && region != null) {
			region.flip(true, false);
		}
		this.flipX = flipX;
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		float x = getX(), y = getY();
		setPosition(x - getWidth() / 2, y - getHeight() / 2);
		super.draw(batch, parentAlpha);
		setPosition(x, y);
	}
}

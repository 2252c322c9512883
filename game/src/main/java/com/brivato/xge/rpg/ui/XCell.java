/*
 * A slot that holds one object of the game (an item, a general, a skill) and shows it: a background
 * image (imgB), an icon from the cell's atlas named "icon", and a "chosen" frame shown while the
 * cell is checked. The cell is one target: a point on it hits the cell, not a picture drawn in it.
 * A choose frame with padding p grows the cell by p on every side; the frame then covers the whole
 * cell and the background and icon move in by p.
 */
package com.brivato.xge.rpg.ui;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

public class XCell<T> extends Group implements Checkable {

	protected T object;
	/** The "chosen" frame, null until a choose frame is set; visible while the cell is checked. */
	protected Image frame;
	/** The cell's background. */
	protected Image imgB;
	/** The atlas the icon names are looked up in. */
	protected TextureAtlas alats;

	private Image icon;
	private boolean checked;

	public XCell(NinePatch background) {
		this(background, null);
	}

	public XCell(NinePatch background, TextureAtlas atlas) {
		this(background, (int) background.getTotalWidth(), (int) background.getTotalHeight(), atlas);
	}

	public XCell(NinePatch background, int width, int height, TextureAtlas atlas) {
		this.alats = atlas;
		imgB = new Image(background);
		imgB.setWidth(width);
		imgB.setHeight(height);
		addActor(imgB);
		setWidth(width);
		setHeight(height);
	}

	/** The background stays under every child, so a child sent to the back (toBack) still shows. */
	@Override
	protected void drawChildren(SpriteBatch batch, float parentAlpha) {
		imgB.toBack();
		super.drawChildren(batch, parentAlpha);
	}

	@Override
	public Actor hit(float x, float y, boolean touchable) {
		return super.hit(x, y, touchable) == null ? null : this;
	}

	public T getObject() {
		return object;
	}

	public void setObject(T object) {
		this.object = object;
	}

	public TextureAtlas getAtlas() {
		return alats;
	}

	public void setAtlas(TextureAtlas atlas) {
		this.alats = atlas;
	}

	/**
	 * Shows the atlas region of that name centred on the background, in place of the former icon;
	 * a name the atlas lacks leaves the cell without icon.
	 */
	public void setIcon(String iconName) {
		removeIcon();
		TextureRegion region = alats == null ? null : alats.findRegion(iconName);
		if (region == null) {
			return;
		}
		icon = new Image(region);
		icon.setName("icon");
		placeIcon();
		addActor(icon);
		if (frame != null) {
			frame.toFront();
		}
	}

	public void removeIcon() {
		if (icon != null) {
			icon.remove();
			icon = null;
		}
	}

	/**
	 * Empties the cell: the icon goes and the object is forgotten.
	 */
	public void removeContent() {
		removeIcon();
		object = null;
	}

	@Override
	public boolean isChecked() {
		return checked;
	}

	@Override
	public void setChecked(boolean checked) {
		this.checked = checked;
		if (frame != null) {
			frame.setVisible(checked);
			if (checked) {
				frame.toFront();
			}
		}
	}

	public void setChooseFrame(NinePatch frame) {
		setChooseFrame(new NinePatchDrawable(frame), 0);
	}

	public void setChooseFrame(NinePatch frame, int padding) {
		setChooseFrame(new NinePatchDrawable(frame), padding);
	}

	public void setChooseFrame(Drawable frame) {
		setChooseFrame(frame, 0);
	}

	public void setChooseFrame(Drawable frame, int padding) {
		if (this.frame != null) {
			this.frame.remove();
		}
		this.frame = new Image(frame);
		resetChooseFrame(padding);
	}

	/**
	 * Sizes the cell to its background plus padding on every side, moves the background and icon
	 * in by padding and stretches the frame over the whole cell, on top.
	 */
	public void resetChooseFrame(int padding) {
		setWidth(imgB.getWidth() + padding * 2);
		setHeight(imgB.getHeight() + padding * 2);
		imgB.setX(padding);
		imgB.setY(padding);
		placeIcon();
		if (frame != null) {
			frame.setX(0);
			frame.setY(0);
			frame.setWidth(getWidth());
			frame.setHeight(getHeight());
			frame.setVisible(checked);
			addActor(frame);
		}
	}

	private void placeIcon() {
		if (icon != null) {
			icon.setX(imgB.getX() + (imgB.getWidth() - icon.getWidth()) / 2);
			icon.setY(imgB.getY() + (imgB.getHeight() - icon.getHeight()) / 2);
		}
	}
}

/*
 * The base of every window of the game: a Table of a fixed size that starts hidden, is shown by
 * open and hidden by close, and keeps the touches that land on it from the layers under it. Its
 * XWindowStyle, read from the skin, gives the background, the close image at the top right corner
 * (whose first listener closes the window) and the font of the title that setTitle shows at the
 * top.
 */
package com.brivato.xge.rpg.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class XWindow extends Table {

	protected String TAG = getClass().getSimpleName();

	/**
	 * The close button, null when the style has no close image. Its first listener closes the
	 * window.
	 */
	protected Image closeImage;

	private XWindowStyle style;
	private Label titleLabel;
	private int closePaddingX;
	private int closePaddingY;

	/**
	 * A window without a style: no background, no close image and no title; the subclass sets the
	 * size.
	 */
	public XWindow() {
		setTouchable(Touchable.enabled);
		// A touch on the window is handled here, so it never reaches the layers under it.
		addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}
		});
		setVisible(false);
	}

	public XWindow(XWindowStyle style, float width, float height) {
		this();
		this.style = style;
		setWidth(width);
		setHeight(height);
		if (style.background != null) {
			setBackground(style.background);
		}
		if (style.close != null) {
			closeImage = new Image(style.close);
			closeImage.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					close();
				}
			});
			addActor(closeImage);
			placeCloseImage();
		}
	}

	public void open() {
		setVisible(true);
	}

	public void close() {
		setVisible(false);
	}

	/**
	 * Opens a hidden window and closes a shown one, through open and close so subclasses keep their
	 * own steps.
	 */
	public void toggleDisplay() {
		if (isVisible()) {
			close();
		} else {
			open();
		}
	}

	public void setClosePadding(int padding) {
		setClosePadding(padding, padding);
	}

	/**
	 * Places the close image x pixels left of the right edge and y pixels below the top edge; a
	 * negative y lets it stick out over the top.
	 */
	public void setClosePadding(int x, int y) {
		closePaddingX = x;
		closePaddingY = y;
		placeCloseImage();
	}

	/**
	 * Shows the title centred at the top of the window in the style's title font; a style without a
	 * title font shows none.
	 */
	public void setTitle(String title) {
		if (style == null || style.titleFont == null) {
			return;
		}
		if (titleLabel == null) {
			Color color = style.titleFontColor == null ? Color.WHITE : style.titleFontColor;
			titleLabel = new Label(title, new LabelStyle(style.titleFont, color));
			titleLabel.setTouchable(Touchable.disabled);
			addActor(titleLabel);
		}
		titleLabel.setText(title);
		titleLabel.setWidth(titleLabel.getPrefWidth());
		titleLabel.setHeight(titleLabel.getPrefHeight());
		placeTitle();
	}

	/**
	 * Keeps the close image above everything added after it, so content never covers it.
	 */
	@Override
	public void addActor(Actor actor) {
		super.addActor(actor);
		if (closeImage != null && actor != closeImage) {
			closeImage.toFront();
		}
	}

	@Override
	protected void sizeChanged() {
		super.sizeChanged();
		placeCloseImage();
		placeTitle();
	}

	private void placeCloseImage() {
		if (closeImage != null) {
			closeImage.setX(getWidth() - closeImage.getWidth() - closePaddingX);
			closeImage.setY(getHeight() - closeImage.getHeight() - closePaddingY);
		}
	}

	private void placeTitle() {
		if (titleLabel != null) {
			titleLabel.setX((getWidth() - titleLabel.getWidth()) / 2);
			titleLabel.setY(getHeight() - titleLabel.getHeight() - 10);
		}
	}

	/**
	 * The look of a window, read from the skins under the names the windows give ("default",
	 * "tuichu", "dialog", "messagedialog", "shop"). Every field is optional.
	 */
	static public class XWindowStyle {
		/** Drawn behind the content, stretched to the window's size. */
		public Drawable background;
		/** The close button, placed at the top right corner; without it the window has none. */
		public Drawable close;
		/** The font of the title that setTitle shows; without it no title is shown. */
		public BitmapFont titleFont;
		/** The colour of the title; white when not given. */
		public Color titleFontColor;
	}
}

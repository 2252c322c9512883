/*
 * A Label whose text may carry the colour marks that CliCommon.addQualityColor writes: "|x...x|"
 * shows the text between in the colour of the letter x (r red, g green, b blue, p purple, a and o
 * orange; another letter keeps the label's colour), and "|...|" without a letter shows it plain.
 * The marks are taken out of the text; the label lays out the plain text as a Label does and draws
 * each run in its colour.
 */
package com.brivato.xge.rpg.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFont.TextBounds;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;

public class ColorLabel extends Label {

	private static final Color BLUE = new Color(0.3f, 0.65f, 1f, 1f);
	private static final Color PURPLE = new Color(0.8f, 0.35f, 1f, 1f);
	private static final Color ORANGE = new Color(1f, 0.55f, 0f, 1f);

	/** Start and end (exclusive) of each coloured run in the plain text, in pairs. */
	private final IntArray runs = new IntArray();
	private final Array<Color> runColors = new Array<Color>();
	private final IntArray lines = new IntArray();
	private final Color tint = new Color();
	private int labelAlign = Align.left;
	private int lineAlign = Align.left;
	private boolean wrap;

	public ColorLabel(CharSequence text, Skin skin) {
		super("", skin);
		setText(text);
		setWidth(getPrefWidth());
		setHeight(getPrefHeight());
	}

	@Override
	public void setText(CharSequence text) {
		super.setText(strip(text == null ? "" : text, runs, runColors));
	}

	/**
	 * Takes the colour marks out of text and returns the plain text; runs receives the start and
	 * end of each coloured run in it, colors their colours.
	 */
	static String strip(CharSequence text, IntArray runs, Array<Color> colors) {
		runs.clear();
		colors.clear();
		String marked = text.toString();
		StringBuilder plain = new StringBuilder(marked.length());
		int i = 0;
		while (i < marked.length()) {
			char c = marked.charAt(i);
			if (c == '|') {
				if (i + 1 < marked.length() && marked.charAt(i + 1) >= 'a' && marked.charAt(i + 1) <= 'z') {
					char code = marked.charAt(i + 1);
					int close = marked.indexOf(code + "|", i + 2);
					if (close >= 0) {
						runs.add(plain.length());
						plain.append(marked, i + 2, close);
						runs.add(plain.length());
						colors.add(colorOf(code));
						i = close + 2;
						continue;
					}
				}
				int close = marked.indexOf('|', i + 1);
				if (close >= 0) {
					plain.append(marked, i + 1, close);
					i = close + 1;
					continue;
				}
			}
			plain.append(c);
			i++;
		}
		return plain.toString();
	}

	/** The colour of a mark letter, null for the label's own colour. */
	static Color colorOf(char code) {
		switch (code) {
		case 'r':
			return Color.RED;
		case 'g':
			return Color.GREEN;
		case 'b':
			return BLUE;
		case 'p':
			return PURPLE;
		case 'a':
		case 'o':
			return ORANGE;
		default:
			return null;
		}
	}

	@Override
	public void setAlignment(int labelAlign, int lineAlign) {
		super.setAlignment(labelAlign, lineAlign);
		this.labelAlign = labelAlign;
		this.lineAlign = lineAlign;
	}

	@Override
	public void setWrap(boolean wrap) {
		super.setWrap(wrap);
		this.wrap = wrap;
	}

	/**
	 * Draws the plain text where Label would, line by line and run by run.
	 */
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		if (runs.size == 0) {
			super.draw(batch, parentAlpha);
			return;
		}
		validate();
		Color color = getColor();
		LabelStyle style = getStyle();
		Drawable background = style.background;
		float x = 0, y = 0, width = getWidth(), height = getHeight();
		if (background != null) {
			batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
			background.draw(batch, getX(), getY(), getWidth(), getHeight());
			x = background.getLeftWidth();
			y = background.getBottomHeight();
			width -= background.getLeftWidth() + background.getRightWidth();
			height -= background.getBottomHeight() + background.getTopHeight();
		}
		BitmapFont font = style.font;
		TextBounds bounds = getTextBounds();
		if ((labelAlign & Align.top) != 0) {
			y += height - bounds.height + font.getDescent();
		} else if ((labelAlign & Align.bottom) != 0) {
			y -= font.getDescent();
		} else {
			y += (int) ((height - bounds.height) / 2);
		}
		y += bounds.height;
		if ((labelAlign & Align.left) == 0) {
			x += (labelAlign & Align.right) != 0 ? width - bounds.width : (int) ((width - bounds.width) / 2);
		}

		CharSequence text = getText();
		breakLines(font, text, wrap ? width : 0, lines);
		Color old = new Color(font.getColor());
		Color base = style.fontColor == null ? Color.WHITE : style.fontColor;
		float alpha = color.a * parentAlpha;
		for (int l = 0; l < lines.size; l += 2) {
			int start = lines.get(l), end = lines.get(l + 1);
			float lineX = x;
			if ((lineAlign & Align.left) == 0) {
				float free = bounds.width - font.getBounds(text, start, end).width;
				lineX += (lineAlign & Align.right) != 0 ? free : free / 2;
			}
			float lineY = y - font.getLineHeight() * (l / 2);
			int at = start;
			while (at < end) {
				int run = runAt(at);
				int stop = end;
				Color runColor = base;
				if (run >= 0) {
					stop = Math.min(end, runs.get(run + 1));
					if (runColors.get(run / 2) != null) {
						runColor = runColors.get(run / 2);
					}
				} else {
					int next = nextRunStart(at);
					if (next >= 0) {
						stop = Math.min(end, next);
					}
				}
				tint.set(color).mul(runColor);
				tint.a = runColor.a * alpha;
				font.setColor(tint);
				font.draw(batch, text, getX() + lineX, getY() + lineY, at, stop);
				lineX += font.getBounds(text, at, stop).width;
				at = stop;
			}
		}
		font.setColor(old);
	}

	/** The index in runs of the run that holds the character, or -1. */
	private int runAt(int index) {
		for (int r = 0; r < runs.size; r += 2) {
			if (index >= runs.get(r) && index < runs.get(r + 1)) {
				return r;
			}
		}
		return -1;
	}

	/** The start of the first run after the character, or -1. */
	private int nextRunStart(int index) {
		for (int r = 0; r < runs.size; r += 2) {
			if (runs.get(r) > index) {
				return runs.get(r);
			}
		}
		return -1;
	}

	/**
	 * Splits the text into lines at its newlines and, when wrapWidth is above zero, where the font
	 * wraps it (as BitmapFont.getWrappedBounds does); lines receives start and end of each.
	 */
	private static void breakLines(BitmapFont font, CharSequence text, float wrapWidth, IntArray lines) {
		lines.clear();
		int length = text.length();
		int start = 0;
		while (start <= length) {
			int newLine = indexOf(text, '\n', start);
			if (wrapWidth <= 0) {
				lines.add(start);
				lines.add(newLine);
				start = newLine + 1;
				continue;
			}
			if (start == length) {
				break;
			}
			while (start < newLine && isWhitespace(text.charAt(start))) {
				start++;
			}
			int lineEnd = start + font.computeVisibleGlyphs(text, start, newLine, wrapWidth);
			int nextStart = lineEnd + 1;
			if (lineEnd < newLine) {
				while (lineEnd > start && !isWhitespace(text.charAt(lineEnd))) {
					lineEnd--;
				}
				if (lineEnd == start) {
					if (nextStart > start + 1) {
						nextStart--;
					}
					lineEnd = nextStart;
				} else {
					nextStart = lineEnd;
					while (lineEnd > start && isWhitespace(text.charAt(lineEnd - 1))) {
						lineEnd--;
					}
				}
			}
			lines.add(start);
			lines.add(lineEnd);
			start = nextStart;
		}
	}

	private static int indexOf(CharSequence text, char ch, int start) {
		for (int i = start; i < text.length(); i++) {
			if (text.charAt(i) == ch) {
				return i;
			}
		}
		return text.length();
	}

	private static boolean isWhitespace(char c) {
		return c == ' ' || c == '\n' || c == '\t' || c == '\r';
	}
}

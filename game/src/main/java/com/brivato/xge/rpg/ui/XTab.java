/*
 * Tabs: one text button per title and one page (a Group as big as the XTab) per button. Only the
 * page of the chosen tab shows; the first is chosen at the start, a tap on a button chooses its
 * tab and tells the TabChangeListener. The buttons use the skin's TextButtonStyle of the given
 * name, "tab" when it is null, whose checked look marks the chosen tab.
 */
package com.brivato.xge.rpg.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;

public class XTab extends Group {

	private final Array<TextButton> buttons = new Array<TextButton>();
	private final Array<Group> pages = new Array<Group>();
	private TabChangeListener listener;

	public XTab(Skin skin, String styleName, float width, float height, Array<String> titles) {
		setWidth(width);
		setHeight(height);
		setTouchable(Touchable.childrenOnly);
		TextButtonStyle style = skin.get(styleName == null ? "tab" : styleName, TextButtonStyle.class);
		for (int i = 0; i < titles.size; i++) {
			Group page = new Group();
			page.setWidth(width);
			page.setHeight(height);
			page.setTouchable(Touchable.childrenOnly);
			addActor(page);
			pages.add(page);
		}
		for (int i = 0; i < titles.size; i++) {
			final int index = i;
			TextButton button = new TextButton(titles.get(i), style);
			button.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					choose(index);
					if (listener != null) {
						listener.tabTo(index);
					}
				}
			});
			addActor(button);
			buttons.add(button);
		}
		setTabPosition(0, 0, (int) (height - (titles.size > 0 ? buttons.get(0).getHeight() : 0)), 0);
		choose(0);
	}

	/**
	 * Places the first button at (x, y) and each next one space to the right of the former and
	 * offsetY lower.
	 */
	public void setTabPosition(int x, int space, int y, int offsetY) {
		float buttonX = x;
		for (int i = 0; i < buttons.size; i++) {
			buttons.get(i).setX(buttonX);
			buttons.get(i).setY(y - i * offsetY);
			buttonX += buttons.get(i).getWidth() + space;
		}
	}

	public void setListener(TabChangeListener listener) {
		this.listener = listener;
	}

	public void addActorToTab(int index, Actor actor) {
		pages.get(index).addActor(actor);
	}

	private void choose(int index) {
		for (int i = 0; i < pages.size; i++) {
			pages.get(i).setVisible(i == index);
			buttons.get(i).setChecked(i == index);
		}
	}
}

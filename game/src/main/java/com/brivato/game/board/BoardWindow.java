/*
 * Shows one announcement in a fixed-size dialog, inside a wrapping label that scrolls. update
 * writes the announcement's title, its start and end times and its content into that label. It
 * opens the window only when the player's character level is above 5. setContent replaces the text
 * directly and never opens the window.
 */
package com.brivato.game.board;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.brivato.game.PlayerInfo;
import com.brivato.game.xmsg.ui.DialogWindow;
import com.brivato.xge.rpg.ui.XWindow;

import java.text.SimpleDateFormat;
import java.util.Date;

import me.gall.sgp.sdk.entity.app.Announcement;

public class BoardWindow extends DialogWindow {
	private static final int width = 500;
	private static final int height = 350;
	private Label text;
	private TextureAtlas atlas = null;

	public BoardWindow(Skin skin,TextureAtlas atlas) {
		// The style comes from the skin entry "tuichu", and the fixed 500 by 350 size is what the
		// hard-coded coordinates below are measured against.
		super(skin.get("tuichu",XWindow.XWindowStyle.class),width, height);
		this.atlas = atlas;
		Label titleL = new Label("公告",
				skin.get("default", Label.LabelStyle.class));
		titleL.setX(20);
		// Puts the heading 38 pixels below the window's top edge, which is y 312 for a height of
		// 350.
		titleL.setY(height - 38);
		text = new Label("", skin);
		text.setWrap(true);
		String desc = "";
		text.setText(desc);

		addActor(titleL);

		// The label sits in a 460 by 290 pane placed 25/15 from the lower left, so long content
		// scrolls instead of overflowing the window.
		ScrollPane pane = new ScrollPane(text);
		pane.setWidth(460);
		pane.setHeight(290);
		pane.setX(25);
		pane.setY(15);

		addActor(pane);
	}

	public void setContent(String boardMsg) {
		text.setText(boardMsg);
	}

	public void update(Announcement announcement) {
		if (announcement!=null) {
			String title = announcement.getTitle();
			String date = getDate(announcement.getStartTime());
			String date1 = getDate(announcement.getEndTime());
			String content = announcement.getContent();
			text.setText(title+"\n活动日期:" + date + "-" + date1
					+"\n"+content+"\n\n");
			// The label is moved so its top lines up with the window height; for text 120 pixels
			// tall, y becomes 350 - 120 = 230.
			float h = text.getTextBounds().height;
			text.setY(height-h);
			text.setX(30);
			
			// The text is updated whatever the level, but at level 5 or below the window stays
			// closed.
			if (PlayerInfo.getInstance().getCharacters().getLevel()>5) {
				open();
			}
		}
	}

	/**
	 * The Long is unboxed when the Date is built, so a null time throws NullPointerException; a
	 * new formatter is made on every call.
	 */
	private String getDate(Long time) {
		Date date = new Date(time);
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
		return formatter.format(date);
	}

}

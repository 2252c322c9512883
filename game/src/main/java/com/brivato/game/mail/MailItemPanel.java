/*
 * Builds one 750×130 mail row. On the left are the name, a timestamp and the description, in the
 * middle are the reward icons, and on the right is a claim button. A null mail item produces a
 * fixed sample row whose rewards are two icons from the icon atlas. Otherwise the row is filled
 * from the MailItemInfo getters. Clicking the button logs and calls fetchMailItem, which looks up
 * the BagWindow and logs a different message depending on whether a mail item was supplied.
 */
package com.brivato.game.mail;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.brivato.game.bag.BagWindow;
import com.brivato.game.screens.mainscreen.MainScreen;
import com.brivato.game.xmsg.ui.ItemIcon;
import com.brivato.game.xmsg.ui.RPGTextButton;
import com.brivato.xge.rpg.ui.LineActors;
import com.fentarex.obj.MailItemInfo;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class MailItemPanel extends Table{

	/**
	 * Stays null when the constructor receives null, so fetchMailItem takes its error-log branch
	 * for sample rows.
	 */
	private MailItemInfo mailItem;
	private String TAG = "MailItemPanel";

	private AssetManager manager = null;
	private Skin skin = null;

	public MailItemPanel(AssetManager manager, Skin skin, MailItemInfo mailItem) {
		this.manager = manager;
		this.skin = skin;
		init(mailItem);
	}

	private void init(MailItemInfo mailItem) {
		// The fixed 750×130 size is read later to centre children vertically, so changing it moves
		// every child.
		setBackground(skin.getDrawable("dabj"));
		setWidth(750);
		setHeight(130);

		// another stacks line1 (name and time) above the description label c; awards holds the
		// reward icons.
		LineActors another = new LineActors(0, 2);
		LineActors awards = new LineActors(50, 4);
		LineActors line1 = new LineActors(5, 4);
		TextButton btnName = new RPGTextButton("领取", skin.get("style2",
				TextButton.TextButtonStyle.class));

		Label a;
		Label b;
		Label c;
		if (mailItem == null) {
			a = new Label("新手礼包 ", skin.get(Label.LabelStyle.class));
			b = new Label("2012-1-30", skin.get("f14", Label.LabelStyle.class));

			line1.addActor(a);
			line1.addActor(b);

			c = new Label("恭喜你等级达到30级",
					skin.get(Label.LabelStyle.class));
			
			// AssetManager.get throws if this atlas has not finished loading into manager, so it
			// must be loaded before a sample row is built.
			TextureAtlas iconAtlas = manager.get("data/icon/pack",
					TextureAtlas.class);
			TextureAtlas.AtlasRegion reg = iconAtlas.findRegion("yaodai3");

			Image item1 = new Image(reg);
			reg = iconAtlas.findRegion("yaodai3");
			Image item2 = new Image(reg);
			
			awards.addActor(item1);
			awards.addActor(item2);
		} else {
			this.mailItem = mailItem;
			
			a = new Label(mailItem.getName(), skin.get(Label.LabelStyle.class));
			// Calendar.getInstance() yields the current moment, so the label shows the time the
			// panel is built.
			Calendar calendar =  Calendar.getInstance();
			
			SimpleDateFormat bartDateFormat =
			        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			b = new Label(bartDateFormat.format(calendar.getTime()), skin.get("f14", Label.LabelStyle.class));

			line1.addActor(a);
			line1.addActor(b);

			c = new Label(mailItem.getDescription(),
					skin.get(Label.LabelStyle.class));
			// Only the exact empty string means no reward; any other value goes to newItemIcon and
			// must be in its comma-separated form.
			if (!"".equals(mailItem.getItem1())) {
				awards.addActor(newItemIcon(mailItem.getItem1()));
			}
			if (!"".equals(mailItem.getItem2())) {
				awards.addActor(newItemIcon(mailItem.getItem2()));
			}
			
		}

		another.addActor(line1);
		another.setAdjustSpace(5);
		another.addActor(c);
		another.setWidth(100);
		another.setHeight(100);

		btnName.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Gdx.app.log(TAG, "领取 clicked");
				fetchMailItem();
			}
		});

		another.setX(10);
		// Centres the 100-high block and raises it by 22: with height 130 that gives
		// (130-100)/2+22 = 37.
		another.setY((getHeight() - another.getHeight()) / 2 + 22);
		addActor(another);

		awards.setX(310);
		awards.setY((getHeight() - awards.getHeight()) / 2);
		addActor(awards);

		// Right-aligns the button with a 20-pixel margin, using the width the button reports after
		// construction.
		btnName.setX(getWidth() - btnName.getWidth() - 20);
		btnName.setY((getHeight() - btnName.getHeight()) / 2);
		addActor(btnName);
	}
	
	/**
	 * Splits a reward string on commas and passes parts 0, 1 and 2 to ItemIcon. A string such as
	 * "x,y,z" becomes "x", "y" and "z"; fewer than three parts throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private Actor newItemIcon(String itemStr){
		String[] items = itemStr.split(",");
		return new ItemIcon(manager, skin, items[0], items[1], true, items[2]);
	}
	
	protected void fetchMailItem(){
		// Resolves the bag window through MainScreen's window lookup before checking the mail
		// item.
		final BagWindow bagWindow = (BagWindow) MainScreen.getWindow(BagWindow.class);
		if (this.mailItem != null) {
			Gdx.app.log(TAG, "TODO");
		} else {
			Gdx.app.log("err", "mail item is null");
		}
	}

}

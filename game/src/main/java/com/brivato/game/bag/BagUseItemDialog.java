/*
 * Modal dialog that lets the player choose how many units of one bag item to use, from 1 up to the
 * stack count, and hands that number back to the owning BagWindow. The constructor looks up the
 * item's config by category and id, lays out a prompt, a number label and plus, minus and max
 * icons, and makes the dialog its own OK/cancel handler. Every change to the amount goes through
 * modifyNumber, which keeps useNum and the on-screen label in step. OK passes useNum to
 * BagWindow.useItemOKButton, and cancel does nothing.
 */
package com.brivato.game.bag;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.brivato.game.CliCommon;
import com.brivato.game.ConfigInfo;
import com.brivato.game.config.ItemInfo;
import com.brivato.game.xmsg.ui.OkCancelDialog;
import com.brivato.game.xmsg.ui.OkCancellable;

public class BagUseItemDialog extends OkCancelDialog implements
															OkCancellable {
	private static final int width = 390;
	private static final int height = 234;
	private int categoryId;
	private int id;
	private int count;
	/**
	 * Amount to use. It starts at 1 and never goes below 1, because modifyNumber rejects smaller
	 * values.
	 */
	private int useNum = 1;
	private ItemInfo item;
	private Label numNL;
	private BagWindow bagWindow = null;

	public BagUseItemDialog(BagWindow bagWindow, Skin skin, int cat, int id, int count) {
		// The extra 30 makes the dialog 264 pixels tall.
		super(skin, width, height + 30);

		this.categoryId = cat;
		this.id = id;
		this.count = count;
		this.bagWindow = bagWindow;
		// Config lookup uses string keys, so category 4 and id 17 are looked up as "4" and "17".
		item = ConfigInfo.getInstance().getItemInfo(categoryId + "", id + "");

		String name = item.getName();

		Table t1 = new Table(skin);
		Label msgL = new Label("你要使用多少", skin);
		Label itemL = new Label(name, skin.get(CliCommon.getStyleNameByQuality(item.getQuality()),
				Label.LabelStyle.class));
		t1.add(msgL);
		t1.add(itemL);
		t1.add("?");
		t1.pack();
		t1.setX(50);
		t1.setY(180);
		this.addActor(t1);

		Label numL = new Label("数量:", skin);
		numL.setX(t1.getX());
		numL.setY(135);
		this.addActor(numL);

		// 加号图标背景
		Image mbback = new Image(skin.getDrawable("jjbj"));
		mbback.setX(numL.getX() + numL.getWidth() + 10);
		mbback.setY(numL.getY() - 8);
		addActor(mbback);

		int space = 6;
		// 加号图标，点击增加数量
		Image mb = new Image(skin.getDrawable("jiatubiao"));
		mb.setX(mbback.getX() + space);
		mb.setY(mbback.getY() + space);
		addActor(mb);
		// The plus icon routes to jClick, which raises the amount by one only while it is below
		// count.
		mb.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Gdx.app.log("BagSellItemDialog", "mClick");
				jClick();
			}
		});

		// 数量显示图标
		Image numF = new Image(skin.getDrawable("tsshuzibeijng"));
		numF.setX(mbback.getX() + mbback.getWidth() + 15);
		numF.setY(mbback.getY() + space);
		addActor(numF);
		// 数量文本
		numNL = new Label("" + useNum, skin.get("brown", Label.LabelStyle.class));
		numNL.setX(numF.getX());
		numNL.setY(numF.getY() + 2);
		numNL.setWidth(numF.getWidth());
		numNL.setAlignment(Align.center);
		addActor(numNL);

		// 减号图标背景
		Image jbback = new Image(skin.getDrawable("jjbj"));
		jbback.setX(numF.getX() + numF.getWidth() + 10);
		jbback.setY(mbback.getY());
		addActor(jbback);

		// 减号图标，点击减少数量
		Image jb = new Image(skin.getDrawable("jiantubiao"));
		jb.setX(jbback.getX() + space);
		jb.setY(jbback.getY() + space);
		addActor(jb);
		// The minus icon routes to mClick. A step from 1 to 0 is dropped by modifyNumber, so the
		// amount stays at 1.
		jb.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Gdx.app.log("BagUseItemDialog", "jClick");
				mClick();
			}
		});

		Image maxb = new Image(skin.getDrawable("max"));
		maxb.setX(jbback.getX() + jbback.getWidth() + 15);
		maxb.setY(mbback.getY());
		addActor(maxb);
		maxb.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				maxClick();
			}
		});

		// The dialog answers its own OK/cancel, so OKClicked below runs when the player confirms.
		setOkCancellable(this);

	}

	public void show() {
		open();
	}

	protected void maxClick() {
		// With count 8 the amount jumps straight to 8. With count 0 the call is ignored and the
		// amount keeps its current value.
		modifyNumber(count);
	}

	protected void jClick() {
		// Upper bound: with count 5 and useNum 5, nothing changes.
		if (useNum < count) {
			modifyNumber(useNum + 1);
		}
	}

	protected void mClick() {
		modifyNumber(useNum - 1);
	}

	/**
	 * 修改使用数量，小于1时忽略
	 */
	private void modifyNumber(int num) {
		Gdx.app.log("   ", "modifyNumber " + num);
		if (num >= 1) {
			useNum = num;
			// The label is rewritten only when the value is accepted, so the display and useNum
			// stay in step.
			numNL.setText("" + useNum);
		}
	}

	@Override
	public void OKClicked(OkCancelDialog dialog) {
		Gdx.app.log("BuyItemDialog", "send message to buy " + item.getName() + " "
				+ useNum + "个");
		// Hands the chosen amount to the window, which stores it and starts the use action.
		bagWindow.useItemOKButton(useNum);

	}

	@Override
	public void cancelClicked() {

	}
}

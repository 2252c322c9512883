/*
 * Lets the player choose how many of one configured item to buy. The constructor looks up the item
 * by category and id, then lays out a prompt, a count field with step and max buttons, and a
 * total-price field, and registers the dialog as its own OK/cancel handler. Every count change
 * goes through modifyNumber, which keeps the count between 1 and 99 and within the player's gold,
 * and refreshes both labels.
 */
package com.brivato.game.xmsg.ui;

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
import com.brivato.game.GameStart;
import com.brivato.game.PlayerInfo;
import com.brivato.game.config.ItemInfo;

/**
 * 购买 道具
 */
public class BuyItemDialog extends OkCancelDialog implements OkCancellable{

	private int id;
	private int categoryId;
	private Label numNL;
	private Label totalpriceL;
	/**
	 * Starts at 1, matching the initial "1" in the count label and the unit price shown as the
	 * first total.
	 */
	private int buyNum = 1;

	/**
	 * Unit price, read from the item config once in the constructor.
	 */
	private int price ;

	private ItemInfo item;

	public BuyItemDialog(Skin skin, int categoryId, int id) {
		super(skin, 390, 264);
		this.categoryId = categoryId;
		this.id = id;
		GoldLabel goldL = new GoldLabel(skin, false);
		goldL.setX(20);
		goldL.setY(this.getHeight() - goldL.getHeight() - 16);
		addActor(goldL);

		// The config keys are passed as strings built from the int ids.
		item = ConfigInfo.getInstance().getItemInfo(categoryId + "", id + "");
		String name = item.getName();
		price = item.getPrice();
		Table t1 = new Table(skin);
		Label msgL = new Label("你要购买多少", skin);
		Label itemL = new Label(name,
				skin.get(CliCommon.getStyleNameByQuality(item.getQuality()),
						Label.LabelStyle.class));
		t1.add(msgL);
		t1.add(itemL);
		t1.add("?");
		t1.pack();;
		t1.setX(50);
		t1.setY(180);
		addActor(t1);

		Label numL = new Label("数量:", skin);
		numL.setX(t1.getX());
		numL.setY(135);
		addActor(numL);

		Image mbback = new Image(skin.getDrawable("jjbj"));
		mbback.setX(numL.getX() + numL.getWidth() + 10);
		mbback.setY(numL.getY() - 8);
		addActor(mbback);

		int space = 6;

		// Its listener calls jClick, which raises the count by one.
		Image mb = new Image(skin.getDrawable("jiatubiao"));
		mb.setX(mbback.getX() + space);
		mb.setY(mbback.getY() + space);
		addActor(mb);
		mb.addListener(new ClickListener(){

			@Override
			public void clicked(InputEvent event, float x, float y) {
				jClick();
			}

		});

		Image numF = new Image(skin.getDrawable("tsshuzibeijng"));
		numF.setX(mbback.getX() + mbback.getWidth() + 15);
		numF.setY(mbback.getY() + space);
		addActor(numF);

		numNL = new Label("1", skin.get("brown", Label.LabelStyle.class));
		numNL.setX(numF.getX());
		numNL.setY(numF.getY() + 2);
		numNL.setWidth(numF.getWidth());
		numNL.setAlignment(Align.center);
		addActor(numNL);

		Image jbback = new Image(skin.getDrawable("jjbj"));
		jbback.setX(numF.getX() + numF.getWidth() + 10);
		jbback.setY(mbback.getY());
		addActor(jbback);

		// Its listener calls mClick, which lowers the count by one.
		Image jb = new Image(skin.getDrawable("jiantubiao"));
		jb.setX(jbback.getX() + space);
		jb.setY(jbback.getY() + space);
		addActor(jb);
		jb.addListener(new ClickListener(){

			@Override
			public void clicked(InputEvent event, float x, float y) {
				mClick();
			}

		});

		Image maxb = new Image(skin.getDrawable("max"));
		maxb.setX(jbback.getX() + jbback.getWidth() + 15);
		maxb.setY(mbback.getY());
		addActor(maxb);
		maxb.addListener(new ClickListener(){

			@Override
			public void clicked(InputEvent event, float x, float y) {
				maxClick();
			}

		});

		Label priceL = new Label("价格:", skin);
		priceL.setX(t1.getX());
		priceL.setY(85);
		addActor(priceL);

		Image priceBack = new Image(skin.getDrawable("tsshuzibeijng"));
		priceBack.setX(mbback.getX());
		priceBack.setY(priceL.getY() - 3);
		priceBack.setWidth(70);
		addActor(priceBack);

		totalpriceL = new Label(CliCommon.joinComma(price), skin.get("brown", Label.LabelStyle.class));
		totalpriceL.setX(priceBack.getX() + 7);
		totalpriceL.setY(priceBack.getY() + 2);
		totalpriceL.setWidth(priceBack.getWidth());
		totalpriceL.setAlignment(Align.left);
		addActor(totalpriceL);

		// The dialog handles its own OK and cancel callbacks.
		this.setOkCancellable(this);
	}

	/**
	 * Largest affordable count, found by integer division: 1000 gold at a price of 300 gives 3. A
	 * result above 99 is clamped to 99; a result below 1 is rejected by modifyNumber, so the count
	 * stays as it was.
	 */
	protected void maxClick() {
		int maxNum = Math.min(99, PlayerInfo.getInstance().getCharacters().getGold().intValue() / price);
		modifyNumber(maxNum);
	}

	protected void jClick() {
		modifyNumber(buyNum + 1);
	}

	protected void mClick() {
		modifyNumber(buyNum - 1);
	}

	private void modifyNumber(int num) {
	    Gdx.app.log("   ", "modifyNumber " + num);
		// Out-of-range requests are ignored without a message, so decrementing at 1 or
		// incrementing at 99 does nothing.
		if(num < 1 || num > 99) {
			return;
		}
		//钱不够
		if(price * num > PlayerInfo.getInstance().getCharacters().getGold().intValue()) {
			GameStart.getInstance().toast("金币数量不足");
		}else {
			buyNum = num;
			numNL.setText("" + buyNum);
			totalpriceL.setText(CliCommon.joinComma(buyNum * price));
		}
	}

	@Override
	public void OKClicked(OkCancelDialog dialog) {
		// Confirming only writes a log line naming the item and the count; no gold is deducted
		// here.
		Gdx.app.log("BuyItemDialog", "send message to buy " + item.getName() + " "  + buyNum + "个");
	}

	@Override
	public void cancelClicked() {
	}

}

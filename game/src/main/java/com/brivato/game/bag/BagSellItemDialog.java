/*
 * Asks how many of one item to sell and shows the total price. The constructor reads the item's
 * name and quality style from ConfigInfo. It lays out the lower, count, raise and max controls
 * left to right, and registers itself as the dialog's OK/cancel handler. Every quantity change
 * goes through modifyNumber, which keeps sellNum at least 1 and recomputes the total. OK passes
 * only the chosen quantity to the BagWindow.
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
import com.brivato.game.xmsg.ui.SilverLabel;

public class BagSellItemDialog extends OkCancelDialog implements OkCancellable {

	private static final int width = 390;
	private static final int height = 234;
	private int categoryId;
	private int id;
	/**
	 * Number of the item held; jClick and maxClick use it as the upper limit for sellNum.
	 */
	private int count;
	private int sellPrice;
	private Label numNL;
	
	/**
	 * Quantity to sell. It starts at 1, so the price label first shows plain sellPrice.
	 */
	private int sellNum = 1;
	private int sellTotalPrice = 0;
	private Label totalpriceL;

	private BagWindow bagWindow = null;
	private ItemInfo item;

	public BagSellItemDialog(BagWindow bagWindow, Skin skin, int categoryId, int id, int count, int sellPrice) {
		// The dialog is made 30 pixels taller than the height constant.
		super(skin, width, height + 30);
		
		this.categoryId = categoryId;
		this.id = id;
		this.count = count;
		this.sellPrice = sellPrice;
		
		this.bagWindow = bagWindow;
		SilverLabel moneyL = new SilverLabel(skin, false);
		moneyL.setX(20);
		moneyL.setY(this.getHeight() - moneyL.getHeight() - 16);
		addActor(moneyL);
		
		// ConfigInfo is keyed by strings, so both ids are converted. The lookup must find the
		// item, because its name and quality are read right away.
		item = ConfigInfo.getInstance().getItemInfo(categoryId + "", id + "");
		String name = item.getName();
		
		Table t1 = new Table(skin);
		
		Label msgL = new Label("你要卖出多少", skin);

		Label itemL = new Label(name, skin.get(CliCommon.getStyleNameByQuality(item.getQuality()), Label.LabelStyle.class));

		t1.add(msgL);
		t1.add(itemL);
		t1.add("?");
		t1.pack();
		t1.setX(50);
		t1.setY(180);
		addActor(t1);
		
		Label numL = new Label("数量:", skin);
		numL.setX(t1.getX());
		numL.setY(135);
		addActor(numL);
		
		Image mbback = new Image(skin.getDrawable("jjbj"));
		// Each control is placed at the previous one's x plus its width, so moving or resizing one
		// shifts all the controls after it.
		mbback.setX(numL.getX() + numL.getWidth() + 10);
		mbback.setY(numL.getY() - 8);
		addActor(mbback);
		
		int space = 6;
		Image jia = new Image(skin.getDrawable("jiantubiao"));
		jia.setX(mbback.getX() + space);
		jia.setY(mbback.getY() + space);
		addActor(jia);
		// Clicking this image lowers the quantity through mClick.
		jia.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				mClick();
			}
		});
		
		Image numF = new Image(skin.getDrawable("tsshuzibeijng"));
		numF.setX(mbback.getX() + mbback.getWidth() + 15);
		numF.setY(mbback.getY() + space);
		addActor(numF);
		
		numNL = new Label("" + sellNum, skin.get("brown", Label.LabelStyle.class));
		numNL.setX(numF.getX());
		numNL.setY(numF.getY() + 2);
		numNL.setWidth(numF.getWidth());
		numNL.setAlignment(Align.center);
		addActor(numNL);
		
		Image jbback = new Image(skin.getDrawable("jjbj"));
		jbback.setX(numF.getX() + numF.getWidth() + 10);
		jbback.setY(mbback.getY());
		addActor(jbback);
		
		Image jian = new Image(skin.getDrawable("jiatubiao"));
		jian.setX(jbback.getX() + space);
		jian.setY(jbback.getY() + space);
		addActor(jian);
		// Clicking this image raises the quantity through jClick.
		jian.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Gdx.app.log("BagSellItemDialog", "jClick");
				jClick();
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
		
		Label priceL = new Label("价格:", skin);
		priceL.setX(t1.getX());
		priceL.setY(85);
		addActor(priceL);
		
		Image priceBack = new Image(skin.getDrawable("tsshuzibeijng"));
		priceBack.setX(mbback.getX());
		priceBack.setY(priceL.getY() - 3);
		priceBack.setWidth(70);
		addActor(priceBack);
		
		// Starts at sellPrice, which is the total for the initial quantity of 1.
		totalpriceL = new Label(CliCommon.joinComma(sellPrice), skin.get("brown", Label.LabelStyle.class));
		totalpriceL.setX(priceBack.getX() + 7);
		totalpriceL.setY(priceBack.getY() + 2);
		totalpriceL.setWidth(priceBack.getWidth());
		totalpriceL.setAlignment(Align.left);
		addActor(totalpriceL);
	
		// Routes the dialog's OK and cancel buttons to OKClicked and cancelClicked below.
		setOkCancellable(this);
	}

	public void show() {
		open();
	}
	
    protected void maxClick() {
        modifyNumber(count);
    }
    
    protected void jClick() {
        // The upper bound is checked here; modifyNumber checks only the lower one.
        if(sellNum < count){
            modifyNumber(sellNum + 1);
        }
    }
    
    protected void mClick() {
        modifyNumber(sellNum - 1);
    }
    
    /**
     * Values below 1 are ignored, so mClick at 1 changes nothing, and neither does maxClick when
     * count is 0. Example: sellPrice 40 and num 3 give sellTotalPrice 120, shown through
     * CliCommon.joinComma.
     */
    private void modifyNumber(int num) {
    	Gdx.app.log("   ", "modifyNumber " + num);
		if (num >= 1) {
			sellNum = num;
			sellTotalPrice = sellNum * sellPrice;
			numNL.setText("" + sellNum);
			totalpriceL.setText(CliCommon.joinComma(sellTotalPrice));
		}
	}
    
	@Override
	public void OKClicked(OkCancelDialog dialog) {
		Gdx.app.log("BuyItemDialog", "send message to buy " + item.getName() + " " + sellNum + "个");
		// Only the quantity is handed over; the item itself is not passed.
		bagWindow.sellItemOKButton(sellNum);
	}

	/**
	 * Cancel needs no action from this class.
	 */
	@Override
	public void cancelClicked() {
		
	}

}

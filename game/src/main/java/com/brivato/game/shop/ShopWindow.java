/*
 * Shop window with a goods detail panel on the left, a paged grid of goods cells on the right, and
 * buy and top-up buttons. updateGoods builds and fills the grid once; picking a cell copies its
 * goods into showCell and resets the detail labels. buyNumber is the shared purchase quantity,
 * kept between 1 and 99 by mClick, jClick and maxClick and shown with its total through
 * setTotalPrice. Buying first opens a confirmation dialog, whose OK leads to buyItemAction, which
 * checks gold before sending the request.
 */
package com.brivato.game.shop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.brivato.game.AudioManager;
import com.brivato.game.CliCommon;
import com.brivato.game.ConfigInfo;
import com.brivato.game.GameStart;
import com.brivato.game.PlayerInfo;
import com.brivato.game.ProtocolListener;
import com.brivato.game.config.ItemInfo;
import com.brivato.game.listener.ShopUpdateListener;
import com.brivato.game.screens.mainscreen.BuyGoldDialog;
import com.brivato.game.xmsg.ui.GoldLabel;
import com.brivato.game.xmsg.ui.MessageDialog;
import com.brivato.game.xmsg.ui.OkCancelDialog;
import com.brivato.game.xmsg.ui.OkCancellable;
import com.brivato.game.xmsg.ui.RPGTextButton;
import com.brivato.xge.rpg.ui.ManneredScrollPane;
import com.brivato.xge.rpg.ui.ManneredXTable;
import com.brivato.xge.rpg.ui.PageSpot;
import com.brivato.xge.rpg.ui.PickListener;
import com.brivato.xge.rpg.ui.XWindow;
import com.google.gson.Gson;
import com.fentarex.common.Protocol;
import com.fentarex.config.obj.GoodsInfo;

import java.util.ArrayList;
import java.util.List;

public class ShopWindow extends XWindow implements ProtocolListener, PickListener, OkCancellable, ShopUpdateListener {
	
	private String TAG = "ShopWindow";
	private static final String title = "商城";
	private Skin skin = null;
	private ManneredScrollPane panel;
	private AssetManager manager = null;
	private int buyNumber = 1;
	private Gson gson = new Gson();
	
	private ShopWindowAction action;
	
	private Label priceN, numNL, desc;
	private GoodsCell showCell;
	private Label sellPrice;
	private Label name;

	public ShopWindow(AssetManager manager, Skin skin, float width, float height) {
		super(skin.get("shop", XWindow.XWindowStyle.class), width, height);
		this.manager = manager;
		this.skin = skin;
		
		action = new ShopWindowAction(manager, skin, this);
		
		// One texture serves both halves: the right copy is flipped horizontally and placed right
		// after the left image.
		Texture shopBack = manager.get("data/shopbj.jpg", Texture.class);
		TextureRegion leftRegion = new TextureRegion(shopBack);
		TextureRegion rightRegion = new TextureRegion(shopBack);
		rightRegion.flip(true, false);
		Image leftBack = new Image(leftRegion);
		addActor(leftBack);
		
		Image rightBack = new Image(rightRegion);
		rightBack.setX(leftBack.getWidth());
		addActor(rightBack);
		
		// 商城字样
		Image title = new Image(skin.getDrawable("scwz"));
		// Centred horizontally, 10 pixels below the top edge.
		title.setX((getWidth() - title.getWidth()) / 2);
		title.setY(getHeight() - title.getHeight() - 10);
		addActor(title);
		
		// 购买按钮
		TextButton buyItem = new RPGTextButton("购买", skin.get("shopB1", TextButton.TextButtonStyle.class));
		buyItem.setX(getWidth() - buyItem.getWidth() - 34);
		buyItem.setY(20);
		addActor(buyItem);
		// The buy button only opens the confirmation; the purchase itself waits for OKClicked.
		buyItem.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				popConfirm();
			}
		});
		
		TextButton buyGold = new RPGTextButton("充值", skin.get("shopB2", TextButton.TextButtonStyle.class));
		// Placed 44 pixels left of the buy button on the same baseline.
		buyGold.setX(buyItem.getX() - 44 - buyGold.getWidth());
		buyGold.setY(buyItem.getY());
		addActor(buyGold);
		buyGold.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				buyGoldAction();
			}
		});
		
		// The four left panels share x and width and stack upward with 8-pixel gaps: y = 83, then
		// 83 + 40 + 8 = 131, then 187, then 378.
		Image back1 = new Image(skin.getDrawable("dabj"));
		back1.setX(14);
		back1.setY(83);
		back1.setWidth(256);
		back1.setHeight(40);
		addActor(back1);
		
		Image back2 = new Image(skin.getDrawable("dabj"));
		back2.setX(back1.getX());
		back2.setY(back1.getY() + back1.getHeight() + 8);
		back2.setWidth(back1.getWidth());
		back2.setHeight(48);
		addActor(back2);
		
		Image back3 = new Image(skin.getDrawable("dabj"));
		back3.setX(back1.getX());
		back3.setY(back2.getY() + back2.getHeight() + 8);
		back3.setWidth(back1.getWidth());
		back3.setHeight(183);
		addActor(back3);
		
		Image back4 = new Image(skin.getDrawable("dabj"));
		back4.setX(back1.getX());
		back4.setY(back3.getY() + back3.getHeight() + 8);
		back4.setWidth(back1.getWidth());
		back4.setHeight(30);
		addActor(back4);
		
		Image back5 = new Image(skin.getDrawable("dabj"));
		back5.setX(back1.getX() + back1.getWidth() + 10);
		back5.setY(back1.getY());
		back5.setWidth(505);
		back5.setHeight(326);
		addActor(back5);
		
		Label price = new Label("价格:", skin);
		price.setX(back1.getX() + 10);
		price.setY(back1.getY() + 8);
		addActor(price);
		
		// Placeholder value; setTotalPrice replaces it once goods are shown.
		priceN = new Label(CliCommon.joinComma(99999), skin.get("brown", Label.LabelStyle.class));
		priceN.setX(price.getX() + price.getWidth() + 10);
		priceN.setY(price.getY());
		addActor(priceN);
		
		Image mbback = new Image(skin.getDrawable("jjbj"));
		mbback.setX(back2.getX() + 10);
		mbback.setY(back2.getY() + 3);
		addActor(mbback);
		
		int space = 6;
		Image jiatubiao = new Image(skin.getDrawable("jiantubiao"));
		jiatubiao.setX(mbback.getX() + space);
		jiatubiao.setY(mbback.getY() + space);
		addActor(jiatubiao);
		// Clicking this icon calls mClick, lowering the quantity.
		jiatubiao.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				mClick();
			}
		});
		
		Image numF = new Image(skin.getDrawable("tsshuzibeijng"));
		numF.setX(mbback.getX() + mbback.getWidth() + 15);
		numF.setY(mbback.getY() + space);
		addActor(numF);
		
		// Shows buyNumber, starting at 1 to match its initial value.
		numNL = new Label("1", skin.get("brown", Label.LabelStyle.class));
		numNL.setX(numF.getX());
		numNL.setY(numF.getY() + 2);
		numNL.setWidth(numF.getWidth());
		numNL.setAlignment(Align.center);
		addActor(numNL);
		
		Image jbback = new Image(skin.getDrawable("jjbj"));
		jbback.setX(numF.getX() + numF.getWidth() + 15);
		jbback.setY(mbback.getY());
		addActor(jbback);
		
		Image jiantubiao = new Image(skin.getDrawable("jiatubiao"));
		jiantubiao.setX(jbback.getX() + space);
		jiantubiao.setY(jbback.getY() + space);
		addActor(jiantubiao);
		// Clicking this icon calls jClick, raising the quantity.
		jiantubiao.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				jClick();
			}
		});
		
		Image maxb = new Image(skin.getDrawable("max"));
		maxb.setX(jbback.getX() + jbback.getWidth() + 20);
		maxb.setY(mbback.getY());
		addActor(maxb);
		// Sets the quantity to the largest affordable amount, capped at 99.
		maxb.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				maxClick();
			}
		});
		
		// Placeholder text; updateGoodsInfo replaces it with the goods description.
		desc = new Label("使用后随即出现一个无敌大bug", skin);
		desc.setX(back3.getX() + 12);
		desc.setY(back3.getY() + 35);
		desc.setWidth(back3.getWidth() - 30);
		desc.setWrap(true);
		addActor(desc);
		
		// Preview cell whose object is priced by popConfirm, buyItemAction and setTotalPrice; they
		// read it without a null check, so they expect updateGoods to have filled it first.
		showCell = new GoodsCell(manager, skin);
		showCell.setX(back3.getX() + 12);
		showCell.setY(back3.getY() + back3.getHeight() - 12 - showCell.getHeight());
		addActor(showCell);
		
		// Four corner images frame showCell, offset a few pixels outside its edges.
		Image corner1 = new Image(skin.getDrawable("czjiao1"));
		corner1.setX(showCell.getX() - 9);
		corner1.setY(showCell.getY() + showCell.getHeight() - 5);
		addActor(corner1);
		
		Image corner2 = new Image(skin.getDrawable("czjiao2"));
		corner2.setX(showCell.getX() + showCell.getWidth() - 6);
		corner2.setY(corner1.getY());
		addActor(corner2);
		
		Image corner3 = new Image(skin.getDrawable("czjiao3"));
		corner3.setX(corner1.getX());
		corner3.setY(showCell.getY() - 10);
		addActor(corner3);
		
		Image corner4 = new Image(skin.getDrawable("czjiao4"));
		corner4.setX(corner2.getX());
		corner4.setY(corner3.getY());
		addActor(corner4);
		
		Image split1 = new Image(skin.getDrawable("scfengx"));
		split1.setX(showCell.getX() + showCell.getWidth() + 10);
		split1.setY(showCell.getY());
		addActor(split1);
		
		// The price row and the name row stack above the first divider, with the second divider
		// between them.
		Label priceTitle = new Label("售价:", skin);
		priceTitle.setX(split1.getX());
		priceTitle.setY(split1.getY() + split1.getHeight() - 5);
		addActor(priceTitle);
		
		sellPrice = new Label("9999金", skin.get("brown", Label.LabelStyle.class));
		sellPrice.setX(priceTitle.getX() + priceTitle.getWidth() + 10);
		sellPrice.setY(priceTitle.getY());
		addActor(sellPrice);
		
		Image split2 = new Image(skin.getDrawable("scfengx"));
		split2.setX(split1.getX());
		split2.setY(sellPrice.getY() + sellPrice.getHeight() + 5);
		addActor(split2);
		
		name = new Label("超级无敌bug卡", skin.get("brown", Label.LabelStyle.class));
		name.setX(priceTitle.getX());
		name.setY(split2.getY() + split2.getHeight() - 5);
		addActor(name);
		
		// Gold display placed in the top-left panel.
		GoldLabel gold = new GoldLabel(skin, false);
		gold.setX(back4.getX() + 10);
		gold.setY(back4.getY() + 3);
		addActor(gold);
	}
	
	protected void buyGoldAction() {
		BuyGoldDialog dialog = new BuyGoldDialog(skin);
		// Added to the main screen's top layer rather than this window, so the dialog draws above
		// the shop.
		GameStart.getInstance().getMainScreen().addActorTop(dialog);
		dialog.open();
	}

	protected void popConfirm() {
		// The three @ markers match the three entries added to paras below, in that order.
		String mes = "确认花费@购买@个@?";
		// Total cost, e.g. price 120 times buyNumber 3 gives "360金币", tagged with color "o".
		String gold = CliCommon.addQualityColor(showCell.getObject().getPrice() * buyNumber + "金币", "o");
		
		String number = buyNumber + "";
		
		// The name is colored by the item's configured quality.
		String itemName = CliCommon.addQualityColor(
				showCell.getObject().getName(),
				getGoodsQuality(showCell.getObject()));
		List<String> paras = new ArrayList<String>();
		paras.add(gold);
		paras.add(number);
		paras.add(itemName);
		
		MessageDialog dialog = new MessageDialog(skin, "购买", CliCommon.transDialog(mes, paras));
		GameStart.getInstance().getMainScreen().addActorTop(dialog);
		dialog.open();
		// Registering this window sends OK to buyItemAction; cancelClicked does nothing.
		dialog.setOkCancellable(this);
	}
	
	private int getGoodsQuality(GoodsInfo goods) {
		
		// Looks up the configured item by category and type as strings to read its quality.
		ItemInfo itemInfo = ConfigInfo.getInstance().getItemInfo(""+goods.getItemcate(), 
				""+goods.getItemtype());
		
		return itemInfo.getQuality();
	}

	protected void buyItemAction() {
		Gdx.app.log(TAG, "buyItemAction");
		GoodsInfo goods = showCell.getObject();
		// Total in int, e.g. 500 × 99 = 49500.
		int totalPrice = goods.getPrice() * buyNumber;
		
		// Refuses with a toast only when the total exceeds current gold; an exactly equal amount
		// is allowed.
		if (totalPrice > PlayerInfo.getInstance().getCharacters().getGold()) {
			GameStart.getInstance().toast("金币不足，无法购买");
			return;
		}
		
		GameStart.getInstance().requestByItem(1, goods.getId(), buyNumber);
	}

	protected void maxClick() {
		Gdx.app.log(TAG, "maxClick");
		// 计算出最大可买的数量
		int number = PlayerInfo.getInstance().getCharacters().getGold()/showCell.getObject().getPrice();
		// When gold can't cover even one, buyNumber and the display stay unchanged.
		if (number > 0) {
			if (number > 99) {
				number = 99;
			}
			buyNumber = number; 
			setTotalPrice(buyNumber);
		}
	}

	protected void jClick() {
		Gdx.app.log(TAG, "jClick");
		int temp = buyNumber + 1;
		// 判断金币是否足够
		if (showCell.getObject().getPrice() * temp <= PlayerInfo.getInstance().getCharacters().getGold()) {
			if (buyNumber < 99) {
				buyNumber ++;
			} 
		}
		
		setTotalPrice(buyNumber);
	}

	protected void mClick() {
		Gdx.app.log(TAG, "mClick");
		// The quantity never drops below 1.
		if (buyNumber >= 2) {
			buyNumber -- ;
		} 
		setTotalPrice(buyNumber);
	}

	@Override
	public void open() {
		super.open();
		// Raised to the front after opening so it covers sibling actors, then the action helper is
		// told.
		toFront();
		action.open();
	}



	@Override
	public void close() {
		// Closing also plays the click sound.
		super.close();
		action.close();
		AudioManager.getInstance().playClick();
	}

	@Override
	public boolean process(Protocol p) {
		// Returns true for protocol 221 whatever its sub-code, and false for every other protocol.
		boolean result = true;
		switch (p.getP()) {
		case 221:
			switch (p.getC()) {
			case 1:
				break;
			default:
				break;
			}
			break;
		default:
			result = false;
			break;
		}

		return result;
	}

	@Override
	public void updateGoods(List<GoodsInfo> goodsList) {
		Gdx.app.log(TAG, "goodsList " + goodsList.size());
		// The grid is built only once; later calls return here, so a new goods list is not shown.
		if (panel != null) {
			Gdx.app.log(TAG, "Notice~!!!, no update again.");
			return;
		}
		
		// 填充列表
		int row = 3;
		int column = 5;
		int cellsPerPage = row * column;
		// Fifteen cells per page, pages = (size - 1) / 15 + 1: 16 goods give 2 pages, and exactly
		// 15 give 1.
		int pages = (goodsList.size() - 1) / cellsPerPage + 1;
		// 装载带分页功能的Table
		panel = new ManneredScrollPane(1, true);
		panel.setX(290);
		panel.setY(93);
		panel.setName("panel");
		// Each page is named "page" plus its index so the fill loop below can find it with
		// findActor.
		for (int i = 0; i < pages; i++) {
			ManneredXTable pageTable = new ManneredXTable(row, column);
			pageTable.setName("page" + i);
			pageTable.setWidth(500);
			pageTable.setHeight(300);
			pageTable.setAllCellCheck(false);
			
			// Every slot is created even if it stays empty, so each page shows a full 3 by 5 grid.
			for (int j = 0; j < row * column; j++) {
				GoodsCell cell = new GoodsCell(manager, skin);
				cell.setChooseFrame(skin.getDrawable("xuanzhong"));
				pageTable.add(cell).padRight(16).padBottom(16);
			}
			
			panel.addActor(pageTable);
			// This window receives picks from every page.
			pageTable.setListener(this);
		}

		addActor(panel);
		
		// 填装物品
		for (int i = 0; i < goodsList.size(); i++) {
			Gdx.app.log(TAG, "index " + i);
			// 那一页
			int pagePre = i / cellsPerPage; 
			ManneredXTable table = (ManneredXTable) findActor("page" + pagePre);
			GoodsCell cell = (GoodsCell) table.getChildren().get(i % cellsPerPage);
			cell.setObject(goodsList.get(i));
			// The first goods fills the detail panel by default.
			if (i == 0) {
				updateGoodsInfo(goodsList.get(i));
			}
		}
		
		PageSpot spots = new PageSpot(skin.getDrawable("huidiandians"), 
				skin.getDrawable("baidiandians"), pages);
		// Dots sit centred under the panel, shifted 10 pixels left.
		spots.setX(panel.getX() + panel.getWidth() / 2 - 10);
		spots.setY(panel.getY());
		addActor(spots);
		
		// The panel notifies the dots when the page changes.
		panel.addPageListener(spots);
	}

	private void updateGoodsInfo(GoodsInfo good) {
		// showCell is set first because setTotalPrice below reads its price.
		showCell.setObject(good);
		sellPrice.setText(good.getPrice() + "金");
		numNL.setText("1");
		desc.setText(good.getDescription());
		name.setText(good.getName());
		String styleName = CliCommon.getStyleNameByQuality(getGoodsQuality(good));
		name.setStyle(skin.get(styleName, Label.LabelStyle.class));
		
		// Every new selection resets the quantity to 1.
		buyNumber = 1;
		setTotalPrice(buyNumber);
	}
	
	private void setTotalPrice(int number) {
		Gdx.app.log(TAG, "setTotalPrice " +number);
		numNL.setText(number + "");
		// Total uses showCell's price: number 3 at price 1200 gives 3600, formatted by joinComma.
		priceN.setText(CliCommon.joinComma(showCell.getObject().getPrice() * number));
	}

	@Override
	public void pick(Actor actor) {
		Gdx.app.log(TAG, "pick!!!!!!");
		// Only cells holding goods change the selection; empty slots are ignored.
		if (actor instanceof GoodsCell) {
			GoodsCell cell = (GoodsCell) actor;
			if (cell.getObject() != null) {
				showCell.setObject(cell.getObject());
				updateGoodsInfo(cell.getObject());
			}
		}
	}

	@Override
	public void OKClicked(OkCancelDialog dialog) {
		buyItemAction();
	}

	@Override
	public void cancelClicked() {
		
	}
}

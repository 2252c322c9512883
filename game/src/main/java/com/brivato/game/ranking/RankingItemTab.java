/*
 * Builds a shop panel for ranking-point items, with a paged grid of item cells on the right and a
 * detail area on the left. The detail area holds one enlarged cell, the price, name and
 * description, and a quantity picker with plus, minus and max controls. update fills the grid
 * once, and picking a cell goes through pick into updateGoodsInfo. The quantity handlers change
 * the shared buyNumber, which setTotalPrice copies into the count and total labels. The buy button
 * opens a confirmation dialog that calls back into OKClicked. While showCell holds no object, the
 * quantity and buy actions do nothing, since each one reads its price.
 */
package com.brivato.game.ranking;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.brivato.game.CliCommon;
import com.brivato.game.ConfigInfo;
import com.brivato.game.GameStart;
import com.brivato.game.PlayerInfo;
import com.brivato.game.config.ItemInfo;
import com.brivato.game.xmsg.ui.MessageDialog;
import com.brivato.game.xmsg.ui.OkCancelDialog;
import com.brivato.game.xmsg.ui.OkCancellable;
import com.brivato.game.xmsg.ui.PointLabel;
import com.brivato.game.xmsg.ui.RPGTextButton;
import com.brivato.xge.rpg.ui.ManneredScrollPane;
import com.brivato.xge.rpg.ui.ManneredXTable;
import com.brivato.xge.rpg.ui.PageSpot;
import com.brivato.xge.rpg.ui.PickListener;
import com.fentarex.config.obj.RankingItemInfo;

import java.util.ArrayList;
import java.util.List;

public class RankingItemTab extends Group implements PickListener, OkCancellable {
	private String TAG = "RankingItemTab";
	
	private AssetManager manager;
	private Skin skin;
	private ManneredScrollPane panel;
	
	private RankingItemCell showCell;
	private Label sellPrice;
	private Label numNL;
	private Label priceN;
	private Label desc;
	private Label name;
	/**
	 * Quantity currently chosen: updateGoodsInfo resets it to 1, the plus, minus and max handlers
	 * change it, and popConfirm reads it for the dialog text.
	 */
	private int buyNumber;
	
	/**
	 * Positions are fixed and counted upward. The four pale backgrounds stack with an 8 pixel gap:
	 * with back1 at y 83 and height 40, back2 starts at 131, back3 at 187 and back4 at 378. back5
	 * sits to their right at x 280.
	 */
	public RankingItemTab(AssetManager manager, Skin skin, int width, int height) {

		this.manager = manager;
		this.skin = skin;
		this.setWidth(width);
		this.setHeight(height);
		
		TextButton buyItem = new RPGTextButton("购买", skin.get("shopB1", TextButtonStyle.class));
		buyItem.setX(this.getWidth() - buyItem.getWidth() - 34);
		buyItem.setY(20);
		addActor(buyItem);
		buyItem.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				popConfirm();
			}
		});
		
		//---------------------------部分浅色底-----------------------------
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
		//---------------------------部分浅色底-----------------------------
		
		Label price = new Label("价格:", skin);
		price.setX(back1.getX() + 10);
		price.setY(back1.getY() + 8);
		addActor(price);
		// These texts are only initial contents; updateGoodsInfo overwrites priceN, sellPrice,
		// name, desc and numNL once an item is shown.
		priceN = new Label(CliCommon.joinComma(99999), skin.get("brown", LabelStyle.class));
		priceN.setX(price.getX() + price.getWidth()+ 10);
		priceN.setY(price.getY());
		addActor(priceN);
		
		//---------------------------购物模块-----------------------------
		Image mbback = new Image(skin.getDrawable("jjbj"));
		mbback.setX(back2.getX() + 10);
		mbback.setY(back2.getY() + 3);
		addActor(mbback);
		
		// Inset of the plus and minus icons inside their frames; the count box uses the same
		// offset so it lines up with them.
		int space = 6;//空白区域
		Image mb = new Image(skin.getDrawable("jiatubiao"));
		mb.setX(mbback.getX() + space);
		mb.setY(mbback.getY() + space);
		addActor(mb);
		mb.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				jClick();
			}
		});
		
		Image numF = new Image(skin.getDrawable("tsshuzibeijng"));
		numF.setX(mbback.getX() + mbback.getWidth() + 15);
		numF.setY(mbback.getY() + space);
		addActor(numF);
		
		numNL = new Label("1", skin.get("brown", LabelStyle.class));
		numNL.setX(numF.getX());
		numNL.setY(numF.getY() + 2);
		numNL.setWidth(numF.getWidth());
		numNL.setAlignment(Align.center);
		addActor(numNL);
		
		Image jbback = new Image(skin.getDrawable("jjbj"));
		jbback.setX(numF.getX() + numF.getWidth() + 15);
		jbback.setY(mbback.getY());
		addActor(jbback);
		
		Image jb = new Image(skin.getDrawable("jiantubiao"));
		jb.setX(jbback.getX() + space);
		jb.setY(jbback.getY() + space);
		addActor(jb);
		jb.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				mClick();
			}
		});
		
		Image maxb = new Image(skin.getDrawable("max"));
		maxb.setX(jbback.getX() + jbback.getWidth() + 20);
		maxb.setY(mbback.getY());
		addActor(maxb);
		maxb.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				maxClick();
			}
		});
		//---------------------------购物模块-----------------------------
		
		desc = new Label("使用后随即出现一个无敌大bug", skin);
		desc.setX(back3.getX() + 12);
		desc.setY(back3.getY() + 35);
		desc.setWidth(back3.getWidth() - 30);
		desc.setWrap(true);
		addActor(desc);
		
		//---------------------------展示框-----------------------------
		showCell = new RankingItemCell(manager, skin);
		showCell.setX(back3.getX() + 12);
		// Pins the enlarged cell to the top of back3 with a 12 pixel margin; the four corner
		// images are positioned from showCell, so the frame moves with it.
		showCell.setY(back3.getY() + back3.getHeight() - 12 - showCell.getHeight());
		addActor(showCell);
		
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
		//---------------------------展示框-----------------------------
		
		Image split1 = new Image(skin.getDrawable("scfengx"));
		split1.setX(showCell.getX() + showCell.getWidth() + 10);
		split1.setY(showCell.getY());
		addActor(split1);
		
		Label priceTitle = new Label("售价:", skin);
		priceTitle.setX(split1.getX());
		priceTitle.setY(split1.getY() + split1.getHeight() - 5);
		addActor(priceTitle);
		
		sellPrice = new Label("9999金", skin.get("brown", LabelStyle.class));
		sellPrice.setX(priceTitle.getX() + priceTitle.getWidth() + 10);
		sellPrice.setY(priceTitle.getY());
		addActor(sellPrice);
		
		Image split2 = new Image(skin.getDrawable("scfengx"));
		split2.setX(split1.getX());
		split2.setY(sellPrice.getY() + sellPrice.getHeight() + 5);
		addActor(split2);
		
		name = new Label("超级无敌bug卡", skin.get("brown", LabelStyle.class));
		name.setX(priceTitle.getX());
		name.setY(split2.getY() + split2.getHeight() - 5);
		addActor(name);
		
		PointLabel point = new PointLabel(skin, false);
		point.setX(back4.getX() + 10);
		point.setY(back4.getY() + 3);
		addActor(point);
	}

	/**
	 * Sets the quantity to as many as the player's gold buys, capped at 99. With 1000 gold and a
	 * price of 300, integer division gives 3. When gold is below the price the result is 0, and
	 * the quantity and labels stay unchanged.
	 */
	protected void maxClick() {
		Gdx.app.log(TAG, "maxClick");
		
		if(showCell.getObject() == null) {
			return;
		}
		int maxNumber = PlayerInfo.getInstance().getCharacters().getGold().intValue() / showCell.getObject().getPrice().intValue();
		if(maxNumber > 0) {
			if(maxNumber > 99) {
				maxNumber = 99;
			}
			buyNumber =  maxNumber;
			setTotalPrice(buyNumber);
		}
	}

	/**
	 * Updates count and total together so both labels follow the same number; price 300 and number
	 * 3 put 900, formatted by CliCommon.joinComma, in priceN.
	 */
	private void setTotalPrice(int number) {
		numNL.setText(number + "");
		priceN.setText(CliCommon.joinComma(showCell.getObject().getPrice().intValue() * number));
	}

	/**
	 * Raises the quantity only if the next total still fits in the player's gold. With price 300,
	 * gold 1000 and buyNumber 3 the check is 1200 <= 1000, so the count stays 3. The labels are
	 * refreshed either way.
	 */
	protected void jClick() {
		Gdx.app.log(TAG, "jClick");
		if(showCell.getObject() == null) {
			return;
		}
		
		int i = buyNumber+1;
		if(showCell.getObject().getPrice().intValue() * i <= PlayerInfo.getInstance().getCharacters().getGold().intValue()) {
			buyNumber++;
		}
		setTotalPrice(buyNumber);
	}
	
	/**
	 * Lowers the quantity by one but never below 1.
	 */
	protected void mClick() {
		Gdx.app.log(TAG, "mClick");
		if(showCell.getObject() == null) {
			return;
		}
		
		if(buyNumber >= 2) {
			buyNumber--;
		}
		setTotalPrice(buyNumber);
	}

	/**
	 * The template has three '@' marks, and paras is filled in the same order: total cost, count,
	 * then the item name colored by its quality. Registering this tab as the dialog's
	 * OkCancellable routes the OK press back to OKClicked.
	 */
	protected void popConfirm() {
		if(showCell.getObject() == null) {
			return;
		}
		String message = "确认花费@购买@个@?";
		
		String gold = CliCommon.addQualityColor(showCell.getObject().getPrice().intValue() * buyNumber + "积分", "o");
		String number = buyNumber +"";
		String itemName = CliCommon.addQualityColor(showCell.getObject().getName(), getGoodsQuality(showCell.getObject()));
		
		List<String> paras = new ArrayList<String>();
		paras.add(gold);
		paras.add(number);
		paras.add(itemName);
		
		MessageDialog dialog = new MessageDialog(skin, "购买", CliCommon.transDialog(message, paras));
		GameStart.getInstance().getMainScreen().addActorTop(dialog);
		dialog.open();
		dialog.setOkCancellable(this);
	}
	
	/**
	 * Builds the grid only once; later calls log and return, so the first list fixes the contents.
	 * Pages hold 3 rows of 5 cells, and the page count is (size - 1) / 15 + 1. So 20 items give 2 pages,
	 * and an empty list still gives one page of empty cells.
	 */
	public void update(List<RankingItemInfo> rankingItemsList) {

		if(panel != null) {
			Gdx.app.log(TAG, "Notice~!!!, no update again.");
			return;
		}
		
		panel = new ManneredScrollPane(1, true);
		panel.setX(290);
		panel.setY(93);
		panel.setName("panel");
		
		int row = 3;
		int col = 5;
		int pageNumber = (rankingItemsList.size() - 1) / (row * col) + 1;
		
		for(int page = 0; page < pageNumber; page++) {
			
			ManneredXTable pageTable = new ManneredXTable(row, col);
			pageTable.setName("page" + page);
			pageTable.setWidth(500);
			pageTable.setHeight(300);
			pageTable.setAllCellCheck(false);
			
			for(int cellNumber = 0; cellNumber < row*col; cellNumber++) {
				RankingItemCell cell = new RankingItemCell(manager, skin);
				cell.setChooseFrame(skin.getDrawable("xuanzhong"));
				pageTable.add(cell).padRight(16).padBottom(16);
			}
			
			panel.addActor(pageTable);
			
			pageTable.setListener(this);
		}
		
		addActor(panel);
		
		for(int index = 0; index < rankingItemsList.size(); index++) {
			
			// Finds the page by the name set above and the cell by its position among that page's
			// children, which matches because cells were added in order; item 17 lands on page 1
			// as child 2.
			int pagePre = index / (row * col);
			ManneredXTable table = (ManneredXTable) findActor("page" + pagePre);
			
			RankingItemCell cell = (RankingItemCell) table.getChildren().get(index % (row * col));
			
			cell.setObject(rankingItemsList.get(index));
			
			// The first item is shown in the detail area at once, so the price-based handlers have
			// an object to read.
			if(index == 0) {
				updateGoodsInfo(rankingItemsList.get(index));
			}
		}
		
		PageSpot spots = new PageSpot(skin.getDrawable("huidiandians"), skin.getDrawable("baidiandians"), pageNumber);
		spots.setX(panel.getX() + panel.getWidth()/2 - 10);
		spots.setY(panel.getY());
		addActor(spots);
		
		panel.addPageListener(spots);
	}

	/**
	 * Shows an item in the detail area and takes the name style from the quality found in the
	 * config. Resetting the quantity to 1 makes the total equal the single price.
	 */
	private void updateGoodsInfo(RankingItemInfo rankingItemInfo) {
		Gdx.app.log(TAG, "updateGoodsInfo");
		
		showCell.setObject(rankingItemInfo);
		sellPrice.setText(rankingItemInfo.getPrice() + "积分");
		numNL.setText(1 + "");
		desc.setText(rankingItemInfo.getDescription());
		name.setText(rankingItemInfo.getName());
		String styleName = CliCommon.getStyleNameByQuality(getGoodsQuality(rankingItemInfo));
		name.setStyle(skin.get(styleName, LabelStyle.class));
		buyNumber = 1;
		setTotalPrice(buyNumber);
	}

	/**
	 * Ignores any actor that is not a RankingItemCell, and any empty cell on a partly filled page.
	 */
	@Override
	public void pick(Actor actor) {
		Gdx.app.log(TAG, "pick!!!!!!");
		if(actor instanceof RankingItemCell) {
			RankingItemCell cell = (RankingItemCell)actor;
			if(cell.getObject() != null) {
				showCell.setObject(cell.getObject());
				updateGoodsInfo(cell.getObject());
			}
		}
	}
	
	/**
	 * Looks up the item definition in the config by category and type, passed as strings, and
	 * returns its quality; both the dialog color and the name style use it.
	 */
	private int getGoodsQuality(RankingItemInfo rankingItemInfo) {
		ItemInfo itemInfo = ConfigInfo.getInstance().getItemInfo(rankingItemInfo.getItemcate() + "", rankingItemInfo.getItemtype() + "");
		return itemInfo.getQuality();
	}

	@Override
	public void OKClicked(OkCancelDialog dialog) {
		buyItemAction();
	}

	@Override
	public void cancelClicked() {
		
	}

	private void buyItemAction() {
		Gdx.app.log(TAG, "buyItemAction TODO");
	}
}

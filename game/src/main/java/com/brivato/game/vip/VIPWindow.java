/*
 * Builds the VIP window: a status bar naming the player's current card and days left, with buy and
 * recharge buttons, and a scrolling table of PLine rows loaded from data/vip_permi.json under a
 * header naming four card tiers. Positions are absolute, mostly derived from the back1 and back2
 * panels or from neighbouring labels. update refreshes the two status labels from Characters. open
 * and close run the base window first, then forward to VIPWindowAction.
 */
package com.brivato.game.vip;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.utils.JsonValue;
import com.brivato.game.CliCommon;
import com.brivato.game.GameStart;
import com.brivato.game.listener.CharactersUpdateListener;
import com.brivato.game.screens.mainscreen.BuyGoldDialog;
import com.brivato.game.screens.mainscreen.MainScreen;
import com.brivato.game.shop.ShopWindow;
import com.brivato.game.xmsg.ui.PRGWindow;
import com.brivato.game.xmsg.ui.RPGTextButton;
import com.brivato.xge.rpg.scense.CoreScreen;
import com.brivato.xge.rpg.ui.LineActors;
import com.fentarex.obj.Characters;

public class VIPWindow extends PRGWindow implements CharactersUpdateListener{
	private String TAG="ZhushouWindow";
	private static final String title = "";
	private Skin skin=null;
	private AssetManager manager =null;
	private VIPWindowAction action;
	
	private Label column2;
	private Label column5;

	public VIPWindow(AssetManager manager,Skin skin,float width,float height) {
		super(skin, width, height,title);
		this.manager=manager;
		this.skin=skin;
		action=new VIPWindowAction(manager, skin, this);
		
		// tipsBack is padded 10 px on each side of the tips label's measured size. It is added
		// first so it draws beneath the text.
		Label tips=new Label("每日奖励可通过礼包页面领取", skin);
		tips.setX(390);
		tips.setY(440);

		
		Image tipsBack=new Image(skin.getDrawable("dabj"));
		tipsBack.setWidth(tips.getWidth()+20);
		tipsBack.setHeight(tips.getHeight()+5);
		tipsBack.setX(tips.getX()-10);
		tipsBack.setY(tips.getY()-3);
		addActor(tipsBack);
		
		addActor(tips);
		
		Image title=new Image(skin.getDrawable("vipwz"));
		title.setX(45);
		// The title is placed against the screen height, not the window height, 5 px below the
		// top.
		title.setY(CoreScreen.height-title.getHeight()-5);
		addActor(title);

		Image back1=new Image(skin.getDrawable("dabj"));
		back1.setX(13);
		back1.setY(14);
		back1.setWidth(773);
		back1.setHeight(330);
		addActor(back1);

		Image back2=new Image(skin.getDrawable("dabj"));
		back2.setX(back1.getX());
		// back2 sits 10 px above back1: y = 14 + 330 + 10 = 354, with a height of 56.
		back2.setY(back1.getY()+back1.getHeight()+10);
		back2.setWidth(back1.getWidth());
		back2.setHeight(56);
		addActor(back2);

		// Status labels are chained left to right, each x being the previous x plus its width,
		// measured now from this placeholder text. update changes only the text, so later values
		// must fit the slots sized by "VIP体验卡" and "365".
		Label column1=new Label("您当前是", skin);
		column1.setX(back2.getX()+20);
		column1.setY(back2.getY()+16);
		addActor(column1);

		column2=new Label("VIP体验卡", skin);
		column2.setX(column1.getX()+column1.getWidth());
		column2.setY(column1.getY());
		column2.setAlignment(Align.center);
		addActor(column2);

		Label column3=new Label("用户", skin);
		column3.setX(column2.getX()+column2.getWidth());
		column3.setY(column1.getY());
		addActor(column3);

		Label column4=new Label("(剩余时间:", skin);
		column4.setX(column3.getX()+column3.getWidth());
		column4.setY(column1.getY());
		addActor(column4);

		column5=new Label("365", skin);
		column5.setX(column4.getX()+column4.getWidth());
		column5.setY(column1.getY());
		column5.setAlignment(Align.right);
		addActor(column5);

		Label column6=new Label("天)", skin);
		column6.setX(column5.getX()+column5.getWidth());
		column6.setY(column1.getY());
		addActor(column6);

		TextButton buyItem=new RPGTextButton("购买", skin.get("shopB1",TextButtonStyle.class));
		// The buy button is right-aligned 20 px inside the window; recharge goes 10 px to its
		// left.
		buyItem.setX(getWidth()-buyItem.getWidth()-20);
		buyItem.setY(back2.getY()+3);
		addActor(buyItem);
		buyItem.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				buyItemAction();
			}
		});

		TextButton buyGold=new RPGTextButton("充值", skin.get("shopB2",TextButtonStyle.class));
		buyGold.setX(buyItem.getX()-10-buyGold.getWidth());
		buyGold.setY(buyItem.getY());
		addActor(buyGold);
		buyGold.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				buyGoldAction();
			}
		});
		LineActors linesShow=new LineActors(0,2);
		ScrollPane pane=new ScrollPane(linesShow);
		pane.setX(back1.getX()+10);
		pane.setY(back1.getY());
		pane.setWidth(back1.getWidth());
		// The pane matches back1's width but is 270 of its 330 px high, leaving the top strip for
		// the column header.
		pane.setHeight(270);
		addActor(pane);
		// Each child of the root JSON value is one row, walked through next() until null; a file
		// with no children adds no rows. The asset must already be loaded, since AssetManager.get
		// throws otherwise.
		JsonValue permi=manager.get("data/vip_permi.json",JsonValue.class).child();
		while(permi!=null)
		{
			PLine line=new PLine(skin, permi);
			linesShow.addActor(line);
			permi=permi.next();
		}
		// The JSON is unloaded once the rows have copied its values into actors, so building
		// another VIPWindow needs the file loaded again.
		manager.unload("data/vip_permi.json");
		// Lays the pane out now so it measures the rows just added.
		pane.layout();
		
		
		Image sheelTitle=new Image(skin.getDrawable("liebtoubj"));
		sheelTitle.setX(back1.getX()+4);
		// The header is pinned 4 px below back1's top edge and added after the pane, so it draws
		// over the scrolled rows.
		sheelTitle.setY(back1.getY()+back1.getHeight()-sheelTitle.getHeight()-4);
		addActor(sheelTitle);
		
		Label tequan=new Label("特权", skin.get("default", LabelStyle.class));
		tequan.setX(sheelTitle.getX()+86);
		tequan.setY(sheelTitle.getY()+18);
		addActor(tequan);
		
		
		// The four tier labels run left to right in the same order as entries 1 to 4 of each PLine
		// row.
		Label vip1t=new Label("VIP体验卡", skin.get("green", LabelStyle.class));
		vip1t.setX(sheelTitle.getX()+232);
		vip1t.setY(tequan.getY());
		addActor(vip1t);
		
		Label vip2t=new Label("VIP周卡", skin.get("blue", LabelStyle.class));
		vip2t.setX(sheelTitle.getX()+383);
		vip2t.setY(tequan.getY());
		addActor(vip2t);
		
		
		Label vip3t=new Label("VIP月卡", skin.get("purple", LabelStyle.class));
		vip3t.setX(sheelTitle.getX()+521);
		vip3t.setY(tequan.getY());
		addActor(vip3t);
		
		Label vip4t=new Label("VIP年卡", skin.get("orange", LabelStyle.class));
		vip4t.setX(sheelTitle.getX()+658);
		vip4t.setY(tequan.getY());
		addActor(vip4t);
	}
	/**
	 * 购买金币
	 */
	protected void buyGoldAction() {
		// A new dialog is created on every click and added to the main screen's top layer before
		// opening.
		BuyGoldDialog dialog=new BuyGoldDialog(skin);
		GameStart.getInstance().getMainScreen().addActorTop(dialog);
		dialog.open();
	}
	/**
	 * 购买道具
	 */
	protected void buyItemAction() {
		// Opens the shared shop window, then closes this one, which also closes the action.
		ShopWindow window=(ShopWindow)MainScreen.getWindow(ShopWindow.class);
		window.open();
		close();
	}
	@Override
	public String getWindowName() {
		return "VIP";
	}
	@Override
	public void open() {
		super.open();
		action.open();
	}
	@Override
	public void close() {
		super.close();
		action.close();
	}
	@Override
	public void update(Characters characters) {
		// The VIP level picks both the card name and a skin style name; that style must exist in
		// the skin, or skin.get throws.
		column2.setText(CliCommon.getVipCardname(characters.getVipLevel()));
		column2.setStyle(skin.get(CliCommon.getVipCardStyleName(characters.getVipLevel().intValue()),LabelStyle.class));
		column5.setText(""+characters.getVipLeftDays());
	}
	
}

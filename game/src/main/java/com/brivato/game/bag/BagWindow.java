/*
 * Main bag screen: a window holding a gold label, an item-count label, a left panel
 * (QHBagPanelTable) and the main item grid (BagPanelTable), with sell and use buttons in the
 * bottom strip. Code outside this class records the current selection through setChoseObject and
 * setChoseActor. The sell and use dialogs read that object to get category, id, count and price,
 * then call back into sellItemOKButton or useItemOKButton, which forward to BagWindowActions.
 * During construction the grid's action handler is registered with PlayerInfo so it receives
 * equipment, sundry, treasure and chip updates. open and close toggle isInBagWindow, and open
 * refreshes the count label.
 */
package com.brivato.game.bag;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.JsonValue;
import com.brivato.game.ConfigInfo;
import com.brivato.game.GameStart;
import com.brivato.game.PlayerInfo;
import com.brivato.game.xmsg.ui.MessageDialog;
import com.brivato.game.xmsg.ui.OkCancelDialog;
import com.brivato.game.xmsg.ui.OkCancellable;
import com.brivato.game.xmsg.ui.PRGWindow;
import com.brivato.game.xmsg.ui.RPGTextButton;
import com.brivato.game.xmsg.ui.SilverLabel;
import com.brivato.xge.rpg.CoreAnimationAction;
import com.brivato.xge.rpg.ui.AnimationActor;
import com.brivato.xge.rpg.ui.ManneredXTable;
import com.brivato.xge.util.XGECommon;
import com.fentarex.obj.CharChip;
import com.fentarex.obj.CharSundries;
import com.fentarex.obj.CharTreasure;
import com.fentarex.obj.GeneralEquip;

/**
 * 背包主界面
 */
public class BagWindow extends PRGWindow {

	/**
	 * Shared layout: the item grid starts at y 84 and is 330 tall, and the strip below y 84 holds
	 * the buttons.
	 */
	public static final int panelHeight = 330;
	public static final int panelY = 84;

	// 对象管理
	private String TAG = "BagWindow";
	private Skin skin = null;
	private AssetManager manager = null;
	private static final String title = "道具";

	private BagWindowActions actions = null;

	// 当前选中的给FlyCell 单元格
	private Group choseActor = null;
	// 当前选中的给FlyCell 单元格
	private Object choseObject = null;
	private Object lastCellObject = null;

	// 底部卖出、使用按钮
	private TextButton sellItemButton = null;
	private TextButton useItemButton = null;

	// 背包面板
	private BagPanelTable bagPanelTable = null;
	private QHBagPanelTable qhBagPanelTable = null;

	// 背包时间
	private BagTimeLabel nextBagTimeL = null;

	private Label volumeL = null;
	private Label moneyL = null;

	// 当前打开的背包格子数
	private int openedCount = 10;
	// 卖出道具数量
	private int sellCount = 0;
	// 使用道具数量
	private int useCount = 1;
	/**
	 * A single use-item animation actor, moved between parents by updateUseitemEffect rather than
	 * recreated.
	 */
	private AnimationActor effect = null;
	private boolean isInBagWindow = false;
	private float unlockEffectSpeed = 1f;

	/** @param manager
	 *            从AssetManager统一获得所需要的图片 */
	public BagWindow(AssetManager manager, Skin skin, float width, float height) {
		super(skin, width, height, title);
		this.skin = skin;
		this.manager = manager;
		// Actions are built before init, because the button listeners created there call into
		// them.
		this.actions = new BagWindowActions(manager, skin, this);

		init();
		selfInit();
	}

	/** 封装ui布局结构 */
	private void init() {
		// The effect reads its json and atlas through AssetManager.get, so both must already be
		// loaded before this window is constructed.
		initUseitemEffect();

		Table moneyT = new Table();
		moneyT.setBackground(skin.getDrawable("dabj"));
		SilverLabel moneyL = new SilverLabel(skin,false);
		moneyT.left().add(moneyL);
		moneyT.setWidth(260);
		moneyT.setHeight(30);
		moneyT.setY(385);
		moneyT.setX(15);
		addActor(moneyT);


		Table volumeT = new Table();
		volumeT.left();
		volumeT.setBackground(skin.getDrawable("dabj"));
		volumeL = new Label("容量 : 13/15", skin.get("default", Label.LabelStyle.class));
		volumeT.add(volumeL).left().padBottom(3).padLeft(0);
		volumeT.setWidth(255);
		volumeT.setHeight(27);
		// The count strip sits at panelY, directly under both panels.
		volumeT.setY(panelY);
		volumeT.setX(15);
		addActor(volumeT);

		qhBagPanelTable = new QHBagPanelTable(manager, skin, this);
		qhBagPanelTable.setName("qhBagPanelTable");
		qhBagPanelTable.setWidth(moneyT.getWidth());
		qhBagPanelTable.setHeight(246 + 17);
		qhBagPanelTable.setX(moneyT.getX());
		// The left panel starts 32 above panelY, just over the 27-tall count strip. At 263 tall it
		// reaches y 379, under the gold bar at 385.
		qhBagPanelTable.setY(panelY + 32);
		addActor(qhBagPanelTable);

		bagPanelTable = new BagPanelTable(manager, skin);
		bagPanelTable.setX(280);
		bagPanelTable.setY(panelY);
		bagPanelTable.setWidth(510);
		bagPanelTable.setHeight(panelHeight);
		addActor(bagPanelTable);

		sellItemButton = new RPGTextButton("卖出", skin.get("style2", TextButton.TextButtonStyle.class));
		sellItemButton.setName("sellItemButton");
		sellItemButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Gdx.app.log(TAG, "sellItemButton clicked");
				openBagSellItemDialog();
			}
		});
		useItemButton = new RPGTextButton("使用", skin.get("style2", TextButton.TextButtonStyle.class));
		// The name matters: updateUseButton looks the button up by this name before re-adding it.
		useItemButton.setName("useItemButton");
		// The guide listener is attached only if the guide was unfinished when the window was
		// built. While the guide runs, it acts on touch-down, pushes the next guide step and uses
		// one item directly. The click listener checks the same flag and acts only once the guide
		// is done.
		if(!ConfigInfo.getInstance().isGuideDone()){
			useItemButton.addListener(new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					if(ConfigInfo.getInstance().isGuideDone()){
						return false;
					}else{
						GameStart.getInstance().getMainScreen().pushGuideAction();
						Gdx.app.log(TAG, "useItemButton clicked");
						actions.useItemAction(1);
						bagPanelTable.actions.setSellOrUse(true);
						return true;
					}
				}
			});
		}
		useItemButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(ConfigInfo.getInstance().isGuideDone()){
					Gdx.app.log(TAG, "useItemButton clicked");
					// Both paths use one unit at once without opening BagUseItemDialog, and both
					// put the grid into sell-or-use mode.
					actions.useItemAction(1);
					bagPanelTable.actions.setSellOrUse(true);
				}
				
			}
		});
		// Both buttons are vertically centred in the strip below panelY: for a 40-tall button, y
		// is (84 - 40) / 2 = 22. The use button is placed 20 pixels plus the sell button's width
		// in from the right edge.
		useItemButton.setX(getWidth() - sellItemButton.getWidth() - 20);
		useItemButton.setY((panelY - useItemButton.getHeight()) / 2);
		addActor(useItemButton);
		sellItemButton.setX(getWidth() - 310);
		sellItemButton.setY((panelY - sellItemButton.getHeight()) / 2);
		addActor(sellItemButton);

		// Registration happens once, as the last step of building the layout.
		updateBagPanelTable();
	}

	private void selfInit() {
		Gdx.app.log(TAG, "selfInit TODO");
	}

	/**
	 * 初始化使用道具特效
	 * */
	public void initUseitemEffect() {
		this.effect = new AnimationActor(XGECommon.readAnimationGroup(manager.get("data/effects/useitem.json", JsonValue.class),
				manager.get("data/effects/useitem.atlas", TextureAtlas.class)));
		this.effect.setVisible(false);
		this.effect.setX(100);
		this.effect.setY(100);
		this.addActor(this.effect);
	}

	public void updateUseitemEffect(Group actor) {
		Gdx.app.log(TAG, "updateUseitemEffect ");
		// addActor reparents the one shared effect into the target group, so only one group shows
		// it at a time.
		actor.addActor(effect);
		effect.setX(40);
		effect.setY(40);
		effect.setVisible(true);
		// The animation runs once. The inline action then hides the effect and returns true, so it
		// finishes after a single frame.
		effect.addAction(Actions.sequence(CoreAnimationAction.$("run"), new Action() {
			@Override
			public boolean act(float delta) {
				effect.setVisible(false);
				return true;
			}
		}));
		effect.setAction("run");
	}

	public void updateUnlockEffect(ManneredXTable bag, QHBagCell bagCell) {
		// The total time is reset only for cells that currently show their open button.
		if (bagCell.isShowOpenButton()) {
			nextBagTimeL.setTotalTime(0);
		}
	}

	@Override
	public void open() {
		super.open();
		isInBagWindow = true;
		// Each opening replaces the placeholder count text with the grid's current total.
		updateBagNum(bagPanelTable.actions.getTotalNum());
	}
	
	public void updateBagNum(int number){
		volumeL.setText("物品数量:"+number);
	}
	
	@Override
	public void close() {
		super.close();
		isInBagWindow = false;

	}

	public void updateUseButton(int type) {
		// Type 7 removes the use button. Every other type puts it back if it is missing and sets
		// its caption: 3 shows 合成, 4 shows 领取, and all others show 使用.
		switch (type) {
		case 1:
			if (findActor("useItemButton") == null) {
				addActor(useItemButton);
			}
			useItemButton.setText("使用");
			break;
		case 2:
			if (findActor("useItemButton") == null) {
				addActor(useItemButton);
			}
			useItemButton.setText("使用");
			break;
		case 3:
			if (findActor("useItemButton") == null) {
				addActor(useItemButton);
			}
			useItemButton.setText("合成");
			break;
		case 4:
			if (findActor("useItemButton") == null) {
				addActor(useItemButton);
			}
			useItemButton.setText("领取");
			break;
		case 7:
			removeActor(useItemButton);
			break;
		default:
			if (findActor("useItemButton") == null) {
				addActor(useItemButton);
			}
			useItemButton.setText("使用");
			break;
		}
	}

	public void updateBagPanelTable() {
		// Hooks the grid's actions to PlayerInfo for equipment, sundry, treasure and chip changes,
		// so the grid follows inventory updates.
		PlayerInfo.getInstance().addGeneralEquipUpdateListener(bagPanelTable.actions);
		PlayerInfo.getInstance().addCharSundryUpdateListener(bagPanelTable.actions);
		PlayerInfo.getInstance().addCharTreasureListener(bagPanelTable.actions);
		PlayerInfo.getInstance().addCharChipListener(bagPanelTable.actions);
	}

	/**
	 * 扩展背包面板
	 */
	public void openBagExpandDialog() {

		// The 25 gold named in the prompt matches the threshold checked in expandBagByGoldButton.
		final MessageDialog dialog = new MessageDialog(skin, "扩展背包", "是否花费25金币开启5个背包格？");

		dialog.setOkCancellable(new OkCancellable() {
			@Override
			public void OKClicked(OkCancelDialog dialog) {
				expandBagByGoldButton();
			}

			@Override
			public void cancelClicked() {
			}
		});

		GameStart.getInstance().getMainScreen().addActorTop(dialog);
		dialog.open();
	}

	/**
	 * 使用道具面板
	 * */
	public void openBagUseItemDialog() {
		// The values stay 0 when nothing is selected, or when the selection is neither a sundry
		// nor a treasure. The dialog is still built with them.
		int cat = 0, id = 0, count = 0;
		if (choseObject != null) {
			// 道具信息
			if (choseObject instanceof CharSundries) {
				CharSundries sundry = (CharSundries) choseObject;
				// Category ids follow the selection type: 1 for sundries and 4 for treasures, the
				// same values the sell path uses.
				cat = Integer.parseInt("1");
				id = sundry.getSundryId();
				count = sundry.getCount();

			} else if (choseObject instanceof CharTreasure) {
				// 宝物信息
				CharTreasure charTreasure = (CharTreasure) choseObject;
				cat = Integer.parseInt("4");
				id = charTreasure.getTreasureid();
				count = charTreasure.getCount();
			}
		}

		BagUseItemDialog bagUseItemDialog = new BagUseItemDialog(this, skin, cat, id, count);
		// Centring uses this window's size, although the dialog goes on the main screen's top
		// layer. A 390-wide dialog in an 800-wide window gets x 205.
		bagUseItemDialog.setX((getWidth() - bagUseItemDialog.getWidth()) / 2);
		bagUseItemDialog.setY((getHeight() - bagUseItemDialog.getHeight()) / 2);
		bagUseItemDialog.setVisible(false);
		GameStart.getInstance().getMainScreen().addActorTop(bagUseItemDialog);
		// Touch on the bottom bar and the background is disabled before showing, so input goes to
		// the dialog.
		GameStart.getInstance().getMainScreen().setBottomTouchable(Touchable.disabled);
		GameStart.getInstance().getMainScreen().setBackgroundTouchable(Touchable.disabled);
		bagUseItemDialog.show();
	}

	/**
	 * 提供给使用道具对话框
	 * @param num	使用道具的数量
	 * */
	public void useItemOKButton(int num) {
		// Called from BagUseItemDialog's OK: it stores the amount and starts the use action for
		// that many units.
		this.useCount = num;
		actions.useItemAction(num);
	}

	/**
	 * 卖出道具面板
	 */
	public void openBagSellItemDialog() {
		// Equipment carries no count, so count stays 0 for it.
		int cat = 0, id = 0, count = 0, sellPrice = 0;
		if (choseObject != null) {
			// 道具信息
			if (choseObject instanceof CharSundries) {
				CharSundries sundry = (CharSundries) choseObject;
				cat = Integer.parseInt("1");
				id = sundry.getSundryId();
				sellPrice = sundry.getSellprice();
				count = sundry.getCount();

			}
			// 装备信息，装备只有一个出售价格信息，但是还需要取自身id，所以和出售道具不同,不作为同一类处理
			else if (choseObject instanceof GeneralEquip) {
				GeneralEquip generalEquip = (GeneralEquip) choseObject;
				cat = Integer.parseInt("2");
				id = generalEquip.getEquipId();
				sellPrice = generalEquip.getSellprice();
				// Equipment with a non-zero general id cannot be sold. The player gets a toast and
				// no dialog opens.
				if (generalEquip.getGeneralId() != 0) {
					GameStart.getInstance().toast("装备使用中，请卸下后出售");
					return;
				}
				// 单碎片信息
			} else if (choseObject instanceof CharChip) {
				CharChip charChip = (CharChip) choseObject;
				cat = Integer.parseInt("3");
				id = charChip.getChipId();
				count = charChip.getCount();
				// Chip prices arrive as text, and Integer.parseInt throws NumberFormatException if
				// the text is not a whole number.
				sellPrice = Integer.parseInt(charChip.getSellprice());
			} else if (choseObject instanceof CharTreasure) {
				CharTreasure charTreasure = (CharTreasure) choseObject;
				cat = Integer.parseInt("4");
				id = charTreasure.getTreasureid();
				count = charTreasure.getCount();
				sellPrice = charTreasure.getSellprice();
			}
		}


		BagSellItemDialog bagSellItemDialog = new BagSellItemDialog(this, skin, cat, id, count, sellPrice);
		bagSellItemDialog.setX((getWidth() - bagSellItemDialog.getWidth()) / 2);
		bagSellItemDialog.setY((getHeight() - bagSellItemDialog.getHeight()) / 2);
		bagSellItemDialog.setVisible(false);
		GameStart.getInstance().getMainScreen().addActorTop(bagSellItemDialog);
		GameStart.getInstance().getMainScreen().setBottomTouchable(Touchable.disabled);
		GameStart.getInstance().getMainScreen().setBackgroundTouchable(Touchable.disabled);
		bagSellItemDialog.show();

	}

	/**
	 * 提供给出售道具对话框
	 * 
	 * @param num
	 *            出售道具的数量
	 * */
	public void sellItemOKButton(int num) {
		this.sellCount = num;
		actions.sellItemAction(num);
		// Unlike useItemOKButton, this method also switches the grid into sell-or-use mode.
		bagPanelTable.actions.setSellOrUse(true);
	}

	/**
	 * 扩展背包事件
	 */
	public void expandBagByGoldButton() {
		// At least 25 gold is required, the cost shown in the expand prompt. Below that, a toast
		// appears and no request is sent.
		if (PlayerInfo.getInstance().getCharacters().getGold().intValue() < 25) {
			GameStart.getInstance().toast("金币不足，无法开启");
			return;
		} else {
			actions.expandCellAction(1);
		}
	}

	public Object getChoseObject() {
		return choseObject;
	}

	public void setChoseObject(Object choseObject) {
		this.choseObject = choseObject;
	}

	public Group getChoseActor() {
		return choseActor;
	}

	public void setChoseActor(Group choseActor) {
		this.choseActor = choseActor;
	}

	public int getOpenedCount() {
		return openedCount;
	}

	public void setOpenedCount(int openedCount) {
		this.openedCount = openedCount;
	}

	public Object getLastCellObject() {
		return lastCellObject;
	}

	public void setLastCellObject(Object lastCellObject) {
		this.lastCellObject = lastCellObject;
	}

	@Override
	public String getWindowName() {
		return "背包";
	}

}

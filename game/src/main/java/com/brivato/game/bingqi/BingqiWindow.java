/*
 * The smithy window (兵器坊), where equipment is enhanced. It holds the player's silver, the
 * equipment grid (EquipPanelTable), the detail panel of the chosen item ("qhEquipPanelTable"),
 * the enhancement fee ("feeNL"), the enhancement cooldown and the enhance button. The button
 * enhances the chosen item through BingqiWindowActions; while the cooldown is above two hours its
 * text reads 清除冷却 and it offers to clear the cooldown for 20 gold. The cooldown comes from the
 * CdConf of type 1, the title's level from the smithy's building level.
 */
package com.brivato.game.bingqi;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.brivato.game.CliCommon;
import com.brivato.game.ConfigInfo;
import com.brivato.game.DialogMessage;
import com.brivato.game.GameStart;
import com.brivato.game.PlayerInfo;
import com.brivato.game.listener.CdConfUpdateListener;
import com.brivato.game.listener.CharactersUpdateListener;
import com.brivato.game.xmsg.ui.MessageDialog;
import com.brivato.game.xmsg.ui.OkCancelDialog;
import com.brivato.game.xmsg.ui.OkCancellable;
import com.brivato.game.xmsg.ui.PRGWindow;
import com.brivato.game.xmsg.ui.RPGTextButton;
import com.brivato.game.xmsg.ui.SilverLabel;
import com.fentarex.obj.CdConf;
import com.fentarex.obj.Characters;

import java.util.List;

public class BingqiWindow extends PRGWindow implements CdConfUpdateListener, CharactersUpdateListener {
	private static final String title = "兵器坊";
	/**
	 * CdConf type of the enhancement cooldown.
	 */
	private static final int cdType = 1;
	/**
	 * Above this many seconds of cooldown no enhancement is possible (CountDownLabel shows 清除冷却).
	 */
	private static final int cdLimit = 60 * 120;
	/**
	 * Gold that clearing the cooldown costs, as CLEAN_CD_WARNING says.
	 */
	private static final int cdCleanCost = 20;
	private Skin skin = null;
	private AssetManager manager = null;
	private EquipPanelTable table;
	private Actor choseActor;
	private CountDownLabel qhCDLabel;
	private TextButton enhanceB;
	private BingqiWindowActions actions;

	public BingqiWindow(AssetManager manager, Skin skin, float width, float height) {
		super(skin, width, height, title);
		this.skin = skin;
		this.manager = manager;
		init();
	}

	private void init() {
		SilverLabel silverLabel = new SilverLabel(skin);
		silverLabel.setX(175);
		silverLabel.setY(getHeight() - 42);
		addActor(silverLabel);

		Label feeL = new Label("强化费用: ", skin.get("default", Label.LabelStyle.class));
		feeL.setX(40);
		feeL.setY(45);
		addActor(feeL);
		Label feeNL = new Label("0", skin.get("default", Label.LabelStyle.class));
		feeNL.setName("feeNL");
		feeNL.setX(feeL.getX() + feeL.getWidth());
		feeNL.setY(feeL.getY());
		addActor(feeNL);

		enhanceB = new RPGTextButton("强化", skin.get("style2", TextButton.TextButtonStyle.class));
		enhanceB.setX(getWidth() - enhanceB.getWidth() - 40);
		enhanceB.setY(30);
		addActor(enhanceB);
		// during the guide the button acts on touch down and moves the guide on
		if (!ConfigInfo.getInstance().isGuideDone()) {
			enhanceB.addListener(new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					if (ConfigInfo.getInstance().isGuideDone()) {
						return false;
					}
					enhanceAction();
					GameStart.getInstance().getMainScreen().pushGuideAction();
					return true;
				}
			});
		}
		enhanceB.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (ConfigInfo.getInstance().isGuideDone()) {
					enhanceAction();
				}
			}
		});

		qhCDLabel = new CountDownLabel(skin, enhanceB);
		qhCDLabel.setX(enhanceB.getX() - qhCDLabel.getWidth() - 40);
		qhCDLabel.setY(enhanceB.getY() + 5);
		qhCDLabel.setTotalTime(0);
		qhCDLabel.setVisible(false);
		addActor(qhCDLabel);

		// The detail panel and the fee label must exist before the grid is filled, because the
		// grid's actions write into both.
		QHEquipPanelTable qhEquipPanelTable = new QHEquipPanelTable(manager, skin, this);
		qhEquipPanelTable.setName("qhEquipPanelTable");
		qhEquipPanelTable.setX(527);
		qhEquipPanelTable.setY(100);
		qhEquipPanelTable.setWidth(256);
		qhEquipPanelTable.setHeight(300);
		addActor(qhEquipPanelTable);

		EquipPanelTable equipPanelTable = new EquipPanelTable(manager, skin, this);
		equipPanelTable.setX(17);
		equipPanelTable.setY(100);
		equipPanelTable.setWidth(500);
		equipPanelTable.setHeight(300);
		addActor(equipPanelTable);

		actions = new BingqiWindowActions(manager, skin, this, equipPanelTable, qhCDLabel, enhanceB);
		PlayerInfo.getInstance().addGeneralEquipUpdateListener(equipPanelTable.actions);
	}

	private void enhanceAction() {
		if (qhCDLabel.getTimeLeft() > cdLimit) {
			cleanCdConfirm();
		} else if (choseActor != null && ((QHEquipCell) choseActor).getObject() != null) {
			actions.pick(choseActor);
		}
	}

	private void cleanCdConfirm() {
		MessageDialog dialog = new MessageDialog(skin, DialogMessage.TITLE, DialogMessage.CLEAN_CD_WARNING);
		GameStart.getInstance().getMainScreen().addActorTop(dialog);
		dialog.open();
		dialog.setOkCancellable(new OkCancellable() {
			@Override
			public void OKClicked(OkCancelDialog dialog) {
				if (PlayerInfo.getInstance().getCharacters().getGold() < cdCleanCost) {
					GameStart.getInstance().toast(DialogMessage.CD_CLEAN_GOLD_NOT_ENOUGH);
				} else {
					GameStart.getInstance().requestQHCdClean();
				}
			}

			@Override
			public void cancelClicked() {
			}
		});
	}

	public void setTable(EquipPanelTable table) {
		this.table = table;
	}

	public void setChoseActor(Actor actor) {
		this.choseActor = actor;
	}

	@Override
	public void updateCds(List<CdConf> cds) {
		for (CdConf cd : cds) {
			if (cd.getType() == cdType) {
				qhCDLabel.setTotalTime(cd.getSeconds());
				qhCDLabel.setVisible(cd.getSeconds() > 0);
			}
		}
	}

	@Override
	public void update(Characters characters) {
		setTitle(title + " Lv" + CliCommon.getBuildLevel(characters.getBuildLevel(), 1));
	}

	@Override
	public String getWindowName() {
		return title;
	}
}

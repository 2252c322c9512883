/*
 * Left panel of the arena window: the challenges left today, and two buttons that, after a
 * 20-gold confirmation, buy more challenges or refresh the opponents. update takes the count from
 * the CharPk that the arena replies carry; getPkLimit is what PKHead checks before a fight.
 */
package com.brivato.game.pk;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.brivato.game.DialogMessage;
import com.brivato.game.GameStart;
import com.brivato.game.PlayerInfo;
import com.brivato.game.xmsg.ui.MessageDialog;
import com.brivato.game.xmsg.ui.OkCancelDialog;
import com.brivato.game.xmsg.ui.OkCancellable;
import com.brivato.game.xmsg.ui.RPGTextButton;
import com.fentarex.obj.CharPk;

public class PKInfoPanel extends Table {
	private Skin skin = null;
	/**
	 * Gold that one purchase of challenges or one refresh costs, as the confirmation texts say.
	 */
	private static final int cost = 20;
	private int pkLimit = 0;
	private Label pkLimitL;

	public PKInfoPanel(AssetManager manager, Skin skin) {
		this.skin = skin;
		setX(22);
		setY(16);
		setBackground(skin.getDrawable("dabj"));
		init();
	}

	private void init() {
		Label pkLimitTitle = new Label("剩余挑战次数", skin.get("default", Label.LabelStyle.class));
		pkLimitL = new Label("0", skin.get("green", Label.LabelStyle.class));

		TextButton buy = new RPGTextButton("购买次数", skin.get("style2", TextButton.TextButtonStyle.class));
		buy.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				confirm("购买", DialogMessage.BUY_PK_NUMBER_MESSAGE, DialogMessage.GOLD_NOT_ENOUGH, false);
			}
		});
		TextButton refresh = new RPGTextButton("刷新对手", skin.get("style2", TextButton.TextButtonStyle.class));
		refresh.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				confirm("刷新", DialogMessage.PK_REFRESH_MESSAGE, DialogMessage.GOLD_NOT_ENOUGH_FRESH, true);
			}
		});

		top();
		add(pkLimitTitle).padTop(40);
		row();
		add(pkLimitL).padTop(10);
		row();
		add(buy).padTop(60);
		row();
		add(refresh).padTop(20);
	}

	/**
	 * Asks before spending the gold; OK checks the gold and sends the purchase or the refresh.
	 */
	private void confirm(String title, String message, final String goldShort, final boolean isRefresh) {
		MessageDialog dialog = new MessageDialog(skin, title, message);
		GameStart.getInstance().getMainScreen().addActorTop(dialog);
		dialog.open();
		dialog.setOkCancellable(new OkCancellable() {
			@Override
			public void OKClicked(OkCancelDialog dialog) {
				if (PlayerInfo.getInstance().getCharacters().getGold() < cost) {
					GameStart.getInstance().toast(goldShort);
				} else if (isRefresh) {
					GameStart.getInstance().requestPKRefresh();
				} else {
					GameStart.getInstance().requestPKBuyNumber();
				}
			}

			@Override
			public void cancelClicked() {
			}
		});
	}

	public void update(CharPk charPk) {
		pkLimit = charPk.getPkLimit();
		pkLimitL.setText("" + pkLimit);
	}

	public int getPkLimit() {
		return pkLimit;
	}
}

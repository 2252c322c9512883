/*
 * Draws one consecutive-login reward row of 232 by 68 pixels: a title naming the day, the reward
 * item and count, and either a claim button or a claimed badge. setCharMission fills everything
 * from a CharMission and its first configured award. It must be called before the button is
 * useful, because getAward sends nothing while no mission is set. Clicking claims through
 * GameStart with category 5, the same type value DengluTab uses to route missions here.
 */
package com.brivato.game.libao;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.brivato.game.CliCommon;
import com.brivato.game.ConfigInfo;
import com.brivato.game.GameStart;
import com.brivato.game.config.ItemInfo;
import com.brivato.game.config.MissionAwardCfg;
import com.brivato.game.xmsg.ui.RPGTextButton;
import com.fentarex.obj.CharMission;

public class DengluLibao extends Group {

	private Skin skin;
	private String TAG = "DengluLibao";
	private Image split;
	private Label awardL;
	private Label title;
	private Image back;
	private Label complete;
	private TextButton button;
	private CharMission mission;

	public DengluLibao(Skin skin) {

		this.skin = skin;
		setWidth(232);
		setHeight(68);

		split = new Image(skin.getDrawable("fenggexian"));
		split.setWidth(getWidth() - 5);
		addActor(split);

		// Rows stack from the bottom: the award line at y 8 and the title just above it. The
		// button and badge share one spot 25 pixels in from the right edge.
		awardL = new Label("这是奖品", skin);
		awardL.setX(15);
		awardL.setY(split.getY() + 8);
		addActor(awardL);

		title = new Label("几天礼包:", skin);
		title.setX(awardL.getX());
		title.setY(awardL.getY() + awardL.getHeight() + 2);
		addActor(title);

		back = new Image(skin.getDrawable("wuBJbiank"));
		back.setWidth(78F);
		back.setHeight(38F);
		back.setX(getWidth() - back.getWidth() - 25);
		back.setY(16);
		back.setVisible(false);
		addActor(back);

		complete = new Label("已领取", skin);
		complete.setX(back.getX() + 12);
		complete.setY(back.getY() + 5f);
		complete.setVisible(false);
		complete.setColor(1, 1, 1, 0.5F);
		addActor(complete);

		button = new RPGTextButton("领取", skin.get("qianggong", TextButton.TextButtonStyle.class));
		button.setX(back.getX() - 3);
		button.setY(back.getY() - 3);
		button.setVisible(false);
		addActor(button);

		button.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				getAward();
			}
		});
	}

	protected void getAward() {
		Gdx.app.log(TAG, "getAward TODO");
		if (mission != null) {
			GameStart.getInstance().requestGetDengluAward(mission.getMissionId(), 5);
		}
	}

	public void setCharMission(CharMission obj) {
		Gdx.app.log(TAG, "setCharMission " + obj);
		this.mission = obj;
		String titleS = null;
		// Only type1 values 1 to 5 set a title, and any other value leaves titleS null. Day five
		// also hides the separator line.
		switch (obj.getType1()) {
		case 1:
			titleS = "一天礼包:";
			break;
		case 2:
			titleS = "二天礼包:";
			break;
		case 3:
			titleS = "三天礼包:";
			break;
		case 4:
			titleS = "四天礼包:";
			break;
		case 5:
			titleS = "五天礼包:";
			split.setVisible(false);
			break;
		}
		title.setText(titleS);
		{
			// Only the first award configured for the mission id is shown, styled by the item's
			// quality. For example, an item with award number 10 renders as its name followed by
			// x10.
			MissionAwardCfg mac = ConfigInfo.getInstance().getMissionAwardById(obj.getMissionId() + "").get(0);
			ItemInfo item = ConfigInfo.getInstance().getItemInfo(mac.getAwardCateId(), mac.getAwardTypeId());
			String name = item.getName();
			String num = mac.getAwardNumber();
			awardL.setText(name + "x" + num);
			awardL.setStyle(skin.get(CliCommon.getStyleNameByQuality(item.getQuality()), Label.LabelStyle.class));
		}

		// Status 1 shows the claim button, status 2 shows the dimmed claimed badge over its frame,
		// and any other status hides all three.
		if (obj.getStatus() == 1) {
			back.setVisible(false);
			complete.setVisible(false);
			button.setVisible(true);
		} else if (obj.getStatus() == 2) {
			back.setVisible(true);
			complete.setVisible(true);
			button.setVisible(false);
		} else {
			back.setVisible(false);
			complete.setVisible(false);
			button.setVisible(false);
		}

	}


}

/*
 * Draws one cumulative sign-in reward row of 520 by 150 pixels: the required sign-in count, a line
 * of reward icons, and either a claim button or a claimed badge. setCharMission fills the row from
 * a CharMission and its configured awards. getAward then claims through GameStart with category 6,
 * the type value DengluTab uses to route missions here, and sends nothing while no mission is set.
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
import com.brivato.game.ConfigInfo;
import com.brivato.game.GameStart;
import com.brivato.game.config.MissionAwardCfg;
import com.brivato.game.xmsg.ui.ItemIcon;
import com.brivato.game.xmsg.ui.RPGTextButton;
import com.brivato.xge.rpg.ui.LineActors;
import com.fentarex.obj.CharMission;

import java.util.List;

public class QiandaoLibao extends Group {

	private Skin skin;
	private String TAG = "DengluLibao";
	private Image split;
	private Image back;
	private Label complete;
	private TextButton button;
	private CharMission mission;
	private LineActors itemLine;

	/**
	 * 签到礼包
	 */
	public QiandaoLibao(Skin skin) {

		this.skin = skin;
		setWidth(520);
		setHeight(150);

		split = new Image(skin.getDrawable("fenggexian"));
		split.setWidth(getWidth() - 10);
		split.setX(10);
		addActor(split);

		Label title = new Label("累计签到", skin);
		title.setX(20);
		title.setY(112);
		addActor(title);

		// The count label and the trailing ci label are placed from the widths of their initial
		// texts, so they do not move when the count changes.
		qiandaoTime = new Label("99", skin.get("brown2", Label.LabelStyle.class));
		qiandaoTime.setX(title.getX() + title.getWidth());
		qiandaoTime.setY(title.getY());
		addActor(qiandaoTime);

		Label ci = new Label("次", skin);
		ci.setX(qiandaoTime.getX() + qiandaoTime.getWidth());
		ci.setY(title.getY());
		addActor(ci);

		back = new Image(skin.getDrawable("wuBJbiank"));
		back.setWidth(78F);
		back.setHeight(38F);
		back.setX(getWidth() - back.getWidth() - 60);
		back.setY(40);
		back.setVisible(false);
		addActor(back);

		complete = new Label("已领取", skin);
		complete.setX(back.getX() + 12);
		complete.setY(back.getY() + 5f);
		complete.setVisible(false);
		complete.setColor(1, 1, 1, 0.5F);
		addActor(complete);

		// The button sits 3 pixels left of and below the badge frame so both occupy the same spot,
		// and only one of them is visible at a time.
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

		itemLine = new LineActors(40, 4);
		itemLine.setX(36);
		itemLine.setY(26);
		addActor(itemLine);
	}

	protected void getAward() {
		Gdx.app.log(TAG, "getAward TODO");
		if (mission != null) {
			GameStart.getInstance().requestGetDengluAward(mission.getMissionId(), 6);
		}
	}

	private Label qiandaoTime;

	/**
	 * 
	 * @param obj
	 *            任务信息
	 */
	public void setCharMission(CharMission obj) {
		Gdx.app.log(TAG, "setCharMission " + obj);
		this.mission = obj;

		// 签到次数
		qiandaoTime.setText(obj.getNeednumber() + "");

		// Icons are built only while the line is empty, so the first mission passed in decides
		// them, and later calls with another mission keep those icons. Each award in the returned
		// list becomes one ItemIcon showing its count.
		if (itemLine.getChildren().size <= 0) {
			List<MissionAwardCfg> list = ConfigInfo.getInstance().getMissionAwardById(obj.getMissionId() + "");
			for (MissionAwardCfg mac : list) {
				ItemIcon item = new ItemIcon(GameStart.getInstance().getAssetManager(), skin, mac.getAwardCateId() + "", mac.getAwardTypeId() + "", true, mac.getAwardNumber()
						+ "");
				itemLine.addActor(item);
			}
		}

		// Status 1 shows the claim button, status 2 shows the dimmed claimed badge, and anything
		// else shows neither.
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

/*
 * One mission row of the task panel: name, description, progress "count/need" and a claim button.
 * The button is enabled only for a finished mission (status 1) and asks GameStart for its award.
 */
package com.brivato.game.task.task;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.brivato.game.GameStart;
import com.brivato.game.xmsg.ui.RPGTextButton;
import com.fentarex.obj.CharMission;

public class TaskInfoPanel extends Table {
	private Skin skin = null;
	private CharMission mission;

	public TaskInfoPanel(AssetManager manager, Skin skin, CharMission mission) {
		this.skin = skin;
		this.mission = mission;
		setWidth(750);
		setHeight(120);
		init();
	}

	private void init() {
		Image back = new Image(skin.getDrawable("dabj"));
		// The rows of the task panel touch; the background leaves a gap of 5 above each row.
		back.setWidth(getWidth());
		back.setHeight(getHeight() - 5);
		addActor(back);

		Label name = new Label(mission.getName(), skin.get("default", Label.LabelStyle.class));
		name.setX(20);
		name.setY(getHeight() - name.getHeight() - 17);
		addActor(name);

		Label desc = new Label(mission.getDescription(), skin.get("default", Label.LabelStyle.class));
		desc.setWrap(true);
		desc.setWidth(520);
		desc.setHeight(desc.getPrefHeight());
		desc.setX(name.getX());
		desc.setY(name.getY() - desc.getHeight() - 8);
		addActor(desc);

		Label progress = new Label("进度: " + mission.getCountnumber() + "/" + mission.getNeednumber(),
				skin.get("green", Label.LabelStyle.class));
		progress.setX(name.getX());
		progress.setY(12);
		addActor(progress);

		final TextButton award = new RPGTextButton(mission.getStatus() == 1 ? "领取" : "未完成",
				skin.get("style2", TextButton.TextButtonStyle.class));
		award.setX(getWidth() - award.getWidth() - 25);
		award.setY((getHeight() - award.getHeight()) / 2);
		award.setDisabled(mission.getStatus() != 1);
		award.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (!award.isDisabled()) {
					award.setDisabled(true);
					GameStart.getInstance().requestMissionAward(mission.getMissionId());
				}
			}
		});
		addActor(award);
	}
}

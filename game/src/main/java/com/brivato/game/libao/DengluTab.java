/*
 * Builds the login-rewards tab: a column of five consecutive-login rows, a sign-in count with a
 * sign-in button, and a scrollable list of three cumulative sign-in rows. PlayerInfo drives it
 * through two callbacks. update refreshes the button and the count from Characters, and
 * updateDengluMission hands each mission to a row chosen by type. Rows are found by name, so the
 * names set in the constructor must match the prefixes and indices built in updateDengluMission.
 */
package com.brivato.game.libao;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.brivato.game.GameStart;
import com.brivato.game.PlayerInfo;
import com.brivato.game.listener.CharactersUpdateListener;
import com.brivato.game.listener.DengluMissionUpdateListener;
import com.brivato.game.xmsg.ui.RPGTextButton;
import com.brivato.xge.rpg.ui.LineActors;
import com.fentarex.obj.CharMission;
import com.fentarex.obj.Characters;

import java.util.List;

public class DengluTab extends Group implements CharactersUpdateListener, DengluMissionUpdateListener {

	private Skin skin;
	private String TAG = "DengluTab";
	private Label qiandaoNum;
	private TextButton qiandao;

	public DengluTab(Skin skin, int w, int h) {

		this.skin = skin;
		setWidth(w);
		setHeight(h);

		// Worked layout: back1 spans x 15 to 251, so back3 starts at 261. back2 sits at y 373
		// above back1, and back4 at y 83 above back3.
		Image back1 = new Image(skin.getDrawable("dabj"));
		back1.setWidth(236);
		back1.setHeight(348);
		back1.setX(15);
		back1.setY(15);
		addActor(back1);

		Image back2 = new Image(skin.getDrawable("dabj"));
		back2.setWidth(back1.getWidth());
		back2.setHeight(37);
		back2.setX(back1.getX());
		back2.setY(back1.getY() + back1.getHeight() + 10);
		addActor(back2);

		Label title1 = new Label("连续登陆奖励:", skin.get("brown", Label.LabelStyle.class));
		title1.setX(back2.getX() + 15);
		title1.setY(back2.getY() + 5);
		addActor(title1);

		Image back3 = new Image(skin.getDrawable("dabj"));
		back3.setWidth(522);
		back3.setHeight(58);
		back3.setX(back1.getX() + back1.getWidth() + 10);
		back3.setY(back1.getY());
		addActor(back3);

		Label title2 = new Label("您已经累计签到", skin.get("default", Label.LabelStyle.class));
		title2.setX(back3.getX() + 15);
		title2.setY(back3.getY() + 15);
		addActor(title2);

		qiandaoNum = new Label("99", skin.get("brown", Label.LabelStyle.class));
		// qiandaoNum and ci are placed from the widths of their texts at construction, so later
		// count text does not move ci.
		qiandaoNum.setX(title2.getX() + title2.getWidth());
		qiandaoNum.setY(title2.getY());
		addActor(qiandaoNum);

		Label ci = new Label("次，请继续努力", skin.get("default", Label.LabelStyle.class));
		ci.setX(qiandaoNum.getX() + qiandaoNum.getWidth());
		ci.setY(title2.getY());
		addActor(ci);

		qiandao = new RPGTextButton("签到", skin.get("style2", TextButton.TextButtonStyle.class));
		qiandao.setX(getWidth() - qiandao.getWidth() - 30);
		qiandao.setY(18);
		addActor(qiandao);
		qiandao.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// This listener still runs on a disabled button, so the disabled flag set by
				// update serves as the signed-in-today marker and turns the click into a toast.
				if (qiandao.isDisabled()) {
					GameStart.getInstance().toast("今日已签到，请明天再来");
				} else {
					qiandaoAction();
				}
			}
		});

		Image back4 = new Image(skin.getDrawable("dabj"));
		back4.setWidth(back3.getWidth());
		back4.setHeight(327);
		back4.setX(back3.getX());
		back4.setY(back3.getY() + back3.getHeight() + 10);
		addActor(back4);

		// Rows stack upward from libao4 at y 16 in steps of 68. libao3 is at 84, and libao0, the
		// first one filled, ends up on top at 288.
		DengluLibao libao4 = new DengluLibao(skin);
		libao4.setX(20);
		libao4.setY(16);
		libao4.setName("libao4");
		addActor(libao4);

		DengluLibao libao3 = new DengluLibao(skin);
		libao3.setX(libao4.getX());
		libao3.setY(libao4.getY() + libao4.getHeight());
		libao3.setName("libao3");
		addActor(libao3);

		DengluLibao libao2 = new DengluLibao(skin);
		libao2.setX(libao4.getX());
		libao2.setY(libao3.getY() + libao3.getHeight());
		libao2.setName("libao2");
		addActor(libao2);

		DengluLibao libao1 = new DengluLibao(skin);
		libao1.setX(libao4.getX());
		libao1.setY(libao2.getY() + libao2.getHeight());
		libao1.setName("libao1");
		addActor(libao1);

		DengluLibao libao0 = new DengluLibao(skin);
		libao0.setX(libao4.getX());
		libao0.setY(libao1.getY() + libao1.getHeight());
		libao0.setName("libao0");
		addActor(libao0);

		LineActors qianDaoLine = new LineActors(0, 2);

		QiandaoLibao qiandaoLibao0 = new QiandaoLibao(skin);
		qiandaoLibao0.setName("qiandao0");

		QiandaoLibao qiandaoLibao1 = new QiandaoLibao(skin);
		qiandaoLibao1.setName("qiandao1");

		QiandaoLibao qiandaoLibao2 = new QiandaoLibao(skin);
		qiandaoLibao2.setName("qiandao2");

		qianDaoLine.addActor(qiandaoLibao0);
		qianDaoLine.addActor(qiandaoLibao1);
		qianDaoLine.addActor(qiandaoLibao2);

		ScrollPane cell1Scroll = new ScrollPane(qianDaoLine);
		cell1Scroll.setWidth(520);
		cell1Scroll.setHeight(322);
		cell1Scroll.setX(back4.getX());
		cell1Scroll.setY(back4.getY() + 2);
		addActor(cell1Scroll);

		// Registers for character updates so update runs whenever PlayerInfo publishes a new
		// Characters.
		PlayerInfo.getInstance().addCharactersListener(this);
	}

	protected void qiandaoAction() {
		Gdx.app.log(TAG, "qiandaoAction TODO");

		GameStart.getInstance().requestQiandao();
	}

	/**
	 * 
	 * @param list
	 *            {登陆礼包+签到礼包}
	 */
	@Override
	public void updateDengluMission(List<CharMission> list) {
		Gdx.app.log(TAG, "updateMission " + list.size());

		// i and k count type 5 and type 6 missions separately, so the nth login mission in list
		// order goes to libao n and the nth sign-in mission goes to qiandao n. findActor searches
		// nested groups, which is how it reaches the rows inside the scroll pane. With more than
		// five login missions or three sign-in missions, the lookup finds no row.
		int i = 0;
		int k = 0;
		for (CharMission obj : list) {
			if (obj.getType() == 5) {
				DengluLibao libao = (DengluLibao) findActor("libao" + i);
				libao.setCharMission(obj);
				i++;
				// Any claimable mission, status 1, lights the tips marker on the main screen's
				// gift button.
				if (obj.getStatus() == 1) {
					GameStart.getInstance().getMainScreen().getLibaoUpButton().showTips();
				}
			} else if (obj.getType() == 6) {
				QiandaoLibao qiandao = (QiandaoLibao) findActor("qiandao" + k);
				qiandao.setCharMission(obj);
				k++;
				if (obj.getStatus() == 1) {
					GameStart.getInstance().getMainScreen().getLibaoUpButton().showTips();
				}
			}
		}
	}

	@Override
	public void update(Characters characters) {
		// Status 0 means not yet signed in today; any other value disables the button and relabels
		// it.
		if (characters.getQiandaoStatus() == 0) {
			qiandao.setDisabled(false);
			qiandao.setText("签到");
		} else {
			qiandao.setDisabled(true);
			qiandao.setText("已签到");
		}

		qiandaoNum.setText(characters.getQiandaoTime() + "");
	}

}

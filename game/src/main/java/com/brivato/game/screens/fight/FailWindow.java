/*
 * Builds the fixed-size defeat panel for a fight. It shows a header, the physical and magic shares
 * of the damage recorded for the first entry of report.players, the enemy's remaining HP, a back
 * button, a replay button and four shortcut images. Every click handler leaves the fight the same
 * way: it changes the screen, disposes the FightScreen passed in and stops the fight music. The
 * shortcuts also slide a window into the main screen, and replay starts a new FightScreen from the
 * stored last report. Rows are placed bottom-up, each one positioned from the row below it.
 */
package com.brivato.game.screens.fight;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.utils.JsonReader;
import com.brivato.game.AudioManager;
import com.brivato.game.GameStart;
import com.brivato.game.PlayerInfo;
import com.brivato.game.bingqi.BingqiWindow;
import com.brivato.game.mengjiangge.MengJiangGeWindow;
import com.brivato.game.scene.MapInfoWindow;
import com.brivato.game.screens.fight.obj.FightResult;
import com.brivato.game.screens.mainscreen.MainScreen;
import com.brivato.game.training.TrainingWindow;
import com.brivato.game.xmsg.ui.RPGTextButton;

import java.text.NumberFormat;

public class FailWindow extends Group {

	/**
	 * Kept only so the replay handler can pass it to the new FightScreen it creates.
	 */
	private AssetManager manager;

	public FailWindow(AssetManager manager, final Skin skin, Skin skinf,
			final FightScreen fightScreen, FightResult report, final long leftHp, final int fightType) {
		this.manager = manager;
		// The background is stretched to exactly this 526x360 size, and the header and damage
		// labels are positioned from it.
		setWidth(526);
		setHeight(360);

		Image dbj = new Image(skin.getDrawable("tytsbj"));
		dbj.setWidth(getWidth());
		dbj.setHeight(getHeight());
		this.addActor(dbj);

		Image sbtaitou = new Image(skinf.getDrawable("sbtaitou"));
		sbtaitou.setX((getWidth() - sbtaitou.getWidth()) / 2);
		sbtaitou.setY(getHeight() - 60);
		addActor(sbtaitou);

		// Both shares divide by the same sum, so they add up to 100, or both show 0 when no damage
		// was taken. For example, 300 physical and
		// 100 magic show 75% and 25%. A share of 1 in 3 shows 33.33 because of the two-digit
		// limit. The float cast keeps the int division from truncating to 0.
		int ndamage = report.players.get(0).getTotalPhyHurt();
		int fdamage = report.players.get(0).getTotalMagicHurt();
		int totalDamage = ndamage + fdamage;
		NumberFormat nf = NumberFormat.getInstance();
		nf.setMaximumFractionDigits(2);
		Label sbwufa_lab = new Label("承受物理伤害: "
				+ nf.format(totalDamage == 0 ? 0 : (float) (ndamage) / totalDamage * 100) + "%", skin.get("brown", LabelStyle.class));
		sbwufa_lab.setX(20);
		sbwufa_lab.setY(sbtaitou.getY() + 20);
		addActor(sbwufa_lab);

		Label sbfafa_lab = new Label("承受法术伤害: "
				+ nf.format(totalDamage == 0 ? 0 : (float) (fdamage) / totalDamage * 100) + "%",
				skin.get("lightblue", LabelStyle.class));
		// Placed 10 units inside the header's right edge, so where it lands depends on the width
		// of the header drawable.
		sbfafa_lab.setX(sbtaitou.getX() + sbtaitou.getWidth() - 10);
		sbfafa_lab.setY(sbwufa_lab.getY());
		addActor(sbfafa_lab);

		final TextButton backButton = new RPGTextButton("返回",
				skin.get("style1", TextButtonStyle.class));
		backButton.setX(this.getWidth() - backButton.getWidth() - 20);
		backButton.setY(20);
		this.addActor(backButton);
		backButton.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent arg0, float arg1, float arg2) {
				// The main screen is made current before the fight screen is disposed, so the
				// screen being disposed is no longer the active one.
				GameStart.getInstance().setScreen(
						GameStart.getInstance().getMainScreen());

				fightScreen.dispose();
				AudioManager.getInstance().stopFightMusic();
			}
		});

		TextButton huifangButton = new RPGTextButton("回放",
				skin.get("style1", TextButtonStyle.class));
		huifangButton.setX(backButton.getX() - 20 - huifangButton.getWidth());
		huifangButton.setY(backButton.getY());
		addActor(huifangButton);
		// Read once when the window is built. Replay therefore uses the report stored at that
		// moment, not whatever is stored when the button is clicked.
		final String lastReport = PlayerInfo.getInstance()
				.getLastFightReport();
		huifangButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent arg0, float arg1, float arg2) {
				// replay
				fightScreen.dispose();
				AudioManager.getInstance().stopFightMusic();
				// Unlike the other handlers, this one disposes the old screen first and then
				// installs a fresh FightScreen. The new screen is parsed from lastReport and gets
				// the same fightType.
				GameStart.getInstance().setScreen(
						new FightScreen(GameStart.getInstance(), FailWindow.this.manager,
								new JsonReader().parse(lastReport), fightType));
			}
		});

		Image gotoXunlian = new Image(skinf.getDrawable("xlcpic"));
		gotoXunlian.setX(17);
		// The shortcut row starts 12 units above the back button. Each later image starts at the
		// previous image's right edge on the same Y, so the four images form a gapless row.
		gotoXunlian.setY(backButton.getY() + backButton.getHeight() + 12);
		addActor(gotoXunlian);
		gotoXunlian.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent arg0, float arg1, float arg2) {
				GameStart.getInstance().setScreen(
						GameStart.getInstance().getMainScreen());
				// Called after the main screen is current. The other three shortcuts repeat this
				// with their own window class.
				MainScreen.windowSlidIn(TrainingWindow.class);
				fightScreen.dispose();
				AudioManager.getInstance().stopFightMusic();
			}
		});

		Image gotoBingqi = new Image(skinf.getDrawable("bqfpic"));
		gotoBingqi.setX(gotoXunlian.getX() + gotoXunlian.getWidth());
		gotoBingqi.setY(gotoXunlian.getY());
		addActor(gotoBingqi);
		gotoBingqi.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent arg0, float arg1, float arg2) {
				GameStart.getInstance().setScreen(
						GameStart.getInstance().getMainScreen());
				MainScreen.windowSlidIn(BingqiWindow.class);
				
				fightScreen.dispose();
				AudioManager.getInstance().stopFightMusic();
			}
		});

		Image gotoShikong = new Image(skinf.getDrawable("skmpic"));
		gotoShikong.setX(gotoBingqi.getX() + gotoBingqi.getWidth());
		gotoShikong.setY(gotoXunlian.getY());
		addActor(gotoShikong);
		gotoShikong.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent arg0, float arg1, float arg2) {
				GameStart.getInstance().setScreen(
						GameStart.getInstance().getMainScreen());
				MainScreen.windowSlidIn(MapInfoWindow.class);
				
				fightScreen.dispose();
				AudioManager.getInstance().stopFightMusic();
			}
		});

		Image gotoMengjiang = new Image(skinf.getDrawable("mjgpic"));
		gotoMengjiang.setX(gotoShikong.getX() + gotoShikong.getWidth());
		gotoMengjiang.setY(gotoXunlian.getY());
		addActor(gotoMengjiang);
		gotoMengjiang.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent arg0, float arg1, float arg2) {
				GameStart.getInstance().setScreen(
						GameStart.getInstance().getMainScreen());
				MainScreen.windowSlidIn(MengJiangGeWindow.class);
				
				fightScreen.dispose();
				AudioManager.getInstance().stopFightMusic();
			}
		});

		Label tips = new Label("您可以通过以下方式", skin);
		tips.setX(30);
		// The hint line sits 5 units above the shortcut row, and its second, green part starts
		// where the first label ends.
		tips.setY(gotoXunlian.getY() + gotoXunlian.getHeight() + 5);
		addActor(tips);

		Label tips2 = new Label("“提升等级或实力”", skin.get("green24", LabelStyle.class));
		tips2.setX(tips.getX() + tips.getWidth());
		tips2.setY(tips.getY());
		addActor(tips2);

		// Spans the full panel width and is centred, 6 units above the hint line. leftHp is
		// appended as a plain long with no number formatting.
		Label leftHpLab = new Label("敌军剩余血量："+leftHp, skin.get("darkred", LabelStyle.class));
		leftHpLab.setWidth(this.getWidth());
		leftHpLab.setAlignment(Align.center);
		leftHpLab.setY(tips2.getY() + tips2.getHeight() + 6);
		addActor(leftHpLab);
	}
}

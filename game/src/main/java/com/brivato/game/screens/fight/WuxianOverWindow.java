/*
 * Builds a result panel with a 528x366 background, a top bar and a bottom bar. It shows the summed
 * physical and magic hurt of report.players.get(1), the dropped items, and
 * report.hurtForNextLevel, the amount still needed for the next stage. Each JSON child in
 * report.rewards' items adds its category and id to items and an ItemIcon to a table. The exit
 * button returns to the main screen, shows any drops, triggers the fight listener and then
 * disposes the fight.
 */
package com.brivato.game.screens.fight;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.JsonValue;
import com.brivato.game.AudioManager;
import com.brivato.game.GameStart;
import com.brivato.game.screens.fight.obj.FightResult;
import com.brivato.game.xmsg.ui.ItemIcon;
import com.brivato.game.xmsg.ui.RPGTextButton;

import java.util.ArrayList;
import java.util.List;

public class WuxianOverWindow extends Group {

	/**
	 * Alternating category and id strings, filled during construction and read only by the exit
	 * handler.
	 */
	private List<String> items = new ArrayList<String>();

	private Label nextLevelN;

	public WuxianOverWindow(AssetManager manager, Skin uiskin, Skin fskin,
			final FightScreen fight, FightResult report) {

		Drawable dbj = uiskin.getDrawable("tytsbj");
		Image background = new Image(dbj);
		// Fixed size. The bars, title and labels below use absolute offsets chosen for it: top bar
		// at 248, bottom bar at 98, title at 306.
		background.setWidth(528);
		background.setHeight(366);
		addActor(background);

		setWidth(background.getWidth());
		setHeight(background.getHeight());

		Drawable topbar = fskin.getDrawable("shangtiao");
		Image top = new Image(topbar);
		top.setX(10);
		top.setY(248);
		addActor(top);

		Drawable bottombar = fskin.getDrawable("xiatiao");
		Image bottom = new Image(bottombar);
		bottom.setX(top.getX());
		bottom.setY(98);
		addActor(bottom);

		Drawable wxtitle = fskin.getDrawable("wxtitle");
		Image title = new Image(wxtitle);
		// Centred horizontally using the title drawable's own width.
		title.setX((getWidth() - title.getWidth()) / 2);
		title.setY(306);
		addActor(title);

		Label.LabelStyle f24style = uiskin.get("f24", Label.LabelStyle.class);

		Label damageForEnemy = new Label("对敌方伤害：", f24style);
		damageForEnemy.setX(134);
		damageForEnemy.setY(top.getY() + 10);
		addActor(damageForEnemy);

		// Shown as a decimal string of the combined total; for example, 1200 physical and 800
		// magic display as 2000.
		String damageForEnemyTotalString = (report.players.get(1)
				.getTotalPhyHurt() + report.players.get(1).getTotalMagicHurt())
				+ "";
		Label.LabelStyle darkred = uiskin.get("darkred",
				Label.LabelStyle.class);
		Label damageForEnemyTotal = new Label(damageForEnemyTotalString,
				darkred);
		damageForEnemyTotal.setX(damageForEnemy.getX()
				+ damageForEnemy.getWidth() + 5);
		damageForEnemyTotal.setY(damageForEnemy.getY());
		addActor(damageForEnemyTotal);

		// 获得
		Label getTitle = new Label("获得:", uiskin);
		getTitle.setX(60);
		getTitle.setY(top.getY() - 30);
		addActor(getTitle);
		
		Table itemLayout = new Table();
		itemLayout.setWidth(getWidth());
		// The drop table sits 80 units above the bottom bar, between the two bars.
		itemLayout.setY(bottom.getY() + 80);
		addActor(itemLayout);
		// parse the reward items
		if (report.rewards.getItems() != null) {
			int index = 0;
			for (JsonValue drawable = report.rewards
					.getItems().child(); drawable != null; drawable = drawable
					.next()) {

				String category = drawable.getString("category");
				String id = drawable.getString("id");
				
				items.add(category);
				items.add(id);

				ItemIcon button = new ItemIcon(manager, uiskin, category,
						id);
				// Only icons after the first get 50 units of left padding, so spacing falls
				// between icons.
				if (index == 0)
					itemLayout.add(button);
				else
					itemLayout.add(button).padLeft(50);
				index++;
			}
		}

		// 距离下一阶段还差
		Label nextLevel = new Label("距离下一阶段还差:", uiskin);
		nextLevel.setX(164);
		nextLevel.setY(bottom.getY() - 30);
		addActor(nextLevel);

		String nextLevelStr = report.hurtForNextLevel + "";
		Label.LabelStyle red = uiskin.get("red", Label.LabelStyle.class);
		nextLevelN = new Label(nextLevelStr, red);

		// Placed 5 units after the caption's measured width, on the same line.
		nextLevelN.setX(nextLevel.getX() + nextLevel.getWidth() + 5);
		nextLevelN.setY(nextLevel.getY());
		addActor(nextLevelN);

		TextButton exit = new RPGTextButton("返回", uiskin.get("style2", TextButtonStyle.class));
		exit.setX(getWidth() - exit.getWidth() - 30);
		exit.setY(25);
		addActor(exit);
		exit.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent arg0, float arg1, float arg2) {
				GameStart.getInstance().setScreen(
						GameStart.getInstance().getMainScreen());
				
				// Drops are passed on only when at least one category and id pair was collected.
				// Unlike OverWindow, this handler calls no guide, task or level-up popups.
				if(items.size()>0){
					GameStart.getInstance().getMainScreen().showItems(items);
				}
				
				// Runs before dispose, so the listener fires while the fight screen still exists.
				fight.triggerFightOverListener();
				fight.dispose();
				AudioManager.getInstance().stopFightMusic();
			}
		});
	}

}

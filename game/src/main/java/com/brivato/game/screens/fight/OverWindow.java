/*
 * Builds the victory reward panel, sized to its background region. It shows experience, silver and
 * reputation from FightRewards and one ItemIcon per dropped item. Drops come from a JSON array
 * whose children each carry a category and an id. On exit, the main screen becomes current and its
 * popGuide, popTask and popLevelUp run in that order. Any drops are then passed to showItems, and
 * the fight listener is triggered before the fight screen is disposed.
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
import com.badlogic.gdx.utils.JsonValue;
import com.brivato.game.AudioManager;
import com.brivato.game.GameStart;
import com.brivato.game.screens.fight.obj.FightRewards;
import com.brivato.game.xmsg.ui.ItemIcon;
import com.brivato.game.xmsg.ui.RPGTextButton;

import java.util.ArrayList;
import java.util.List;

public class OverWindow extends Group {

	/**
	 * Filled during construction and read only in the exit handler. It holds category and id
	 * alternately, so two drops give four entries.
	 */
	private List<String> items = new ArrayList<String>();
	
	public OverWindow(AssetManager manager, Skin uiskin, Skin fskin, final FightScreen fight,
			FightRewards rewards) {

		Image background = new Image(fskin.getRegion("jlbj"));
		background.setWidth(fskin.getRegion("jlbj").getRegionWidth());
		background.setHeight(fskin.getRegion("jlbj").getRegionHeight());
		addActor(background);

		// The group takes the background's size, so the exit button's right-aligned position
		// depends on the jlbj region.
		setWidth(background.getWidth());
		setHeight(background.getHeight());

		Label title = new Label("奖励", uiskin);
		title.setX(30);
		title.setY(270);
		addActor(title);

		Label exp = new Label("经验:", uiskin);
		exp.setX(title.getX());
		exp.setY(title.getY() - 10 - exp.getHeight());
		addActor(exp);
		// The "00000" text fixes each number label's width at creation, and the next label is
		// placed from that width. The real values set later do not move their neighbours.
		Label expN = new Label("00000", uiskin);
		expN.setX(exp.getX() + exp.getWidth() + 5);
		expN.setY(exp.getY());
		addActor(expN);

		Label silver = new Label("银币:", uiskin);
		silver.setX(expN.getX() + expN.getWidth() + 20);
		silver.setY(exp.getY());
		addActor(silver);
		Label silverN = new Label("00000", uiskin);
		silverN.setX(silver.getX() + silver.getWidth() + 5);
		silverN.setY(exp.getY());
		addActor(silverN);

		Label honor = new Label("军功:", uiskin);
		honor.setX(silverN.getX() + silverN.getWidth() + 20);
		honor.setY(exp.getY());
		addActor(honor);
		Label honorN = new Label("00000", uiskin);
		honorN.setX(honor.getX() + honor.getWidth() + 5);
		honorN.setY(exp.getY());
		addActor(honorN);

		Label reward = new Label("掉落:", uiskin);
		reward.setX(title.getX());
		reward.setY(exp.getY() - 10 - reward.getHeight());
		addActor(reward);

		TextButton exit = new RPGTextButton("返回", uiskin.get("style2", TextButtonStyle.class));
		exit.setX(getWidth() - exit.getWidth() - 30);
		exit.setY(25);
		addActor(exit);
		exit.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent arg0, float arg1, float arg2) {
				GameStart.getInstance().setScreen(GameStart.getInstance().getMainScreen());
				
				GameStart.getInstance().getMainScreen().popGuide();
				GameStart.getInstance().getMainScreen().popTask();
				GameStart.getInstance().getMainScreen().popLevelUp();
				
				if(items.size()>0){
					GameStart.getInstance().getMainScreen().showItems(items);
				}
				
				// Runs before dispose, so the listener is notified while the fight screen still
				// exists.
				fight.triggerFightOverListener();
				fight.dispose();
				AudioManager.getInstance().stopFightMusic();
			}
		});
		// the dropping items
		Table itemLayout = new Table();
		itemLayout.setWidth(getWidth());
		// Spans the panel width at y=140; its cells are added in the drop loop below.
		itemLayout.setY(140);
		addActor(itemLayout);

		expN.setText(rewards.getExp());
		silverN.setText(rewards.getSilver());
		honorN.setText(rewards.getReputation());

		// parse the reward items
		if (rewards.getItems() != null) {
			int index = 0;
			// Walks the array through child() and next(). A null items value skips drops entirely,
			// while an empty array leaves the table empty.
			for (JsonValue drawable = rewards
					.getItems().child(); drawable != null; drawable = drawable
					.next()) {

				String category = drawable.getString("category");
				String id = drawable.getString("id");
				
				items.add(category);
				items.add(id);

				ItemIcon button = new ItemIcon(manager, uiskin, category,
						id);
				// Only icons after the first get 50 units of left padding, so the gaps fall
				// between icons and not before the first one.
				if (index == 0)
					itemLayout.add(button);
				else
					itemLayout.add(button).padLeft(50);
				index++;
			}
		}
	}
}

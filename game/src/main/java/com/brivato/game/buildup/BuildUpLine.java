/*
 * Builds one row of the building-upgrade list for one of three building kinds, chosen by
 * buildIndex. The constructor reads the next level's cost and description from ConfigInfo, then
 * adds an icon with a level caption, an intro panel and an upgrade button. The button calls
 * BuildUpLineActions.b3Action, which finds the intro panel by its name "t2" to read the cost.
 * Whether the tutorial guide has finished decides which of two listeners handles a press.
 */
package com.brivato.game.buildup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.brivato.game.ConfigInfo;
import com.brivato.game.GameStart;
import com.brivato.game.xmsg.ui.RPGTextButton;

@SuppressWarnings("deprecation")
public class BuildUpLine extends Table {

	/**
	 * Index values for the three building kinds; BuildUpWindow passes them in the same order as
	 * the fields of the comma-separated build-level string.
	 */
	public static final int MENGJIANG = 0;
	public static final int SHENBING = 1;
	public static final int TRAINING = 2;

	private String TAG = "BuildUpLine";
	private AssetManager manager = null;
	private Skin skin = null;
	public BuildUpLineActions actions = null;
	private int buildIndex;

	public BuildUpLine(AssetManager manager, Skin skin, int buildIndex, int level) {
		this.manager = manager;
		this.skin = skin;
		this.buildIndex = buildIndex;

		actions = new BuildUpLineActions(manager, skin, this);
		String[] values = getDesc(buildIndex, level);
		init(level, values[0], values[1]);

		setTouchable(Touchable.enabled);
		left();
		setBackground(skin.getDrawable("dabj"));
	}

	private String[] getDesc(int buildIndex, int level) {
		// Config tables are keyed by the next level as a string, so a building at level 2 reads
		// entry "3".
		int nextLevel = level + 1;

		String[] values = new String[2];
		switch (buildIndex) {
		case MENGJIANG:
			values[0] = ConfigInfo.getInstance().getTavernLevelById().get("" + nextLevel).getGoldCost();
			values[1] = ConfigInfo.getInstance().getTavernLevelById().get("" + nextLevel).getDescription();
			break;
		case SHENBING:
			values[0] = ConfigInfo.getInstance().getSmithLevelById().get("" + nextLevel).getGoldCost();
			values[1] = ConfigInfo.getInstance().getSmithLevelById().get("" + nextLevel).getDesc();
			break;
		case TRAINING:
			values[0] = ConfigInfo.getInstance().getGeneralCampById().get("" + nextLevel).getGoldCost();
			values[1] = ConfigInfo.getInstance().getGeneralCampById().get("" + nextLevel).getDescription();
			break;
		// For an unknown index both entries stay null and are passed on to init as the cost and
		// description.
		default:
			Gdx.app.log(TAG, "Error : must be something wrong!!");
			break;
		}

		return values;
	}

	private void init(int level, String goldCost, String desc) {
		// The city atlas must already be loaded, because AssetManager.get throws for assets that
		// are not loaded.
		TextureAtlas cityAtlas = manager.get("data/city.atlas", TextureAtlas.class);

		String[] names = getIconNameAndName(buildIndex, level);

		Image cityIcon = new Image(cityAtlas.findRegion(names[0]));

		Label nameL = new Label(names[1], skin.get("jzfnt", Label.LabelStyle.class));

		TextButton b3 = new RPGTextButton("升级", skin.get("style2", TextButton.TextButtonStyle.class));
		b3.setName("b3");
		b3.setX(0);
		b3.setY(0);
		// The guide state is checked only once, when the row is built; a row built while the guide
		// runs carries both listeners for as long as it exists.
		if (!ConfigInfo.getInstance().isGuideDone()) {
			// while the guide runs, the upgrade fires on touch down and advances the guide
			b3.addListener(new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					Gdx.app.log(TAG, "b3 clicked");
					// The guide may finish while this row is still shown; returning false then
					// leaves the press to the ClickListener below.
					if (ConfigInfo.getInstance().isGuideDone()) {
						return false;
					}
					// The guide is advanced before the upgrade request, so the next guide step
					// follows this press.
					GameStart.getInstance().getMainScreen().pushGuideAction();
					actions.b3Action(buildIndex);
					return true;
				}
			});
		}
		// Always attached, but it acts only once the guide is done, so a press during the guide is
		// not handled twice.
		b3.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Gdx.app.log(TAG, "b3 clicked");
				if (ConfigInfo.getInstance().isGuideDone()) {
					actions.b3Action(buildIndex);
				}
			}
		});
		meaningLess(b3);

		// The name "t2" is the key that BuildUpLineActions.b3Action uses to find this panel;
		// renaming it breaks the cost check.
		BuildUpIntroPanel t2 = new BuildUpIntroPanel(manager, skin, level, goldCost, desc);
		t2.setName("t2");

		Table t1 = new Table();
		t1.add(cityIcon);
		// The caption is added at a fixed position with addActor rather than in a cell, so it
		// overlays the icon instead of taking a column.
		nameL.setX(97);
		nameL.setY(11);
		t1.addActor(nameL);

		// There are three cells: a fixed 185-wide icon column, the intro panel, which expands to
		// fill the remaining space, and the button at the right edge.
		add(t1).width(185).padLeft(10);
		add(t2).padLeft(35).expand().fill();
		add(b3).padRight(15).padBottom(0);
	}

	/**
	 * Gives the atlas region name and the "lv.N" caption; an unknown index leaves both null.
	 */
	private String[] getIconNameAndName(int buildIndex, int level) {
		String[] names = new String[2];
		switch (buildIndex) {
		case MENGJIANG:
			names[0] = "mengjiangIcon";
			names[1] = "lv." + level;
			break;
		case SHENBING:
			names[0] = "wuqifangIcon";
			names[1] = "lv." + level;
			break;
		case TRAINING:
			names[0] = "xunlianIcon";
			names[1] = "lv." + level;
			break;
		default:
			break;
		}
		return names;
	}

	private void meaningLess(Actor actor) {

	}

	public void open() {
		actions.open();
	}

	public void close() {
		actions.close();
	}

}

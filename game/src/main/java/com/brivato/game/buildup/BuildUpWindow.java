/*
 * Lists the buildings that can still be upgraded and rebuilds that list whenever character data
 * arrives through CharactersUpdateListener.update. update parses three building levels from a
 * comma-separated string. showLines then refills table t1 with one BuildUpLine for each building
 * whose level is below the character level. A silver label sits near the top edge.
 */
package com.brivato.game.buildup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.brivato.game.listener.CharactersUpdateListener;
import com.brivato.game.xmsg.ui.PRGWindow;
import com.brivato.game.xmsg.ui.SilverLabel;
import com.fentarex.obj.Characters;

public class BuildUpWindow extends PRGWindow implements CharactersUpdateListener{

	private static final String title = "建筑升级";
	private String TAG = "BuildUpWindow";
	private Skin skin = null;
	private AssetManager manager = null;
	/**
	 * Last parsed building levels, set in update and read only by showLines.
	 */
	private int mengjianggeLevel = 0;
	private int shenbingfangLevel = 0;
	private int trainingLevel = 0;
	private int lineWidth = 767;
	private int lineHeight = 125;
	private Table t1;

	public BuildUpWindow(AssetManager manager, Skin skin, float width,
			float height) {
		super(skin, width, height, title);
		this.skin = skin;
		this.manager = manager;

		init();
		selfInit();
	}

	private void init() {
		SilverLabel silverLabel=new SilverLabel(skin);
		silverLabel.setX(175);
		// Puts the silver label 42 pixels below the window's top edge.
		silverLabel.setY(getHeight()-42);
		addActor(silverLabel);

		this.top();
		
		t1 = new Table();
		add(t1).expand().fill();
	}

	private void selfInit() {

	}

	private void meaningLess(Actor actor) {

	}

	@Override
	public void update(Characters characters) {
		// Expects at least three comma-separated integers: "3,2,5" gives 3, 2 and 5. Fewer fields
		// throw ArrayIndexOutOfBoundsException, and a non-numeric field throws
		// NumberFormatException.
		String[] buildLevelStr = characters.getBuildLevel().split(",");
		Gdx.app.log(TAG, "update buildLevelStr "+characters.getBuildLevel());
		mengjianggeLevel = Integer.valueOf(buildLevelStr[0]);
		shenbingfangLevel = Integer.valueOf(buildLevelStr[1]);
		trainingLevel = Integer.valueOf(buildLevelStr[2]);

		showLines(characters.getLevel());
	}

	/**
	 * With character level 4 and building levels 3,4,2, the rows for indices 0 and 2 are shown and
	 * index 1 is hidden because 4 is not below 4. The first shown row gets 67 pixels of top
	 * padding and later rows get 10.
	 */
	private void showLines(int level) {
		int padTop=67;
		// clear drops the old rows and reset drops the previous table defaults, so each update
		// rebuilds the list from scratch.
		t1.clear();
		t1.reset();
		t1.top();
		if (mengjianggeLevel<level) {
			BuildUpLine buildUpLine = new BuildUpLine(manager, skin, BuildUpLine.MENGJIANG, mengjianggeLevel);
			t1.add(buildUpLine).width(lineWidth).height(lineHeight).padTop(padTop);
			t1.row();
			padTop=10;
		}
		
		if (shenbingfangLevel<level) {
			BuildUpLine buildUpLine = new BuildUpLine(manager, skin, BuildUpLine.SHENBING, shenbingfangLevel);
			t1.add(buildUpLine).width(lineWidth).height(lineHeight).padTop(padTop);
			t1.row();
			padTop=10;
		}
		
		if (trainingLevel<level) {
			BuildUpLine buildUpLine = new BuildUpLine(manager, skin, BuildUpLine.TRAINING, trainingLevel);
			t1.add(buildUpLine).width(lineWidth).height(lineHeight).padTop(padTop);
			t1.row();
		}
		
		// Marks t1's layout as stale so the new rows are measured and placed on the next layout
		// pass.
		t1.invalidate();
	}

	@Override
	public void open() {
		
		super.open();
	}

	@Override
	public String getWindowName() {
		return title;
	}
}

/*
 * Shows the gold, silver and honor totals as three icons, each followed by a count label. The
 * counts are refreshed from every character update. Tapping the gold icon opens a purchase dialog
 * on top of the main screen. Tapping the silver icon opens the tree window. Large counts are
 * shortened to units of 万 (ten thousand).
 */
package com.brivato.game.screens.mainscreen;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.brivato.game.AudioManager;
import com.brivato.game.GameStart;
import com.brivato.game.listener.CharactersUpdateListener;
import com.brivato.game.tree.TreeWindow;
import com.fentarex.obj.Characters;

public class ResBar extends Group implements CharactersUpdateListener {

	private Label goldL;
	private Label silverL;
	private Label rongyuL;

	private Skin skin;
	
	public ResBar(Skin skin) {
		this.skin = skin;
		TextureRegion goldDown = skin.getRegion("yuanbao");
		Image gold = new Image(new TextureRegionDrawable(goldDown));
		gold.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// A new purchase dialog is created and added on every tap.
				BuyGoldDialog dialog = new BuyGoldDialog(skin);
				GameStart.getInstance().getMainScreen().addActorTop(dialog);
				AudioManager.getInstance().playClick();
				dialog.open();
			}});
		addActor(gold);

		TextureRegion sliverDown = skin.getRegion("sliver");
		Image sliver = new Image(new TextureRegionDrawable(sliverDown));
		// The icons sit at x offsets 0, 95 and 195 from the gold icon, all on the gold icon's row.
		sliver.setX(gold.getX() + 95);
		sliver.setY(gold.getY());
		sliver.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				TreeWindow window = (TreeWindow)MainScreen.getWindow(TreeWindow.class);
				window.open();
				AudioManager.getInstance().playClick();
			}});
		addActor(sliver);

		TextureRegion rongyuDown = skin.getRegion("honor");
		Image rongyu = new Image(new TextureRegionDrawable(rongyuDown));
		rongyu.setX(gold.getX() + 195);
		rongyu.setY(gold.getY());
		addActor(rongyu);
		
		// Each count label sits 40 units right of its icon.
		int xDis = 40;
		
		goldL = new Label("9900",skin.get("default", Label.LabelStyle.class));
		goldL.setName("goldL");
		goldL.setX(gold.getX() + xDis);
		goldL.setY(gold.getY());
		addActor(goldL);
		
		silverL = new Label("9900",skin.get("default", Label.LabelStyle.class));
		silverL.setName("sliverL");
		silverL.setX(sliver.getX() + xDis);
		silverL.setY(gold.getY());
		addActor(silverL);
		
		rongyuL = new Label("9900",skin.get("default", Label.LabelStyle.class));
		rongyuL.setName("rongyuL");
		rongyuL.setX(rongyu.getX() + xDis);
		rongyuL.setY(gold.getY());
		addActor(rongyuL);
	}

	@Override
	public void update(Characters characters) {
		goldL.setText(getNumberStr(characters.getGold()));
		silverL.setText(getNumberStr(characters.getSilver()));
		rongyuL.setText(getNumberStr(characters.getHonor()));
	}

	private String getNumberStr(int number) {
		// Values of 100000 or more are divided by 10000 with truncation, so 123456 shows as "12万",
		// while 99999 shows in full.
		return number >= 100000 ? number/10000 + "万" : number+"";
	}

}

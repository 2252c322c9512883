/*
 * Lays out, in a table, what one building upgrade requires, its silver cost and its effect text.
 * All labels are built once in the constructor. open and close hand visibility to
 * BuildUpIntroPanelActions. getGoldCost turns the stored cost text back into a number, which
 * BuildUpLineActions uses to check whether the player can pay.
 */
package com.brivato.game.buildup;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class BuildUpIntroPanel extends Table {
	private String TAG = "BuildUpIntroPanel";
	private AssetManager manager = null;
	private Skin skin = null;
	public BuildUpIntroPanelActions actions = null;
	/**
	 * Kept as the raw config string and parsed only when getGoldCost is called.
	 */
	private String goldCost;

	public BuildUpIntroPanel(AssetManager manager, Skin skin, int level,
			String goldCost, String desc) {
		this.manager = manager;
		this.skin = skin;
		// The actions object is created before init and holds a reference back to this panel.
		actions = new BuildUpIntroPanelActions(manager, skin, this);
		init(level, goldCost, desc);

		setTouchable(Touchable.enabled);
	}

	private void init(int level, String goldCost, String desc) {
		this.goldCost=goldCost;
		Label condi = new Label("升级条件: ", skin.get("default", Label.LabelStyle.class));
		condi.setName("condi");
		condi.setX(0);
		condi.setY(0);

		meaningLess(condi);
		
		// The requirement is one level above the building's level: a building at level 3 shows a
		// requirement of character level 4.
		Label condiC = new Label("主角"+(level+1)+"级", skin.get("default", Label.LabelStyle.class));
		condiC.setName("condiC");
		condiC.setX(0);
		condiC.setY(0);

		meaningLess(condiC);

		Label money = new Label("银币: ", skin.get("default", Label.LabelStyle.class));
		money.setName("money");
		money.setX(0);
		money.setY(0);

		meaningLess(money);
		
		Label moneyN = new Label(goldCost, skin.get("default", Label.LabelStyle.class));
		moneyN.setName("moneyN");
		moneyN.setX(0);
		moneyN.setY(0);

		meaningLess(moneyN);
				
		Label title = new Label("升级效果:", skin.get("default", Label.LabelStyle.class));
		title.setName("title");
		title.setX(0);
		title.setY(0);

		meaningLess(title);
		
		Label b1 = new Label("1."+desc, skin.get("default", Label.LabelStyle.class));
		b1.setName("b1");
		b1.setX(0);
		b1.setY(0);

		meaningLess(b1);
		
		// Anchors all children to the top-left so the rows stack from the top.
		this.left().top();
		
		// The first row nests condition and cost in their own table, with the silver label pushed
		// 35 pixels right to separate the two pairs.
		Table t1=new Table();
		t1.left();
		t1.add(condi);
		t1.add(condiC);
		t1.add(money).padLeft(35);
		t1.add(moneyN).padTop(5);
		
		// The negative top pad pulls the first row 3 pixels up; the rows below span 4 columns and
		// stay left-aligned.
		this.add(t1).expandX().fillX().padTop(-3);
		this.row();
		this.add(title).colspan(4).left();
		this.row();
		this.add(b1).colspan(4).left();
	}

	private void meaningLess(Actor actor) {

	}

	public void open() {
		actions.open();
	}

	public void close() {
		actions.close();
	}
	
	/**
	 * Integer.valueOf throws NumberFormatException when goldCost is null or is not a plain decimal
	 * integer, such as "1,000".
	 */
	public Integer getGoldCost(){
		return Integer.valueOf(goldCost);
	}

}

/*
 * Builds the skill detail panel. A background image sets the panel size, and named labels plus a
 * RangeShowActor are placed at fixed offsets from one another. The labels start with sample text.
 * SkillInfoPanelActions, created here with a reference back to the panel, later looks each label
 * up by name to fill in the chosen skill's data and to toggle the upgrade-cost line.
 */
package com.brivato.game.wushen.skill;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.brivato.xge.rpg.ui.XTable;

/**
 * 技能面板
 *
 */
public class SkillInfoPanel extends XTable {

	/**
	 * Public so SkillInfoPanelActions can show, hide and refill the range grid directly.
	 */
	public RangeShowActor rangeShow;
	
	private String TAG = "CharacterInfoPanel";
	
	private AssetManager manager = null;
	private Skin skin = null;
	
	/**
	 * Created before the labels exist. Its constructor only stores the panel reference, so no
	 * label lookup happens yet.
	 */
	public SkillInfoPanelActions actions = null;
	
	public SkillInfoPanel(AssetManager manager, Skin skin) {
		this.manager = manager;
		this.skin = skin;
		
		actions = new SkillInfoPanelActions(manager, skin, this);
		
		initLabels();
		initButtons();
		
		left().top();
	}
	
	private void initButtons() {
	}
	
	private void initLabels(){
		Image back = new Image(skin.getRegion("jnmsbj"));
		addActor(back);
		// The panel takes the background's size, so its bounds match the image.
		this.setWidth(back.getWidth());
		this.setHeight(back.getHeight());
		
		Label skillNameL = new Label("樱木神戳", skin.get("brown", Label.LabelStyle.class));
		// The names set on these labels are the keys SkillInfoPanelActions passes to findActor;
		// renaming one here breaks those lookups.
		skillNameL.setName("nameL");
		skillNameL.setX(24);
		skillNameL.setY(232);
		addActor(skillNameL);
		
		Label levelL = new Label("Lv.99", skin.get("brown", Label.LabelStyle.class));
		levelL.setX(skillNameL.getX()+skillNameL.getWidth()+5);
		levelL.setY(skillNameL.getY());
		levelL.setName("levelL");
		addActor(levelL);
		
		Label scopeL = new Label("攻击范围:", skin.get("default", Label.LabelStyle.class));
		scopeL.setName("scopeL");
		scopeL.setX(skillNameL.getX()-5);
		scopeL.setY(levelL.getY()-scopeL.getHeight()-45);
		addActor(scopeL);
		
		rangeShow = new RangeShowActor(skin);
		// The range grid starts 10 pixels after the end of the range label, whatever width that
		// text gets.
		rangeShow.setX(scopeL.getX()+scopeL.getWidth()+10);
		rangeShow.setY(scopeL.getY()+14);
		addActor(rangeShow);
		
		Label desc = new Label("对单个目标造成毁灭性物理伤害", skin.get("default", Label.LabelStyle.class));
		desc.setName("desc");
		desc.setX(scopeL.getX());
		desc.setY(73);
		addActor(desc);		
		
		Label upRequireL = new Label("升级条件:", skin.get("default", Label.LabelStyle.class));
		upRequireL.setName("upRequireL");
		upRequireL.setX(scopeL.getX());
		upRequireL.setY(22);
		addActor(upRequireL);
		
		// The book, bookNum and ownBook labels form the upgrade-cost line. They are chained left
		// to right so each starts after the previous one's width, and the actions class shows or
		// hides all three together.
		Label book = new Label("武将技能书", skin.get("blue", Label.LabelStyle.class));
		book.setName("book");
		book.setX(upRequireL.getX()+upRequireL.getWidth()+10);
		book.setY(upRequireL.getY());
		addActor(book);
		
		Label bookNum = new Label("x 1", skin.get("blue", Label.LabelStyle.class));
		bookNum.setName("bookNum");
		bookNum.setX(book.getX()+book.getWidth()+5);
		bookNum.setY(upRequireL.getY());
		addActor(bookNum);
		
		Label ownBook = new Label("(当前拥有x2)", skin.get("default", Label.LabelStyle.class));
		ownBook.setName("ownBook");
		ownBook.setX(bookNum.getX()+bookNum.getWidth()+10);
		ownBook.setY(upRequireL.getY());
		addActor(ownBook);
	}
}

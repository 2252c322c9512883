/*
 * Stacks three skill item panes vertically, keeps exactly one of them checked, and listens to all
 * three. SkillSelectPanelActions later finds the panes by their actor names and fills them with a
 * general's skills. Open and close only toggle visibility through the actions object. Upgrade
 * requests are passed on to the WushenWindow that MainScreen holds.
 */
package com.brivato.game.wushen.skill;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.brivato.game.screens.mainscreen.MainScreen;
import com.brivato.game.wushen.WushenWindow;
import com.fentarex.config.obj.SkillInfo;

public class SkillSelectPanel extends Table implements SkillItemPaneListener {

	private String TAG;

	private SkillItemPane skillItemPanel0;

	private SkillItemPane skillItemPanel1;

	private SkillItemPane skillItemPanel2;

	private AssetManager manager = null;

	private Skin skin = null;
	
	public SkillSelectPanelActions actions = null;
	
	public SkillSelectPanel(AssetManager manager , Skin skin ){
		this.manager  = manager;
		this.skin  = skin;
		// The actions object keeps a reference to this panel, so it can reach the panes once init
		// has added them.
		actions = new SkillSelectPanelActions(manager , skin , this);
		TAG = "SkillSelectPanel";
		init();
		this.setTouchable(Touchable.enabled);
		selfInit();
		
	}

	private void init()
	{
		
		// The panes are built from the bottom up. Pane 2 sits at y=0, and each later pane sits 5
		// units above the top of the one before it, so pane 0 ends up on top.
		skillItemPanel2 = new SkillItemPane(manager , skin , 3);
		// These names are what findActor looks up in goSkillPage, so renaming a pane breaks that
		// lookup.
		skillItemPanel2.setName("skillItemPanel2");
		skillItemPanel2.setChecked(false);
		skillItemPanel2.setY(0);
		addActor(skillItemPanel2);
		skillItemPanel2.actions.setListener(this);
		
		skillItemPanel1 = new SkillItemPane(manager , skin , 2);
		skillItemPanel1.setName("skillItemPanel1");
		skillItemPanel1.setChecked(false);
		skillItemPanel1.setY(skillItemPanel2.getY() + skillItemPanel2.getHeight() +5);
		addActor(skillItemPanel1);
		skillItemPanel1.actions.setListener(this);
		
		skillItemPanel0 = new SkillItemPane(manager , skin , 1);
		skillItemPanel0.setName("skillItemPanel0");
		// The top pane starts as the only checked one, which matches the default skill that
		// goSkillPage shows.
		skillItemPanel0.setChecked(true);
		skillItemPanel0.setY(skillItemPanel1.getY() + skillItemPanel1.getHeight() +5);
		addActor(skillItemPanel0);
		skillItemPanel0.actions.setListener(this);
	}
	
	
	private void selfInit()
	{
		
	}
	
	public void open()
	{
		actions.open();
		
	}
	
	public void close()
	{
		actions.close();
	}
	
	
	
	@Override
	public void callLine(SkillItemPane pane) {
		skillItemPanel2.setChecked(false);
		skillItemPanel1.setChecked(false);
		skillItemPanel0.setChecked(false);
		pane.setChecked(true);
	}

	@Override
	public void upgrade(SkillInfo skillInfo) {
		// The cast assumes MainScreen has a WushenWindow registered for that class.
		WushenWindow wushenWindow = (WushenWindow) MainScreen
				.getWindow(WushenWindow.class);
		wushenWindow.upgrade(skillInfo);
	}

}

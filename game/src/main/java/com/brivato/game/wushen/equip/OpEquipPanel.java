/*
 * Builds the equipment panel for the general being edited. It has a row with "best" and "unload"
 * buttons above a grid of four EquipCell slots named from allCellNames. Button clicks and cell
 * picks all go to the OpEquipPanelActions created in the constructor, which later looks up the
 * cells by these same names. The "data/icon/pack" atlas must already be in the AssetManager,
 * because it is fetched with get and not loaded here.
 */
package com.brivato.game.wushen.equip;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.brivato.game.ConfigInfo;
import com.brivato.game.GameStart;
import com.brivato.game.xmsg.ui.EquipCell;
import com.brivato.game.xmsg.ui.RPGTextButton;
import com.brivato.xge.rpg.ui.ManneredXTable;
import com.brivato.xge.rpg.ui.XTable;

public class OpEquipPanel extends XTable{
	private String TAG = OpEquipPanel.class.getSimpleName();
	private AssetManager manager = null;
	private Skin skin = null;
	
	/**
	 * Slot names in grid order. The actions class indexes this array by equipment type to find a
	 * cell and maps each name back to a type, so reordering it changes which slot holds which
	 * type.
	 */
	public static final String[] allCellNames = new String[]{"w","c","p","h"};
	public OpEquipPanelActions actions = null;
	
	public OpEquipPanel(final AssetManager manager, final Skin skin){
		super();
		this.manager = manager;
		this.skin = skin;
		// The actions object is created before initButtons runs, because equipTable.setListener
		// receives it while the panel is being built.
		actions = new OpEquipPanelActions(manager, skin, this);
		initLabels();
		initButtons();
	}

	private void initLabels(){
		
	}
	
	private void initButtons(){
		TextButton.TextButtonStyle style = skin.get("style1", TextButton.TextButtonStyle.class);
		RPGTextButton best = new RPGTextButton("最强",style);
		best.setName("best");
		// This guide listener is attached only if the guide was unfinished when the panel was
		// built. It checks again on every touch, so it stops acting once the guide is done. While
		// it is active, a touch runs bestAction at once, advances the guide and returns true to
		// claim the touch.
		if(!ConfigInfo.getInstance().isGuideDone()){
			best.addListener(new InputListener(){
				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					if(ConfigInfo.getInstance().isGuideDone()){
						return false;
					}else{
						actions.bestAction();
						GameStart.getInstance().getMainScreen().pushGuideAction();
						return true;
					}
				}
			});
		}
		// This listener acts only after the guide is done, so during the guide bestAction comes
		// only from the touchDown listener above.
		best.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(ConfigInfo.getInstance().isGuideDone()){
					actions.bestAction();
				}
			}
		});
		TextButton unload = new RPGTextButton("全卸",style); 
		unload.setName("unload");
		unload.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				actions.unloadAction();
			}
		});
		
		ManneredXTable equipTable = new ManneredXTable(2, 2);
		equipTable.left();
		
		TextureAtlas icon_atlas = manager.get("data/icon/pack",TextureAtlas.class);
		
		EquipCell c1 = new EquipCell(skin.getPatch("zbwj"), icon_atlas, skin);
		c1.setName(allCellNames[0]);
		c1.addOnBackTop(skin.getRegion("wubj"));
		
		EquipCell c2 = new EquipCell(skin.getPatch("zbwj"), icon_atlas, skin);
		c2.setName(allCellNames[1]);
		c2.addOnBackTop(skin.getRegion("yibj"));
		
		EquipCell c3 = new EquipCell(skin.getPatch("zbwj"), icon_atlas, skin);
		c3.setName(allCellNames[2]);
		c3.addOnBackTop(skin.getRegion("pibj"));
		
		EquipCell c4 = new EquipCell(skin.getPatch("zbwj"), icon_atlas, skin);
		c4.setName(allCellNames[3]);
		c4.addOnBackTop(skin.getRegion("yaobj"));
		
		// Contents sit at the bottom of the panel, with the two buttons on the first row and the
		// slot grid on the second.
		bottom();
		add(best).padTop(15f);
		add(unload).padTop(15f).padLeft(13f);
		row();

		equipTable.add(c1);
		equipTable.add(c2).padLeft(17f);
		equipTable.add(c3).padTop(16f);
		equipTable.add(c4).padTop(16f).padLeft(17f);

		// The grid spans both button columns and fills the width.
		add(equipTable).colspan(2).spaceTop(15f).padLeft(7f).padBottom(20f).fillX();
		// A pick on any slot reaches OpEquipPanelActions.pick.
		equipTable.setListener(actions);
	}
	
}

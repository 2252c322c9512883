/*
 * Fills the general grid with the player's hired generals and forwards picks from that grid to the
 * FormationWindow. open and close only toggle the panel's visibility.
 */
package com.brivato.game.formation.formation;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.brivato.game.formation.FormationWindow;
import com.brivato.game.screens.mainscreen.MainScreen;
import com.brivato.game.xmsg.ui.GeneralHead;
import com.brivato.xge.rpg.ui.ManneredXTable;
import com.brivato.xge.rpg.ui.PickListener;
import com.fentarex.obj.CharacterGeneralInfo;

import java.util.List;

public class GeneralPanelActions implements PickListener{

	private String TAG = GeneralPanelActions.class.getSimpleName();
	private AssetManager manager=null;

	private Skin skin=null;
	private GeneralPanel table;

	
	public GeneralPanelActions(AssetManager manager,Skin skin,GeneralPanel table) {
		this.table = table;
		this.manager=manager;
		this.skin=skin;
	}
	public void open(){
		table.setVisible(true);
	}
	public void close(){
		table.setVisible(false);
	}

	public void updateGeneral(List<CharacterGeneralInfo> generals) {
		ManneredXTable generalSelect = (ManneredXTable) table.findActor("generalSelect");
		//一旦更新就先清空已有格子
		generalSelect.cleanAllXCell();
		// count moves only for hired generals, so they fill the cells in list order without gaps;
		// cells past count stay cleared, and more than twenty hired generals would run past the
		// twenty cells.
		int count=0;
		for (CharacterGeneralInfo one:generals){
			if(one.getIshired()==1){
				GeneralHead generalHead = (GeneralHead) generalSelect.getChildren().get(count);
				generalHead.setObject(one);
				// Tips and the toux actor are turned off for every filled head.
				generalHead.needTips(false);
				generalHead.toux.setVisible(false);
				count++;
			}
		}
	}

	/**
	 * 进行切换
	 */
	@Override
	public void pick(Actor actor) {
		Gdx.app.log(TAG, "pick "+actor);

		// The actor is cast to GeneralHead without a check; an empty head returns null and is
		// ignored, and false marks the pick as coming from the general list.
		FormationWindow win = (FormationWindow) MainScreen.getWindow(FormationWindow.class);
		CharacterGeneralInfo picked = ((GeneralHead)actor).getObject();
		if(picked!=null)win.headPicked(picked,false);
	}


	
}

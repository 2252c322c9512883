/*
 * Drives the formation grid: it redraws all nine heads from the player's stored formation string,
 * forwards head picks to the FormationWindow, and fades in the background texture once it is
 * loaded. showFormation remembers the last type so that refreshFormation can redraw that same
 * formation later.
 */
package com.brivato.game.formation.formation;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.brivato.game.CliCommon;
import com.brivato.game.PlayerInfo;
import com.brivato.game.formation.FormationWindow;
import com.brivato.game.listener.FormationUpdateListener;
import com.brivato.game.listener.ResLoadedListener;
import com.brivato.game.screens.mainscreen.MainScreen;
import com.brivato.game.xmsg.ui.GeneralHead;
import com.brivato.xge.rpg.ui.PickListener;
import com.fentarex.obj.CharacterGeneralInfo;
import com.fentarex.obj.Formation;

import java.util.List;

public class FormationPanelActions implements PickListener,FormationUpdateListener,ResLoadedListener<Texture>{

	private String TAG = FormationPanelActions.class.getSimpleName();
	private AssetManager manager=null;
	
	private Skin skin=null;
	private FormationPanel table;

	
	public FormationPanelActions(AssetManager manager,Skin skin,FormationPanel table) {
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

	@Override
	public void pick(Actor actor) {
		Gdx.app.log(TAG, "pick "+actor);
		// Only GeneralHead actors count, and an empty head returns null and is ignored; true tells
		// headPicked that the pick came from the formation grid, while GeneralPanelActions passes
		// false.
		if(actor instanceof GeneralHead){
			FormationWindow win = (FormationWindow) MainScreen.getWindow(FormationWindow.class);
			CharacterGeneralInfo picked = ((GeneralHead)actor).getObject();
			if(picked!=null)win.headPicked(picked,true);
		}
	}

	public void refreshFormation() {
		// A value of -1 means showFormation has never run, so there is nothing to redraw.
		if(formationType==-1){//未曾选择打开过界面
		}else{
			showFormation(formationType);
		}
		
	}
	private int formationType=-1;
	public void showFormation(int type) {
		formationType=type;
		
		table.updateFormationDesc(type);
		
		//取出id字串
		String formation = PlayerInfo.getInstance().getFormation(type).getFormation();
		
		
		// The j-th id goes to the head named j, so the id list must hold at most nine entries;
		// with more, findActor finds no head.
		int j=0;
		for (String id:CliCommon.getFormationIds(formation)){
			ForGeneralHead head=(ForGeneralHead) table.findActor(""+(j++));
			// A leading "-" marks a locked position; for example "-10" locks the head with the
			// label "10级".
			if(id.startsWith("-")){
				//锁了
				head.lock(id);
			}else if(id.equals("0")){
				//0 空位
				head.removeContent();
				head.unlock();
			}else {
				// Any other id is parsed as a general id; setObject also unlocks the head.
				CharacterGeneralInfo hero = PlayerInfo.getInstance().getCharacterGeneral(Integer.valueOf(id));
				head.setObject(hero);
			}
		}
	
	}
	@Override
	public void update(List<Formation> formations) {
		// Only the first formation with a nonzero place is shown; if there is none, the grid stays
		// as it was.
		for (Formation one:formations){
			if(one.getPlace()!=0){
				showFormation(one.getType());
				break;
			}
		}
	}

	@Override
	public void update(String resName,Texture res) {
		Image background = (Image) table.findActor("background");
		
		background.setWidth(res.getWidth());
		background.setHeight(res.getHeight());
		// The image starts fully transparent, is centred in the table, and then fades to opaque
		// over 0.3 seconds.
		background.setColor(1,1,1,0);
		background.setDrawable(new TextureRegionDrawable(new TextureRegion(res)));
		background.setX((table.getWidth()-background.getWidth())/2);
		background.setY((table.getHeight()-background.getHeight())/2);
		background.addAction(Actions.alpha(1, .3f));
	}
	
	public void releaseBack() {
		Image back = (Image) table.findActor("background");
		// Only the drawable is cleared, so the named image stays in place for the next update.
		back.setDrawable(null);
	}
	
}

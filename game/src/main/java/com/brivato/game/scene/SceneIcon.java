/*
 * Draws one scene button inside an XTable of scene cells and acts as a selectable cell. It starts
 * as an empty 120 by 115 box. Once its TextureAtlas arrives through update, it builds either the
 * locked look or, for an open scene, the frame, the number or picture, the stars, the name and the
 * input listeners. A first tap selects the scene and fills the SceneInfoPanel; a tap on the scene
 * already selected starts a fight. Selecting moves the window's shared selectedEff into this icon.
 */
package com.brivato.game.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.brivato.game.AudioManager;
import com.brivato.game.CliCommon;
import com.brivato.game.ConfigInfo;
import com.brivato.game.GameStart;
import com.brivato.game.PlayerInfo;
import com.brivato.game.config.SceneInfoCfg;
import com.brivato.game.listener.ResLoadedListener;
import com.brivato.game.screens.mainscreen.MainScreen;
import com.brivato.game.xmsg.ui.StarLine;
import com.brivato.xge.rpg.ui.Checkable;
import com.brivato.xge.rpg.ui.LineActors;
import com.brivato.xge.rpg.ui.XTable;

public class SceneIcon extends Group implements Checkable,ResLoadedListener<TextureAtlas>{
	private String TAG = "SceneIcon";
	
	private Image target = null;
	
	private boolean isOpen = false;
	private Image background = null;
	private boolean isChecked = false;
	private Skin skin;
	
	private SceneInfoCfg scene;
	
	public SceneIcon(Skin skin,SceneInfoCfg scene,boolean isOpen){
		this.skin = skin;
		this.scene = scene;
		setName(scene.getId());
		this.isOpen = isOpen;

		// This fixed size is also the hit area used by hit.
		setWidth(120);
		setHeight(115);
		background = new Image();
		addActor(background);
	}
	
	
	/**
	 * Called only from update for open scenes, so locked scenes never react to input.
	 */
	private void addListener() {
		// during the guide the scene opens on touch down
		if(!ConfigInfo.getInstance().isGuideDone()){
			addListener(new InputListener(){
				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					if (ConfigInfo.getInstance().isGuideDone()) {
						// Once the guide is done this listener declines the touch, so only the
						// click listener acts.
						return false;
					}else{
						callForScene();
						GameStart.getInstance().getMainScreen().pushGuideAction();
						return true;
					}
				}
			});
		}
		addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (ConfigInfo.getInstance().isGuideDone()) {
					callForScene();
				}
			}
		});
	}
	
	
	public void callForScene(){
		AudioManager.getInstance().playClick();
		SceneInfoPanel sceneInfoPanel = (SceneInfoPanel) ((Group)MainScreen.getWindow(SceneInfoWindow.class)).findActor("t1");
		sceneInfoPanel.actions.updateSceneInfo(scene);
		// a second click on the selected scene starts the fight
		if(isChecked==true){
			sendFight();
		}
		((XTable)getParent()).setAllCellCheck(false);
		setChecked(true);
	}

	private void sendFight() {
		Gdx.app.log(TAG, "sendFight");
		SceneInfoPanel panel = (SceneInfoPanel) ((SceneInfoWindow)MainScreen.getWindow(SceneInfoWindow.class)).findActor("t1");
		// Integer.valueOf throws NumberFormatException if getChallengeTimes is not numeric. Once
		// the player's count for this scene reaches the limit, qiangGongFightAction runs instead
		// of normalFightAction.
		if(PlayerInfo.getInstance().getCountBySceneId(scene.getId())>=Integer.valueOf(scene.getChallengeTimes())){
			panel.actions.qiangGongFightAction();
		}else{
			panel.actions.normalFightAction();
		}
	}

	public SceneInfoCfg getScene() {
		return scene;
	}

	public void setTaskTarget(){
		// The marker is created once and reused; later calls only show it again and raise it above
		// children added since.
		if(target==null){
			target = new Image(skin.getDrawable("danqiantishi"));
			target.setX(10);
			target.setY(80);
			addActor(target);
		}
		target.setVisible(true);
		target.toFront();
	}
	@Override
	public void setChecked(boolean check) {
		isChecked = check;
		// Adding selectedEff here takes it out of whichever icon held it, so only one icon shows
		// it. It sits just above background and fades from 0 to full alpha over 0.2 seconds.
		// Unchecking only clears the flag.
		if(check==true){
			SceneInfoWindow window = (SceneInfoWindow)MainScreen.getWindow(SceneInfoWindow.class);
			window.selectedEff.setX(56);
			window.selectedEff.setY(56);
			addActorAfter(background, window.selectedEff);
			window.selectedEff.setColor(1, 1, 1, 0);
			window.selectedEff.addAction(Actions.alpha(1, 0.2f));
		}
	}

	@Override
	public boolean isChecked() {
		return isChecked;
	}

	@Override
	public Actor hit(float x, float y, boolean touchable) {
		// Hits are tested against the group's own box and always return the group itself, so
		// children never receive input and taps between child images still count.
		return x >= 0 && x < getWidth() && y >= 0
				&& y < getHeight() ? this : null;
	}

	@Override
	public void update(String resName,TextureAtlas res) {
		if(isOpen==true){
			String backName;
			// Frames for types 0 and 1 sit at the origin; any other type uses bossshuguanka
			// shifted by -8 and -1.
			if (scene.getType().equals("0")) {
				backName = "jihuoguanka";
				this.background.setX(0);
				this.background.setY(0);
			} else if (scene.getType().equals("1")) {
				backName = "teshuguanka";
				this.background.setX(0);
				this.background.setY(0);
			}else{
				this.background.setX(-8);
				this.background.setY(-1);
				backName = "bossshuguanka";
			}
			this.background.setDrawable(new TextureRegionDrawable(res
					.findRegion(backName)));
			this.background.setWidth(res.findRegion(backName).getRegionWidth());
			this.background.setHeight(res.findRegion(backName)
					.getRegionHeight());
			if (scene.getType().equals("0")) {
				String number = scene.getName2();
				// An empty name2 draws no number.
				if ("".equals(number)) {

				} else {
					// one digit image per character
					LineActors numberLine = new LineActors(0, 4);
					// For a name2 of 12, the atlas regions 1 and 2 are added in that order, and
					// the row is then centred on the icon.
					for (int index = 0; index < number.length(); index++) {
						String each = number.substring(index, index + 1);
						Image img = new Image(res.findRegion(each));
						numberLine.addActor(img);
					}
					numberLine.setX((getWidth() - numberLine.getWidth()) / 2);
					numberLine.setY(30);
					addActor(numberLine);
				}
			}else if (scene.getType().equals("1")) {
				Image jingying = new Image(res.findRegion("jingying"));
				jingying.setX((getWidth() - jingying.getWidth()) / 2);
				jingying.setY(40);
				addActor(jingying);
			}else{
				// Any other type shows the atlas region named by name2.
				Image head = new Image(res.findRegion(scene.getName2()));
				head.setX((getWidth() - head.getWidth()) / 2);
				head.setY(0);
				addActor(head);
			}
			// Three stars are always drawn here.
			StarLine stars = CliCommon.getStarIByStar(skin, 3);
			stars.setX((getWidth() - stars.getWidth()) / 2);
			stars.setY(10);
			addActor(stars);
			
			

			Label name = new Label(scene.getName(), skin);
			name.setAlignment(Align.center);
			name.setY(-10);
			name.setWidth(getWidth());
			addActor(name);
			// Listeners are attached only here, after the open look is built.
			addListener();
		}else{
			this.background.setDrawable(new TextureRegionDrawable(res
					.findRegion("suoguanka")));
			this.background.setWidth(res.findRegion("suoguanka").getRegionWidth());
			this.background.setHeight(res.findRegion("suoguanka")
					.getRegionHeight());
		}
		
		
		
		// Re-applies the selection so the effect is placed again over the new background, and
		// keeps the target marker above the children just added.
		setChecked(isChecked());
		if(target!=null){
			target.toFront();
		}
	}
	
	public boolean isOpen(){
		return isOpen;
	}
}

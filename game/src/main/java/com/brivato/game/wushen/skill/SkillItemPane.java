/*
 * Renders one skill row in the skill list: a background, a cover chosen by skill type, an icon,
 * name and level labels, and an upgrade button that shares its spot with a faded MAX badge.
 * Clicking the row asks SkillItemPaneActions to select the skill and marks the row checked.
 * setChecked then uses the skill type, the level and the general's hire state to decide whether
 * the upgrade button or the MAX badge shows. open and close simply forward to the actions object.
 */
package com.brivato.game.wushen.skill;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.brivato.game.PlayerInfo;
import com.brivato.game.screens.mainscreen.MainScreen;
import com.brivato.game.wushen.WushenWindow;
import com.brivato.xge.rpg.ui.Checkable;
import com.fentarex.config.obj.SkillInfo;
import com.fentarex.obj.CharacterGeneralInfo;

public class SkillItemPane extends Group implements Checkable {

	private String TAG = "SkillItemPane";
	
	private AssetManager manager = null;
	private Skin skin = null;
	
	public SkillItemPaneActions actions = null;
	/**
	 * Starts true, but the colour and button states are only applied once setChecked runs.
	 */
	private boolean isChecked = true;
	
	private Label max;
	private Image maxBack;
	private TextButton up;
	
	/**
	 * Picks the cover image: 1, 2 and 3 each have one, and 3 marks a passive skill that never
	 * shows the upgrade button.
	 */
	private int skillType; 
	
	public SkillItemPane(AssetManager manager, Skin skin, int skillType) {
		this.manager = manager;
		this.skin = skin;
		this.skillType = skillType;
		
		actions = new SkillItemPaneActions(manager, skin, this);
		
		init();
		
		addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Gdx.app.log(TAG, "clicked");
				
				// Skips selection when an earlier listener, such as the upgrade button's, has
				// already marked the event handled.
				if(!event.isHandled()){
					actions.selectSkill();
					setChecked(true);
				}
				
				event.handle();
			}
		});
	}
	
	private void init(){
		Image back = new Image(skin.getRegion("mjjnbj"));
		addActor(back);
		this.setWidth(back.getWidth());
		this.setHeight(back.getHeight());
		
		Image cover = null;
		// Only types 1, 2 and 3 produce a cover, and the calls below need one.
		if(skillType == 1){
			cover = new Image(skin.getRegion("zdjnbj"));
		}else if(skillType == 2){
			cover = new Image(skin.getRegion("mjwz"));
		}else if(skillType == 3){
			cover = new Image(skin.getRegion("bdjnbj"));
		}
		
		cover.setX(25);
		cover.setY(22);
		addActor(cover);
		
		
		// The skill icon atlas must already be loaded in the AssetManager, because get throws when
		// it is not.
		Image icon = new Image(manager.get("data/skill/skillIcon.atlas", TextureAtlas.class).findRegion("2024"));
		icon.setName("icon");
		icon.setX(103);
		icon.setY(14);
		addActor(icon);
		
		up = new TextButton("升级", skin.get("style1", TextButton.TextButtonStyle.class));
		up.setName("up");
		// The button is right-aligned 20 pixels from the edge and centred vertically. The MAX
		// badge below is placed over the same spot with small offsets, and setChecked shows at
		// most one of them.
		up.setX(getWidth()-up.getWidth()-20);
		up.setY((getHeight()-up.getHeight()) / 2);
		
		up.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Gdx.app.log(TAG, "up clicked");
				actions.upAction();
				
				event.handle();
			}
		});
		addActor(up);
		
		maxBack = new Image(skin.getDrawable("wuBJbiank"));
		maxBack.setWidth(78);
		maxBack.setHeight(34);
		maxBack.setX(up.getX()+4);
		maxBack.setY(up.getY()+2);
		addActor(maxBack);
		
		max = new Label("MAX", skin);
		max.setWidth(maxBack.getWidth());
		// 居中对齐
		max.setAlignment(Align.center);
		max.setX(maxBack.getX());
		max.setY(maxBack.getY()+5);
		// Half alpha gives the MAX text a faded look over its frame.
		max.setColor(1, 1, 1, 0.5f);
		addActor(max);
		
		Label name = new Label("name", skin.get("default", Label.LabelStyle.class));
		name.setName("name");
		name.setX(icon.getX()+icon.getWidth()+5);
		name.setY(40);
		addActor(name);
		
		Label level = new Label("level", skin.get("default", Label.LabelStyle.class));
		level.setName("level");
		level.setX(name.getX());
		level.setY(15);
		addActor(level);
		
	}
	
	private void meaningLess(Actor actor){
		
	}

	public void open(){
		actions.open();
	}
	
	public void close(){
		actions.close();
	}
	
	@Override
	public void setChecked(boolean checked) {
		Gdx.app.log(TAG, "setChecked "+checked);
		SkillInfo skillInfo = actions.getSkillInfo();
		if(checked){
			setColor(1, 1, 1, 1);
			isChecked = true;
		}else{
			setColor(0.5f, 0.5f, 0.5f, 0.5f);
			isChecked = false;
		}
		
		if(skillType == 3){
			//被动技能不显示升级
			maxBack.setVisible(true);
			max.setVisible(true);
			up.setVisible(false);
		}else{
			if(skillInfo != null && skillInfo.getLevel()>=10){
				//满级显示MAX
				up.setVisible(false);
				maxBack.setVisible(true);
				max.setVisible(true);
			}else{
				//默认不显示
				if(checked && skillInfo != null){
					//选择显示升级按钮
					up.setVisible(true);
					maxBack.setVisible(false);
					max.setVisible(false);
				}else{
					up.setVisible(false);
					maxBack.setVisible(false);
					max.setVisible(false);
				}
				
				//未雇佣情况下无法升级
				WushenWindow wushenWindow = (WushenWindow) MainScreen.getWindow(WushenWindow.class);
				if(wushenWindow != null){
					int charGeneralId = wushenWindow.getOperatingGeneralId();
					CharacterGeneralInfo info = PlayerInfo.getInstance().getCharacterGeneral(charGeneralId);
					if(info.getIshired() != 1){
						up.setVisible(false);
					}
				}
				
			}
		}
		
	}

	@Override
	public boolean isChecked() {
		
		return isChecked;
	}
	
	
}

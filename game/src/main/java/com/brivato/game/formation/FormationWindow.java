/*
 * Shows a formation screen of three side-by-side panels, where the player drags generals between a
 * list and a 3x3 grid. headPicked arms a press; act polls Gdx.input every frame, turns a long
 * enough hold into a drag, moves the semi-transparent draggingHead, and calls putGeneralAt on
 * release. putGeneralAt resolves the drop target with hit, swaps or clears grid slots, then
 * encodes the grid, stores it in PlayerInfo and sends it through GameStart. open loads textures
 * that close releases.
 */
package com.brivato.game.formation;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.SnapshotArray;
import com.brivato.game.ConfigInfo;
import com.brivato.game.GameStart;
import com.brivato.game.PlayerInfo;
import com.brivato.game.config.UserCfg;
import com.brivato.game.formation.formation.ForGeneralHead;
import com.brivato.game.formation.formation.FormationPanel;
import com.brivato.game.formation.formation.FormationSelectPanel;
import com.brivato.game.formation.formation.GeneralPanel;
import com.brivato.game.listener.CharGeneralUpdateListener;
import com.brivato.game.listener.ResLoadedListener;
import com.brivato.game.xmsg.ui.GeneralHead;
import com.brivato.game.xmsg.ui.PRGWindow;
import com.fentarex.obj.CharacterGeneralInfo;

import java.util.List;

public class FormationWindow extends PRGWindow implements CharGeneralUpdateListener {

	private String TAG = "FormationWindow";
	private Skin skin = null;
	private AssetManager manager = null;
	private int padding = 10;
	
	private FormationPanel formationPanel;
	private GeneralPanel generalPanel;
	private FormationSelectPanel formationSelectPanel;
	private Image image;
	
	private float timeCounter = 0f;
	/**
	 * Hold time in seconds, matching act's delta, before a press becomes a drag; timeCounter counts
	 * toward it only while headPressed is set.
	 */
	private float draggingStartPoint = 0.5f;
	private boolean headPressed = false;
	private boolean mouseDown = false;
	/**
	 * Set by headPicked; when true, a drop onto the slot that holds the main general is allowed.
	 */
	private boolean fromNinePanel;
	private GeneralHead draggingHead = null;
	private Label desc2L;
	public FormationWindow(final AssetManager manager, Skin skin, float width, float height) {
		super(skin, width, height, title);
		this.skin = skin;
		this.manager = manager;
		init();
		selfInit();
		
		// As a capture listener it sees touches before the children do, and returning false lets
		// the touches go on to them. draggingHead is assigned later in this constructor, before
		// any touch can arrive.
		this.addCaptureListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				draggingHead.setX(x - draggingHead.getWidth() / 2f);
				draggingHead.setY(y - draggingHead.getHeight() / 2f);
				draggingHead.setScale(1.2f);
				return false;
			}
		});
		
		TextureAtlas headAtlas = manager.get("data/head/head.atlas",TextureAtlas.class);
		draggingHead = new GeneralHead(skin.getPatch("zbwj"), headAtlas, skin) {
			@Override
			public void setObject(CharacterGeneralInfo general) {
				super.setObject(general);
				toux.setVisible(false);
			}
		};
		draggingHead.setColor(1, 1, 1, .5f);
		draggingHead.setChooseFrame((Drawable)null);
		
		draggingHead.setVisible(false);
		draggingHead.needTips(false);
		// Added after init's panels so it draws above them, since children draw in the order they
		// were added.
		addActor(draggingHead);
	}
	
	private void init() {
		Table desc1 = new Table();
		desc1.center();
		desc1.setBackground(skin.getDrawable("dabj"));
		
		Label desc1L = new Label("\u62d6\u52a8\u5934\u50cf\u81f3\u9635\u6cd5\uff0c\u70b9\u51fb\u542f\u7528", skin.get("default", Label.LabelStyle.class));
		desc1.add(desc1L).padBottom(4);

		generalPanel = new GeneralPanel(manager, skin);
		generalPanel.setName("generalPanel");
		generalPanel.setBackground(skin.getDrawable("dabj"));
		generalPanel.setX(15);
		generalPanel.setY(17);
		generalPanel.setWidth(231);
		generalPanel.setHeight(345);
		this.addActor(generalPanel);
		
		desc1.setWidth(generalPanel.getWidth() - 3);
		desc1.setHeight(31);
		desc1.setX(17);
		desc1.setY(generalPanel.getY() + generalPanel.getHeight() + 13);
		this.addActor(desc1);
		
		formationPanel = new FormationPanel(manager, skin);
		// putGeneralAt compares a slot's parent against this name to tell grid slots from the
		// others.
		formationPanel.setName("formationPanel");
		formationPanel.setBackground(skin.getDrawable("renwubj"));
		// Panels sit left to right with 5-pixel gaps: x = 15 + 231 + 5 = 251 here, and 251 + 346 +
		// 5 = 602 for the select panel.
		formationPanel.setX(generalPanel.getX() + generalPanel.getWidth() + 5);
		formationPanel.setY(18);
		formationPanel.setWidth(346);
		formationPanel.setHeight(345);
		PlayerInfo.getInstance().addFormationUpdateListener(formationPanel.actions);
		this.addActor(formationPanel);
		
		formationSelectPanel = new FormationSelectPanel(manager, skin);
		formationSelectPanel.setName("formationSelectPanel");
		formationSelectPanel.setBackground(skin.getDrawable("dabj"));
		formationSelectPanel.setX(formationPanel.getX() + formationPanel.getWidth() + 5);
		formationSelectPanel.setY(generalPanel.getY());
		formationSelectPanel.setWidth(174);
		formationSelectPanel.setHeight(390);
		PlayerInfo.getInstance().addFormationUpdateListener(formationSelectPanel.actions);
		this.addActor(formationSelectPanel);
	}
	
	private void selfInit() {
		
	}
	@Override
	public void act(float delta) {
		super.act(delta);
		
		if(headPressed) {
			timeCounter += delta;
		}
		
		// A release before the threshold cancels the press, so a short tap never starts a drag;
		// this check must run before the threshold test.
		if(headPressed && !Gdx.input.isTouched()) {
			headPressed = false;
			mouseDown = false;
			timeCounter = 0;
		}
		
		// At 60 frames a second, a delta near 0.0167 reaches 0.5 after about 30 held frames.
		if(timeCounter >= draggingStartPoint) {
			headPressed = false;
			mouseDown = true;
			timeCounter = 0;
		}
		
		// On release, the last pointer position becomes the drop point.
		if(mouseDown && !Gdx.input.isTouched()) {
			mouseDown = false;
			putGeneralAt(Gdx.input.getX(), Gdx.input.getY());
		}
		
		if(mouseDown && Gdx.input.isTouched()) {
			dragging(Gdx.input.getX(), Gdx.input.getY());
		}
	}
	
	private void dragging(int x, int y) {
		if(!draggingHead.isVisible()) {
			draggingHead.setVisible(true);
			generalPanel.stopRolling();
		}
		
		// Screen pixels from Gdx.input are converted to top stage coordinates, and the pointer
		// ends up centered across the head and a third of the way up it.
		Vector2 vec = GameStart.getInstance().getMainScreen().toTopStageCoordinates(x, y);
		draggingHead.setX(vec.x - draggingHead.getWidth() / 2);
		draggingHead.setY(vec.y - draggingHead.getHeight() / 3);
	}
	
	//拖动停止，放置头像
	private void putGeneralAt(int x, int y) {
		Gdx.app.log(TAG, "putGeneralAt " + x + " " + y);
		// Hidden first, so every exit, including the early returns, ends the drag.
		draggingHead.setVisible(false);
		Vector2 vec = GameStart.getInstance().getMainScreen().toTopStageCoordinates(x, y);
		// With touchable false, hit finds actors whether or not they are touchable, and returns
		// the deepest one under the point or null.
		Actor actor = this.hit(vec.x, vec.y, false);
		Gdx.app.log(TAG, "actor " + actor);
		
		if(actor != null && actor instanceof ForGeneralHead) {//在角色框内
			ForGeneralHead head = (ForGeneralHead)actor;
			if(head.isLock()) {//该位置的角色是锁着的
				return ;
			}
			
			// This guard is off when the main general id is 0 or less.
			if(head.getObject() != null && 
					PlayerInfo.getInstance().getMainGeneralId().intValue() > 0 &&
					PlayerInfo.getInstance().getMainGeneralId().intValue() == head.getObject().getId().intValue() &&
					!fromNinePanel) {//是主角，而且不是从9宫里拖过来
				GameStart.getInstance().toast("\u4e3b\u89d2\u4e0d\u80fd\u79fb\u51fa\u9635\u6cd5");
				return ;
			}
			
			if("formationPanel".equals(head.getParent().getName())) {//在formation界面,替换
				SnapshotArray<Actor> actors = formationPanel.getChildren();
				// Swap: a slot that already holds the dragged general takes the target's old
				// general, which may be null. Dragging 7 from slot 2 onto slot 5, which holds 3,
				// leaves 3 in slot 2 and 7 in slot 5.
				for (Actor one : actors) {
					if(one instanceof GeneralHead) {
						GeneralHead existingHead = (GeneralHead)one;
						if(existingHead.getObject() != null && 
								existingHead.getObject().getId().intValue() == draggingHead.getObject().getId().intValue()) {
							existingHead.setObject(head.getObject());
						}
					}
				}
				
				head.setObject(draggingHead.getObject());
			}
			
		} else if(actor != null && (actor instanceof GeneralHead || actor instanceof GeneralPanel ||
				actor == generalPanel.findActor("generalSelect"))) {//在一列头像或者GeneralPanel上
			if(PlayerInfo.getInstance().getMainGeneralId().intValue() > 0 && 
					PlayerInfo.getInstance().getMainGeneralId().intValue() == draggingHead.getObject().getId().intValue()) {
				GameStart.getInstance().toast("\u4e3b\u89d2\u4e0d\u80fd\u79fb\u51fa\u9635\u6cd5");
				return ;
			}
			
			// Clears every slot that holds the dragged general, taking it out of the grid.
			SnapshotArray<Actor> actors = formationPanel.getChildren();
			for (Actor one : actors) {
				if(one instanceof GeneralHead) {
					GeneralHead existingHead = (GeneralHead)one;
					if(existingHead.getObject() != null && 
							existingHead.getObject().getId().intValue() == draggingHead.getObject().getId().intValue()) {
						existingHead.setObject(null);
					}
				}
			}
			
		}
		
		//记录formation信息
		StringBuffer formationLine = new StringBuffer();
		// Reached by every drop that was not refused, even one onto empty space. Slots named "0"
		// to "8" (i*3+j) are read row by row: a locked slot writes its level, an empty one writes
		// 0, and any other writes the general id. Each row starts with [i], separates cells with
		// commas and ends with a semicolon, so an empty slot, general 12 and a slot locked at
		// level 30 give [0]0,12,30;
		int length = 3;
		for(int i = 0; i < length; i++) {
			formationLine.append("[" + i + "]");
			for(int j = 0; j < length; j++) {
				ForGeneralHead head = (ForGeneralHead)formationPanel.findActor("" + (i * length + j));
				if(head.isLock()) {
					formationLine.append(head.getLvl());
				} else{
					if(head.getObject() == null) {
						formationLine.append(0);
					} else {
						formationLine.append(head.getObject().getId());
					}
					
				}
				if(j == 2) {
					formationLine.append(";");
				} else {
					formationLine.append(",");
				}
			}
		}
		Gdx.app.log(TAG, " formationLine " + formationLine + " type " + formationSelectPanel.actions.getType());
		
		//更新本地记录
		PlayerInfo.getInstance().updateFormation(formationSelectPanel.actions.getType(), formationLine.toString());
		//发送请求
		GameStart.getInstance().requestFormationSetup(formationSelectPanel.actions.getType(), formationLine.toString());
	}
	
	/**
	 * Only arms the drag: act counts hold time from here, and nothing moves until the count
	 * reaches draggingStartPoint.
	 */
	public void headPicked(CharacterGeneralInfo generalInfo, boolean fromNinePanel) {
		Gdx.app.log(TAG, "headPicked ");
		this.fromNinePanel = fromNinePanel;
		headPressed = true;
		draggingHead.setObject(generalInfo);
	}
	@Override
	public void updateGeneral(List<CharacterGeneralInfo> generals) {
		Gdx.app.log(TAG, "updateGeneral " + generals.size());
		GeneralPanel generalPanel = (GeneralPanel)findActor("generalPanel");
		generalPanel.actions.updateGeneral(generals);
	}
	@Override
	public void open() {
		super.open();
		formationPanel.actions.refreshFormation();
		GameStart.getInstance().loadRes("data/zfbj.jpg", formationPanel.actions, Texture.class);
		// The flag is set through UserCfg's saving setter before the tip is requested, so later
		// opens skip the tip.
		if(ConfigInfo.getInstance().getUserCfg().getFirstOpenFormation() == UserCfg.NOT_DONE) {
			ConfigInfo.getInstance().getUserCfg().setFirstOpenFormation(1);
			ResLoadedListener<Texture> listener = new ResLoadedListener<Texture>() {

				@Override
				public void update(String resName, Texture res) {
					showTipPic(res);
				}
			};
			GameStart.getInstance().loadRes("data/tippic/zhenfa_zy.png", listener, Texture.class);
		}
	}
	
	protected void showTipPic(Texture res) {
		image = new Image(res);
		this.addActor(image);
		image.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				image.remove();
				image = null;
			}
		});
	}
	
	@Override
	public void close() {
		// Undoes open: releases the grid background, unloads both textures and removes a tip image
		// that is still shown.
		super.close();
		formationPanel.actions.releaseBack();
		if(manager.isLoaded("data/zfbj.jpg")) {
			manager.unload("data/zfbj.jpg");
		}
		GameStart.getInstance().unloadRes("data/tippic/zhenfa_zy.png");
		if(image != null) {
			image.remove();
		}
	}

	/**
	 * Static so it can be passed to the superclass constructor before any instance fields exist.
	 */
	private static final String title = "\u9635\u6cd5";

	@Override
	public String getWindowName() {
		return "\u9635\u6cd5";
	}
}

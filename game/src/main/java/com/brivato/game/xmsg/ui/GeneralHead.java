/*
 * Shows one general as an 82-by-82 XCell, layering toux, a star badge, a level label, a tip
 * marker, a name label and hunImage as child images that setObject shows or hides. When getIshired
 * is 1, the general's icon appears with its star badge and level. Otherwise hunImage, chosen by
 * quality, and the name label take its place. Touches reach the GeneralChooseListener through
 * callListener: on touch-down while the guide is unfinished, and on a full click once it is done.
 * setIcon and setChecked reorder the children so the tip marker stays on top.
 */
package com.brivato.game.xmsg.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.brivato.game.CliCommon;
import com.brivato.game.ConfigInfo;
import com.brivato.game.GameStart;
import com.brivato.xge.rpg.ui.XCell;
import com.fentarex.obj.CharacterGeneralInfo;

public class GeneralHead extends XCell<CharacterGeneralInfo> {
	private GeneralChooseListener listener;
	private Image qualityIcon = null;
	private Image tipIcon = null;
	private Skin skin = null;
	private Label levelLabel = null;
	private Label nameLabel = null;
	/**
	 * Base offsets for the badge, tip and level label; resetChooseFrame adds its padding to these
	 * stored values, so repeated calls do not accumulate.
	 */
	private int qualityIconX = 1;
	private int qualityIconY = 1;
	private int tipIconX = 60;
	private int tipIconY = 60;
	private int levelLabelX = 3;
	private int levelLabelY = -2;
	/**
	 * Read only inside setObject, so a change made through needTips takes effect at the next
	 * setObject call.
	 */
	private boolean needTips = true;
	public Image toux;
	private Image hunImage;

	public GeneralHead(NinePatch back, TextureAtlas headAlats, Skin skin) {
		super(back, 82, 82, headAlats);
		this.skin = skin;
		
		// The touch-down listener is added only while the guide is unfinished, yet it rechecks on
		// every touch because the guide can finish while this head still exists.
		if(!ConfigInfo.getInstance().isGuideDone()){
			this.addListener(new InputListener(){
				@Override
				public boolean touchDown(InputEvent event, float x,
						float y, int pointer, int button) {
					// Returning false once the guide is done drops this listener from the rest of
					// that touch and leaves the click listener to act; returning true keeps it for
					// the touch.
					if(ConfigInfo.getInstance().isGuideDone()){
						return false;
					}else{
						callListener();
						GameStart.getInstance().getMainScreen().pushGuideAction();
						return true;
					}
				}
			});
		}
		this.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// The guide check stops a click during the guide from calling the listener a
				// second time after touch-down already did.
				if(ConfigInfo.getInstance().isGuideDone()){
					callListener();
				}
			}
		});
		
		toux = new Image(skin.getDrawable("toux-zz"));
		toux.setX(4);
		toux.setY(4);
		toux.setVisible(false);
		this.addActor(toux);
		
		qualityIcon = new Image(skin.getRegion("wjzdengji2"));
		qualityIcon.setX(qualityIconX);
		qualityIcon.setY(qualityIconY);
		qualityIcon.setVisible(false);
		addActor(qualityIcon);
		
		tipIcon = new Image(skin.getRegion("tishi"));
		tipIcon.setX(tipIconX);
		tipIcon.setY(tipIconY);
		tipIcon.setVisible(false);
		addActor(tipIcon);
		
		levelLabel = new Label("default", skin.get("f14", Label.LabelStyle.class));
		levelLabel.setX(levelLabelX);
		levelLabel.setY(levelLabelY);
		levelLabel.setHeight(levelLabel.getPrefHeight());
		levelLabel.setVisible(false);
		addActor(levelLabel);
		
		hunImage = new Image(skin.getRegion("baihun"));
		hunImage.setVisible(false);
		hunImage.setX(4);
		hunImage.setY(4);
		addActor(hunImage);
		
		nameLabel = new Label("\u8fd8\u6ca1\u5b8c\u5450", skin.get("default", Label.LabelStyle.class));
		// The horizontal center is computed from the width of the initial text.
		nameLabel.setX((this.getWidth() - nameLabel.getWidth())/2);
		nameLabel.setY(2);
		nameLabel.setAlignment(Align.center);
		nameLabel.setVisible(false);
		this.addActor(nameLabel);
	}
	
	@Override
	public void setObject(CharacterGeneralInfo t) {
		super.setObject(t);
		// A null general clears the cell through removeContent.
		if(t == null){
			removeContent();
		}else{
			toux.setVisible(true);
			nameLabel.setText(t.getName());
			// Order matters here: setIcon makes the star badge visible, then setStar decides its
			// final visibility from the star value.
			if(t.getIshired().intValue() == 1){
				hunImage.setVisible(false);
				setIcon(CliCommon.trimIconStr(getObject().getIcon()));
				setStar(t.getStar(), t.getLevel());
			}else{
				// hunImage is sent behind the other children, and removeIcon also hides the badge
				// and level, so only the name label shows over it.
				hunImage.setDrawable(this.getHunDrawable(t.getQuality().intValue()));
				hunImage.setVisible(true);
				hunImage.toBack();
				this.removeIcon();
				nameLabel.setVisible(true);
			}
			//tips in select character
			if(object.getSoul().intValue() == 0 || ((object.getSoulcount().intValue() < object.getSoul().intValue()))
					|| !needTips){
				// The tip appears only when soul is nonzero, soulcount has reached it and needTips
				// is on; with soul 10, a soulcount of 12 shows it and 8 hides it.
				tipIcon.setVisible(false);
			}else{
				tipIcon.setVisible(true);
			}
		}
	}
	
	/**
	 * Quality 1 and any unlisted value, including 2, fall back to baihun.
	 */
	private Drawable getHunDrawable(int quality){
		String name = null;
		switch(quality){
		case 1:
			name = "baihun";
			break;
		case 3:
			name = "lvhun";
			break;
		case 4:
			name = "lanhun";
			break;
		case 5:
			name = "zihun";
			break;
		default:
			name = "baihun";
			break;
		}
		return skin.getDrawable(name);
	}
	
	public void needTips(boolean show){
		this.needTips = show;
	}
	
	/**
	 * Stars 1, 3 and 4 each get their own badge, and 5 and 6 share one. Any other value, such as 0
	 * or 2, leaves the name null and hides the badge. The level label is shown whatever the star.
	 */
	private void setStar(int s, int level){
		String qualityIconName = null;
		switch(s){
		case 1:
			qualityIconName = "wjzdengji1";
			break;
		case 3:
			qualityIconName = "wjzdengji2";
			break;
		case 4:
			qualityIconName = "wjzdengji3";
			break;
		case 5:
		case 6:
			qualityIconName = "wjzdengji4";
			break;
		}
		if(qualityIconName != null){
			qualityIcon.setDrawable(skin.getDrawable(qualityIconName));
			qualityIcon.setVisible(true);
		}else{
			qualityIcon.setVisible(false);
		}
		levelLabel.setVisible(true);
		levelLabel.setText(""+level);
	}
	
	/**
	 * Despite the name, this toggles only the star badge and level label; tipIcon keeps its
	 * current visibility.
	 */
	public void setTipsVisible(boolean v){
		qualityIcon.setVisible(v);
		levelLabel.setVisible(v);
	}
	@Override
	public void setIcon(String iconName) {
		Gdx.app.log("head", "icon "+iconName);
		String iconId = iconName;
		// Names with no region in the base cell's atlas are replaced by 18.
		if(alats.findRegion(iconId) == null){
			iconId = "18";
		}
		super.setIcon(iconId);
		// findActor returns null when no child is named icon, so this relies on the base setIcon
		// naming its image that way. The tip is raised last so it ends up topmost.
		findActor("icon").toBack();
		nameLabel.setVisible(false);
		qualityIcon.setVisible(true);
		levelLabel.setVisible(true);
		qualityIcon.toFront();
		levelLabel.toFront();
		tipIcon.toFront();
	}

	@Override
	public void removeIcon() {
		super.removeIcon();
		qualityIcon.setVisible(false);
		levelLabel.setVisible(false);
	}

	@Override
	public void removeContent() {
		// The base cell clears first; then toux, soul image, name, badge, level and tip are hidden.
		super.removeContent();
		toux.setVisible(false);
		hunImage.setVisible(false);
		nameLabel.setVisible(false);
		qualityIcon.setVisible(false);
		levelLabel.setVisible(false);
		tipIcon.setVisible(false);
	}

	@Override
	public void resetChooseFrame(int padding) {
		super.resetChooseFrame(padding);
		qualityIcon.setX(qualityIconX+padding);
		qualityIcon.setY(qualityIconY+padding);
		levelLabel.setX(levelLabelX+padding);
		levelLabel.setY(levelLabelY+padding);
	}

	@Override
	public void setChecked(boolean checked) {
		// Raises the tip again after the base state change so it stays drawn above the other
		// children.
		super.setChecked(checked);
		tipIcon.toFront();
	}

	public void setListener(GeneralChooseListener listener) {
		this.listener = listener;
	}
	
	/**
	 * Shared by both touch listeners; does nothing without a listener or a current object.
	 */
	public void callListener(){
		if(this.listener != null && getObject() != null){
			listener.callGeneral(getObject());
		}
	}
}

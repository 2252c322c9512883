/*
 * A clickable 82x82 slot that shows a CharacterGeneralInfo. A hired general shows a head icon plus
 * a frame, a quality badge chosen from the star count, and a level number. An unhired general
 * shows the "将魂" text and no icon, and a null object clears the slot. Clicks are passed to a
 * SlotSelectedListener with the cell itself, so the listener can read getIndex and the slot flags.
 */
package com.brivato.game.xmsg.ui;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.brivato.game.CliCommon;
import com.brivato.xge.rpg.ui.XCell;
import com.fentarex.obj.CharacterGeneralInfo;

public class SlotCell extends XCell<CharacterGeneralInfo>{
	private SlotSelectedListener listener;
	private boolean slotOpened;
	private int index;
	private boolean isGeneralInTraining;//插槽中武将

	private Image qualityIcon = null;
	private Skin skin = null;
	private Label levelLabel = null;
	/**
	 * Base offsets of the overlays; resetChooseFrame adds its padding to these values.
	 */
	private int qualityIconX = 1;
	private int qualityIconY = 1;
	private int levelLabelX = 3;
	private int levelLabelY = -2;
	private Label tipsL;
	private Image toux;
	private Label tempLabel = null;
	public SlotCell(NinePatch background,TextureAtlas headAlats,Skin skin,int index) {
		super(background, 82, 82,headAlats);
		this.skin = skin;
		setIndex(index);
		this.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				callListener();
			}
		});
		// Frame drawn over a hired general's head; it starts hidden and only a hired object shows
		// it.
		toux = new Image(skin.getDrawable("toux-zz"));
		toux.setX(4);
		toux.setY(4);
		toux.setVisible(false);
		addActor(toux);
		
		qualityIcon = new Image(skin.getRegion("wjzdengji2"));
		qualityIcon.setX(qualityIconX);
		qualityIcon.setY(qualityIconY);
		qualityIcon.setVisible(false);
		addActor(qualityIcon);
		levelLabel = new Label("default",this.skin.get("f14",Label.LabelStyle.class));
		levelLabel.setX(levelLabelX);
		levelLabel.setY(levelLabelY);
		levelLabel.setHeight(levelLabel.getPrefHeight());
		levelLabel.setVisible(false);
		addActor(levelLabel);
		
		// Centred once from the cell and label sizes at construction time.
		tempLabel = new Label("将魂", this.skin.get("default", Label.LabelStyle.class));
		tempLabel.setVisible(false);
		tempLabel.setX((getWidth() - tempLabel.getWidth()) / 2);
		tempLabel.setY((getHeight() - tempLabel.getHeight()) / 2);
		addActor(tempLabel);

	}

	@Override
	public void setObject(CharacterGeneralInfo object) {
		super.setObject(object);
		if (object == null) {
			removeContent();
			toux.setVisible(false);
			tempLabel.setVisible(false);
		} else if (object.getIshired() == 1) {
			tempLabel.setVisible(false);
			setIcon(CliCommon.trimIconStr(getObject().getIcon()));
			setStar(object.getStar(),object.getLevel());
			// The order of the toFront calls puts the frame over the icon, the quality badge over
			// the frame, and the level label on top.
			toux.setVisible(true);
			toux.toFront();
			qualityIcon.toFront();
			levelLabel.toFront();
		}else{
			tempLabel.setVisible(true);
			removeIcon();
			toux.setVisible(false);
			qualityIcon.setVisible(false);
			levelLabel.setVisible(false);
		}
	}
	public void setTipLabel(String tip) {
		// The tip label is created on the first call and reused after that; later calls only
		// change the text and centre it again horizontally.
		if (tipsL == null) {
			tipsL = new Label(tip, skin.get("darkgreen", Label.LabelStyle.class));
			tipsL.setAlignment(Align.center);
			tipsL.setY(13);
			addActor(tipsL);
		}
		tipsL.setText(tip);
		tipsL.setX((getWidth() - tipsL.getWidth()) / 2);
	}

	private void setStar(int star,int level) {
		String qualityIconName = null;
		// Maps stars to badges: 1, 3 and 4 each get their own badge, while 5 and 6 share one. Any
		// other value, such as 2 or 0, hides the badge, but the level is still shown.
		switch (star) {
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
		default:
			qualityIconName = null;
			break;
		}
		if (qualityIconName != null) {
			qualityIcon.setDrawable(skin.getDrawable(qualityIconName));
			qualityIcon.setVisible(true);
		} else {
			qualityIcon.setVisible(false);
		}
		levelLabel.setVisible(true);
		levelLabel.setText(level + "");
	}
	
	@Override
	public void setIcon(String name) {
		String iconId = name;
		// Names missing from the atlas fall back to region "18", so a cell never asks for a region
		// that does not exist.
		if (alats.findRegion(iconId) == null) {
			iconId = "18";
		}
		super.setIcon(iconId);
		// Raised again after the icon is set, so the overlays stay above it.
		qualityIcon.toFront();
		levelLabel.toFront();
	}
	@Override
	public void removeContent() {
		super.removeContent();
		qualityIcon.setVisible(false);
		levelLabel.setVisible(false);
	}
	
	public void resetChooseFrame(int pad){
		super.resetChooseFrame(pad);
		// Example: pad 3 moves the quality badge to (4,4) and the level label to (6,1).
		qualityIcon.setX(qualityIconX + pad);
		qualityIcon.setY(qualityIconY + pad);
		levelLabel.setX(levelLabelX + pad);
		levelLabel.setY(levelLabelY + pad);
	}


	public void setListener(SlotSelectedListener listener) {
		this.listener = listener;
	}

	public void callListener() {
		// Clicks with no listener set are ignored.
		if (listener != null) {
			listener.selectSlot(this);
		}
	}


	public boolean isSlotOpened() {
		return slotOpened;
	}

	public void setSlotOpened(boolean slotOpened) {
		this.slotOpened = slotOpened;
		// Opening hides the tip, but closing a slot does not show it again.
		if (slotOpened && tipsL!=null) {
			tipsL.setVisible(false);
		}
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public boolean isGeneralInTraining() {
		return isGeneralInTraining;
	}

	public void setGeneralInTraining(boolean isGeneralInTraining) {
		this.isGeneralInTraining = isGeneralInTraining;
	}
}

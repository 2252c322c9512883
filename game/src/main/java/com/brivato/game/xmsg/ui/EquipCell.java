/*
 * Displays one equipment slot. setObject shows the item's icon from the atlas given at
 * construction, and falls back to a fixed icon name when the atlas has no matching region. It then
 * overlays a quality frame from the skin and a "+level" label coloured by quality. Unlike BagCell,
 * it handles only GeneralEquip and always uses one atlas.
 */
package com.brivato.game.xmsg.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.brivato.game.CliCommon;
import com.brivato.xge.rpg.ui.XCell;
import com.fentarex.obj.GeneralEquip;

/**
 * 装备背景
 */
public class EquipCell extends XCell<GeneralEquip> {

    private String TAG = "EquipCell";
    
    /**
     * Quality frame drawn over the icon; removeContent hides it, and the next setObject shows it
     * again.
     */
    private Image qualityIcon = null;
    private Label  attriLabel = null;
    private Skin   skin   = null;
    
    public EquipCell(NinePatch background, TextureAtlas alats, Skin skin) {
        super(background, 82, 82,alats);
        this.skin   = skin;
        qualityIcon = new Image();
        qualityIcon.setWidth(77);
        qualityIcon.setHeight(76);
        resetQualityIcon();
        addActor(qualityIcon);
        
        attriLabel  = new Label("default", skin);
        attriLabel.setAlignment(Align.right);
        attriLabel.setWidth(77);
        attriLabel.setHeight(attriLabel.getPrefHeight());
        attriLabel.setVisible(false);
        addActor(attriLabel);
    }
    @Override
    public void setObject(GeneralEquip object) {
        // The object must be non-null, because this log line dereferences it before anything else
        // runs.
        Gdx.app.log(TAG, " object.getIcon() "+object.getIcon());
        super.setObject(object);
        String iconName = CliCommon.trimIconStr(object.getIcon());
        if(alats.findRegion(iconName)==null) {
            iconName = "yaodai3";
        }
        setIcon(iconName);
        setQualityIcon(object.getQuality(), object.getLevel());
    }
    
    
    private void setQualityIcon(int quality, int level) {

        // Qualities outside 1 to 5 fall back to the purple label style; the frame name comes from
        // CliCommon.getQualityBack.
        String iconName = CliCommon.getQualityBack(quality);
        String styleStr = null;
        switch (quality) {
        case 1:
            styleStr = "f14";
            break;
        case 2:
            styleStr = "f14green";
            break;
        case 3:
            styleStr = "f14blue";
            break;
        case 4:
            styleStr = "f14purple";
            break;
        case 5:
            styleStr = "f14orange";
            break;
        default:
            styleStr = "f14purple";
            break;
        }
        qualityIcon.setVisible(true);
        // Uses the skin's drawable directly instead of wrapping a region the way BagCell does.
        qualityIcon.setDrawable(skin.getDrawable(iconName));
        
        attriLabel.setVisible(true);
        attriLabel.setStyle(skin.get(styleStr, Label.LabelStyle.class));
        attriLabel.setText("+" + level);
        attriLabel.toFront();
    }
    
    private void resetQualityIcon() {
        qualityIcon.setX((getWidth() - 77) / 2+1);
        qualityIcon.setY((getHeight() - 76) / 2);
    }
    
    /**
     * Adds an image of the region centred on the inherited imgB. The image is not kept in a field,
     * so nothing in this class hides or removes it, and repeated calls stack images.
     */
    public void addOnBackTop(TextureRegion region) {

    	Image backCover = new Image(region);
    	backCover.setX((imgB.getWidth() - backCover.getWidth()) / 2);
    	backCover.setY((imgB.getHeight() - backCover.getHeight()) / 2);
    	addActor(backCover);
    }
    
    
    @Override
    public void resetChooseFrame(int pad) {
        super.resetChooseFrame(pad);
        resetQualityIcon();
    }
    
    @Override
    public void removeContent() {
        super.removeContent();
        qualityIcon.setVisible(false);
        attriLabel.setVisible(false);
    }
    
    @Override
    public void setChecked(boolean check) {
        // An empty cell refuses to be checked but can still be unchecked.
        if(getObject()==null&&check) {
            return;
        }
        super.setChecked(check);
    }
}

/*
 * Displays one bag slot for any of four item kinds. setObject picks an atlas and an icon by the
 * item's runtime type, and falls back to a fixed icon name when the atlas has no matching region.
 * It then hands off to a per-kind helper that draws a quality frame and a text label over the
 * icon. The helpers and removeContent share qualityIcon, attriLabel and the lazily made
 * chipBackIcon: each shows what its kind needs and hides the chip backing otherwise. The
 * AssetManager passed in must already hold the three atlases, because every setObject call fetches
 * them.
 */
package com.brivato.game.xmsg.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.brivato.game.CliCommon;
import com.brivato.xge.rpg.ui.XCell;
import com.fentarex.obj.CharChip;
import com.fentarex.obj.CharSundries;
import com.fentarex.obj.CharTreasure;
import com.fentarex.obj.GeneralEquip;

/**
 * 背包中 一个单元格
 */
public class BagCell  extends XCell {

    private String TAG = "BagCell";
    
    /**
     * Quality frame drawn over the item icon; each helper swaps its drawable, and it is hidden for
     * empty cells.
     */
    private Image qualityIcon = null;
    /**
     * Created the first time a chip is shown and reused after that; every non-chip path hides it
     * instead of removing it.
     */
    private Image chipBackIcon = null;
    /**
     * Bottom text whose content depends on the kind: "+level" for equipment, a count for sundries
     * and treasures, and "count/needed" for chips.
     */
    private Label  attriLabel = null;
    private Skin   skin   = null;
    private AssetManager manager;
    
    public BagCell(NinePatch background, AssetManager manager, Skin skin) {
        // The atlas is passed as null because setObject chooses one for each item.
        super(background, 82, 82,null);
        this.manager= manager;
        this.skin   = skin;
        qualityIcon = new Image();
        qualityIcon.setWidth(77);
        qualityIcon.setHeight(76);
        // Must run after the size is set, because the centring uses the 77x76 size.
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
    public void setObject(Object object) {
        
        // AssetManager.get throws when an asset is not loaded, so all three atlases must be loaded
        // before any object is set, even one of an unsupported type.
        TextureAtlas equipAtlas = manager.get("data/icon/pack",TextureAtlas.class);
        TextureAtlas sunAtlas   = manager.get("data/sun/sun.atlas",TextureAtlas.class);
        TextureAtlas headAtlas  = manager.get("data/head/head.atlas",TextureAtlas.class);
        
        
        // The base class receives the object before the atlas is switched; the icon is set only
        // later, once the matching atlas is in place.
        super.setObject(object);
        if(object instanceof GeneralEquip) {
            super.setAtlas(equipAtlas);
            GeneralEquip generalEquip = (GeneralEquip)object;
            Gdx.app.log(TAG, " generalEquip.getIcon() "+generalEquip.getIcon());
            String iconName = CliCommon.trimIconStr(generalEquip.getIcon());
            // A missing region falls back to a fixed icon name, so an unknown equipment icon still
            // shows something.
            if(super.getAtlas().findRegion(iconName)==null) {
                iconName = "wuqi1";
            }
            setIcon(iconName);
            setEquipIcon(generalEquip.getQuality(), generalEquip.getLevel());
        }else if(object instanceof CharSundries) {
            
            setAtlas(sunAtlas);
            CharSundries charSundries = (CharSundries)object;
            String iconName = charSundries.getIcon();
            Gdx.app.log(TAG, " charSundries.getIcon() "+iconName);
            if(super.getAtlas().findRegion(iconName)==null) {
                iconName = "sun-12";
            }
            setIcon(iconName);
            setSundryIcon(charSundries.getQuality(), charSundries.getCount());
        }else if (object instanceof CharChip) {
            super.setAtlas(sunAtlas);
            CharChip charChip = (CharChip)object;
            String iconName = charChip.getIcon();
            Gdx.app.log(TAG, " charChip.getIcon() "+iconName);
            if(super.getAtlas().findRegion(iconName)==null) {
                iconName = "sun-12";
            }
            // setChipIcon looks up its backing region in the current atlas, so it relies on
            // sunAtlas having been set just above.
            setIcon(iconName);
            setChipIcon(charChip);
        }else if(object instanceof CharTreasure){
            CharTreasure charTreasure = (CharTreasure)object;
            
            // The atlas is chosen by the number of characters in the treasure id: 105 becomes
            // "105", three characters, and uses the head atlas, while 1005 uses the sun atlas.
            String id = charTreasure.getTreasureid()+"";
            if(id.length()==3){
                super.setAtlas(headAtlas);
            }else{
                super.setAtlas(sunAtlas);
            }
            String iconName = charTreasure.getIcon();
            Gdx.app.log(TAG, " charTreasure.getIcon() "+iconName);
            if(super.getAtlas().findRegion(iconName)==null) {
                iconName = "sun-12";
            }
            setIcon(iconName);
            setTreasureIcon(charTreasure);
        }else{
            // Any other object, including null (instanceof is false for null), clears the icon and
            // hides every overlay this class added.
            removeIcon();
            qualityIcon.setVisible(false);
            attriLabel.setVisible(false);
            if(chipBackIcon!=null) {
                chipBackIcon.setVisible(false);
            }
        }
    }
    
    /**
     * Equipment overlay: the frame name comes from CliCommon.getQualityBack and the label style
     * from the quality, and qualities outside 1 to 5 use the purple style. The label shows the
     * second argument with a plus sign, so level 7 gives "+7".
     */
    private void setEquipIcon(int quality, int attri) {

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
        TextureRegion tex = skin.getRegion(iconName);
        qualityIcon.setVisible(true);
        qualityIcon.setDrawable(new TextureRegionDrawable(tex));
        
        attriLabel.setVisible(true);
        attriLabel.setStyle(skin.get(styleStr, Label.LabelStyle.class));
        attriLabel.setText("+" + attri);
        // Raised to the front so the text sits above the icon and the quality frame.
        attriLabel.toFront();
        
        if(chipBackIcon!=null) {
            chipBackIcon.setVisible(false);
        }
    }

    /**
     * Sundry overlay: unlike equipment, the frame name is picked here from the quality. Only 1 to
     * 4 are mapped, and any other value is treated as quality 1; the label shows the plain count.
     */
    private void setSundryIcon(int quality, int num) {
        
        String iconName = "";
        String styleStr = "";
        switch (quality) {
        case 1:
            iconName = "zblv1";
            styleStr = "f14";
            break;
        case 2:
            iconName = "zblv2";
            styleStr = "f14green";
            break;
        case 3:
            iconName = "zblv3";
            styleStr = "f14blue";
            break;
        case 4:
            iconName = "zblv4";
            styleStr = "f14purple";
            break;
        default:
            iconName = "zblv1";
            styleStr = "f14";
            break;
        }
        
        TextureRegion tex = skin.getRegion(iconName);
        qualityIcon.setVisible(true);
        qualityIcon.setDrawable(new TextureRegionDrawable(tex));
        
        attriLabel.setVisible(true);
        attriLabel.setStyle(skin.get(styleStr, Label.LabelStyle.class));
        attriLabel.setText(num + "");
        attriLabel.toFront();
        
        if(chipBackIcon!=null) {
            chipBackIcon.setVisible(false);
        }
        
    }

    /**
     * Chip overlay: adds a coloured backing from the item atlas behind the frame, plus a progress
     * label such as "3/10" built from the count and the needed number.
     */
    private void setChipIcon(CharChip charChip) {
        
        String quality = charChip.getQuality();
        String frontIconName = "";
        String backIconName  =null;
        String styleStr = "";
        // The quality arrives as a string, so a non-numeric value makes Integer.parseInt throw
        // NumberFormatException before anything is drawn.
        switch (Integer.parseInt(quality)) {
        case 1:
            frontIconName = "zblv1";
            styleStr = "f14";
            break;
        case 2:
            frontIconName = "zblv2";
            backIconName = "lvsuip";
            styleStr = "f14green";
            break;
        case 3:
            frontIconName = "zblv3";
            styleStr = "f14blue";
            backIconName = "lansuip";
            break;
        case 4:
            frontIconName = "zblv4";
            styleStr = "f14purple";
            backIconName = "zisuip";
            break;
        case 5:
            frontIconName = "zblv5";
            styleStr = "f14orange";
            backIconName = "jusuip";
            break;
        default:
            frontIconName = "zblv1";
            styleStr = "f14";
            break;
        }
        
        // The backing region comes from the cell's current atlas, not from the skin as the frame
        // does.
        TextureAtlas.AtlasRegion atlasRegion = super.getAtlas().findRegion(backIconName);
        if(chipBackIcon==null) {
            chipBackIcon  = new Image(atlasRegion);
            chipBackIcon.setName(backIconName);
            addActor(chipBackIcon);
            chipBackIcon.toBack();
        }else {
            chipBackIcon.setVisible(true);
            chipBackIcon.toBack();
            chipBackIcon.setDrawable(new TextureRegionDrawable(atlasRegion));
        }
        
        TextureRegion tex = skin.getRegion(frontIconName);
        qualityIcon.setVisible(true);
        // The backing is sent back after the frame, so the backing ends up at the very bottom with
        // the frame just above it; the label is raised to the top afterwards.
        qualityIcon.toBack();
        chipBackIcon.toBack();
        qualityIcon.setDrawable(new TextureRegionDrawable(tex));
        
        attriLabel.setVisible(true);
        attriLabel.setStyle(skin.get(styleStr, Label.LabelStyle.class));
        attriLabel.setText(charChip.getCount()+"/"+charChip.getNeednumber());
        attriLabel.toFront();
        
    }
    
    
    /**
     * Treasure overlay: names containing the marker text get the plain style and a frame picked
     * here from quality 1 to 4. Other treasures keep the CliCommon.getQualityBack frame and take a
     * style from quality 1 to 5, defaulting to plain.
     */
    private void setTreasureIcon(CharTreasure charTreasure) {
        int quality = charTreasure.getQuality();
        String iconName = CliCommon.getQualityBack(quality);
        String styleStr = null;
        if(charTreasure.getName().indexOf("将魂卡包")>=0){
            styleStr = "f14";
            switch (quality) {
            case 1:
                iconName = "baihun";
                break;
            case 2:
                iconName = "lvhun";
                break;
            case 3:
                iconName = "lanhun";
                break;
            case 4:
                iconName = "zihun";
                break;
            default:
                iconName = "baihun";
                break;
            }
            
        }else{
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
                styleStr = "f14";
                break;
            }
        }
       
        TextureRegion tex = skin.getRegion(iconName);
        qualityIcon.setVisible(true);
        qualityIcon.toBack();
        qualityIcon.setDrawable(new TextureRegionDrawable(tex));
        
        attriLabel.setVisible(true);
        attriLabel.setStyle(skin.get(styleStr, Label.LabelStyle.class));
        attriLabel.setText(""+charTreasure.getCount());
        attriLabel.toFront();
        
        if(chipBackIcon!=null) {
            chipBackIcon.setVisible(false);
        }
    }
    
    /**
     * Centres the 77x76 frame in the cell with a one-pixel shift to the right; for an 82x82 cell,
     * x is (82-77)/2+1 = 3.5 and y is (82-76)/2 = 3.
     */
    private void resetQualityIcon() {
        qualityIcon.setX((getWidth() - 77) / 2+1);
        qualityIcon.setY((getHeight() - 76) / 2);
    }
    
    @Override
    public void resetChooseFrame(int pad) {
        super.resetChooseFrame(pad);
        // Re-centres the frame from the current cell size after the base class has handled the
        // padding.
        resetQualityIcon();
    }
    
    @Override
    public void removeContent() {
        super.removeContent();
        // The base class clears its own content; the overlays here are only hidden, so the next
        // setObject can reuse them.
        qualityIcon.setVisible(false);
        attriLabel.setVisible(false);
        if(chipBackIcon!=null) {
            chipBackIcon.setVisible(false);
        }
    }
    
    @Override
    public void setChecked(boolean check) {
        // An empty cell cannot be checked, but it can still be unchecked.
        if(getObject()==null&&check) {
            return;
        }
        super.setChecked(check);
        
        // The inherited frame is shown only while checked and is raised above the overlays.
        if(frame!=null) {
            frame.setVisible(check);
            frame.toFront();
        }
    }
    
    public TextureAtlas getAlats() {
        return alats;
    }
    public void setAlats(TextureAtlas alats) {
        this.alats = alats;
    }

}

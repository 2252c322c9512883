/*
 * Renders an 80-by-80 item slot from a category and id looked up in ConfigInfo. setItem can be
 * called again on the same instance: each child image is created on first need and afterwards only
 * redrawn, shown or hidden, so child order is fixed by first creation. Chip items draw a quality
 * frame plus an image from the sun atlas; other items draw one icon from the atlas chosen by
 * getAtlas. Every atlas used must already be loaded in the AssetManager, since AssetManager.get
 * throws for unloaded assets.
 */
package com.brivato.game.xmsg.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.brivato.game.CliCommon;
import com.brivato.game.ConfigInfo;
import com.brivato.game.config.ItemInfo;

public class ItemIcon extends Group {
	private String TAG = "ItemIcon";
	/**杂物**/
	public static final String SUNDRY_CATEGORY = "1";

	/**装备和将灵**/
	public static final String EQUIP_CATEGORY = "2";

	/**武将碎片*/
	public static final String CHIP_CATEGORY = "3";

	/**宝物类型*/
	public static final  String TREASURE_CATEGORY = "4";

	/**武将卡*/
	public static final String GENERAL_CATEGORY = "5";

	/**资源类*/
	public static final String RES_CATEGORY = "99";
	
	private Image icon;
	private Image qualityBack;
	private Image chip;
	private Image chipBack;
	private Image toux;
	/**
	 * Each child stays null until the first setItem that needs it.
	 */
	private Image back;
	private AssetManager manager;
	private Skin skin;
	private Label nameL;
	
	public ItemIcon(AssetManager manager , Skin skin, String category, String id){
		this(manager, skin, category, id, true);
	}

	public ItemIcon(AssetManager manager , Skin skin, String category, String id, boolean showName){
		this(manager, skin, category, id, showName, null);
	}
	
	public ItemIcon(AssetManager manager , Skin skin, String category, String id, boolean showName, String number){
		// The size is set before setItem because every child is centered from getWidth and
		// getHeight.
		this.setWidth(80);
		this.setHeight(80);
		this.manager = manager;
		this.skin = skin;
		setItem(category, id, showName, number);
	}

	public void setItem(String category, String id){
		this.setItem(category, id, false, null);
	}

	public void setItem(String category, String id, boolean showName, String number){
		ItemInfo item = ConfigInfo.getInstance().getItemInfo(category, id);
		// This check uses the category argument, while the chip and toux checks below use the
		// item's own category.
		if(!category.equals(GENERAL_CATEGORY)){
			if(back == null) {
				back = new Image(skin.getDrawable("zbwj"));
				back.setWidth(getWidth());
				back.setHeight(getHeight());
				this.addActor(back);
			}
			back.setVisible(true);
		}else{
			if(back != null) back.setVisible(false);
		}
		if(qualityBack == null){
			// Centered, with a 1-pixel nudge to the right.
			qualityBack = new Image(skin.getDrawable(CliCommon.getQualityBack(item.getQuality())));
			qualityBack.setX((this.getWidth() - qualityBack.getWidth())/2 + 1);
			qualityBack.setY((this.getHeight() - qualityBack.getHeight())/2);
			this.addActor(qualityBack);
		}else{
			qualityBack.setDrawable(skin.getDrawable(CliCommon.getQualityBack(item.getQuality())));
		}
		// Chip items hide the regular icon; chipBack is added before chip on first creation, so
		// the chip draws above it.
		if(item.getCategory().equals(ItemIcon.CHIP_CATEGORY)){
			if(chipBack == null){
				chipBack = new Image(getChipBackByQuality(manager, item.getQuality()));
				chipBack.setX((this.getWidth() - chipBack.getWidth())/2);
				chipBack.setY((this.getHeight() - chipBack.getHeight())/2);
				this.addActor(chipBack);
			}else{
				chipBack.setDrawable(getChipBackByQuality(manager, item.getQuality()));
			}

			TextureAtlas.AtlasRegion region = manager.get("data/sun/sun.atlas", TextureAtlas.class).findRegion(item.getIcon());
			if(chip == null){
				chip = new Image(new TextureRegionDrawable(region));
				chip.setX((this.getWidth() - chip.getWidth())/2);
				chip.setY((this.getHeight() - chip.getHeight())/2);
				this.addActor(chip);
			}else{
				chip.setDrawable(new TextureRegionDrawable(region));
			}
			chipBack.setVisible(true);
			chip.setVisible(true);
			if(icon != null){
				icon.setVisible(false);
			}
		}else{
			// chipBack is created together with chip, so checking chip covers both.
			if(chip != null){
				chipBack.setVisible(false);
				chip.setVisible(false);
			}
			TextureAtlas atlas = getAtlas(manager, category, id);
			Gdx.app.log(TAG, "item.getIcon() "+item.getIcon());
			TextureAtlas.AtlasRegion region = atlas.findRegion(item.getIcon());
			// A missing region falls back to wuqi6 in the same atlas.
			if(region == null){
				region = atlas.findRegion("wuqi6");
			}
			if(icon == null){
				icon = new Image(region);
				icon.setX((this.getWidth() - icon.getWidth())/2);
				icon.setY((this.getHeight() - icon.getHeight())/2);
				this.addActor(icon);
			}else{
				icon.setDrawable(new TextureRegionDrawable(region));
			}
			icon.setVisible(true);
		}
		
		if(item.getCategory().equals(ItemIcon.GENERAL_CATEGORY)){
			if(toux == null){
				toux = new Image(skin.getDrawable("toux-zz"));
				toux.setX(-1);
				toux.setY(-1);
				this.addActor(toux);
			}
			toux.setVisible(true);
			// Raised every time because later-created children, such as a chip added on a reused
			// slot, would otherwise draw over it.
			toux.toFront();
			qualityBack.setVisible(false);
		}else{
			if(toux != null) toux.setVisible(false);
			qualityBack.setVisible(true);
		}
		
		if(showName){
			String name = item.getName();
			// An item named A with number 3 shows Ax3; a null number or 0 shows just A.
			if(number != null && !number.equals("0")){
				name = name + "x"+number;
			}
			if(nameL == null){
				nameL = new Label(name, skin.get(CliCommon.getStyleNameByQuality(item.getQuality()), Label.LabelStyle.class));
				nameL.setY(-20);
				nameL.setWidth(this.getWidth());
				nameL.setAlignment(Align.center);
				this.addActor(nameL);
			}else{
				nameL.setText(name);
				// The style follows quality, so restyling is needed when a reused slot gets a
				// different item.
				nameL.setStyle(skin.get(CliCommon.getStyleNameByQuality(item.getQuality()), Label.LabelStyle.class));
			}
			nameL.setVisible(true);
		}else{
			if(nameL != null) nameL.setVisible(false);
		}
	}
	
	private TextureRegionDrawable getChipBackByQuality(AssetManager manager, int quality){
		// The default zisuip also serves quality 1 and any value outside 2 to 5, so quality 1 and
		// 4 give the same frame.
		String chipBackName = "zisuip";
		switch(quality){
		case 1:
			break;
		case 2:
			chipBackName = "lvsuip";
			break;
		case 3:
			chipBackName = "lansuip";
			break;
		case 4:
			chipBackName = "zisuip";
			break;
		case 5:
			chipBackName = "jusuip";
			break;
		}
		TextureAtlas.AtlasRegion region = manager.get("data/sun/sun.atlas", TextureAtlas.class).findRegion(chipBackName);
		return new TextureRegionDrawable(region);
	}
	
	private TextureAtlas getAtlas(AssetManager manager, String category, String id) {
		Gdx.app.log(TAG, "category "+category);
		String atlasName = null;
		// Sundry and resource items come from the sun atlas, equipment from data/icon/pack and
		// general cards from the head atlas. Treasures use the head atlas when the id has exactly
		// three characters, such as 101, and the sun atlas otherwise.
		if(category.equals(ItemIcon.SUNDRY_CATEGORY) || category.equals(ItemIcon.RES_CATEGORY)){
			atlasName = "data/sun/sun.atlas";
		}else if(category.equals(ItemIcon.EQUIP_CATEGORY)){
			atlasName = "data/icon/pack";
		}else if(category.equals(ItemIcon.GENERAL_CATEGORY)){
			atlasName = "data/head/head.atlas";
		}else if(category.equals(ItemIcon.TREASURE_CATEGORY)){
			if(id.length() == 3){
				atlasName = "data/head/head.atlas";
			}else{
				atlasName = "data/sun/sun.atlas";
			}
		}
		Gdx.app.log(TAG, "atlasName "+atlasName);
		TextureAtlas atlas = manager.get(atlasName, TextureAtlas.class);
		
		return atlas;
	}
}

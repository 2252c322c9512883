/*
 * Shows one ranking reward item in an 82 by 82 cell: an ItemIcon for the item's category and type,
 * a quality background image and a "+n" label, with the choose frame kept above them. The icon is
 * created on the first setObject call and reused after that. removeContent hides the quality image
 * and label until setQualityIcon shows them again.
 */
package com.brivato.game.ranking;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.brivato.game.CliCommon;
import com.brivato.game.xmsg.ui.ItemIcon;
import com.brivato.xge.rpg.ui.XCell;
import com.fentarex.config.obj.RankingItemInfo;

public class RankingItemCell extends XCell<RankingItemInfo> {
	private ItemIcon icon;
	private String TAG = "GoodsCell";

	private Image qualityIcon = null;
	private Label attriLabel = null;
	private Skin skin = null;
	private AssetManager manager;
	public RankingItemCell(AssetManager manager, Skin sk)
	{
		super(sk.getPatch("zbwj"), 82, 82, null);
		this.skin = sk;
		this.manager = manager;
		// The quality image is 77x76 and is centered by resetQualityIcon; in an 82x82 cell it
		// lands at (3.5,3).
		qualityIcon = new Image();
		qualityIcon.setWidth(77);
		qualityIcon.setHeight(76);
		
		resetQualityIcon();
		
		addActor(qualityIcon);
		
		attriLabel = new Label("default",skin);
		attriLabel.setAlignment(Align.right);
		attriLabel.setWidth(77);
		attriLabel.setHeight(attriLabel.getPrefHeight());	
		// The label stays hidden until setQualityIcon gives it a style and text.
		attriLabel.setVisible(false);
		
		addActor(attriLabel);
		
	}
	
	@Override
	public void setObject(RankingItemInfo object) {
		super.setObject(object);
		
		if(icon == null)
		{
			// The first object creates the icon, offset 1 inside the cell; later calls reuse it
			// and only swap the item.
			icon = new ItemIcon(manager,skin,""+object.getItemcate(),""+object.getItemtype(),false);
			icon.setX(1);
			icon.setY(1);
			addActor(icon);
			
		}
		icon.setItem(""+object.getItemcate(),""+object.getItemtype());
	
		// Adding the icon puts it on top, so the frame is raised again to stay visible over it.
		if(frame!=null){
			frame.toFront();
		}
	}
	
	private void setQualityIcon(int quality, int index)
	{
		String regionName = null;
		String labelStyle = null;
		regionName = CliCommon.getQualityBack(quality);
		
		// Qualities 1 to 5 map to the f14, green, blue, purple and orange label styles; any other
		// value falls back to purple.
		switch(quality)
		{
		case 1:
			labelStyle = "f14";
			break;
		case 2:
			labelStyle = "f14green";
			break;
		case 3:
			labelStyle = "f14blue";
			break;
		case 4:
			labelStyle = "f14purple";
			break;
		case 5:
			labelStyle = "f14orange";
			break;
		default:
			labelStyle = "f14purple";
			break;
			
		}
		qualityIcon.setVisible(true);
		qualityIcon.setDrawable(skin.getDrawable(regionName));
		
		
		attriLabel.setVisible(true);
		attriLabel.setStyle(skin.get(labelStyle, Label.LabelStyle.class));
		// The index is shown with a plus sign, so 3 becomes "+3", and the label is raised above
		// the icon.
		attriLabel.setText("+"+index);
		attriLabel.toFront();
		
	}
	
	private void resetQualityIcon()
	{
		qualityIcon.setX((this.getWidth() - 77)/2+1);
		qualityIcon.setY((this.getHeight() - 76)/2);
	}
	
	public void addOnBackTop(TextureRegion bg)
	{
		Image img = new Image(bg);
		// The image is centered on imgB, so a 40-wide region over an 82-wide imgB goes at x 21.
		img.setX((this.imgB.getWidth() - img.getWidth())/2);
		img.setY((this.imgB.getHeight() - img.getHeight())/2);
		addActor(img);
	}
	/**
	 * 移动选择框.
	 */
	@Override
	public void resetChooseFrame(int space)
	{
		resetQualityIcon();
		// The frame extends by space on every side plus one pixel, so imgB 82 with space 2 gives
		// an 87-wide frame at (-2,-2).
		frame.setWidth(imgB.getWidth()+space*2+1);
		frame.setHeight(imgB.getHeight()+space*2+1);
		frame.setX(-space);
		frame.setY(-space);
		frame.setVisible(false);
		// Re-adding puts the frame last among the children, so it draws over the icon and the
		// quality image.
		this.addActor(frame);
		frame.toFront();
	}
	
	@Override
	public void removeContent(){
		super.removeContent();
		qualityIcon.setVisible(false);
		attriLabel.setVisible(false);
	}
	@Override
	public void setChecked(boolean check) {
		// Empty cells ignore check requests, so only cells that hold an item can be selected.
		if(getObject()!=null){
			super.setChecked(check);
		}
	}
	
}

/*
 * Shows the details of one selected item: name, upgrade level, sell price, icon, type and owner,
 * level limit, first attribute and wrapped tips text. init builds the layout once with placeholder
 * texts, and update overwrites them from a GeneralEquip. update also writes the upgrade price into
 * the window's "feeNL" label, so that actor must exist. refresh re-reads the shown item from
 * PlayerInfo by id and reports when it is gone.
 */
package com.brivato.game.bingqi;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.brivato.game.CliCommon;
import com.brivato.game.PlayerInfo;
import com.brivato.game.xmsg.ui.EquipCell;
import com.fentarex.obj.CharacterGeneralInfo;
import com.fentarex.obj.GeneralEquip;

import java.util.List;

public class QHEquipPanelTable extends Table {
	
	private String TAG = "QHEquipPanelTable";
	
	private GeneralEquip equip;
	private AssetManager manager = null;
	private Skin skin = null;
	private Label nameL;  // 武器名字
	private Label eqLevelL; // 强化等级
	private Label priceNL; // 售价
	private EquipCell icon;  // 装备icon
	private Label typeL;  // 装备类型
	private Label levelL; // 装备等级
	private Label attributeL ;// 属性
	private Label desc; // 武器描述
	private BingqiWindow bingqiWindow;
	
	private Image background;

	public QHEquipPanelTable(AssetManager am,Skin skin,BingqiWindow bingqiWindow) {
		this.manager = am;
		this.skin = skin;
		this.bingqiWindow =bingqiWindow;
		
		// The background is the first child, so every row added later draws over it.
		background = new Image(skin.getPatch("zhuangbeibj"));
		addActor(background);
		init();
		left().top();
	}

	private void init() {
		// The icon atlas must already be loaded in the AssetManager, because get does not load it.
		TextureAtlas iconAtlas = manager.get("data/icon/pack",TextureAtlas.class);
		// The texts given here are placeholders until update is first called.
		nameL = new Label("勇者布甲",skin.get("green",LabelStyle.class)); // 武器名字
		nameL.setName("nameL");
		eqLevelL = new Label("+31",skin.get("green",LabelStyle.class)); // 强化等级
		eqLevelL.setName("eqLevelL");
		Label priceL = new Label("售价 ",skin.get("f14",LabelStyle.class)); // 售价前缀
		priceL.setName("priceL");
		priceNL = new Label("200",skin.get("f14",LabelStyle.class)); // 售价数值
		priceNL.setName("priceNL");
		icon = new EquipCell( skin.getPatch("zbwj"),iconAtlas, skin);
		icon.setName("icon");
		typeL = new Label("布甲",skin.get("default",LabelStyle.class));
		typeL.setName("typeL");
		levelL = new Label("等级: 12",skin.get("default",LabelStyle.class));
		levelL.setName("levelL");
		attributeL = new Label("物防: 12",skin.get("green",LabelStyle.class));
		attributeL.setName("attributeL");
		Label placeL = new Label("出处:",skin.get("default",LabelStyle.class));
		placeL.setName("placeL");
		desc = new Label("智擒葫芦娃",skin.get("default",LabelStyle.class)); // 武器描述
		desc.setName("desc");

		left().top();
		Table table1 = new Table();  //第1排表 装备名字，强化等级，卖出价格
		table1.left();
		// 装备名字
		Table namel =new Table();
		namel.left();
		namel.add(nameL).padLeft(10f).padTop(5f);
		namel.add(eqLevelL).padLeft(5f).padTop(5f);
		// A fixed 140 width for the name block makes the price label start at the same x whatever
		// the name length.
		table1.add(namel).width(140f);
		// 售价
		table1.add(priceL).left().padLeft(20f).maxHeight(10f).expandY().top().padTop(5f);
		table1.add(priceNL).maxHeight(10f).expandX().expandY().top().left().padTop(5f);
		
		add(table1).expandX().fillX();
		
		Table table2 = new Table();  //第2排表 装备图标，基本信息
		table2.left();
		//属性信息
		Table table2Col2 = new Table();
		table2Col2.left();
		table2Col2.add(typeL).left();
		table2Col2.row();
		table2Col2.add(levelL).left();
		table2Col2.row();
		table2Col2.add(attributeL).left();
		
		table2.add(icon).padLeft(10f);
		table2.add(table2Col2).padLeft(10f);
		// Starts a new row so the icon and info block sit below the name and price line.
		row();
		add(table2).expandX().fillX().padTop(10f);
		
		Image fgx = new Image(skin.getDrawable("fenggexian"));
		row();
		add(fgx).padTop(25f).padLeft(1f).padRight(5f);
		
		//装备描述
		row();
		add(placeL).padTop(5f).left().padLeft(10f);

		row();
		add(desc).padTop(2f).left().padLeft(10f);
	}
	
	@Override
	public void setWidth(float width) {
		// The background is not laid out by the table, so it is resized by hand here and in
		// setHeight to cover the whole panel.
		super.setWidth(width);
		background.setWidth(width);
	}
	
	@Override
	public void setHeight(float height) {
		super.setHeight(height);
		background.setHeight(height);
	}
	
	/**
	 * At present this only writes a log line.
	 */
	public void unequipBtnAction(){
		Gdx.app.log(TAG, "unequipBtnAction called");
	}

	private void meaningLess(TextButton unequipBtn){
		
	}

	/**
	 * 更新当前装备的数据
	 * @return true 代表原装备已不存在
	 */
	public boolean refresh(){
		// With no item shown yet, nothing changes and false is returned.
		boolean flagUpdate = false;
		Gdx.app.log(TAG, "refresh!");
		if(equip != null){
			if(PlayerInfo.getInstance().getGeneralEquip(equip.getId()) == null){
				// 原有版改變，當前戀面自動換裝備
				// TODO 判斷有沒有必要更換，應該嗎？
				if(PlayerInfo.getInstance().getGeneralEquipsList().size() > 0){
					// Falls back to the first item the player holds. If the list is empty, the old
					// content stays on screen but true is still returned.
					update(PlayerInfo.getInstance().getGeneralEquipsList().get(0));
				}
				flagUpdate = true;
			}else{
				// Re-fetching by id picks up changes to the same item, such as a new level or
				// price.
				update(PlayerInfo.getInstance().getGeneralEquip(equip.getId()));
			}
		}
		return flagUpdate;
	}
	/**
	 * 更新数据
	 * @param equip
	 */
	public void update(GeneralEquip equip){
		// The field is set even when null. update then changes no label, and later refresh calls
		// do nothing.
		this.equip = equip;
		if(this.equip != null){
			List<String> equipValueList = CliCommon.getEquipAttri(equip);
			nameL.setText(equip.getName());
			// For example, level 5 shows as "+5".
			eqLevelL.setText("+"+equip.getLevel());
			priceNL.setText(""+equip.getSellprice());
			Gdx.app.log(TAG,"当前武器售价=========="+equip.getSellprice());
			Label feenl = (Label) bingqiWindow.findActor("feeNL");
			feenl.setText(String.valueOf(equip.getStrengthPrice()));
			icon.setObject(equip);
			String equipOwner = "";
			// A nonzero general id adds the owner's name after the type name, so the general must
			// be found in PlayerInfo.
			if(equip.getGeneralId() != 0){
				CharacterGeneralInfo general = PlayerInfo.getInstance().getCharacterGeneral(equip.getGeneralId());
				equipOwner += "（"+general.getName() + "）";
			}
			typeL.setText(CliCommon.getEquipTypeName(equip.getType())+equipOwner);
			levelL.setText("等级: "+equip.getLevellimit());
			// Only the first two entries of the attribute list are shown, as name and value.
			attributeL.setText(equipValueList.get(0)+": "+equipValueList.get(1));
			// The tips text is passed through warpDesc with 13 as the width before it is shown.
			String wrappedDesc = CliCommon.warpDesc(equip.getTips(), 13);
			desc.setText(wrappedDesc);
			// 根据装备质量来决定装备的字体颜色来从风格来显示装备
			String key = CliCommon.getStyleNameByQuality(equip.getQuality());
			LabelStyle style = skin.get(key,LabelStyle.class);
			nameL.setStyle(style);
			eqLevelL.setStyle(style);
			attributeL.setStyle(style);
		}		
	}
}

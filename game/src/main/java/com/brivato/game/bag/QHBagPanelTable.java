/*
 * Detail panel of the bag window that shows the selected item. It has four parts: a title row with
 * name, enhancement level and sell price; a row with a preview cell and type, level and attribute
 * lines; a divider; and a source section. The constructor builds the labels once, and update
 * rewrites them. update copies the selected cell's object and atlas into the panel's own preview
 * cell, fills the labels by item class, colours them by quality and tells the window which
 * use-button mode to show. BagWindowActions reads the item back through getBagCell, so update must
 * run before any sell or use action.
 */
package com.brivato.game.bag;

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
import com.fentarex.obj.CharChip;
import com.fentarex.obj.CharSundries;
import com.fentarex.obj.CharTreasure;
import com.fentarex.obj.GeneralEquip;

import java.util.List;

public class QHBagPanelTable extends Table {
    private String TAG = "BagPanelTable";
    private AssetManager manager = null;
    private Skin skin = null;
    // UI
    private BagWindow bagWindow = null;
    private TextureAtlas equipAtlas;
    private TextureAtlas sunAtlas;
    private Label nameL;
    private Label priceL;
    private Label priceNL;
    private Label eqLevelL;
    private QHBagCell bagCell;
    private Label typeNL;
    private Label levelL;
    private Label attributeL;
    private Label placeL;
    private Label placeNL;
    private Table line2;
    private Table line2Col2;
    /**
     * Added as the first child, so it draws beneath the layout. The setWidth and setHeight
     * overrides keep it the same size as the table.
     */
    private Image background;

    public QHBagPanelTable(AssetManager m, Skin s, BagWindow bt) {
        manager = m;
        skin = s;
        bagWindow = bt;
        // Added with addActor, not add, so it takes no layout cell and covers the whole table.
        background = new Image(skin.getPatch("zhuangbeibj"));
        addActor(background);
        init();
        left().top();
    }

    private void init() {
        nameL = new Label("勇者布甲", skin.get("default", LabelStyle.class));
        nameL.setName("nameL");
        priceL = new Label("售价:  ", skin.get("f14", LabelStyle.class));
        priceL.setName("priceL");
        priceNL = new Label("200", skin.get("f14", LabelStyle.class));
        priceNL.setName("priceNL");
        // bagCell相关
        equipAtlas = manager.get("data/icon/pack", TextureAtlas.class);
        sunAtlas = manager.get("data/sun/sun.atlas", TextureAtlas.class);
        eqLevelL = new Label("+13", skin.get("default", LabelStyle.class));
        eqLevelL.setName("eqLevelL");
        // This is the panel's own preview cell, separate from the grid cell the player touched.
        // update copies the object and atlas into it.
        bagCell = new QHBagCell(skin.getPatch("zbwj"), manager, skin);
        bagCell.setName("bagCell");
        // 类别：布甲
        typeNL = new Label("布甲 ", skin.get("default", LabelStyle.class));
        typeNL.setName("typeL");
        // 等级:12
        levelL = new Label("等级: 12", skin.get("default", LabelStyle.class));
        levelL.setName("levelL");
        // 物防:12
        attributeL = new Label("物防: 12", skin.get("default", LabelStyle.class));
        attributeL.setName("attributeL");
        // line3
        placeL = new Label("出处: ", skin.get("default", LabelStyle.class));
        placeL.setName("placeL");
        placeNL = new Label("智擒葫芦娃", skin.get("default", LabelStyle.class));
        placeNL.setName("placeNL");
        // content
        left().top();
        // 第一行 名字 价格
        Table line1 = new Table();
        line1.left();
        Table equipTitleLine = new Table();
        equipTitleLine.left();
        equipTitleLine.add(nameL).padLeft(10f).padTop(5f);
        equipTitleLine.add(eqLevelL).padLeft(5f).padTop(5f);
        // The fixed 140 width makes the price column start at the same x whatever the length of
        // the name.
        line1.add(equipTitleLine).width(140f);

        // maxHeight with expandY and top pins the price label and value to the top of the title
        // row.
        line1.add(priceL).left().padLeft(20f).maxHeight(10f).expandY().top().padTop(5f);
        line1.add(priceNL).maxHeight(10f).expandX().expandY().top().left().padTop(5f);
        add(line1).expandX().fillX();
        // 第二行 图标 类别 等级 属性
        line2 = new Table();
        line2.left().top();
        line2Col2 = new Table();
        line2Col2.add(typeNL).left();
        line2Col2.row();
        line2Col2.add(levelL).left();
        line2Col2.row();
        line2Col2.add(attributeL).left();
        line2.add(bagCell).padLeft(10f).padTop(3f);
        // A fixed 90 height keeps the row steady while the three info lines change text.
        line2.add(line2Col2).padLeft(10f).height(90f).padTop(3f);
        row();
        add(line2).expandX().fillX().padTop(10f);
        // 第三行 出处
        Image split1 = new Image(skin.getDrawable("fenggexian"));
        row();
        add(split1).padTop(20f).padLeft(1f).padRight(5f);
        row();
        add(placeL).padTop(5f).left().padLeft(10f);
        row();
        add(placeNL).padTop(2f).left().padLeft(10f);
    }

    @Override
    public void setWidth(float width) {
        super.setWidth(width);
        background.setWidth(width);
    }

    /**
     * Keeps the background image the same height as the table.
     */
    @Override
    public void setHeight(float width) {
        super.setHeight(width);
        background.setHeight(width);
    }

    public void unequipBtnAction() {
        Gdx.app.log(TAG, "unequipBtnAction called");
    }

    private void meaningLess(TextButton unequipBtn) {
    }

    /**
     * A null bc clears every label and the preview cell. A non-null bc whose object matches none
     * of the four classes, including a null object, leaves the previous content shown. Use-button
     * modes are 2 for equipment, 1 or 7 for sundries, 3 for chips and 4 for treasures.
     */
    public void update(QHBagCell bc) {

        if (bc != null) {
            Object obj = bc.getObject();
            if (obj instanceof GeneralEquip) {
                GeneralEquip ge = (GeneralEquip) obj;
                Gdx.app.log(TAG, " show equip " + ge.getName());
                nameL.setText(ge.getName());
                priceL.setText("售价: ");
                eqLevelL.setText("+" + ge.getLevel());
                priceNL.setText(ge.getSellprice() + "");
                bagCell.setAtlas(bc.getAtlas());
                bagCell.setObject(ge);
                // 这里处理类别问题
                if (ge.getGeneralId() != 0) {
                    typeNL.setText(CliCommon.getEquipTypeName(ge.getType()) + "  ("
                            + PlayerInfo.getInstance().getCharacterGeneral(ge.getGeneralId()).getName() + ")");
                } else {
                    typeNL.setText(CliCommon.getEquipTypeName(ge.getType()));
                }
                levelL.setText("等级: " + ge.getLevellimit());
                List<String> attri = CliCommon.getEquipAttri(ge);
                // getEquipAttri must return at least two entries, the name and then the value,
                // shown as "name: value".
                attributeL.setText(attri.get(0) + ": " + attri.get(1));
                placeL.setText("出处: ");
                String tip = ge.getTips();
                // Tips go through warpDesc with 14 here and 13 in the other branches. Descriptions
                // use 9, with the "描述: " prefix included in the text.
                tip = CliCommon.warpDesc(tip, 14);
                placeNL.setText(tip);

                // 设置颜色
                String color = CliCommon.getStyleNameByQuality(ge.getQuality());
                LabelStyle style = skin.get(color, LabelStyle.class);
                nameL.setStyle(style);
                eqLevelL.setStyle(style);
                attributeL.setStyle(style);
                bagWindow.updateUseButton(2);
            } else if (obj instanceof CharSundries) {
                CharSundries s = (CharSundries) obj;
                Gdx.app.log(TAG, " show sundries " + s.getName());
                nameL.setText(s.getName());
                eqLevelL.setText("");
                priceL.setText("售价: ");
                priceNL.setText(s.getSellprice() + "");
                bagCell.setAtlas(bc.getAtlas());
                bagCell.setObject(s);
                typeNL.setText("数量: " + s.getCount());
                levelL.setText("");
                String des = s.getDescription();
                attributeL.setText(CliCommon.warpDesc("描述: " + des, 9));
                placeL.setText("出处: ");
                String tip = s.getTips();
                tip = CliCommon.warpDesc(tip, 13);
                placeNL.setText(tip);

                // 设置颜色
                String color = CliCommon.getStyleNameByQuality(s.getQuality());
                LabelStyle style = skin.get(color, LabelStyle.class);
                nameL.setStyle(style);
                // The labels are shared between item classes, so the attribute style is reset
                // here. Otherwise a quality colour from a previously shown piece of equipment
                // would stay.
                LabelStyle ss = skin.get("default", LabelStyle.class);
                attributeL.setStyle(ss);
                // A usable value of 0 selects mode 7 and any other value selects mode 1.
                if (s.getUsable() == 0) {
                    bagWindow.updateUseButton(7);
                } else {
                    bagWindow.updateUseButton(1);
                }
            } else if (obj instanceof CharChip) {
                CharChip s = (CharChip) obj;
                Gdx.app.log(TAG, " show charChip " + s.getName());
                nameL.setText(s.getName());
                eqLevelL.setText("");
                priceL.setText("售价: ");
                priceNL.setText(s.getSellprice() + "");
                bagCell.setAtlas(bc.getAtlas());
                bagCell.setObject(s);
                // 关于合成
                typeNL.setText("合成: " + s.getCount() + "/" + s.getNeednumber());
                levelL.setText("");
                String des = s.getDescription();
                attributeL.setText(CliCommon.warpDesc("描述: " + des, 9));
                placeL.setText("出处: ");
                String tip = s.getTips();
                tip = CliCommon.warpDesc(tip, 13);
                placeNL.setText(tip);

                // 设置颜色
                String color = CliCommon.getStyleNameByQuality(Integer.parseInt(s.getQuality()));
                LabelStyle style = skin.get(color, LabelStyle.class);
                nameL.setStyle(style);
                LabelStyle ss = skin.get("default", LabelStyle.class);
                attributeL.setStyle(ss);
                bagWindow.updateUseButton(3);
            } else if (obj instanceof CharTreasure) {
                CharTreasure s = (CharTreasure) obj;
                Gdx.app.log(TAG, " show charTreasure " + s.getName());
                nameL.setText(s.getName());
                eqLevelL.setText("");
                priceL.setText("售价: ");
                priceNL.setText(s.getSellprice() + "");
                bagCell.setAtlas(bc.getAtlas());
                bagCell.setObject(s);
                typeNL.setText("数量: " + s.getCount());
                levelL.setText("");
                String des = s.getDescription();
                attributeL.setText(CliCommon.warpDesc("描述: " + des, 9));
                placeL.setText("出处: ");
                String tip = s.getTips();
                tip = CliCommon.warpDesc(tip, 13);
                placeNL.setText(tip);
                // 设置颜色
                String color = CliCommon.getStyleNameByQuality(s.getQuality());
                LabelStyle style = skin.get(color, LabelStyle.class);
                nameL.setStyle(style);
                LabelStyle ss = skin.get("default", LabelStyle.class);
                attributeL.setStyle(ss);
                bagWindow.updateUseButton(4);
            }
        } else {
            // Label styles are left as they were; only the text is emptied. The preview object
            // becomes null, which the sell and use actions check before acting.
            nameL.setText("");
            eqLevelL.setText("");
            priceL.setText("");
            priceNL.setText("");
            bagCell.setAtlas(null);
            bagCell.setObject(null);
            typeNL.setText("");
            levelL.setText("");
            attributeL.setText("");
            placeL.setText("");
            placeNL.setText("");
        }

    }

    /**
     * Only replaces the reference. The cell built in init stays in the layout row.
     */
    public void setBagCell(QHBagCell bc) {
        this.bagCell = bc;
    }

    public QHBagCell getBagCell() {
        return this.bagCell;
    }

}

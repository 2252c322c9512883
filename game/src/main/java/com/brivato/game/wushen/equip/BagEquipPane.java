/*
 * Builds a table holding a scrollable 4×4 grid of equipment cells above two buttons, take-off
 * ("卸下") and wear ("装备"). All behaviour lives in the paired BagEquipPaneActions: it is the grid's
 * pick listener and the buttons' click target, and open/close simply forward to it. The grid and
 * scroll pane are given names so the actions object can look them up later with findActor.
 */
package com.brivato.game.wushen.equip;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.brivato.game.xmsg.ui.EquipCell;
import com.brivato.game.xmsg.ui.RPGTextButton;
import com.brivato.xge.rpg.ui.XCellManneredXTable;

/**
 * Bag of equipment cells with take-off and wear buttons.
 * @see XCellManneredXTable
 */
public class BagEquipPane extends Table {
    /**
     * Tag used for the click log lines below.
     */
    private String TAG = "BagEquipPane";

    private AssetManager manager = null;
    private Skin skin = null;

    public BagEquipPaneActions actions = null;

    public BagEquipPane(AssetManager manager, Skin skin) {
        this.manager = manager;
        this.skin = skin;
        
        // Must be created before init(), because init() passes it to the grid as listener and the
        // button handlers call it.
        actions = new BagEquipPaneActions(manager, skin, this);
        
        init();

        // Lets the pane receive touch events so clicks reach the grid cells and buttons.
        setTouchable(Touchable.enabled);
    }

    private void init() {

        int row = 4;
        int col = 4;
        XCellManneredXTable equipBag = new XCellManneredXTable(row, col);

        equipBag.setName("equipBag");
        // Sized from this table's own width and height at the time init() runs, minus margins for
        // the buttons row and borders.
        equipBag.setWidth(getWidth() - 20);
        equipBag.setHeight(getHeight() - 80);
        equipBag.setListener(actions);
        TextureAtlas iconAtlas = manager.get("data/icon/pack", TextureAtlas.class);
        // Fills the 4×4 grid with 16 empty cells; showEquipOfType later clears these and adds one
        // cell per matching item.
        for (int ii = 0; ii < 16; ii++) {
            EquipCell cell = new EquipCell(skin.getPatch("zbwj"), iconAtlas, skin);
            cell.setChooseFrame(skin.getPatch("xuanzhong"));
            
            equipBag.add(cell).space(14f);
        }

        ScrollPane scrollPane = new ScrollPane(equipBag);
        scrollPane.setName("scrollPane");
        // The knob is set on the style object returned by the scroll pane, not on a copy made
        // here.
        scrollPane.getStyle().vScrollKnob = skin.getDrawable("gundongs");
        scrollPane.setFadeScrollBars(false);

        TextButton b1 = new RPGTextButton("卸下", skin.get("style2", TextButton.TextButtonStyle.class));
        b1.setName("b1");
        b1.addListener(new ClickListener(){
        	@Override
        	public void clicked(InputEvent event, float x, float y) {
        		Gdx.app.log(TAG, "b1 clicked");
        		
        		// Takes off the item shown in the compare pane's "t1" panel.
        		actions.b1Action();
        	}
        });
        
        TextButton b2 = new RPGTextButton("装备", skin.get("style2", TextButton.TextButtonStyle.class));
        b2.setName("b2");
        b2.addListener(new ClickListener(){
        	@Override
        	public void clicked(InputEvent event, float x, float y) {
        		Gdx.app.log(TAG, "b2 clicked");
        		
        		// Wears the item shown in the compare pane's "t2" panel.
        		actions.b2Action();
        	}
        });

        // The scroll pane spans both columns so the two buttons can sit side by side on the next
        // row.
        add(scrollPane).expandX().fillX().colspan(2).padTop(20f);
        row();
        add(b1).padRight(30f).padTop(14f);
        add(b2).padTop(14f);
    }

    private void meaningLess(Actor actor){
    }

    public void open() {
    	actions.open();
    }
    
    public void close() {
    	actions.close();
    }

}

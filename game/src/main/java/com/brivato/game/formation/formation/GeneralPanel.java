/*
 * A scrollable 10×2 grid of twenty general heads from which the player picks a general. Picks go
 * to GeneralPanelActions, which also fills the heads. Width and height set on the panel are passed
 * on to the scroll pane.
 */
package com.brivato.game.formation.formation;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.esotericsoftware.tablelayout.Cell;
import com.brivato.game.xmsg.ui.GeneralHead;
import com.brivato.xge.rpg.ui.ManneredXTable;

public class GeneralPanel extends Table{
	private ScrollPane scrollPane;
	private String TAG = GeneralPanel.class.getSimpleName();
	private AssetManager manager=null;

	private Skin skin=null;
	public GeneralPanelActions actions = null;
	
	public GeneralPanel(AssetManager manager,Skin skin) {
		this.manager=manager;
		this.skin=skin;
		actions = new GeneralPanelActions(manager,skin,this);
	
		init();
		this.setTouchable(Touchable.enabled);
		
	}
	
	private void init(){
		int col=2;
		int row=10;
		
		// The name "generalSelect" is how GeneralPanelActions.updateGeneral finds this grid.
		ManneredXTable generalSelect = new ManneredXTable(row,col);
		generalSelect.setListener(actions);
		generalSelect.setName("generalSelect");
		TextureAtlas headAtlas = manager.get("data/head/head.atlas", TextureAtlas.class);
		for(int index=0;index<row*col;index++){
			GeneralHead head = new GeneralHead(skin.getPatch("zbwj"),headAtlas ,skin);
			Cell cell = generalSelect.add(head).pad(10).spaceTop(10).spaceBottom(10);
			// Only the first row (index 0 and 1 when col is 2) gets 18 units of top padding
			// instead of 10.
			if(index<col){
				cell.padTop(18);
			}
		}
	
		scrollPane = new ScrollPane(generalSelect);
		this.add(scrollPane);
		

	}
	public void stopRolling() {
		Gdx.app.log(TAG, "stopRolling");
		// The scroll pane stops cancelling its children's touch focus when it begins scrolling, so
		// a touch that has started on a head can still complete.
		scrollPane.setCancelTouchFocus(false);
	}
	

	public void open(){
		actions.open();
	}
	public void close(){
		actions.close();
	}
	@Override
	public void setWidth(float width) {
		// Keeps the scroll pane the same size as the panel; setHeight does the same below.
		super.setWidth(width);
		scrollPane.setWidth(width);
	}
	@Override
	public void setHeight(float height) {
		super.setHeight(height);
		scrollPane.setHeight(height);
	}
}

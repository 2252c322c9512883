/*
 * Sets up the formation-choice buttons from the first formation list it receives and tracks which
 * formation type is being edited. Clicking a button shows that formation in the sibling panel
 * named "formationPanel", and setupFormation asks GameStart to use the tracked type.
 */
package com.brivato.game.formation.formation;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.brivato.game.GameStart;
import com.brivato.game.listener.FormationUpdateListener;
import com.fentarex.obj.Formation;

import java.util.List;

public class FormationSelectPanelActions implements FormationUpdateListener{

	private String TAG = FormationSelectPanelActions.class.getSimpleName();
	private AssetManager manager=null;
	private Skin skin=null;
	private FormationSelectPanel table;

	
	public FormationSelectPanelActions(AssetManager manager,Skin skin,FormationSelectPanel table) {
		this.table = table;
		this.manager=manager;
		this.skin=skin;
	}
	public void open(){
		table.setVisible(true);
	}
	public void close(){
		table.setVisible(false);
	}
	
	

	/**
	 * Stays 0 until a formation with place 1 arrives or a button is clicked.
	 */
	private int editingType=0;
	
	public void setupFormation() {
		GameStart.getInstance().requestFormationUse(editingType);
	}
	private boolean set=false;
	@Override
	public void update(List<Formation> formation) {
		// Only the first update does anything, so buttons never get duplicate click listeners, but
		// later lists do not refresh their text either.
		if(set)return;
		set=true;
		//每个formation 对应一个button
		for (final Formation one:formation){
			final int type=one.getType();
			Gdx.app.log(TAG, "one "+type);
			final int formationType=type;
			
			int theType = one.getType();
			// Each button is found by its type number as a name, so type 2 maps to the actor named
			// "2".
			TextButton button = (TextButton)table.findActor(""+theType);
			//name
			button.setText(one.getName()+" "+"Lv"+one.getLevel());
			
			//listener
			button.addListener(new ClickListener(){
				
				@Override
				public void clicked(InputEvent event, float x, float y) {
					// The formation panel is found through this panel's parent, so both must share
					// that parent.
					FormationPanel formationPanel = (FormationPanel) table.getParent().findActor("formationPanel");
					formationPanel.actions.showFormation(formationType);
					editingType = formationType;
				}
	 
			});
	
			// Place 1 marks the formation in use: its button starts checked and it becomes the
			// editing type.
			if(one.getPlace()==1){
				button.setChecked(true);
				editingType=one.getType();
			}
			button.setVisible(true);
			
		}
		
	}
	public int getType() {return editingType;}
}

/*
 * Holds the controls that drive a foster operation: three buttons choose the foster type, and the
 * foster, cancel and save buttons run the request cycle. Clicking foster disables the button and
 * sends requestFoster with the chosen type. When the result arrives, FosterInfoPanel calls
 * hideFosterButton, which swaps in save and cancel. Save disables both and sends the pending
 * values from TrainingWindow, and after a successful save FosterInfoPanel calls showFosterButton.
 * Cancel only resets the panels locally and marks the general saved.
 */
package com.brivato.game.training.foster;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.brivato.game.GameStart;
import com.brivato.game.training.FosterAttributes;
import com.brivato.game.training.TrainingWindow;
import com.brivato.game.xmsg.ui.LineTextButton;
import com.brivato.game.xmsg.ui.RPGTextButton;
import com.brivato.xge.rpg.ui.LineActors;
import com.brivato.xge.rpg.ui.XTable;
import com.fentarex.obj.CharacterGeneralInfo;

public class FosterOpPanel extends XTable {
	private String TAG = "FosterOpPanel";
	private AssetManager manager = null;
	private Skin skin = null;
	/**
	 * These values are sent as the foster type in requestFoster.
	 */
	static final int GOOD_FOSTER = 1;
	static final int BETTER_FOSTER = 2;
	static final int BEST_FOSTER = 3;
	private TextButton goodFoster, betterFoster, bestFoster,fosterButton,cancelButton,saveButton;
	private LineActors buttonLine;
	private static final float width = 180;
	private static final float height = 320;
	/**
	 * Defaults to GOOD_FOSTER, matching goodFoster being checked in initButtons.
	 */
	private int fosterType = 1;
	public TrainingWindow trainingWindow;
	
	public FosterOpPanel(AssetManager manager, Skin skin,TrainingWindow trainingWindow) {
		this.manager = manager;
		this.skin = skin;
		setWidth(width);
		setHeight(height);
		setBackground(skin.getDrawable("dabj"));
		initLabels();
		initButtons();
		// The listeners read trainingWindow only when clicked, so assigning it after initButtons
		// works as long as no click comes before the constructor returns.
		this.trainingWindow = trainingWindow;
	}
	
	private void initButtons(){
		buttonLine = new LineActors(0, 2); 
		
		goodFoster = new LineTextButton("普通培养（2000军功）", skin.get("zfBtn",TextButtonStyle.class));
		goodFoster.setName("goodFoster");
		// Each type button is 300 px wide (180 + 120).
		goodFoster.setWidth(width+120);
		goodFoster.setChecked(true);
		buttonLine.addActor(goodFoster);
			
		goodFoster.addListener(new ClickListener() {
				public void clicked(InputEvent event, float x, float y) {
					// Only records the choice. Nothing is sent until the foster button is clicked.
					fosterType = GOOD_FOSTER;
					Gdx.app.log(TAG, "goodFosterAction clicked");
				}
			});
		
		betterFoster = new LineTextButton("白金培养（10金币）", skin.get("zfBtn",TextButtonStyle.class));
		betterFoster.setName("betterFoster");
		betterFoster.setWidth(width+120);
		buttonLine.addActor(betterFoster);
		
		betterFoster.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				fosterType = BETTER_FOSTER;
				Gdx.app.log(TAG, "betterFosterAction clicked");
				
			}
		});
		
		bestFoster = new LineTextButton("至尊培养（50金币）", skin.get("zfBtn",TextButtonStyle.class));
		bestFoster.setName("bestFoster");
		bestFoster.setWidth(width+120);
		buttonLine.addActor(bestFoster);
		
		bestFoster.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				fosterType = BEST_FOSTER;
				Gdx.app.log(TAG, "bestFosterAction clicked");
				
			}
		});
		
		cancelButton = new RPGTextButton("取消", skin.get("style2",TextButtonStyle.class));
		cancelButton.setName("cancel");
		cancelButton.setVisible(false);
		cancelButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// A scene2d ClickListener still fires on a disabled button, so each handler checks
				// isDisabled itself.
				if(!cancelButton.isDisabled()){
					cancelAction();
					saveButton.setVisible(false);
					
					// Returns to the idle state, with foster enabled and visible and save and
					// cancel hidden.
					fosterButton.setDisabled(false);
					fosterButton.setVisible(true);					
					cancelButton.setVisible(false);
				}
				
				
			}
		});
		
		fosterButton = new RPGTextButton("培养", skin.get("style2",TextButtonStyle.class));
		fosterButton.setName("foster");
		fosterButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(!fosterButton.isDisabled()){
					// Disabled before sending so repeated clicks cannot send duplicate requests.
					// Only showFosterButton or updateFosterButtons enable it again.
					fosterButton.setDisabled(true);
					fosterAction();
					
				}
			}
		});
		
		saveButton = new RPGTextButton("保存", skin.get("style2",TextButtonStyle.class));
		saveButton.setName("save");
		saveButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(!saveButton.isDisabled()){
					// Cancel is disabled too, so the pending values cannot be discarded while the
					// save request is outstanding.
					cancelButton.setDisabled(true);
					saveButton.setDisabled(true);
					saveAction();
					
				}
			}
		});
		saveButton.setVisible(false);
		
		
		buttonLine.setX(30);
		buttonLine.setY(80);
		addActor(buttonLine);
		
		// The bottom row reads cancel, foster, save from left to right. Foster is hidden whenever
		// save and cancel are shown.
		cancelButton.setX(40);
		cancelButton.setY(10);
		addActor(cancelButton);
		
		fosterButton.setX(110);
		fosterButton.setY(10);
		addActor(fosterButton);

		saveButton.setX(180);
		saveButton.setY(10);
		saveButton.setVisible(false);
		addActor(saveButton);
		
	}
	
	private void initLabels(){
		
	}

	public void fosterAction() {
		Gdx.app.log(TAG, "fosterAction clicked TODO");
		// 发送消息
		CharacterGeneralInfo operatingGeneral = trainingWindow.getOperatingGeneralInFoster();
		// The request carries the general's id, the last chosen fosterType and the general's
		// metier.
		GameStart.getInstance().requestFoster(operatingGeneral.getId(), fosterType,operatingGeneral.getMetier());
		
	}
	
	
	public void cancelAction(){
		// No request is sent. The left column is redrawn from the general as stored, the right
		// column is cleared, and the general is marked saved.
		FosterInfoPanel fosterPanel = trainingWindow.fosterInfoPanel;
		CharacterGeneralInfo operatingGeneral = trainingWindow.getOperatingGeneralInFoster();
		fosterPanel.resetLeftPanel(operatingGeneral);
		fosterPanel.resetRightPanel();
		trainingWindow.updateCurrGeneralSaveStatus(true);
		Gdx.app.log(TAG, "cancel foster");
	}
	
	public void saveAction(){
		CharacterGeneralInfo operatingGeneral = trainingWindow.getOperatingGeneralInFoster();
		Gdx.app.log(TAG, "saveAction "+operatingGeneral.getName());
		FosterAttributes attribues = trainingWindow.getCurrGeneralFosterValues();
		
		// Sends the pending attributes and available points held by TrainingWindow, which come
		// from the last redistribution result.
		GameStart.getInstance().requestFosterRedotSave(operatingGeneral.getId()
				, attribues.updatedPower
				, attribues.updatedMentality
				, attribues.updatedAgile
				, attribues.updatedEndurance
				, attribues.updatedAvailableDot);

	}
	
	public void updateFosterButtons(){
		// Sets the same button states as showFosterButton when the general is saved, and as
		// hideFosterButton when it is not.
		boolean saved = trainingWindow.getCurrGeneralSaveStatus();
		if(saved){
			fosterButton.setDisabled(false);
			fosterButton.setVisible(true);					
			saveButton.setVisible(false);
			cancelButton.setVisible(false);
		}else{
			fosterButton.setVisible(false);					
			saveButton.setDisabled(false);
			saveButton.setVisible(true);
			cancelButton.setDisabled(false);
			cancelButton.setVisible(true);
		}
	}
	
	/**
	 * Called when a redistribution result arrives, so the player can save or cancel the new
	 * values.
	 */
	public void hideFosterButton(){
		fosterButton.setVisible(false);					
		saveButton.setDisabled(false);
		saveButton.setVisible(true);
		cancelButton.setDisabled(false);
		cancelButton.setVisible(true);
	}
	
	/**
	 * Called after a successful save, so the general can be fostered again.
	 */
	public void showFosterButton(){
		fosterButton.setDisabled(false);
		fosterButton.setVisible(true);					
		saveButton.setVisible(false);
		cancelButton.setVisible(false);
	}

}

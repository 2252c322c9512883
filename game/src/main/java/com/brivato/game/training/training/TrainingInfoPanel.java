/*
 * Info area for the training screen, showing the selected general's name, level, experience bar,
 * the elapsed timer of the general's slot, the claimable experience and a four-step hours bar. Six
 * XunLianTimerLabel objects, one per slot, are registered with GameTimer and fed by updateCds.
 * curTime is pointed at whichever label belongs to the slot being shown. The eat button sends
 * requestTrainingEat through GameStart. The end button opens a confirmation whose OK sends
 * requestEndTraining. cleanTrainingInfoForGetExp and cleanTrainingInfoForEndTraining reset the
 * view afterwards.
 */
package com.brivato.game.training.training;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.brivato.game.CliCommon;
import com.brivato.game.ConfigInfo;
import com.brivato.game.GameStart;
import com.brivato.game.GameTimer;
import com.brivato.game.PlayerInfo;
import com.brivato.game.config.GeneralCampCfg;
import com.brivato.game.listener.CdConfUpdateListener;
import com.brivato.game.training.TrainingWindow;
import com.brivato.game.xmsg.ui.MessageDialog;
import com.brivato.game.xmsg.ui.OkCancelDialog;
import com.brivato.game.xmsg.ui.OkCancellable;
import com.brivato.game.xmsg.ui.RPGTextButton;
import com.brivato.game.xmsg.ui.SlotCell;
import com.brivato.xge.rpg.scense.CoreScreen;
import com.brivato.xge.rpg.ui.NumericBar;
import com.fentarex.obj.CdConf;
import com.fentarex.obj.CharacterGeneralInfo;
import com.fentarex.obj.Characters;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrainingInfoPanel extends Table implements CdConfUpdateListener, OkCancellable{

	private String TAG = "TrainingInfoPanel";
	private AssetManager manager = null;
	private Skin skin = null;
	
	private Label name;
	private Label levelPre;
	private Label level;
	private NumericBar exp;
	private Label status;
	private XunLianTimerLabel curTime;
	private Label curLabel;
	private Label available;
	private NumericBar bar;
	private Label vipLabel;
	private Image cover;
	
	private TextButton endButton;
	private TextButton eatButton;
	/**
	 * Slot index 0..5 to that slot's timer label; curTime is swapped among these entries.
	 */
	private Map<Integer,XunLianTimerLabel> times = new HashMap<Integer, XunLianTimerLabel>();
	
	private MessageDialog confirmWindow;
	
	/**
	 * Set whenever updateTrainingInfo picks a tier of at least one hour, and shown in the toast of
	 * cleanTrainingInfoForGetExp.
	 */
	private String expGained;
	
	TrainingWindow trainingWindow;
	
	public TrainingInfoPanel(AssetManager manager, Skin skin, TrainingWindow trainingWindow) {
		this.manager = manager;
		this.skin = skin;
		this.trainingWindow = trainingWindow;
		init();
		
		this.setTouchable(Touchable.enabled);
		
		this.top().left();
	}
	
	
	
	private void init() {
		endButton = new RPGTextButton("结束训练", skin.get("style2", TextButton.TextButtonStyle.class));
		endButton.setName("over");
		endButton.setX(110);
		endButton.setY(10);
		endButton.setDisabled(true);
		endButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Gdx.app.log(TAG, "over clicked");
				// The listener is attached directly to the button, so the panel checks the
				// disabled flag itself before opening the confirmation.
				if(!endButton.isDisabled()) {
					confirmWindow.open();
				}
			}
		});
		
		eatButton = new RPGTextButton("领取经验", skin.get("style2", TextButton.TextButtonStyle.class));
		eatButton.setName("eat");
		eatButton.setX(260);
		eatButton.setY(10);
		eatButton.setDisabled(true);
		eatButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Gdx.app.log(TAG, "eat clicked");
				if(!eatButton.isDisabled()) {
					// The slot id sent to the server is the index of the cell selected in
					// trainingPositionPanel.
					SlotCell cell = trainingWindow.trainingPositionPanel.getSelectedCell();
					getExp(cell.getIndex());
				}
			}
		});
		
		
		name = new Label(" " , skin.get("default", Label.LabelStyle.class));
		name.setX(10);
		name.setY(245);
		
		levelPre = new Label("lv:", skin.get("default", Label.LabelStyle.class));
		// levelPre sits 20 px and level 40 px after the name text's width. Both are recomputed
		// whenever the name text changes.
		levelPre.setX(name.getTextBounds().width + 20);
		levelPre.setY(245);
		levelPre.setVisible(false);
		
		level = new Label(" " , skin.get("default", Label.LabelStyle.class));
		level.setX(name.getTextBounds().width + 40);
		level.setY(245);
		
		exp = new NumericBar(skin.getPatch("dabj"), skin.getPatch("huang"), 240, 20, 100, 500, skin.get(Label.LabelStyle.class));
		exp.setX(160);
		exp.setY(245);
		exp.setVisible(false);
		
		Image split1 = new Image(skin.getDrawable("fenggexian"));
		split1.setX(2 );
		split1.setY(225);
		
		status = new Label("训练中:", skin.get("default", Label.LabelStyle.class));
		status.setName("status");
		status.setX(10);
		status.setY(190);
		
		// one timer label per training slot
		for(int i = 0; i < 6; i++) {
			// All six labels share (80,190) and start hidden. Each is registered as a GameTimer
			// listener whether or not it is visible.
			XunLianTimerLabel timeLabel = new XunLianTimerLabel(skin.get("default", Label.LabelStyle.class));
			timeLabel.setX(80);
			timeLabel.setY(190);
			timeLabel.setVisible(false);
			GameTimer.getInstance().addListener(timeLabel);
			times.put(i, timeLabel);
			this.addActor(timeLabel);
		}
		// curTime starts as a separate label outside times. It is hidden and replaced by a slot
		// label on the first trainingStarted or updateTrainingInfo.
		curTime = new XunLianTimerLabel(skin.get("default", Label.LabelStyle.class));
		curTime.setX(80);
		curTime.setY(190);
		curTime.setVisible(false);
		
		curLabel = new Label("当前可领取:", skin.get("default", Label.LabelStyle.class));
		curLabel.setX(10);
		curLabel.setY(160);
		
		available = new Label(" " , skin.get("green", Label.LabelStyle.class));
		available.setName("available");
		available.setX(115);
		available.setY(160);
		
		// With length 380, integer arithmetic puts the three markers at 95, 190 and 285. Each
		// hours label is centred in its quarter. For index 1 that is 95 - 47 - half the label
		// width.
		int barLength = 380;
		bar = new NumericBar(skin.getPatch("dabj"), skin.getPatch("hong"), barLength, 26, 0, 500);
		int[] hours = new int[]{1, 4, 8, 22};
		for(int index = 1; index <= 4; index++) {
			if(index <= 3) {
				Image img = new Image(skin.getRegion("hongshutiao"));
				img.setX(index * barLength / 4);
				img.setY(1);
				bar.addActor(img);
			}
			Label label = new Label(hours[index - 1] + "小时", skin.get("default", Label.LabelStyle.class));
			label.setX(index * barLength / 4 - barLength/8 - label.getPrefWidth()/2);
			label.setY(1);
			bar.addActor(label);
		}
		bar.setX(10);
		bar.setY(125);
		
		// The cover matches the bar's y and height and spans x 296..391, which lies over the bar's
		// last quarter (10+285 to 10+380). That quarter is the 22-hour step, and
		// updateTrainingInfo shows the cover for players whose vipLevel is 0.
		cover = new Image(skin.getDrawable("dabj"));
		cover.setX(296);
		cover.setY(125);
		cover.setWidth(95);
		cover.setHeight(26);
		cover.setVisible(false);

		
		vipLabel = new Label("VIP玩家可挂机" + 22 + "小时", skin.get("default", Label.LabelStyle.class));
		vipLabel.setName("intro");
		vipLabel.setX(220);
		vipLabel.setY(90);
		
		// The dialog is centred on CoreScreen and added to the main screen's top layer. It stays
		// hidden until the end button opens it, and its OK and cancel come back to this panel.
		confirmWindow = new MessageDialog(skin, "取消训练", "当前累计经验将消失，确认结束？");
		confirmWindow.setX((CoreScreen.width - confirmWindow.getWidth()) / 2);
		confirmWindow.setY((CoreScreen.height - confirmWindow.getHeight()) / 2);
		confirmWindow.setVisible(false);
		confirmWindow.setOkCancellable(this);
		GameStart.getInstance().getMainScreen().addActorTop(confirmWindow);
		
		this.addActor(name);
		this.addActor(levelPre);
		this.addActor(level);
		this.addActor(exp);
		this.addActor(split1);
		this.addActor(status);
		this.addActor(curTime);
		this.addActor(curLabel);
		this.addActor(available);
		this.addActor(endButton);
		this.addActor(eatButton);
		this.addActor(bar);
		this.addActor(cover);
		this.addActor(vipLabel);
	}
	
	protected void getExp(int slotId) {
		Gdx.app.log(TAG, "getExp TODO");
		GameStart.getInstance().requestTrainingEat(slotId);
	}



	protected void endTraining(int slotId) {
		Gdx.app.log(TAG, "slotId " + slotId);
		GameStart.getInstance().requestEndTraining(slotId);
	}



	/**
	 * Uses the currently selected slot cell. Its timer is reset to 0 and made current, the hours
	 * bar goes to 0 of 4, end is enabled and eat stays disabled until updateTrainingInfo finds at
	 * least one hour.
	 */
	public void trainingStarted() {
		SlotCell cell = trainingWindow.getCurrentSelectedSlotCell();
		CharacterGeneralInfo general = cell.getObject();
		this.name.setText(general.getName());
		levelPre.setX(name.getTextBounds().width + 20);
		levelPre.setVisible(true);
		
		this.level.setText("" + general.getLevel());
		level.setX(name.getTextBounds().width + 40);
		this.available.setText("0经验");
		// The experience bar's base is the experience needed for the next level, level + 1.
		long expForNext = CliCommon.getExpForLevel(cell.getObject().getLevel().intValue() + 1);
		exp.setStatusAndBase(cell.getObject().getExp().intValue(), expForNext);
		exp.setVisible(true);
		this.bar.setBaseNum(4);
		this.bar.setStatusNum(0);
		this.bar.setVisible(true);
		
		this.curTime.setVisible(false);
		this.curTime = times.get(cell.getIndex());
		this.curTime.setTime(0);
		this.curTime.setVisible(true);
		
		this.endButton.setDisabled(false);
		this.eatButton.setDisabled(true);
	}
	
	public void updateTrainingInfo(CharacterGeneralInfo general) {
		Gdx.app.log(TAG, "updateTrainingInfo " + general.getName());
		this.name.setText(general.getName());
		levelPre.setX(name.getTextBounds().width + 20);
		levelPre.setVisible(true);
		
		this.level.setText("" + general.getLevel());
		level.setX(name.getTextBounds().width + 40);
		
		int expForNext = CliCommon.getExpForLevel(general.getLevel().intValue() + 1);
		exp.setStatusAndBase(general.getExp().intValue(), expForNext);
		exp.setVisible(true);
		// A general who is not training gets an empty bar, no timer and both buttons disabled.
		if(!trainingWindow.isGeneralInTraining(general.getId())) {
			Gdx.app.log(TAG, "如果武将不在训练");
			//如果此武将不在训练中
			curTime.setVisible(false);
			bar.setStatusAndBase(0, 4);
			bar.setVisible(true);
			this.disableAllButtons();
			available.setText("");
		} else {
			//该武将在架位
			int slot = trainingWindow.getTrainingGeneralSlot(general.getId());
			Gdx.app.log(TAG, "slot " + slot);
			this.curTime.setVisible(false);//将目前的curTime消失
			this.curTime = times.get(slot);
			this.curTime.setVisible(true);
			// Hours use integer division, so 3599 s counts as 0 and keeps eat disabled. 18000 s
			// gives 5 hours, which selects the 4-hour tier, step 2.
			int seconds = curTime.getTime();
			int hours = seconds / 3600;
			
			// The third comma-separated entry of the character's buildLevel is parsed and used, as
			// a string, as the key for the GeneralCampCfg lookup.
			int trainingLevel = Integer.valueOf(PlayerInfo.getInstance().getCharacters().getBuildLevel().split(",")[2]);
			GeneralCampCfg generalCampCfg = ConfigInfo.getInstance().getGeneralCampById().get("" + trainingLevel);
			Characters character = PlayerInfo.getInstance().getCharacters();
			int vipLevel = character.getVipLevel();
			
			int barLength = 0;
			if(hours < 1) {
				barLength = 0;
				available.setText("0经验");
			} else if(hours >= 1 && hours < 4) {
				barLength = 1;
				available.setText(generalCampCfg.getTraining1Exp() + "经验" + " (1小时)");
				expGained = generalCampCfg.getTraining1Exp();
			} else if(hours >= 4 && hours < 8) {
				barLength = 2;
				available.setText(generalCampCfg.getTraining4Exp() + "经验" + " (4小时)");
				expGained = generalCampCfg.getTraining4Exp();
			} else if(hours >= 8 && hours < 22) {
				barLength = 3;
				available.setText(generalCampCfg.getTraining8Exp() + "经验" + " (8小时)");
				expGained = generalCampCfg.getTraining8Exp();
			} else if(hours >= 22 && vipLevel != 0){
				available.setText(generalCampCfg.getTraining22Exp() + "经验" + " (22小时)" + ", VIP用户");
				barLength = 4;
				expGained = generalCampCfg.getTraining22Exp();
			}
			// At 22 hours or more with vipLevel 0, the 22-hour branch above is skipped. This block
			// then caps the result at the 8-hour tier, step 3.
			if(hours >= 22 && vipLevel == 0) {
				barLength = 3;
				available.setText(generalCampCfg.getTraining8Exp() + "经验" + " (8小时)"+ ", 非VIP用户");
				expGained = generalCampCfg.getTraining8Exp();
			}
			if(vipLevel == 0) {
				this.cover.setVisible(true);
			} else {
				this.cover.setVisible(false);
			}
			this.bar.setStatusAndBase(barLength, 4);
			this.bar.setVisible(true);
			this.endButton.setDisabled(false);
			// Eat is enabled only when at least one step is reached, so it also acts as the guard
			// for getExp.
			if(barLength == 0) {
				this.eatButton.setDisabled(true);
			} else {
				this.eatButton.setDisabled(false);
			}
		}	
	}
	
	/**
	 * Unwraps the cell's object as a CharacterGeneralInfo and reuses the general-based update.
	 */
	public void updateTrainingInfo(SlotCell cell) {
		CharacterGeneralInfo object = cell.getObject();
		this.updateTrainingInfo(object);
	}	
	
	
	// cd types 6..11 map to training slots 0..5
	@Override
	public void updateCds(List<CdConf> cds) {
		Gdx.app.log(TAG, "updateCds");
		for(CdConf cd : cds) {
			switch(cd.getType()) {
			case 6:
				times.get(0).setTime(cd.getSeconds());
				break;
			case 7:
				times.get(1).setTime(cd.getSeconds());
				break;
			case 8:
				times.get(2).setTime(cd.getSeconds());
				break;
			case 9:
				times.get(3).setTime(cd.getSeconds());
				break;
			case 10:
				times.get(4).setTime(cd.getSeconds());
				break;
			case 11:
				times.get(5).setTime(cd.getSeconds());
				break;
			}
		}
	}
	
	
	/**
	 * Resets the current slot's timer, claim text and bar to zero. It then toasts the last
	 * expGained value and disables both buttons.
	 */
	public void cleanTrainingInfoForGetExp() {
		this.curTime.setTime(0);
		this.available.setText("0经验");
		this.bar.setStatusNum(0);
		GameStart.getInstance().toast("经验 + " + expGained);
		this.disableAllButtons();
	}
	
	/**
	 * Clears name, level and claim text, and hides the experience bar and the current timer. The
	 * hours bar is set to 0 but left visible.
	 */
	public void cleanTrainingInfoForEndTraining() {
		SlotCell cell = trainingWindow.getCurrentSelectedSlotCell();
		CharacterGeneralInfo object = cell.getObject();
		this.name.setText("");
		this.level.setText("");
		levelPre.setVisible(false);
		this.available.setText("");
		this.bar.setStatusNum(0);
		this.exp.setVisible(false);
		this.curTime.setVisible(false);
		this.disableAllButtons();
	}
	
	@Override
	public void OKClicked(OkCancelDialog dialog) {
		SlotCell cell = trainingWindow.trainingPositionPanel.getSelectedCell();
		this.endTraining(cell.getIndex());
	}
	@Override
	public void cancelClicked() {
	}



	/**
	 * Refreshes only the level text and experience bar; timer, claim text and buttons are
	 * untouched.
	 */
	public void updateGeneralAfterTraining(CharacterGeneralInfo selectedGeneral) {
		level.setText("" + selectedGeneral.getLevel());
		long expForNext = CliCommon.getExpForLevel(selectedGeneral.getLevel().intValue() + 1);
		exp.setStatusAndBase(selectedGeneral.getExp().intValue(), expForNext);		
	}
	
	/**
	 * Both buttons go disabled; updateTrainingInfo and trainingStarted are the places that enable
	 * them again.
	 */
	public void disableAllButtons() {
		endButton.setDisabled(true);
		eatButton.setDisabled(true);
	}
}

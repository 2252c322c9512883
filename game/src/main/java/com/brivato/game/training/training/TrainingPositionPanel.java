/*
 * Manages a six-cell grid of training slots for generals. Slot data arrives through updateSlots,
 * item counts through updateSundry, and the player's choices through selectSlot and
 * addGeneralToSlot; all of these move a single selectedCell and switch the train and run buttons.
 * Starting training or the run action calls requestTraining for the selected cell, and
 * trainingStarted and trainingEnded then change that same cell, so selectedCell must be set when
 * they run. Locked slots 3 to 5 are bought through one shared confirmation dialog, and slotNeedBuy
 * remembers which cell OKClicked and buyTrainingSlot act on.
 */
package com.brivato.game.training.training;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.brivato.game.ConfigInfo;
import com.brivato.game.GameStart;
import com.brivato.game.PlayerInfo;
import com.brivato.game.listener.CharSundryUpdateListener;
import com.brivato.game.listener.TrainSlotListener;
import com.brivato.game.screens.mainscreen.MainScreen;
import com.brivato.game.shop.ShopWindow;
import com.brivato.game.training.TrainingWindow;
import com.brivato.game.xmsg.ui.MessageDialog;
import com.brivato.game.xmsg.ui.OkCancelDialog;
import com.brivato.game.xmsg.ui.OkCancellable;
import com.brivato.game.xmsg.ui.RPGTextButton;
import com.brivato.game.xmsg.ui.SlotCell;
import com.brivato.game.xmsg.ui.SlotSelectedListener;
import com.brivato.xge.rpg.scense.CoreScreen;
import com.brivato.xge.rpg.ui.ManneredXTable;
import com.brivato.xge.rpg.ui.XTable;
import com.fentarex.obj.CharSundries;
import com.fentarex.obj.CharacterGeneralInfo;
import com.fentarex.obj.Characters;
import com.fentarex.obj.TrainingSlotInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the listener for its own slot cells, the purchase dialog, item-count updates and
 * slot-list updates.
 */
public class TrainingPositionPanel extends XTable implements
		SlotSelectedListener, OkCancellable,
		CharSundryUpdateListener, TrainSlotListener {

	private String TAG = "TrainingPositionPanel";
	private static final float width = 180;
	private static final float height = 320;

	private AssetManager manager = null;
	private Skin skin = null;
	private TrainingWindow trainingWindow;

	private TextButton runButton;
	private Label runLabel;
	private TextButton trainButton;

	private SlotCell slotNeedBuy;

	/**
	 * Building levels at which slots 1 and 2 unlock; only updateAvailableSlots reads them.
	 */
	private static final int SLOT1_LEVEL = 5;
	private static final int SLOT2_LEVEL = 15;
	/**
	 * Last list passed to updateSlots; isSlotAvailable iterates it, so updateSlots must have run
	 * before any availability check.
	 */
	private List<TrainingSlotInfo> slots;
	/**
	 * Count of the item with sundry id 31, refreshed by updateSundry; tufei refuses to request
	 * when it is zero or less.
	 */
	private int TFCount = 0;
	private SlotCell selectedCell;

	private ManneredXTable slotTable;
	private List<SlotCell> cellList=new ArrayList<SlotCell>();
	private MessageDialog confirmWindow;

	/**
	 * Ensures updateSlots auto-selects an occupied slot only once, on the first update that finds
	 * one.
	 */
	private boolean firstOpend = true;

	public TrainingPositionPanel(AssetManager manager, Skin skin, TrainingWindow trainingWindow) {
		this.manager = manager;
		this.skin = skin;
		setWidth(width);
		setHeight(height);

		setBackground(skin.getDrawable("dabj"));

		initButtons();

		this.trainingWindow = trainingWindow;

		left().top();
	}

	public SlotCell getSelectedCell(){
		return selectedCell;
	}
	
	/**
	 * While the guide is unfinished, each button gets an extra touchDown listener that acts on
	 * press and advances the guide, and the ClickListener returns early until the guide is done,
	 * so one press never fires the action twice. The guide listeners are only attached if the
	 * guide was unfinished when this panel was built.
	 */
	private void initButtons() {
		runLabel = new Label("突飞令"+"  X 0", skin);
		runButton = new RPGTextButton("突飞", skin.get("style1",
				TextButton.TextButtonStyle.class));
		 runButton.setName("run");
		runButton.setVisible(false);

		if(!ConfigInfo.getInstance().isGuideDone()){
			runButton.addListener(new InputListener(){

				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					if(ConfigInfo.getInstance().isGuideDone()
							|| runButton.isDisabled()){
						return false;
					}

					tufei();
					GameStart.getInstance().getMainScreen().pushGuideAction();
					return true;
				}
				
			});
		}
		
		runButton.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {

				if(!ConfigInfo.getInstance().isGuideDone()
						|| runButton.isDisabled()){
					return;
				}
				
				tufei();
			}
		});

		trainButton = new RPGTextButton("训练", skin.get("style1",
				TextButton.TextButtonStyle.class));
		 trainButton.setName("put");
		trainButton.setDisabled(true);
		
		if(!ConfigInfo.getInstance().isGuideDone()){
			trainButton.addListener(new InputListener(){

				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					if(ConfigInfo.getInstance().isGuideDone()
							|| trainButton.isDisabled()){
						return false;
					}

					startTraining();
					GameStart.getInstance().getMainScreen().pushGuideAction();
					return true;
				}
				
			});
		}

		trainButton.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(!ConfigInfo.getInstance().isGuideDone()
						|| trainButton.isDisabled()){
					return;
				}

				startTraining();
			}
		});

		
		// Cells are added in index order with three per row, which the getActor(i/3, i%3) lookups
		// elsewhere rely on; cellList keeps the same order, so both lookups reach the same cell.
		slotTable = new ManneredXTable(2, 3);

		TextureAtlas iconAtlas=manager
				.get("data/head/head.atlas",TextureAtlas.class);
		
		for (int i = 0; i < 6; i++) {
			SlotCell c = new SlotCell(
					skin.getPatch("zbwj"),iconAtlas,skin, i);
			c.setChooseFrame(skin.getPatch("xuanzhong"), 4);
			slotTable.add(c).space(20);
			c.setListener(this);
			cellList.add(c);
		}

		// Built once, centered, hidden and added to the main screen's top layer, then reused;
		// selectSlot replaces the message before each open.
		confirmWindow = new MessageDialog(skin, "提示",
				"是否花费499金币永久开启挂机位？");
		confirmWindow.setX(
				(CoreScreen.width - confirmWindow.getWidth()) / 2);
		confirmWindow.setY(
				(CoreScreen.height - confirmWindow.getHeight()) / 2);
		confirmWindow.setVisible(false);
		confirmWindow.setOkCancellable(this);
		GameStart.getInstance().getMainScreen().addActorTop(confirmWindow);
		
		add(slotTable).colspan(3).padTop(18).center();
		row();
		add(runLabel).padTop(15).padLeft(15);
		add(runButton).padTop(15).padLeft(15);
		add(trainButton).expandX().padTop(15);
		row();
	}

	/**
	 * With no items left, this opens a dialog whose OK slides the shop window in from the left
	 * over half a second. Otherwise it requests for the selected cell's general with 6 as the last
	 * argument, where startTraining passes 1. It needs selectedCell to hold a general.
	 */
	protected void tufei(){
		if(TFCount <= 0){
			MessageDialog mine = new MessageDialog(skin, "提示", 
					"突飞令不足，是否前往商城购买？");
			GameStart.getInstance().getMainScreen().addActorTop(mine);
			mine.setOkCancellable(new OkCancellable() {
				
				@Override
				public void OKClicked(OkCancelDialog dialog) {
					ShopWindow shopWindow = (ShopWindow)MainScreen
							.getWindow(ShopWindow.class);
					shopWindow.setX(-CoreScreen.width);
					shopWindow.open();
					shopWindow.addAction(Actions
							.moveTo(0, 0, 0.5f, Interpolation.exp5Out));
				}
				
				@Override
				public void cancelClicked() {
				}
			});
			mine.open();

			return;
		}
		
		GameStart.getInstance().requestTraining(selectedCell.getObject()
				.getId(), selectedCell.getIndex(), 6);
	}

	protected void startTraining() {
		Gdx.app.log(TAG, "startTraining TODO");

		CharacterGeneralInfo general = selectedCell.getObject();
		GameStart.getInstance().requestTraining(general.getId(),
				selectedCell.getIndex(), 1);
	}

	/**
	 * Unlocks at most one cell per call: cell 1 for levels 5 to 14, cell 2 for 15 and above. For
	 * example, at level 20 with slot 2 already open, nothing changes, even if slot 1 is still
	 * closed.
	 */
	public void updateAvailableSlots(int curBuildingLevel) {
		if (curBuildingLevel >= SLOT1_LEVEL
				&& curBuildingLevel < SLOT2_LEVEL && !isSlotOpened(1)) {
			SlotCell cell = (SlotCell) slotTable.getActor(0, 1);
			cell.setTipLabel("");
			cell.setGeneralInTraining(false);
		} else if (curBuildingLevel >= SLOT2_LEVEL && !isSlotOpened(2)) {
			SlotCell cell = (SlotCell) slotTable.getActor(0, 2);
			cell.setTipLabel("");
			cell.setGeneralInTraining(false);
		}
	}

	/**
	 * Gives the tip text for locked slots; slot 0 and any other index get an empty string.
	 */
	private String getSlotTips(int slot) {
		String str = "";
		switch (slot) {
		case 1:
			str = "训练场\n5级\n后开启";
			break;
		case 2:
			str = "训练场\n15级\n后开启";
			break;
		case 3:
			str = "VIP\n购买";
			break;
		case 4:
			str = "199金\n购买";
			break;
		case 5:
			str = "499金\n购买";
			break;
		default:
			break;
		}

		return str;
	}

	/**
	 * Returns the id of the general shown in the cell, or -1 when the cell is empty.
	 */
	public int getGeneralInSlot(int index) {
		SlotCell cell = cellList.get(index);
		CharacterGeneralInfo ch = cell.getObject();
		if (ch != null) {
			return ch.getId();
		}

		return -1;
	}

	public boolean isSlotOpened(int index) {
		SlotCell cell = cellList.get(index);
		return cell.isSlotOpened();
	}

	/**
	 * A slot counts as available only if the last slot list has an entry with that id and general
	 * id 0, so a slot missing from the list is never available.
	 */
	public boolean isSlotAvailable(int index) {
		boolean emptySlot = false;

		for (TrainingSlotInfo slot : slots) {
			if (slot.getSlotId().intValue() == index) {
				if (slot.getGeneralId() == 0) {
					emptySlot = true;
				}
				break;
			}
		}

		return emptySlot;
	}

	/**
	 * Checking is the specified character in training
	 * 
	 */
	public int isGeneralInTraining(int generalId) {
		// Returns the slot id from PlayerInfo's slot list, not the slots field, or -1 if the
		// general is in no slot.
		List<TrainingSlotInfo> slotInfoList = PlayerInfo.getInstance()
				.getTrainSlotInfo();
		for (TrainingSlotInfo slotInfo : slotInfoList) {
			if (slotInfo.getGeneralId() == generalId) {
				return slotInfo.getSlotId();
			}
		}

		return -1;
	}

	/**
	 * Returns the lowest index from 0 to 5 that isSlotAvailable accepts, or -1 if none does.
	 */
	public int getFirstAvailableSlot() {
		int index = -1;

		for (int i = 0; i < 6; i++) {
			if (isSlotAvailable(i)) {
				index = i;
				break;
			}
		}

		return index;
	}

	/**
	 * Returns the first cell, in index order, that shows a general, whether or not that general is
	 * in training.
	 */
	public SlotCell getFirstUsedSlot(){
		SlotCell cell = null;

		for (int i = 0; i < 6; i++) {
			cell = (SlotCell)slotTable.getActor(i/3,i%3);
			if(cell.getObject() != null){
				return cell;
			}
		}
		
		return null;
	}
	/**
	 * A general already in training gets its slot selected, with the run button shown and training
	 * disabled. Otherwise the general is placed in the first free slot, which becomes the only
	 * checked cell with training enabled; if no slot is free, the buttons are disabled and the
	 * selection is cleared.
	 */
	public void addGeneralToSlot(CharacterGeneralInfo general) {
		Gdx.app.log(TAG, "general + " + general.getName());
		int slotId = isGeneralInTraining(general.getId());

		if (slotId != -1) {
			if (selectedCell != null) {
				selectedCell.setChecked(false);
			}

			selectedCell = (SlotCell)slotTable.getActor(slotId/3,slotId%3);
			selectedCell.setChecked(true);
			trainButton.setDisabled(true);
			runButton.setVisible(true);

			int index = getFirstAvailableSlot();
			Gdx.app.log(TAG, "avaSlot "+index);
			// A free slot may still show a general that was placed but not trained, so that cell
			// is emptied. In this branch the info panel is refreshed whether or not a free slot exists.
			if (index != -1) {
				SlotCell cell = cellList.get(index);
				if (cell.getObject() != null) {
					cell.setObject(null);
				}
			}
			trainingWindow.trainingInfoPanel.updateTrainingInfo(general);

		} else {
			int index = getFirstAvailableSlot();
			Gdx.app.log(TAG, "avaSlot "+index);
			if (index != -1) {
				SlotCell cell = (SlotCell)slotTable.getActor(index/3,index%3);
				cell.setObject(general);

				slotTable.setAllCellCheck(false);
				
				selectedCell = cell;
				selectedCell.setChecked(true);
				selectedCell.setGeneralInTraining(false);
				trainButton.setDisabled(false);
				runButton.setVisible(false);
			} else {
				disableAllButtons();
				if(selectedCell != null){
					selectedCell.setChecked(false);
					selectedCell = null;
				}
			}

			trainingWindow.trainingInfoPanel.updateTrainingInfo(general);
		}
	}

	@Override
	public void selectSlot(SlotCell cell) {
		Gdx.app.log(TAG, "cell " + cell.getObject());

		if (cell.getObject() == null) {
			if((cell.getIndex() == 4
					|| cell.getIndex() == 5) && !cell.isSlotOpened()){
				Characters player = PlayerInfo.getInstance()
						.getCharacters();
				if(player.getVipLevel() != 3 && player.getVipLevel() != 4){
					GameStart.getInstance().toast("VIP月卡及以上用户可开启此挂机位");
				}else{
					slotNeedBuy = cell;
					String login = "是否花费|o50金币o|永久开启挂机位？";

					if(cell.getIndex() == 4){
						login = "是否花费|o199金币o|永久开启挂机位？";
					}else if(cell.getIndex() == 5){
						login = "是否花费|o499金币o|永久开启挂机位？";
					}
					confirmWindow.setMessage(login);
					confirmWindow.open();
				}
			}
			
			if(cell.getIndex() == 3 && !cell.isSlotOpened()){
				Characters player = PlayerInfo.getInstance()
						.getCharacters();
				if(player.getVipLevel() != 3 && player.getVipLevel() != 4){
					GameStart.getInstance().toast("VIP月卡及以上用户可开启此挂机位");
				}else{
					slotNeedBuy = cell;
					confirmWindow.setMessage("是否花费|o50金币o|永久开启挂机位？");
					confirmWindow.open();
				}
			}
			
			disableAllButtons();
			trainingWindow.trainingInfoPanel.disableAllButtons();
		} else {
			if (selectedCell != null) {
				selectedCell.setChecked(false);
			}
			selectedCell = cell;
			selectedCell.setChecked(true);
			trainingWindow.trainingInfoPanel.updateTrainingInfo(cell);
			CharacterGeneralInfo general = cell.getObject();
			trainingWindow.checkGeneralInTrain(general);
			
			if(cell.isGeneralInTraining()){
				trainButton.setDisabled(true);
				runButton.setVisible(true);				
			}else{
				trainButton.setDisabled(false);
				runButton.setVisible(false);
			}
		}
	}

	/**
	 * Marks the general on the selected training slot as in training
	 * 
	 */
	public void trainingStarted() {
		// Requires selectedCell to be set; afterwards only the run action is offered for this
		// cell.
		selectedCell.setGeneralInTraining(true);
		trainButton.setDisabled(true);
		runButton.setVisible(true);
	}

	public void trainingEnded() {
		// Empties and unchecks the selected cell and drops the selection, so later actions need a
		// new selection first; it also clears the window's checked general.
		selectedCell.setGeneralInTraining(false);
		selectedCell.setChecked(false);
		selectedCell.setObject(null);
		selectedCell=null;
		disableAllButtons();
		
		trainingWindow.cleanCheckedGeneralInTrain();
	}

	public void updateGeneralAfterTraining(List<CharacterGeneralInfo> generalList) {
		// Updates the shown object of each listed general that PlayerInfo's slot list places in a
		// slot; generals in no slot are skipped.
		for(CharacterGeneralInfo general : generalList){
			int slotId = isGeneralInTraining(general.getId());
			if (slotId != -1) {
				SlotCell cell = (SlotCell)slotTable.getActor(slotId/3,slotId%3);
				cell.setObject(general);
			}
		}
	}
	
	@Override
	public void OKClicked(OkCancelDialog dialog) {
		Gdx.app.log(TAG, "OKClicked TODO");
		int iGold = 0;
		if(slotNeedBuy.getIndex() == 3){
			iGold = 50;
		}else if(slotNeedBuy.getIndex() == 4){
			iGold = 199;
		}else if(slotNeedBuy.getIndex() == 5){
			iGold = 499;
		}else{
			return;
		}

		if (PlayerInfo.getInstance().getCharacters().getGold() < iGold) {
			GameStart.getInstance().toast("金币不足，无法购买");
			return;
		} else {
			GameStart.getInstance().requestBuySlot(slotNeedBuy.getIndex());
		}
	}

	/**
	 * Opens the training slot chosen for purchase
	 * 
	 */
	public void buyTrainingSlot() {
		// Acts on the cell stored by selectSlot; clearing the tip removes the locked text.
		slotNeedBuy.setSlotOpened(true);
		slotNeedBuy.setTipLabel("");
	}

	@Override
	public void cancelClicked() {
		
	}
	
	public void disableAllButtons() {
		// Leaves selectedCell and the cell checks unchanged.
		runButton.setVisible(false);
		trainButton.setDisabled(true);
	}

	@Override
	public void updateSundry(List<CharSundries> sunList) {
		CharSundries cs=PlayerInfo.getInstance().getCharSundries(31);

		if(cs==null){
			TFCount=0;
		}
		else{
			TFCount=cs.getCount();
		}
		runLabel.setText("突飞令"+"  X" + TFCount);
	}

	@Override
	public void updateSlots(List<TrainingSlotInfo> slots) {
		this.slots = slots;
		Gdx.app.log(TAG, "slots " + slots.size());
		SlotCell cell;
		
		Characters player = PlayerInfo.getInstance()
				.getCharacters();
		String arr[]=player.getBuildLevel().split(",");
		int trainingHallLevel=Integer.valueOf(arr[2]).intValue();
		for (int i = 0; i < 6; i++) {
			cell = cellList.get(i);

			TrainingSlotInfo ti=null;

			for(TrainingSlotInfo one:slots){
				if(one.getSlotId().intValue()==i){
					ti=one;
					break;
				}
			}
			
			if (ti != null) {
				cell.setSlotOpened(true);
				
				int id = ti.getSlotId();
				int generalId = ti.getGeneralId();
				if (generalId != 0) {
					CharacterGeneralInfo g = trainingWindow
							.getCharacterGeneralInfo(generalId);
					if(g!=null){
						cell.setObject(g);
						cell.setGeneralInTraining(true);
					}
				}
			} else {
				cell.setSlotOpened(false);
				cell.setTipLabel(getSlotTips(i));
			}
		}
		
		// firstOpend limits this automatic callListener on the first occupied cell to a single
		// time.
		final SlotCell first = getFirstUsedSlot();
		if(firstOpend && first!=null){	
			Gdx.app.log(TAG, "firstOpend "+firstOpend);
			firstOpend = false;

			first.callListener();
		}
		
	}
}

/*
 * Window with a train tab and a foster tab above a paged strip of heads, one for each hired
 * general. PlayerInfo pushes general lists and character data into it, and process handles server
 * replies for training and fostering. updateGeneral rebuilds the heads and rebinds the selected
 * generals by id. callGeneral sends a head click to the training slot panel or to the foster
 * panels, depending on the current tab. Each tab keeps its own selected general and head, and
 * resetTab keeps their checked marks consistent. Unsaved foster results are cached per general id
 * until they are saved.
 */
package com.brivato.game.training;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.brivato.game.AudioManager;
import com.brivato.game.CliCommon;
import com.brivato.game.ConfigInfo;
import com.brivato.game.GameStart;
import com.brivato.game.PlayerInfo;
import com.brivato.game.ProtocolListener;
import com.brivato.game.listener.CharGeneralUpdateListener;
import com.brivato.game.listener.CharactersUpdateListener;
import com.brivato.game.listener.ResLoadedListener;
import com.brivato.game.training.foster.FosterInfoPanel;
import com.brivato.game.training.foster.FosterOpPanel;
import com.brivato.game.training.training.TrainingInfoPanel;
import com.brivato.game.training.training.TrainingPositionPanel;
import com.brivato.game.xmsg.ui.GeneralChooseListener;
import com.brivato.game.xmsg.ui.GeneralHead;
import com.brivato.game.xmsg.ui.PRGWindow;
import com.brivato.game.xmsg.ui.SlotCell;
import com.brivato.xge.rpg.ui.ManneredScrollPane;
import com.brivato.xge.rpg.ui.PageFront;
import com.brivato.xge.rpg.ui.PageNext;
import com.brivato.xge.rpg.ui.TabChangeListener;
import com.brivato.xge.rpg.ui.XTab;
import com.google.gson.Gson;
import com.fentarex.common.Protocol;
import com.fentarex.obj.CharacterGeneralInfo;
import com.fentarex.obj.Characters;
import com.fentarex.obj.TrainingSlotInfo;
import com.fentarex.pro.obj.FosterRedotResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrainingWindow extends PRGWindow implements GeneralChooseListener, CharGeneralUpdateListener,
		CharactersUpdateListener, ProtocolListener {

	private String TAG = "TrainingWindow";

	private static final String title = "训练场";
	private Skin skin = null;
	private AssetManager manager = null;

	private ManneredScrollPane characters;

	public TrainingInfoPanel trainingInfoPanel;
	public TrainingPositionPanel trainingPositionPanel;
	private int padding = 10;
	/**
	 * Id of the first hired general seen by updateGeneral, set only while it is still 0. Zero
	 * means no list has arrived yet, and open then returns before selecting anything.
	 */
	private int mainGeneralId = 0;
	/**
	 * Index of the visible tab: 0 is train, 1 is foster, matching the order of the titles given to
	 * XTab.
	 */
	private int currentTab = 0;
	/**
	 * Used only for the back button's Y, where integer division gives 105 / 2 = 52.
	 */
	private int panelY = 105;
	/**
	 * Tip picture shown on the first visit to the foster tab; it is null when no tip is displayed.
	 */
	private Image image;

	private CharacterGeneralInfo operatingGeneralInTrain; // 训练Tab中选中的武将
	private GeneralHead operatingHeadInTrain; // 训练Tab中选中的武将头像
	private CharacterGeneralInfo operatingGeneralInFoster; // 培养Tab中选中的武将
	private GeneralHead operatingHeadInFoster; // 培养Tab中选中的武将头像

	public FosterInfoPanel fosterInfoPanel;
	public FosterOpPanel fosterOpPanel;
	private Gson gson;
	/**
	 * Only ever rises, because update ignores a level that is not higher than this one.
	 */
	public int curBuildingLevel;

	/**
	 * A general missing from this map counts as saved (see getCurrGeneralSaveStatus).
	 */
	private Map<Integer, Boolean> fosterStatusMap = new HashMap<Integer, Boolean>(); // 缓存各个武将培养后是否保存过修改结果
	private Map<Integer, FosterAttributes> fosterValuesMap = new HashMap<Integer, FosterAttributes>(); // 缓存各个武将培养后的结果

	public TrainingWindow(AssetManager manager, Skin skin, float width, float height) {
		super(skin, width, height, title);

		gson = new Gson();
		this.skin = skin;
		this.manager = manager;
		init();
	}

	private void init() {
		Array<String> titles = new Array<String>();
		titles.add("训练");
		titles.add("培养");

		XTab tabs = new XTab(skin, null, getWidth() - 2 * padding, 418, titles);
		tabs.setX(padding);
		tabs.setY(padding);
		tabs.setTabPosition(2, 4, 400, 0);
		tabs.setListener(new TabChangeListener() {

			@Override
			public void tabTo(int number) {
				AudioManager.getInstance().playClick();
				resetTab(number);
			}
		});
		addActor(tabs);

		// Wrapping the region in a Sprite copies it, so the flip does not alter the skin's region,
		// which the next button uses unflipped.
		TextureRegion frontUp = new Sprite(skin.getRegion("jaintou0"));
		frontUp.flip(true, false);
		TextureRegion frontDis = new Sprite(skin.getRegion("jaintou1"));
		frontDis.flip(true, false);
		PageFront front = new PageFront(frontUp, frontDis);
		front.setX(10);
		front.setY(panelY / 2);
		addActor(front);

		characters = new ManneredScrollPane(7, true, 18);
		characters.setX(front.getX() + front.getWidth() + 1);
		characters.setY(20);
		addActor(characters);

		TextureRegion nextUp = skin.getRegion("jaintou0");
		TextureRegion nextDis = skin.getRegion("jaintou1");
		PageNext next = new PageNext(nextUp, nextDis);
		next.setX(getWidth() - next.getWidth() - 10);
		next.setY(front.getY());
		addActor(next);

		// Linked both ways: the buttons page the scroll pane, and the pane reports page changes
		// back to the buttons.
		front.setPageOperateListener(characters);
		next.setPageOperateListener(characters);

		characters.addPageListener(front);
		characters.addPageListener(next);

		trainingInfoPanel = new TrainingInfoPanel(manager, skin, this);
		trainingInfoPanel.setWidth(414);
		trainingInfoPanel.setHeight(287);
		trainingInfoPanel.setName("trainingInfoPanel");
		trainingInfoPanel.setX(4);
		trainingInfoPanel.setY(114);
		trainingInfoPanel.setBackground(skin.getDrawable("dabj"));

		tabs.addActorToTab(0, trainingInfoPanel);
		PlayerInfo.getInstance().addCdConfUpdateListener(trainingInfoPanel);

		trainingPositionPanel = new TrainingPositionPanel(manager, skin, this);
		trainingPositionPanel.setWidth(348);
		trainingPositionPanel.setHeight(287);
		trainingPositionPanel.setName("trainingPositionPanel");
		// Placed 9 px right of the info panel: 4 + 414 + 9 = 427.
		trainingPositionPanel.setX(trainingInfoPanel.getX() + trainingInfoPanel.getWidth() + 9);
		trainingPositionPanel.setY(114);
		trainingPositionPanel.setBackground(skin.getDrawable("dabj"));

		tabs.addActorToTab(0, trainingPositionPanel);

		fosterInfoPanel = new FosterInfoPanel(manager, skin, this);
		// The foster panels copy the training panels' sizes and positions so that both tabs fill
		// the same area.
		fosterInfoPanel.setWidth(trainingInfoPanel.getWidth());
		fosterInfoPanel.setHeight(287);
		fosterInfoPanel.setName("fosterInfoPanel");
		fosterInfoPanel.setX(4);
		fosterInfoPanel.setY(114);
		fosterInfoPanel.setBackground(skin.getDrawable("dabj"));
		tabs.addActorToTab(1, fosterInfoPanel);

		fosterOpPanel = new FosterOpPanel(manager, skin, this);
		fosterOpPanel.setWidth(trainingPositionPanel.getWidth());
		fosterOpPanel.setHeight(287);
		fosterOpPanel.setName("fosterOpPanel");
		fosterOpPanel.setX(trainingPositionPanel.getX());
		fosterOpPanel.setY(114);
		fosterOpPanel.setBackground(skin.getDrawable("dabj"));
		tabs.addActorToTab(1, fosterOpPanel);

		PlayerInfo.getInstance().addCharGeneralListener(this);
		PlayerInfo.getInstance().addCharactersListener(this);
		PlayerInfo.getInstance().addTrainSlotListener(trainingPositionPanel);
		PlayerInfo.getInstance().addCharSundryUpdateListener(trainingPositionPanel);
	}

	@Override
	public void updateGeneral(List<CharacterGeneralInfo> generals) {

		// Rebuilds the head strip from scratch; only generals with ishired equal to 1 get a head.
		Gdx.app.log(TAG, "updateGeneral " + generals.size());
		characters.clear();
		// The head atlas must already be loaded, because AssetManager.get throws for an asset that
		// is not loaded.
		TextureAtlas atlas = manager.get("data/head/head.atlas", TextureAtlas.class);
		GeneralHead tmp;
		for (CharacterGeneralInfo generalInfo : generals) {
			if (generalInfo.getIshired() == 1) {
				if (mainGeneralId == 0) {
					mainGeneralId = generalInfo.getId();
				}
				Gdx.app.log(TAG, "updateGeneral " + generalInfo.getId());
				tmp = new GeneralHead(skin.getPatch("zbwj"), atlas, skin);
				tmp.needTips(false);
				tmp.setObject(generalInfo);
				tmp.setChooseFrame(skin.getPatch("xuanzhong"), 4);
				// Naming each head by its id string is what lets every findActor(id + "") lookup
				// in this class find it.
				tmp.setName(generalInfo.getId() + "");
				tmp.setListener(this);
				characters.addActor(tmp);

				// The old selection is rebound to the new info object and head with the same id.
				// intValue is compared because == on two Integer objects compares identity.
				if (operatingGeneralInFoster != null
						&& operatingGeneralInFoster.getId().intValue() == generalInfo.getId().intValue()) {
					operatingGeneralInFoster = generalInfo;
					operatingHeadInFoster = tmp;
				}
				if (operatingGeneralInTrain != null
						&& operatingGeneralInTrain.getId().intValue() == generalInfo.getId().intValue()) {
					operatingGeneralInTrain = generalInfo;
					operatingHeadInTrain = tmp;
				}
			}
		}
		characters.setHeight(100);
		characters.layout();
		// Reapplies the checked marks to the newly built head objects.
		resetTab(currentTab);
		trainingPositionPanel.updateGeneralAfterTraining(generals);
		Gdx.app.log(TAG, "operatingGeneralInTrain " + operatingGeneralInTrain);
		if (operatingGeneralInTrain != null) {
			Gdx.app.log(TAG, "operatingGeneralInTrain " + operatingGeneralInTrain.getName());
			trainingInfoPanel.updateGeneralAfterTraining(operatingGeneralInTrain);
			trainingInfoPanel.updateTrainingInfo(operatingGeneralInTrain);
		}
	}

	/**
	 * Requires a head for this id to exist; only the head's data object is replaced.
	 */
	public void updateGeneral(CharacterGeneralInfo generalInfo) {
		GeneralHead tmp = (GeneralHead) characters.findActor(generalInfo.getId() + "");
		tmp.setObject(generalInfo);
	}

	@Override
	public void open() {
		super.open();
		// Without a general list there are no heads to select, so the defaults below are skipped.
		if (mainGeneralId == 0)
			return;
		// On the first open with heads present, the training selection defaults to the main
		// general.
		if (operatingHeadInTrain == null) {
			operatingHeadInTrain = (GeneralHead) characters.findActor(mainGeneralId + "");
			operatingHeadInTrain.callListener();
			operatingGeneralInTrain = operatingHeadInTrain.getObject();
		}

		if (currentTab == 1) {
			if (operatingHeadInFoster == null) {
				operatingHeadInFoster = (GeneralHead) characters.findActor(mainGeneralId + "");
				operatingHeadInFoster.callListener();
				operatingGeneralInFoster = operatingHeadInFoster.getObject();
				fosterInfoPanel.resetLeftPanel(operatingGeneralInFoster);
				fosterOpPanel.updateFosterButtons();
			}
		}

		// Loaded on every open; close unloads this texture again.
		GameStart.getInstance().loadRes("data/xunlianbj.jpg", fosterInfoPanel, Texture.class);
	}

	@Override
	public void close() {
		super.close();
		// The unload is guarded, so closing before the load has finished does nothing to this
		// asset.
		if (manager.isLoaded("data/xunlianbj.jpg"))
			manager.unload("data/xunlianbj.jpg");

		// 卸载培养中加载的提示缓存
		GameStart.getInstance().unloadRes("data/tippic/xunlianchang_zy.png");

		// Removes a tip that is still showing; the click handler clears the field once a tip is
		// dismissed.
		if (image != null) {
			image.remove();
		}
	}

	public void resetTab(int number) {
		currentTab = number;
		// The flag is set before the load is requested, so the tip picture is requested only on
		// the first switch to the foster tab per user config.
		if (number == 1 && ConfigInfo.getInstance().getUserCfg().getFirstOpenFoster() == 0) {
			ConfigInfo.getInstance().getUserCfg().setFirstOpenFoster(1);

			ResLoadedListener<Texture> listener = new ResLoadedListener<Texture>() {

				@Override
				public void update(String resName, Texture res) {
					showTipPic(res);
				}
			};
			GameStart.getInstance().loadRes("data/tippic/xunlianchang_zy.png", listener, Texture.class);
		}

		if (currentTab == 0) {
			if (operatingHeadInTrain != null)
				operatingHeadInTrain.setChecked(true);

			// The other tab's head is unchecked only when it is a different head; otherwise the
			// head just checked would lose its mark.
			if ((operatingHeadInFoster != operatingHeadInTrain) && operatingHeadInFoster != null)
				operatingHeadInFoster.setChecked(false);
		} else {
			// With no foster selection yet, it falls back to the main general, as open does.
			if (operatingHeadInFoster == null && mainGeneralId == 0)
				return;
			if (operatingHeadInFoster == null) {
				operatingHeadInFoster = (GeneralHead) characters.findActor(mainGeneralId + "");
				operatingHeadInFoster.callListener();
				operatingGeneralInFoster = operatingHeadInFoster.getObject();
				fosterInfoPanel.resetLeftPanel(operatingGeneralInFoster);
				fosterOpPanel.updateFosterButtons();
			}
			operatingHeadInFoster.setChecked(true);
			if (operatingHeadInFoster != operatingHeadInTrain && operatingHeadInTrain != null)
				operatingHeadInTrain.setChecked(false);
		}
	}

	protected void showTipPic(Texture res) {
		image = new Image(res);
		addActor(image);

		// Clicking the tip removes it and clears the field, so close and later clicks do not act
		// on it again.
		image.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				image.remove();
				image = null;
			}
		});
	}

	public CharacterGeneralInfo getCharacterGeneralInfo(int generalId) {
		GeneralHead head = (GeneralHead) characters.findActor(generalId + "");
		// Returns null when no head has this id, for example for a general that is not hired.
		return head != null ? head.getObject() : null;
	}

	@Override
	public void callGeneral(CharacterGeneralInfo generalInfo) {
		// resetTab runs first so that both tabs' checked marks are in a known state before the
		// selection changes.
		resetTab(currentTab);
		if (generalInfo.getIshired() == 0)
			return;
		// On the train tab the general is offered to the slot panel; on the foster tab both foster
		// panels and the buttons are refreshed for it.
		if (currentTab == 0) {
			operatingGeneralInTrain = generalInfo;
			if (operatingHeadInTrain != null)
				operatingHeadInTrain.setChecked(false);
			operatingHeadInTrain = (GeneralHead) characters.findActor(generalInfo.getId() + "");
			operatingHeadInTrain.setChecked(true);
			trainingPositionPanel.addGeneralToSlot(generalInfo);
		} else {
			operatingGeneralInFoster = generalInfo;
			if (operatingHeadInFoster != null)
				operatingHeadInFoster.setChecked(false);
			operatingHeadInFoster = (GeneralHead) characters.findActor(generalInfo.getId() + "");
			operatingHeadInFoster.setChecked(true);

			fosterInfoPanel.resetLeftPanel(operatingGeneralInFoster);
			fosterInfoPanel.updateRightPanel();
			fosterOpPanel.updateFosterButtons();
		}
		Gdx.app.log(TAG, "callGeneral " + generalInfo.getId());
	}

	@Override
	public void called() {

	}

	public CharacterGeneralInfo getOperatingGeneralInFoster() {
		return operatingGeneralInFoster;
	}

	public void setOperatingGeneralInFoster(CharacterGeneralInfo generalInfo) {
		operatingGeneralInFoster = generalInfo;
	}

	public CharacterGeneralInfo getOperatingGeneralInTrain() {
		return operatingGeneralInTrain;
	}

	public void setOperatingGeneralInTrain(CharacterGeneralInfo generalInfo) {
		operatingGeneralInTrain = generalInfo;
	}

	/**
	 * Requires a selected training head, because setChecked is called on it without a null check.
	 */
	public void cleanCheckedGeneralInTrain() {
		operatingHeadInTrain.setChecked(false);
		operatingGeneralInTrain = null;
		operatingHeadInTrain = null;
	}

	/**
	 * 在训练Tab中选中指定武将
	 */
	public void checkGeneralInTrain(CharacterGeneralInfo generalInfo) {

		// Unlike callGeneral, this only moves the checked mark and the reference; no panel is
		// updated.
		Gdx.app.log(TAG, "general " + generalInfo);
		operatingGeneralInTrain = generalInfo;

		if (operatingHeadInTrain != null)
			operatingHeadInTrain.setChecked(false);
		operatingHeadInTrain = (GeneralHead) characters.findActor(generalInfo.getId() + "");
		operatingHeadInTrain.setChecked(true);
	}

	/**
	 * 记录当前培养武将是否已保存培养结果，已保存则清除缓存的培养结果
	 */
	public void updateCurrGeneralSaveStatus(boolean saved) {
		// Saving drops the cached roll. An unsaved status keeps it, so getCurrGeneralFosterValues
		// can still return it. Both calls require a selected foster general.
		if (saved)
			fosterValuesMap.remove(operatingGeneralInFoster.getId());

		fosterStatusMap.put(operatingGeneralInFoster.getId(), saved);
	}

	public void updateCurrGeneralFosterValues(FosterAttributes fosterValues) {
		fosterValuesMap.put(operatingGeneralInFoster.getId(), fosterValues);
	}

	public boolean getCurrGeneralSaveStatus() {
		int generalId = operatingGeneralInFoster.getId();
		// Defaults to true, so a general never fostered reports nothing unsaved.
		if (fosterStatusMap.containsKey(generalId))
			return fosterStatusMap.get(generalId).booleanValue();
		return true;
	}

	public FosterAttributes getCurrGeneralFosterValues() {
		int generalId = operatingGeneralInFoster.getId();
		// Returns null when there is no cached roll, which includes every saved roll.
		if (fosterValuesMap.containsKey(generalId))
			return fosterValuesMap.get(generalId);
		return null;
	}

	/**
	 * 判断武将是否在训练中
	 */
	public boolean isGeneralInTraining(int generalId) {
		// Linear scan of the slot list in PlayerInfo; a null list means the general is not
		// training.
		List<TrainingSlotInfo> list = PlayerInfo.getInstance().getTrainSlotInfo();
		boolean result = false;
		if (list != null) {
			for (TrainingSlotInfo info : list) {
				if (info.getGeneralId() == generalId) {
					result = true;
					break;
				}
			}
		}
		return result;
	}

	/**
	 * 查询武将所在的训练位
	 */
	public int getTrainingGeneralSlot(int generalId) {
		return trainingPositionPanel.isGeneralInTraining(generalId);
	}

	/**
	 * 返回当前选中的训练位
	 */
	public SlotCell getCurrentSelectedSlotCell() {
		return trainingPositionPanel.getSelectedCell();
	}

	@Override
	public void update(Characters characters) {
		// The title is changed only when the level rises. For example, going from 0 to 3 gives the
		// title plus " Lv3" and opens the slots for level 3, while a later 3 or 2 changes nothing.
		int buildLevel = CliCommon.getBuildLevel(characters.getBuildLevel(), 2);
		if (buildLevel > curBuildingLevel) {
			curBuildingLevel = buildLevel;
			this.setTitle(title + " Lv" + curBuildingLevel);
			// 更新开启的训练位
			trainingPositionPanel.updateAvailableSlots(curBuildingLevel);
		}
	}

	@Override
	public boolean process(Protocol pro) {

		// Returns false only for protocol ids that are not listed, leaving them for other
		// listeners; a listed id with a failure code still counts as consumed.
		boolean consume = true;

		// 开始训练
		if (pro.getP() == 140) {
			// A code of 1 means success; any other code on this id is ignored.
			if (pro.getC() == 1) {
				trainingInfoPanel.trainingStarted();
				trainingPositionPanel.trainingStarted();
			}
		} else if (pro.getP() == 141) {
			GameStart.getInstance().getMainScreen().popLevelUp();
		} else if (pro.getP() == 210) { // 培养
			if (pro.getC() == 1) {
				// On success the text field is JSON parsed into the foster result. On failure the
				// text is shown as a toast and the foster button is restored.
				FosterRedotResult result = gson.fromJson(pro.getT(), FosterRedotResult.class);
				fosterInfoPanel.updateRedotResultInRightPanel(result);
			} else {
				GameStart.getInstance().toast(pro.getT());
				fosterOpPanel.showFosterButton();
			}
		} else if (pro.getP() == 211) {
			// The reply code is passed on as is; the info panel decides what it means.
			fosterInfoPanel.saveRedotResult(pro.getC());
		} else if (pro.getP() == 142) { // 结束训练
			trainingInfoPanel.cleanTrainingInfoForEndTraining();
			trainingPositionPanel.trainingEnded();
		} else if (pro.getP() == 145) { // 训练过程中收到经验
			trainingInfoPanel.cleanTrainingInfoForGetExp();
		} else {
			consume = false;
		}

		return consume;
	}

	@Override
	public String getWindowName() {
		// The name is the plain title, without the level suffix that update adds.
		return title;
	}
}

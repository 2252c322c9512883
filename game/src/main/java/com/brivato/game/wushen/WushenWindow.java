/*
 * Builds a tabbed window for browsing generals: a paged row of head icons, an equipment tab and a
 * skill tab made of panels. The panels are found later by name with findActor, so each setName
 * string in init must match the lookups elsewhere. Choosing a general goes through callGeneral,
 * which stores operatingGeneralId and pushes that general's data to every panel. The data
 * listeners rebuild the head row (updateGeneral) or rerun callGeneral for the current general
 * (updateSkill, updateEquip). open selects the general of type 2000, and close unloads the
 * resources registered through addAsLoadedRes.
 */
package com.brivato.game.wushen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.brivato.game.AudioManager;
import com.brivato.game.GameStart;
import com.brivato.game.PlayerInfo;
import com.brivato.game.ProtocolListener;
import com.brivato.game.listener.CharGeneralUpdateListener;
import com.brivato.game.listener.GeneralEquipUpdateListener;
import com.brivato.game.listener.SkillUpdateListener;
import com.brivato.game.wushen.equip.BagEquipPane;
import com.brivato.game.wushen.equip.CharacterInfoPanel;
import com.brivato.game.wushen.equip.EquipComparePane;
import com.brivato.game.wushen.equip.GenHalfPanel;
import com.brivato.game.wushen.equip.OpEquipPanel;
import com.brivato.game.wushen.skill.SkillInfoPanel;
import com.brivato.game.wushen.skill.SkillSelectPanel;
import com.brivato.game.xmsg.ui.GeneralChooseListener;
import com.brivato.game.xmsg.ui.GeneralHead;
import com.brivato.game.xmsg.ui.MessageDialog;
import com.brivato.game.xmsg.ui.OkCancelDialog;
import com.brivato.game.xmsg.ui.OkCancellable;
import com.brivato.game.xmsg.ui.PRGWindow;
import com.brivato.game.xmsg.ui.TitlePanel;
import com.brivato.xge.rpg.scense.CoreScreen;
import com.brivato.xge.rpg.ui.ManneredScrollPane;
import com.brivato.xge.rpg.ui.PageFront;
import com.brivato.xge.rpg.ui.PageNext;
import com.brivato.xge.rpg.ui.TabChangeListener;
import com.brivato.xge.rpg.ui.XTab;
import com.fentarex.common.Protocol;
import com.fentarex.config.obj.SkillInfo;
import com.fentarex.obj.CharacterGeneralInfo;
import com.fentarex.obj.GeneralEquip;

import java.util.ArrayList;
import java.util.List;

public class WushenWindow extends PRGWindow implements GeneralChooseListener,
		CharGeneralUpdateListener, Disposable, GeneralEquipUpdateListener,
		SkillUpdateListener, ProtocolListener {
	/**
	 * panelY places the background image and the info panels; equipTabPanelY places the compare
	 * and bag panes; panelWidth and panelHeight size the background image.
	 */
	public static final int panelY = 114;
	public static final int equipTabPanelY = 112;
	public static final int panelWidth = 770;
	public static final int panelHeight = 287;
	private String TAG = "WushenWindow";
	private static final String title = "武神殿";
	private Skin skin = null;
	private AssetManager manager = null;
	private ManneredScrollPane characters;
	private CharacterInfoPanel characterPanel;
	private int padding = 10;
	private GenHalfPanel genHalfPanel;
	private int mainGeneralId = 0; // 主角的ID
	/**
	 * 0 means no general is selected: refresh, and the head re-check when heads are rebuilt, both
	 * skip when it is 0.
	 */
	private int operatingGeneralId = 0; // 正在操作的武将id
	/**
	 * Filled by addAsLoadedRes and walked by close; it exists only after selfInit, which the
	 * constructor runs after init.
	 */
	private List<String> reses; // 使用后可以卸载的资源，在消失时卸载
	/**
	 * Set by resetTab and passed back to it by callGeneral and called, so a refresh stays on the
	 * same tab.
	 */
	private int currentTab = 0; // 当前所在tab，0：装备；1：技能

	public WushenWindow(AssetManager manager, Skin skin, float width,
			float height) {
		super(skin, width, height, title);
		this.skin = skin;
		this.manager = manager;
		init();
		selfInit();
	}

	/**
	 * Each panel is added to tab page 0 (equipment) or page 1 (skills) and given a name, so the
	 * rest of the class can reach it through findActor.
	 */
	private void init() {
		Array<String> tabs = new Array<String>();
		tabs.add("装备");
		tabs.add("技能");
		XTab tab = new XTab(skin, null, this.getWidth() - padding * 2, 418,
				tabs);
		tab.setX(padding);
		tab.setY(padding);
		tab.setTabPosition(2, 4, 400, 0);
		// Any tab switch plays a click and then runs resetTab, which closes the compare and bag
		// panes and shows the info panels again.
		tab.setListener(new TabChangeListener() {
			@Override
			public void tabTo(int number) {
				AudioManager.getInstance().playClick();
				resetTab(number);
			}
		});
		this.addActor(tab);
		{
			// The left button reuses the right arrow regions. Each is wrapped in a new Sprite and
			// flipped horizontally so the skin's shared region is not mirrored.
			TextureRegion leftUp = new Sprite(skin.getRegion("jaintou0"));
			leftUp.flip(true, false);
			TextureRegion leftDis = new Sprite(skin.getRegion("jaintou1"));
			leftDis.flip(true, false);
			PageFront left = new PageFront(leftUp, leftDis);
			left.setX(10);
			left.setY(57);
			this.addActor(left);

			// 武将头像
			characters = new ManneredScrollPane(7, true, 18);
			characters.setX(left.getX() + left.getWidth() + 1);
			characters.setY(20);
			this.addActor(characters);

			TextureRegion rightUp = skin.getRegion("jaintou0");
			TextureRegion rightDis = skin.getRegion("jaintou1");
			PageNext right = new PageNext(rightUp, rightDis);
			right.setX(this.getWidth() - right.getWidth() - 10);
			right.setY(left.getY());
			this.addActor(right);

			// 绑定翻页按钮
			left.setPageOperateListener(characters);
			right.setPageOperateListener(characters);
			characters.addPageListener(left);
			characters.addPageListener(right);

		}
		{
			// 人物信息和装备的底面板
			Image chaInfoBack = new Image(skin.getDrawable("dabj"));
			chaInfoBack.setX((CoreScreen.width - panelWidth) / 4 + 8);
			chaInfoBack.setY(panelY + 10);
			chaInfoBack.setWidth(panelWidth);
			chaInfoBack.setHeight(panelHeight);
			chaInfoBack.setName("chaInfoBack");
			this.addActor(chaInfoBack);
			// Moved to the back of the window's children so it draws under the tab and its panels.
			chaInfoBack.toBack();

			// 人物信息面板
			CharacterInfoPanel characterPanel = new CharacterInfoPanel(manager, skin);
			characterPanel.setWidth(350);
			characterPanel.setHeight(287);
			characterPanel.setName("characterPanel");
			characterPanel.setX(chaInfoBack.getX());
			characterPanel.setY(panelY);
			tab.addActorToTab(0, characterPanel);

			// 人物半身像信息面板
			genHalfPanel = new GenHalfPanel(manager, skin);
			genHalfPanel.setWidth(193);
			genHalfPanel.setHeight(252);
			genHalfPanel.setName("genHalfPanel");
			// Placed 10 px to the right of the character panel; the equip panel below overlaps it
			// by 3 px.
			genHalfPanel.setX(characterPanel.getX()
					+ characterPanel.getWidth() + 10);
			genHalfPanel.setY(134);
			genHalfPanel.setBackground(skin.getDrawable("renwubj"));
			tab.addActorToTab(0, genHalfPanel);

			// 人物装备信息面板
			OpEquipPanel opPanel = new OpEquipPanel(manager, skin);
			opPanel.setWidth(220);
			opPanel.setHeight(287);
			opPanel.setName("opEquipPanel");
			opPanel.setX(genHalfPanel.getX() + genHalfPanel.getWidth() - 3);
			opPanel.setY(panelY);
			tab.addActorToTab(0, opPanel);

			// 换装面板
			EquipComparePane equipComparePane = new EquipComparePane(manager,
					skin);
			equipComparePane.setWidth(351);
			equipComparePane.setHeight(287);

			equipComparePane.setName("equipComparePane");
			equipComparePane.setX(4);
			equipComparePane.setY(equipTabPanelY);
			// The compare and bag panes start closed; resetTab closes them again and hides them
			// whenever the tab changes or a general is chosen.
			equipComparePane.close();
			tab.addActorToTab(0, equipComparePane);

			// 背包面板
			BagEquipPane bagEquipPane = new BagEquipPane(manager, skin);
			bagEquipPane.setWidth(409);
			bagEquipPane.setHeight(287);
			bagEquipPane.setName("bagEquipPane");
			// Sits 11 px right of the compare pane: 4 + 351 + 11 = 366.
			bagEquipPane.setX(equipComparePane.getX()
					+ equipComparePane.getWidth() + 11);
			bagEquipPane.setY(equipTabPanelY);
			bagEquipPane.setBackground(skin.getDrawable("dabj"));
			Gdx.app.log(TAG, "bagEquipPane " + bagEquipPane.getX() + " "
					+ bagEquipPane.getWidth());
			bagEquipPane.close();
			tab.addActorToTab(0, bagEquipPane);
		}
		// 人物技能面板
		{
			SkillInfoPanel skillInfoPanel = new SkillInfoPanel(manager, skin);
			skillInfoPanel.setWidth(379);
			skillInfoPanel.setHeight(275);
			skillInfoPanel.setName("skillInfoPanel");
			skillInfoPanel.setX(11);
			skillInfoPanel.setY(panelY + 6);
			tab.addActorToTab(1, skillInfoPanel);
			// Registers the skill panel's actions with PlayerInfo so that item count changes reach
			// it.
			PlayerInfo.getInstance().addCharSundryUpdateListener(
					skillInfoPanel.actions);

			SkillSelectPanel skillSelectPanel = new SkillSelectPanel(manager,
					skin);
			skillSelectPanel.setWidth(skillInfoPanel.getWidth());
			skillSelectPanel.setHeight(skillInfoPanel.getHeight());
			skillSelectPanel.setName("skillSelectPanel");
			// Same size as the info panel and placed just right of it: 11 + 379 + 1 = 391.
			skillSelectPanel.setX(skillInfoPanel.getX()
					+ skillInfoPanel.getWidth() + 1);
			skillSelectPanel.setY(skillInfoPanel.getY());
			tab.addActorToTab(1, skillSelectPanel);
		}

	}

	/**
	 * 这里更新武将信息
	 */
	@Override
	public void updateGeneral(List<CharacterGeneralInfo> generals) {
		// Rebuilds the head row. The main general comes first, then hired generals (ishired 1),
		// then unhired ones (0), each group ordered by quality from 5 down to 1. A general with
		// any other ishired value, or a quality outside 1 to 5, gets no head.
		Gdx.app.log(TAG, "updateGeneral " + generals.size());
		// AssetManager.get throws if the atlas has not finished loading, so it must be loaded
		// before any general list arrives.
		TextureAtlas headAtlas = manager.get("data/head/head.atlas",
				TextureAtlas.class);
		// 若正在操作的武将在列表中，先刷新其信息
		for (CharacterGeneralInfo one : generals) {
			if (one.getId() == operatingGeneralId) {
				callGeneral(one);
				break;
			}
		}
		characters.clear();

		for (int m = 0; m < generals.size(); m++) {
			// Only the first entry of type 2000 gets a head and becomes mainGeneralId; the break
			// stops the search.
			if (generals.get(m).getType() == 2000) { // 代表主角
				this.mainGeneralId = generals.get(m).getId();
				GeneralHead head = new GeneralHead(skin.getPatch("zbwj"),
						headAtlas, skin);

				head.setName("" + generals.get(m).getId());
				head.setObject(generals.get(m));
				head.setChooseFrame(skin.getPatch("xuanzhong"), 4);
				head.setListener(WushenWindow.this);
				head.setHeight(100);
				characters.addActor(head);
				// When the selected general is rebuilt, its new head is checked again and the
				// character panel is refreshed with the new data.
				if (operatingGeneralId != 0
						&& generals.get(m).getId() == operatingGeneralId) {
					head.setChecked(true);
					characterPanel.actions.updateGeneral(generals.get(m));
				}
				break;
			}
		}
		// index counts heads and starts at 1 for the main general. For example, 3 hired and 2
		// unhired generals end with index 6.
		int index = 1;
		// 先显示雇佣中的武将，再显示未雇佣的
		for (int i = 1; i >= 0; i--) {
			List<CharacterGeneralInfo> generalsAdded = new ArrayList<CharacterGeneralInfo>();
			for (int m = 0; m < generals.size(); m++) {
				if (generals.get(m).getIshired() == i)
					generalsAdded.add(generals.get(m));
			}
			index = updateCharactersLine(generalsAdded, index);
		}
		// The row height matches the 100 px head height; layout then positions the new heads.
		characters.setHeight(100);
		characters.layout();
	}

	/**
	 * 为非主角的武将添加头像，返回添加后的序号
	 */
	private int updateCharactersLine(List<CharacterGeneralInfo> generals,
			int index) {
		TextureAtlas headAtlas = manager.get("data/head/head.atlas",
				TextureAtlas.class);
		// 按品质从高到低进行循环建立头像
		for (int i = 5; i > 0; i--) {
			for (int m = 0; m < generals.size(); m++) {
				if (generals.get(m).getType() != 2000
						&& generals.get(m).getQuality() == i) {
					GeneralHead head = new GeneralHead(skin.getPatch("zbwj"),
							headAtlas, skin);

					head.setName("" + generals.get(m).getId());
					head.setObject(generals.get(m));
					head.setChooseFrame(skin.getPatch("xuanzhong"), 4);
					head.setListener(WushenWindow.this);
					head.setHeight(100);
					characters.addActor(head);
					if (operatingGeneralId != 0
							&& generals.get(m).getId() == operatingGeneralId) {
						head.setChecked(true);
						characterPanel.actions.updateGeneral(generals.get(m));
					}
					index++;
				}
			}
		}
		return index;
	}

	private void selfInit() {
		reses = new ArrayList<String>();
	}

	@Override
	public void open() {
		super.open();
		// mainGeneralId is nonzero only after updateGeneral has run, and the cast needs that
		// general's head to be present in the row.
		if (mainGeneralId != 0) {
			characters.getLineActors().setAllButtonsCheck(false);
			GeneralHead head = (GeneralHead) characters.findActor(""
					+ mainGeneralId);
			// Fires the listener that updateGeneral gave the head, which is this window, and then
			// marks the head as checked.
			head.callListener();
			head.setChecked(true);

			EquipComparePane equipComparePane = (EquipComparePane) findActor("equipComparePane");
			// Loads the compare-pane background and hands the compare pane's actions to loadRes
			// along with it.
			GameStart.getInstance().loadRes("data/huanzhuangbj.jpg",
					equipComparePane.actions, Texture.class);
		}
	}

	@Override
	public void close() {
		super.close();
		((Image) genHalfPanel.findActor("half")).setDrawable(null);
		for (String resName : reses) {
			if (manager.isLoaded(resName)) {
				manager.unload(resName);
			}
		}
	}

	public void addAsLoadedRes(String resName) {
		reses.add(resName);
	}

	public void resetTab(int number) {
		// Returns the window to the info view: closes and hides both operate panes, shows the
		// three info panels, and resets the panel named "title".
		currentTab = number;
		EquipComparePane equipComparePane = (EquipComparePane) findActor("equipComparePane");
		equipComparePane.close();
		BagEquipPane bagEquipPane = (BagEquipPane) findActor("bagEquipPane");
		bagEquipPane.close();
		setChaInfoPanelVisible(true);
		setOperatePanelVisible(false);
		((TitlePanel) findActor("title")).resetTitle();
	}

	/**
	 * 根据武将信息刷新Tab中的信息
	 */
	@Override
	public void callGeneral(CharacterGeneralInfo general) {
		// Runs first so that an open compare pane or bag pane is closed before new data arrives.
		// This happens even when general is null.
		resetTab(currentTab);
		if (general == null) {
			Gdx.app.log(TAG, "Error: callGeneral with null !!!");
			return;
		}
		CharacterGeneralInfo updateGeneral;
		// An entry with ishired -1 is replaced by PlayerInfo's record for mainGeneralId.
		if (general.getIshired() == -1) {// 主角信息
			updateGeneral = PlayerInfo.getInstance().getCharacterGeneral(
					mainGeneralId);
		} else {
			updateGeneral = general;
		}
		operatingGeneralId = updateGeneral.getId();
		Gdx.app.log(TAG, "callGeneral " + updateGeneral.getId());
		// 人物信息
		characterPanel = (CharacterInfoPanel) findActor("characterPanel");
		characterPanel.actions.updateGeneral(updateGeneral);
		// 人物装备
		OpEquipPanel opPanel = (OpEquipPanel) findActor("opEquipPanel");
		Gdx.app.log(TAG, "opPanel name " + opPanel.getName());
		// Each panel takes a different key: the full record, the int id, the image, or the id for
		// the skill page.
		opPanel.actions.updateGeneral(updateGeneral.getId().intValue());

		GenHalfPanel genHalfPanel = (GenHalfPanel) findActor("genHalfPanel");
		genHalfPanel.actions.updateGeneral(updateGeneral.getImage());

		SkillSelectPanel skillSelectPanel = (SkillSelectPanel) findActor("skillSelectPanel");
		skillSelectPanel.actions.goSkillPage(updateGeneral.getId());

		// 改变选中头像
		characters.getLineActors().setAllButtonsCheck(false);
		((GeneralHead) characters.findActor("" + updateGeneral.getId()))
				.setChecked(true);
		genHalfPanel.updateGeneral(updateGeneral);
	}

	public int getOperatingGeneralId() {
		return operatingGeneralId;
	}

	/**
	 * Reads the current ishired of the operating general from PlayerInfo; values seen in this
	 * class are 1, 0 and -1.
	 */
	public int isGenHired() {
		CharacterGeneralInfo generalInfo = PlayerInfo.getInstance()
				.getCharacterGeneral(operatingGeneralId);
		return generalInfo.getIshired();
	}

	public void setChaInfoPanelVisible(boolean visible) {
		String[] chaInfoPanels = { "characterPanel", "genHalfPanel",
				"opEquipPanel" };
		setActorsVisible(chaInfoPanels, visible);
	}

	/**
	 * 
	 * @param visible
	 *            "equipComparePane" "bagEquipPane"
	 */
	private void setOperatePanelVisible(boolean visible) {
		String[] chaInfoPanels = { "equipComparePane", "bagEquipPane" };
		setActorsVisible(chaInfoPanels, visible);
	}

	public void setActorsVisible(String[] names, boolean visible) {
		Actor actor = null;
		for (String name : names) {
			// Names that find no actor are skipped.
			actor = findActor(name);
			if (actor != null) {
				actor.setVisible(visible);
			}
		}
	}

	@Override
	public void called() {
		Gdx.app.log(TAG, "called");
		// Keeps the current tab but closes any open compare or bag pane.
		resetTab(currentTab);
	}

	@Override
	public void dispose() {
		if (reses != null) {
			reses.clear();
			reses = null;
		}
		operatingGeneralId = -1;
		// With mainGeneralId back at 0, open will not select a head until updateGeneral runs
		// again.
		mainGeneralId = 0;
	}

	public void upgrade(final SkillInfo skillInfo) {
		Gdx.app.log(TAG, "SkillInfo skillInfo " + skillInfo);
		String message = "是否花费|b技能书x" + skillInfo.getBooksnum() + "b|升级"
				+ skillInfo.getName() + "?";
		// The books owned are the item count for orig id 38. For example, a skill that needs 3
		// books with 2 owned only shows the "not enough skill books" toast.
		int booksCount = PlayerInfo.getInstance().getCharSundriesCountByOrigId(
				38);
		if (skillInfo.getBooksnum() > booksCount) {
			GameStart.getInstance().toast("技能书不足，无法升级");
		} else {
			final MessageDialog skillUpgradeDialog = new MessageDialog(skin,
					"技能升级", message);
			// The dialog is added to the top of the main screen and not to this window, so it
			// draws above everything. Only OK sends a request.
			GameStart.getInstance().getMainScreen()
					.addActorTop(skillUpgradeDialog);
			skillUpgradeDialog.open();
			skillUpgradeDialog
					.setOkCancellable(new OkCancellable() {

						@Override
						public void OKClicked(OkCancelDialog dialog) {
							upgradeSkillReq(skillInfo);

						}

						@Override
						public void cancelClicked() {
						}
					});
		}
	}

	protected void upgradeSkillReq(SkillInfo skillInfo) {
		Gdx.app.log(TAG, "upgradeSkillReq");
		// Uses the operating general at the moment OK is clicked, not when the dialog opened.
		GameStart.getInstance().requestSkillUp(this.operatingGeneralId,
				skillInfo.getId());
	}

	@Override
	public void updateSkill(List<SkillInfo> skillList) {
		// Skill and equipment updates both rerun callGeneral with PlayerInfo's latest record for
		// the current general.
		refresh();
	}

	@Override
	public void updateEquip(List<GeneralEquip> equips) {
		refresh();
	}

	private void refresh() {
		if (operatingGeneralId != 0) {
			callGeneral(PlayerInfo.getInstance().getCharacterGeneral(
					operatingGeneralId));
		}
	}

	@Override
	public boolean process(Protocol protocol) {
		// Only protocol 201 is claimed, with C equal to 1 meaning success. Any other protocol
		// returns false so the caller knows it was not handled here.
		boolean handle = true;
		if (protocol.getP() == 201)
		{
			if (protocol.getC() == 1) {
				GameStart.getInstance().toast("恭喜您，技能升级成功");
			} else {
				GameStart.getInstance().toast("技能升级失败");
			}
		} else {
			handle = false;
		}
		return handle;
	}

	@Override
	public String getWindowName() {
		return title;
	}

}

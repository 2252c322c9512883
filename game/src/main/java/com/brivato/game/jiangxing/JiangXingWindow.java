/*
 * Lets the player feed general souls into a chosen general's attributes. updateGeneral splits the
 * player's generals into hired ones, shown as selectable heads, and ones holding souls, shown in a
 * table on the right. Choosing a head (callGeneral) loads its values into four ExpLine rows, and
 * choosing a row (callExpLine) makes it the target. Each click on a soul head adds preview exp to
 * that row and counts the soul in expMap. ok sends the counts to the server through GameStart,
 * while resetSoulTable, run on every change of general or row and on cancel, rebuilds the soul
 * table and empties expMap.
 */
package com.brivato.game.jiangxing;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Json;
import com.brivato.game.ConfigInfo;
import com.brivato.game.GameStart;
import com.brivato.game.PlayerInfo;
import com.brivato.game.listener.CharGeneralUpdateListener;
import com.brivato.game.listener.ResLoadedListener;
import com.brivato.game.xmsg.ui.GeneralChooseListener;
import com.brivato.game.xmsg.ui.GeneralHead;
import com.brivato.game.xmsg.ui.PRGWindow;
import com.brivato.xge.rpg.ui.ManneredScrollPane;
import com.brivato.xge.rpg.ui.PageFront;
import com.brivato.xge.rpg.ui.PageNext;
import com.brivato.xge.rpg.ui.XCellManneredXTable;
import com.fentarex.obj.CharacterGeneralInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class JiangXingWindow extends PRGWindow implements
		CharGeneralUpdateListener, GeneralChooseListener, ExpLineListener, SoulHeadListener {
	private static final String title = "将星录";
	private String TAG = "JiangXingWindow";

	private JiangXingWindowAction action;
	private Skin skin = null;

	private AssetManager manager = null;

	private ManneredScrollPane characters;

	private XCellManneredXTable soulTable;
	private ScrollPane soulPane;
	
	/**
	 * Rows for types 4, 3, 2 and 1; exactly one of them is checked at a time, and it is kept in
	 * editingExpLine.
	 */
	private ExpLine ffLine;
	private ExpLine wfLine;
	private ExpLine fgLine;
	private ExpLine wgLine;

	/**
	 * Soul general id to the number of times it was injected since the last reset; this becomes
	 * the payload of ok.
	 */
	private HashMap<Integer, Integer> expMap = new HashMap<Integer, Integer>();

	/**
	 * Set by callGeneral; ok reads its id, so a general has to be chosen before confirming.
	 */
	private CharacterGeneralInfo editingGeneral;

	private ExpLine editingExpLine;

	/**
	 * Kept so resetSoulTable can rebuild the table without fresh data from updateGeneral.
	 */
	private List<CharacterGeneralInfo> savedSouls;

	private Label tips;

	private Image image;
	
	public JiangXingWindow(AssetManager manager, Skin skin, float width,
			float height) {
		super(skin, width, height, title);
		this.manager = manager;
		this.skin = skin;


		action = new JiangXingWindowAction(manager, skin, this);
		
		Image back1 = new Image(skin.getDrawable("dabj"));
		back1.setWidth(453);
		back1.setHeight(288);
		back1.setX(16);
		back1.setY(125);
		addActor(back1);

		Image back2 = new Image(skin.getDrawable("dabj"));
		back2.setWidth(314);
		back2.setHeight(back1.getHeight());
		back2.setX(back1.getX() + back1.getWidth() + 7);
		back2.setY(back1.getY());
		addActor(back2);
		
		// Shown in place of the soul table when there are no souls.
		tips = new Label("当前没有可注入将魂", skin);
		tips.setX(back2.getX());
		tips.setWidth(back2.getWidth());
		tips.setAlignment(Align.center);
		tips.setY(back2.getY()+150);
		addActor(tips);

		// The left arrow reuses the right arrow's regions mirrored; flipping the new Sprite leaves
		// the skin's region unchanged for the right arrow.
		TextureRegion leftUp = new Sprite(skin.getRegion("jaintou0"));
		leftUp.flip(true, false);
		TextureRegion leftDis = new Sprite(skin.getRegion("jaintou1"));
		leftDis.flip(true, false);
		
		PageFront left = new PageFront(leftUp, leftDis);
		left.setX(10);
		left.setY(57);
		addActor(left);

		characters = new ManneredScrollPane(7, true, 18);
		characters.setX(left.getX() + left.getWidth() + 1);
		characters.setY(20);
		addActor(characters);
	
		TextureRegion rightUp = skin.getRegion("jaintou0");
		TextureRegion rightDis = skin.getRegion("jaintou1");
		PageNext right = new PageNext(rightUp, rightDis);
		right.setX(this.getWidth() - right.getWidth() - 10);
		right.setY(left.getY());
		addActor(right);

		// Wired both ways: the arrows page the pane and the pane reports page changes back to the
		// arrows.
		left.setPageOperateListener(characters);
		right.setPageOperateListener(characters);
		characters.addPageListener(left);
		characters.addPageListener(right);

		soulTable = new XCellManneredXTable(99, 3);
		Drawable tableBack = skin.getDrawable("jiantou-kong");
		soulPane = new ScrollPane(soulTable);
		soulPane.setX(back2.getX() + 15);
		soulPane.setY(back2.getY() + 10);
		soulPane.setWidth(back2.getWidth() - 20);
		soulPane.setHeight(back2.getHeight() - 20);
		soulPane.getStyle().vScrollKnob = skin
				.getDrawable("gundongs");
		addActor(soulPane);

		// Raising the background's minimum size to the pane size keeps the table at least as large
		// as the visible area when there are few heads.
		tableBack.setMinWidth(soulPane.getWidth());
		tableBack.setMinHeight(soulPane.getHeight());
		soulTable.setBackground(tableBack);

		ffLine = new ExpLine(skin, 4);
		ffLine.setX(20);
		ffLine.setY(130);
		addActor(ffLine);
		ffLine.setListener(this);
		
		// Rows are stacked upward: ffLine at the bottom, wfLine above it, then the attack slot.
		wfLine = new ExpLine(skin, 3);
		wfLine.setX(ffLine.getX());
		wfLine.setY(ffLine.getY() + ffLine.getHeight() + 3);
		addActor(wfLine);
		wfLine.setListener(this);
		
		fgLine = new ExpLine(skin, 2);
		fgLine.setX(ffLine.getX());
		fgLine.setY(wfLine.getY() + wfLine.getHeight() + 3);
		addActor(fgLine);
		// Starts hidden; callGeneral picks between this row and wgLine by the general's metier.
		fgLine.setVisible(false);
		fgLine.setListener(this);
		
		// Shares the slot of fgLine; only one of them is visible at a time
		wgLine = new ExpLine(skin, 1);
		wgLine.setX(ffLine.getX());
		wgLine.setY(fgLine.getY());
		addActor(wgLine);
		wgLine.setListener(this);

		
		// Selects the physical attack row by default; it must come after all four rows exist
		// because callExpLine checks each of them, and with no souls loaded yet the tips label
		// shows.
		callExpLine(wgLine);
	}

	@Override
	public void open() {
		super.open();
		action.open();

		// An id of 0 means no main general; otherwise its head is found by the id string set as
		// its name in updateCharactersLine and fires its listener, which is this window.
		if (PlayerInfo.getInstance().getMainGeneralId().intValue() != 0) {
			GeneralHead head = (GeneralHead) characters.findActor(""
					+ PlayerInfo.getInstance().getMainGeneralId().intValue());
			head.callListener();

			// The tip picture is shown only on the first open; the flag is set before loading
			// starts.
			if (ConfigInfo.getInstance().getUserCfg().getFirstOpenJiangxing() == 0){
				ConfigInfo.getInstance().getUserCfg().setFirstOpenJiangxing(1);
				ResLoadedListener<Texture> listener = new ResLoadedListener<Texture>() {
					@Override
					public void update(String resName, Texture res) {
						showTipPic(res);
					}
				};
				GameStart.getInstance().loadRes("data/tippic/jiangxl.png", listener, Texture.class);
			}
		}
	}
	/**
	 * The picture covers the window until clicked; image is nulled so close does not remove it a
	 * second time.
	 */
	protected void showTipPic(Texture res) {
		image = new Image(res);
		this.addActor(image);
		image.addListener(new ClickListener(){

			@Override
			public void clicked(InputEvent event, float x, float y) {
				image.remove();
				image = null;
			}
		
		});
	}

	@Override
	public void close() {
		super.close();
		action.close();
		// Runs on every close, whether or not the tip picture was loaded.
		GameStart.getInstance().unloadRes("data/tippic/jiangxl.png");
		if(image != null){
			image.remove();
		}
	}

	@Override
	public void updateGeneral(List<CharacterGeneralInfo> generals) {
		Gdx.app.log(TAG, "updateGeneral " + generals.size());
		List<CharacterGeneralInfo> hiredGenerals = new ArrayList<CharacterGeneralInfo>();
		List<CharacterGeneralInfo> souls = new ArrayList<CharacterGeneralInfo>();
		for (CharacterGeneralInfo one : generals) {
			if (one.getIshired().intValue() == 1) {
				hiredGenerals.add(one);
			}
			if (one.getSoulcount().intValue() != 0) {
				souls.add(one);
			}
		}
		characters.setHeight(100);
		updateCharactersLine(hiredGenerals);

		updateSoulTable(souls);
	}

	/**
	 * Also empties expMap, so unconfirmed injections are dropped together with the table.
	 */
	public void resetSoulTable() {
		Gdx.app.log(TAG, "resetSoulTable");
		updateSoulTable(savedSouls);
	}

	/**
	 * Souls are added by quality from 1 up to 5, so other qualities are not shown; null or empty
	 * input shows tips instead.
	 */
	private void updateSoulTable(List<CharacterGeneralInfo> souls) {
		savedSouls = souls;
		expMap.clear();
		soulTable.clear();
		soulTable.reset();

		if (souls != null && souls.size() > 0) {
			tips.setVisible(false);
			Gdx.app.log(TAG, "updateSoulTable " + souls.size());
			TextureAtlas headAtlas = manager.get(
					"data/head/head.atlas",
					TextureAtlas.class);
			for (int quality = 1; quality <= 5; quality++) {
				for (CharacterGeneralInfo one : souls) {
					if (one.getQuality().intValue() == quality) {
						SoulHead head = new SoulHead(skin.getPatch("zbwj"),
								headAtlas, skin);
						head.setObject(one);
						head.setListener(this);
						soulTable.add(head).padBottom(30).padRight(15);
					}
				}
			}
			soulTable.layout();
		}else{
			tips.setVisible(true);
		}
	}

	/**
	 * Only the first general of type 2000 is placed first, then the break ends that search; the
	 * others follow from quality 5 down to 1, and ones with any other quality are skipped. The
	 * head of editingGeneral is checked again so a refresh keeps the selection.
	 */
	private void updateCharactersLine(List<CharacterGeneralInfo> generals) {
		characters.clear();
		TextureAtlas headAtlas = manager.get("data/head/head.atlas", TextureAtlas.class);

		// The main general (type 2000) goes first
		int generalIndex = 0;
		while (generalIndex < generals.size()) {
			if (generals.get(generalIndex).getType().intValue() != 2000) {
				generalIndex++;
				continue;
			}
			GeneralHead head = new GeneralHead(skin.getPatch("zbwj"),
					headAtlas, skin);
			head.setName("" + generals.get(generalIndex).getId());
			head.setObject(generals.get(generalIndex));
			head.setChooseFrame(skin.getPatch("xuanzhong"), 4);
			head.setListener(this);
			head.needTips(false);
			characters.addActor(head);
			if (editingGeneral != null
					&& generals.get(generalIndex).getId().intValue() == editingGeneral
							.getId().intValue()) {
				head.setChecked(true);
			}
			break;
			
		}
		// Then the others, highest quality first
		for (int quality = 5; quality > 0; quality--) {
			for (generalIndex = 0; generalIndex < generals.size(); generalIndex++) {
				if (generals.get(generalIndex).getType().intValue() != 2000
						&& generals.get(generalIndex).getQuality().intValue() == quality) {
					GeneralHead head = new GeneralHead(skin.getPatch("zbwj"),
							headAtlas, skin);
					head.setName("" + generals.get(generalIndex).getId());
					head.needTips(false);
					head.setObject(generals.get(generalIndex));
					head.setChooseFrame(skin.getPatch("xuanzhong"), 4);
					head.setListener(this);
					characters.addActor(head);
					if (editingGeneral != null
							&& generals.get(generalIndex).getId().intValue() == editingGeneral
									.getId().intValue()) {
						head.setChecked(true);
					}
					
				}
			}
		}
		characters.layout();
	}

	@Override
	public void callGeneral(CharacterGeneralInfo general) {
		Gdx.app.log(TAG, "callGeneral " + general);
		editingGeneral = general;
		characters.getLineActors().setAllButtonsCheck(false);

		GeneralHead head = (GeneralHead) characters.findActor(""
				+ general.getId());
		head.setChecked(true);
		
		CharacterGeneralInfo generalInfo = head.getObject();
		if(generalInfo.getMetier().intValue() == 1||generalInfo.getMetier().intValue()==2){
			wgLine.setVisible(true);
			fgLine.setVisible(false);
			if(fgLine.isChecked()){
				callExpLine(wgLine);
			}
		}else{
			wgLine.setVisible(false);
			fgLine.setVisible(true);
			if(wgLine.isChecked()){
				callExpLine(fgLine);
			}
		}
		wgLine.updateInfo(generalInfo);
		fgLine.updateInfo(generalInfo);
		wfLine.updateInfo(generalInfo);
		ffLine.updateInfo(generalInfo);
		
		resetSoulTable();
	}

	@Override
	public String getWindowName() {
		return title;
	}

	@Override
	public void callExpLine(ExpLine expLine) {
		Gdx.app.log(TAG, "callExpLine " + expLine.getLineType());
		editingExpLine = expLine;
		ffLine.setChecked(false);
		wfLine.setChecked(false);
		fgLine.setChecked(false);
		wgLine.setChecked(false);
		editingExpLine.setChecked(true);
		resetSoulTable();
	}

	@Override
	public void callSoulHead(CharacterGeneralInfo general) {
		Gdx.app.log(TAG, "callSoulHead " + general.getId()+" "+general.getQuality());
		editingExpLine.addExp(getExpByQuality(general.getQuality()));
		
		if(!expMap.containsKey(general.getId())){
			expMap.put(general.getId(), 0);
		}
		expMap.put(general.getId(), expMap.get(general.getId()).intValue()+1);
		
	}

	/**
	 * Quality 1 gives 1, 2 gives 2, 3 gives 3, 4 gives 5 and 5 gives 8; any other value gives 0.
	 */
	private int getExpByQuality(int quality) {
		int exp = 0;
		switch (quality) {
		case 1:
			exp = 1;
			break;
		case 2:
			exp = 2;
			break;
		case 3:
			exp = 3;
			break;
		case 4:
			exp = 5;
			break;
		case 5:
			exp = 8;
			break;
		default:
			break;
		}
		return exp;
	}

	@Override
	public void ok(int lineType) {
		if (expMap.size() <= 0) {
			GameStart.getInstance().toast("请点击右侧将魂注入");
			return;
		}

		Json json = new Json();
		String eatSoulJson = json.toJson(expMap, Integer.class);

		// Strip the enclosing braces of the JSON object
		eatSoulJson = eatSoulJson.substring(1, eatSoulJson.length() - 1);
		Gdx.app.log(TAG, "ok TODO !!!'" + eatSoulJson + "' lineType "
				+ lineType+" "+editingGeneral.getId());
		GameStart.getInstance().requestJiangXingUpgrade(editingGeneral.getId(),
				lineType, eatSoulJson);
		expMap.clear();
	}

	@Override
	public void cancel() {
		resetSoulTable();
	}

}

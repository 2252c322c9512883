/*
 * Drives the character info panel for one general. updateGeneral stores the general and fills the
 * panel's named actors. It also picks the JINJIE or ZHAOHUAN mode, which the button handlers read
 * later. releaseBtnAction refuses, with a toast, to release a general who wears equipment, sits in
 * a formation or is in training; otherwise it opens a confirmation dialog, and OKClicked sends the
 * release request with mode 1. upgradeBtnAction checks souls and, in ZHAOHUAN mode, the
 * hired-general limit, then sends an upgrade request or a release request with mode 2.
 */
package com.brivato.game.wushen.equip;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.brivato.game.CliCommon;
import com.brivato.game.GameStart;
import com.brivato.game.PlayerInfo;
import com.brivato.game.screens.mainscreen.MainScreen;
import com.brivato.game.wushen.WushenWindow;
import com.brivato.game.xmsg.ui.MessageDialog;
import com.brivato.game.xmsg.ui.OkCancelDialog;
import com.brivato.game.xmsg.ui.OkCancellable;
import com.brivato.game.xmsg.ui.StarLine;
import com.fentarex.obj.CharacterGeneralInfo;
import com.fentarex.obj.Formation;
import com.fentarex.obj.GeneralEquip;

public class CharacterInfoPanelActions implements OkCancellable {

	private String TAG = CharacterInfoPanelActions.class.getSimpleName();
	private AssetManager manager = null;
	private Skin skin = null;
	private CharacterInfoPanel characterInfoPanel = null;

	/**
	 * Set only by updateGeneral; releaseBtnAction and OKClicked dereference it, so updateGeneral
	 * must run before either or they throw NullPointerException.
	 */
	private CharacterGeneralInfo general = null;

	public CharacterInfoPanelActions(AssetManager manager, Skin skin, CharacterInfoPanel characterInfoPanel) {
		super();

		this.manager = manager;
		this.skin = skin;
		this.characterInfoPanel = characterInfoPanel;
	}

	public void releaseBtnAction() {
		// check whether releasable

		// 1 equipped
		boolean hasEquip = false;
		// Any equipment whose general id matches blocks release; ids are compared with intValue so
		// boxed Integers are compared by value, not identity.
		for (GeneralEquip equp : PlayerInfo.getInstance().getGeneralEquipsList()) {
			
			// check whether this general is currently being worn with equipments
			if (equp.getGeneralId().intValue() == general.getId().intValue()) {
				hasEquip = true;
				break;
			}

		}
		if (hasEquip) {
			GameStart.getInstance().toast("武将穿戴装备，无法卸任");
			return;
		}

		// 2 formationed
		boolean isInFormation = false;
		for(Formation formation: PlayerInfo.getInstance().getFormation()) {
			
			Gdx.app.log(TAG, "Formation " + formation.getFormation());
			
			// Each formation string is split into ids by CliCommon.getFormationIds; entries not
			// starting with "-" are parsed with Integer.valueOf, so a non-numeric entry would
			// throw NumberFormatException.
			for(String forId : CliCommon.getFormationIds(formation.getFormation())) {

				Gdx.app.log(TAG, "forId " + forId);
				
				if (forId.startsWith("-")) {
					
					// fake id
					continue;
				} else {
					if (Integer.valueOf(forId).intValue() == general.getId().intValue()) {

						isInFormation = true;
						// This break leaves only the inner loop; the outer loop keeps scanning
						// formations, which changes nothing since the flag stays true.
						break;
					}
				}
			}
		}
		if (isInFormation) {
			
			GameStart.getInstance().toast("武将在阵法中，无法卸任");
			return;
		}

		// 3 training
		Boolean inTraining = PlayerInfo.getInstance().isInTraining(general.getId());
		// The Boolean may be null, which is treated as not training; checking null first avoids an
		// unboxing NullPointerException.
		if(inTraining != null && inTraining) {
			GameStart.getInstance().toast("武将在训练中，无法卸任");
			return;			
		}
		
		// dialog
		popConFirm(general);

	}

	private void popConFirm(CharacterGeneralInfo general) {

		// The confirmation text combines a template with the general's name coloured by getStar,
		// which may differ from the quality used to light the stars panel.
		MessageDialog dialog = new MessageDialog(
				skin,
				"提示",
				CliCommon.transDialog("武将经验将全部丢失,是否卸任@？", CliCommon.addGeneralStarColor(general.getName(), general.getStar().intValue())));

		GameStart.getInstance().getMainScreen().addActorTop(dialog);

		// Registering this object routes the confirm button to OKClicked, which releases the
		// stored general field rather than this method's parameter; here both are the same object.
		dialog.setOkCancellable(this);
		dialog.open();
	}

	private final int descWidth = 18;

	public void updateGeneral(CharacterGeneralInfo general) {
		
		this.general = general;

		// release button (hidden for type 2000 or unhired generals)
		boolean visible = true;
		
		// Type 2000 hides the button even for a hired general, and ishired 0 hides it for any
		// type.
		if(general.getType() == 2000 || general.getIshired() == 0){
			visible = false;
		} 
		
		characterInfoPanel.findActor("releaseBtn").setVisible(visible);
		
		// name
		setLabel("nameL", general.getName());
		
		// stars
		StarLine stars = (StarLine) characterInfoPanel.findActor("stars");
		stars.light(general.getQuality());
		
		// soul count
		setLabel("stepNL", general.getSoulcount() + "/" + general.getSoul());
				
		// upgrade btn
		TextButton upgradeBtn = (TextButton)characterInfoPanel.findActor("upgradeBtn"); 
		// Only ishired == 1 selects JINJIE; any other value selects ZHAOHUAN, and the stats show
		// "??" while the description is still shown.
		if (general.getIshired() == 1) {
			
			// upgradeBtnAction reads this mode later, so the panel text and the request sent stay
			// consistent.
			jinjieOrZhaohuan = JINJIE;
			
			// 进阶按钮
			upgradeBtn.setText("进阶");
			
			// level
			setLabel("levelL", "Lv." + general.getLevel());

			// power, mentality, agile, endurance
			setLabel("strengthNL", "" + general.getPower());
			setLabel("mentalityNL", "" + general.getMentality());
			setLabel("speedNL", "" + general.getAgile());
			setLabel("staminaNL", "" + general.getEndurance());
			
			// description
			setLabel("desc", CliCommon.warpDesc(general.getDescription(), this.descWidth));
						
		} else {
			
			jinjieOrZhaohuan = ZHAOHUAN;
			upgradeBtn.setText("召唤");
			
			// level
			setLabel("levelL", "Lv.?");

			// strengthNL
			setLabel("strengthNL", "??");
			// mentalityNL
			setLabel("mentalityNL", "??");
			// speedNL
			setLabel("speedNL", "??");
			// staminaNL
			setLabel("staminaNL", "??");

			setLabel("desc", CliCommon.warpDesc(general.getDescription(), this.descWidth));

		}
		
		// Reset to visible first, because the panel is reused: in JINJIE mode it is then hidden
		// when nextstarid or soul is 0, e.g. a hired general with nextstarid 5 and soul 0;
		// ZHAOHUAN always keeps it shown.
		upgradeBtn.setVisible(true);
		// check whether satisfy upgrade condition
		if (!(jinjieOrZhaohuan == ZHAOHUAN) && (general.getNextstarid() == 0 || general.getSoul() == 0)) {
		
			// not upgradable
			upgradeBtn.setVisible(false);
		}

	}

	private void setLabel(String lName, String str) {

		// A missing actor name gives a NullPointerException and an actor that is not a Label gives
		// a ClassCastException.
		Label nameL = (Label)characterInfoPanel.findActor(lName);
		nameL.setText(str);
	}

	private final int JINJIE = 0;
	private final int ZHAOHUAN = 1;

	private int jinjieOrZhaohuan = JINJIE;
	
	public void upgradeBtnAction() {
		
		// 0 upgrade general
		Gdx.app.log(TAG, "upgradeBtnAction clicked");
				
		WushenWindow wushenWindow = (WushenWindow)MainScreen.getWindow(WushenWindow.class);
		// The general is looked up by the window's operating id, not taken from the field, so the
		// mode set by updateGeneral only matches when both refer to the same general.
		int generalId = wushenWindow.getOperatingGeneralId();
		CharacterGeneralInfo general = PlayerInfo.getInstance().getCharacterGeneral(generalId);
		
		// 1 check soul
		if (!(general.getSoul() == 0) && !(general.getSoulcount() >= general.getSoul())) {
	
			// Reached when soul is nonzero and soulcount is below it: soulcount 3 with soul 10
			// blocks, while soul 0 skips the check.
			String warning = "";
			if (jinjieOrZhaohuan == JINJIE) {				
				
				warning = "将魂不足，无法进阶";
			} else {
				warning = "将魂不足，无法召唤";
				
			}
			GameStart.getInstance().toast(warning);
			return;
		}
		
		// 2 check whether overreach hiring limit
		if (jinjieOrZhaohuan == ZHAOHUAN) {
		
			int generalLimit = PlayerInfo.getInstance().getCharacters().getGeneralLimit();
					
			int generalSize = 0;
			// Counts hired generals; with 5 hired and a limit of 5, 5 >= 5 blocks summoning.
			for (CharacterGeneralInfo generalInfo : PlayerInfo.getInstance().getCharGeneralsList()) {
				
				if (generalInfo.getIshired() == 1) {
					generalSize++;
				}
			}
			Gdx.app.log(TAG, " generalSize " + generalSize);
			Gdx.app.log(TAG, " generalLimit " + generalLimit);
			
			if (generalSize >= generalLimit) {
				GameStart.getInstance().toast("已达到召唤上限，请升级猛将阁");
				return;
				
			} 
			
		}
		
		// 3 server request

		Gdx.app.log(TAG, "TODO");
		
		if (jinjieOrZhaohuan == ZHAOHUAN) {
			
			// ZHAOHUAN sends the release request with mode 2, unlike the confirmed release in
			// OKClicked, which uses mode 1.
			GameStart.getInstance().requestReleaseGeneral(generalId, 2);
		} else if (jinjieOrZhaohuan == JINJIE) {
			
			GameStart.getInstance().requestUpgradeGeneral(generalId);
		}

		
	}

	@Override
	public void OKClicked(OkCancelDialog dialog) {
		
		GameStart.getInstance().requestReleaseGeneral(general
				.getId(), 1);

	}

	/**
	 * Cancelling sends no request.
	 */
	@Override
	public void cancelClicked() {
	}
	
	
}

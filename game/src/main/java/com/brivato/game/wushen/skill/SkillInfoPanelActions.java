/*
 * Fills the skill panel from a SkillInfo. It works out a damage figure from the general currently
 * chosen in WushenWindow, writes name, level, description and book cost into the panel's named
 * labels, toggles the upgrade-cost line and redraws the range grid from configuration. As a
 * CharSundryUpdateListener it also refreshes the owned skill-book count when items change. All
 * label access goes through findActor on the panel, so every name used here must exist in
 * SkillInfoPanel.
 */
package com.brivato.game.wushen.skill;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.JsonValue;
import com.brivato.game.ConfigInfo;
import com.brivato.game.GameStart;
import com.brivato.game.PlayerInfo;
import com.brivato.game.listener.CharSundryUpdateListener;
import com.brivato.game.screens.mainscreen.MainScreen;
import com.brivato.game.wushen.WushenWindow;
import com.fentarex.config.obj.SkillInfo;
import com.fentarex.obj.CharSundries;
import com.fentarex.obj.CharacterGeneralInfo;
import com.fentarex.obj.GeneralEquip;

import java.util.List;

/**
 * 技能面板操作
 *
 */
public class SkillInfoPanelActions implements CharSundryUpdateListener {

	private String TAG = "SkillInfoPanelActions";
	
	private AssetManager manager = null;
	private Skin skin = null;
	private SkillInfoPanel skillInfoPanel = null;
	private int booksCount;
	
	/**
	 * Remembers the last skill shown; a null argument to updateSkillInfo leaves it, and the
	 * display, unchanged.
	 */
	private SkillInfo skillInfo;
	
	public SkillInfoPanelActions(AssetManager manager, Skin skin, SkillInfoPanel skillInfoPanel){
		this.manager = manager;
		this.skin = skin;
		this.skillInfoPanel = skillInfoPanel;
		
	}
	
	public void unequipBtnAction(){
		
	}
	
	
	/**
	 * 刷新技能信息显示
	 */
	public void updateSkillInfo(SkillInfo skillInfo){
		if(skillInfo == null){
			return;
		}
		
		this.skillInfo = skillInfo;
		
		Gdx.app.log(TAG, "Update skillInfo "+skillInfo.getId()+" "+skillInfo.getName());
		
		GameStart.getInstance().getMainScreen();
		WushenWindow wushenWindow = (WushenWindow) MainScreen.getWindow(WushenWindow.class);
		int charGeneralId = wushenWindow.getOperatingGeneralId();
		// When no general is being operated (id 0), the description uses a base attack of 50.
		int attack  = 50;
		
		if(charGeneralId != 0){
			attack = getAttack(charGeneralId);
		}
		
		
		String desc;
		if(skillInfo.getLevel() >= 10){
			setLabelVisible("book", false);
			setLabelVisible("bookNum", false);
			setLabelVisible("ownBook", false);
		}else{
			setLabelVisible("book", true);
			setLabelVisible("bookNum", true);
			setLabelVisible("ownBook", true);
		}
		
		// Skills of type 3 show their configured description and hide the book cost. Other types
		// build a formula: for example attack 50, power 2 and skill attack 30 give
		// "对目标造成50x2+30点伤害".
		if(skillInfo.getType() == 3){
			desc = skillInfo.getDescription();
			
			setLabelVisible("book", false);
			setLabelVisible("bookNum", false);
			setLabelVisible("ownBook", false);
		}else{
			desc = "对目标造成"+attack+"x"+skillInfo.getPower()+"+"+skillInfo.getAttack()+"点伤害";
		}
		
		setLabel("nameL", skillInfo.getName());
		setLabel("levelL", "Lv."+skillInfo.getLevel());
		setLabel("desc", desc);
		setLabel("bookNum", "x"+skillInfo.getBooksnum());
		showRangeImage(skillInfo.getSkillRange());
	}
	
	
	
	/**
	 * Computes the operated general's attack by one of two paths. With nonzero power it uses
	 * power, atk1 and the atk1 of the equipment PlayerInfo returns for 1; otherwise it uses
	 * mentality, atk2 and the atk2 of the equipment returned for 5. The stat divided by 200 is
	 * integer division, so power 450 gives rate 1+2=3 and a result of (900+atk1+equipment atk1)*3,
	 * truncated to int.
	 */
	private int getAttack(int charGeneralId) {
		CharacterGeneralInfo characterGeneralInfo = PlayerInfo.getInstance().getCharacterGeneral(charGeneralId);
		float rate = 1;
		int attack;
		if(characterGeneralInfo.getPower() != 0){
			rate += characterGeneralInfo.getPower()/200;
			attack = characterGeneralInfo.getPower()*2;
			attack += characterGeneralInfo.getAtk1();
			
			GeneralEquip generalEquip = PlayerInfo.getInstance().getEquip(characterGeneralInfo.getId(), 1);
			Gdx.app.log(TAG, "equip "+generalEquip);
			if(generalEquip != null){
				attack += generalEquip.getAtk1();
			}
		}else{
			rate += (characterGeneralInfo.getMentality()/200);
			attack = characterGeneralInfo.getMentality()*2;
			attack += characterGeneralInfo.getAtk2();
			
			GeneralEquip generalEquip = PlayerInfo.getInstance().getEquip(characterGeneralInfo.getGeneralid(), 5);
			if(generalEquip != null){
				attack += generalEquip.getAtk2();
			}
		}
		return (int) (attack * rate);
	}
	
	/**
	 * 攻击范围
	 * @param skillRange
	 */
	private void showRangeImage(int skillRange){
		Gdx.app.log(TAG, "skillRange "+skillRange);
		// A range of 99 hides the grid entirely. Any other value is looked up in the config and
		// must yield a JSON array of coordinate pairs that updateRange can match.
		if(skillRange == 99){
			skillInfoPanel.rangeShow.setVisible(false);
		}else{
			JsonValue range = ConfigInfo.getInstance().getRangeInfo(skillRange);
			Gdx.app.log(TAG, "range "+range);
			
			skillInfoPanel.rangeShow.setVisible(true);
			skillInfoPanel.rangeShow.updateRange(range);
		}
		
		
	}
	
	/**
	 * Both helpers cast without checking, so the named actor must exist on the panel and be a
	 * Label.
	 */
	private void setLabel(String lName, String str){
		Label nameL = (Label) skillInfoPanel.findActor(lName);
		nameL.setText(str);
	}
	
	private void setLabelVisible(String lName, boolean visible){
		Label nameL = (Label) skillInfoPanel.findActor(lName);
		nameL.setVisible(visible);
	}

	@Override
	public void updateSundry(List<CharSundries> sunList) {
		// The list passed in is not read. The count comes from PlayerInfo for item id 38 and stays
		// 0 when the player has none, giving "(当前拥有x0)".
		int count = 0;
		CharSundries skillBook = PlayerInfo.getInstance().getCharSundries(38);
		if(skillBook != null){
			count = skillBook.getCount();
		}
		
		Label ownBook = (Label) skillInfoPanel.findActor("ownBook");
		ownBook.setText("(当前拥有x"+count+")");
	}
	
	
	
}

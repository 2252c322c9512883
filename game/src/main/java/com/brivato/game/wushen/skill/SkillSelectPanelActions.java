/*
 * Fills the owning SkillSelectPanel's three panes from a general's skill ids, then sends one skill
 * to the WushenWindow's info panel. Panes are found by the actor names that SkillSelectPanel gives
 * them. The skill that is sent depends on which pane is currently checked.
 */
package com.brivato.game.wushen.skill;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.brivato.game.PlayerInfo;
import com.brivato.game.screens.mainscreen.MainScreen;
import com.brivato.game.wushen.WushenWindow;
import com.fentarex.config.obj.SkillInfo;
import com.fentarex.obj.CharacterGeneralInfo;

public class SkillSelectPanelActions {

	private String TAG = "SkillSelectPanelActions";
	
	private SkillSelectPanel selectPanel;
	
	private AssetManager manager = null;

	private Skin skin = null;
	
	public SkillSelectPanelActions(AssetManager manager , Skin skin , SkillSelectPanel table)
	{
		selectPanel  = table;
		this.manager = manager;
		this.skin = skin;
	}
	

	/**
	 * 切換技能畫面
	 * 
	 * @param generalId
	 */
	public void goSkillPage(int generalId)
	{

		Gdx.app.log(TAG, "generalId " + generalId);

		// The skill for the info panel starts as null. It is set to the iskill skill first, then
		// replaced by the fskill or pskill1 skill if that pane is checked. Since only one pane is
		// checked at a time, at most one of these replacements happens. If pane 0 is checked and
		// iskill is 0, null is passed on.
		SkillInfo skillInfoUpdateToInfo = null;

        Gdx.app.log(TAG, " list greneral skills");

        CharacterGeneralInfo general = PlayerInfo.getInstance()
                .getCharacterGeneral(generalId);

        // An id of 0 means the general has no skill in that slot.
        if (general.getIskill() != 0)
        {
        	SkillInfo skillInfo = PlayerInfo.getInstance().getSkillInfoById(
                    general.getIskill());
        	skillInfoUpdateToInfo = skillInfo;

            SkillItemPane iskillPanel = (SkillItemPane) selectPanel
            		.findActor("skillItemPanel0");

            // A skill that cannot be found leaves the pane's list as it was.
            if (skillInfo != null)
            {
                iskillPanel.actions.updateSkillList(skillInfo);
            }

        }

        SkillItemPane fskillPanel = (SkillItemPane) selectPanel
        		.findActor("skillItemPanel1");
        // Only the fskill pane is hidden when its id is 0. The other panes keep their visibility.
        if (general.getFskill() != 0)
        {
            fskillPanel.setVisible(true);
            SkillInfo skillInfo = PlayerInfo.getInstance().getSkillInfoById(
                    general.getFskill());
            if(fskillPanel.isChecked()){
                skillInfoUpdateToInfo = skillInfo;
            }
            if (skillInfo != null)
            {
                fskillPanel.actions.updateSkillList(skillInfo);
            }
        } else
        {
            fskillPanel.setVisible(false);
        }

        if (general.getPskill1() != 0)
        {
           SkillInfo skillInfo = PlayerInfo.getInstance().getSkillInfoById(
                    general.getPskill1());

            SkillItemPane pskillPanel = (SkillItemPane) selectPanel
            		.findActor("skillItemPanel2");

            if(pskillPanel.isChecked()){
                skillInfoUpdateToInfo = skillInfo;
            }
            if (skillInfo != null)
            {
                pskillPanel.actions.updateSkillList(skillInfo);
            }

        }

        // The info panel is found by its actor name inside the WushenWindow taken from MainScreen.
        SkillInfoPanel skillInfoPanel = (SkillInfoPanel) ((WushenWindow) MainScreen
                .getWindow(WushenWindow.class)).findActor("skillInfoPanel");
        skillInfoPanel.actions.updateSkillInfo(skillInfoUpdateToInfo);


	}
	
	
	/**
	 * Opening and closing only change visibility. The pane contents stay as they are.
	 */
	public void open()
	{
		selectPanel.setVisible(true);
	}
	
	public void close()
	{
		selectPanel.setVisible(false);
	}
	
}

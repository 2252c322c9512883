/*
 * Shows the foster (attribute redistribution) view for the general being trained: a header with
 * name, level, gold and honor, and two GFosterPanel columns, the left with current attributes and
 * the right with new ones. A server redistribution result comes in through
 * updateRedotResultInRightPanel, which stores the values on TrainingWindow as pending and unsaved.
 * A later saveRedotResult with status 1 writes them into the general, pushes it to PlayerInfo and
 * resets both columns. TrainingWindow holds the pending values and the saved flag, and
 * FosterOpPanel's buttons are switched to match them. Gold and honor refresh through the
 * characters listener, and the background texture arrives through the resource listener.
 */
package com.brivato.game.training.foster;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.brivato.game.CliCommon;
import com.brivato.game.GameStart;
import com.brivato.game.PlayerInfo;
import com.brivato.game.listener.CharactersUpdateListener;
import com.brivato.game.listener.ResLoadedListener;
import com.brivato.game.training.FosterAttributes;
import com.brivato.game.training.TrainingWindow;
import com.fentarex.obj.CharacterGeneralInfo;
import com.fentarex.obj.Characters;
import com.fentarex.pro.obj.FosterRedotResult;

import java.util.ArrayList;
import java.util.List;

public class FosterInfoPanel extends Table implements ResLoadedListener<Texture>, CharactersUpdateListener {
	private String TAG = "FosterInfoPanel";
	private AssetManager manager = null;
	private Skin skin = null;
	public FosterInfoPanelActions actions = null;
	private Label generalName, levelPre, level,moneyL,honorL;
	private Image background;
	TrainingWindow trainingWindow;

	GFosterPanel leftPanel;
	GFosterPanel rightPanel;

	public FosterInfoPanel(AssetManager manager, Skin skin,TrainingWindow trainingWindow) {
		this.manager = manager;
		this.skin = skin;
		actions = new FosterInfoPanelActions(manager, skin, this);
		setTouchable(Touchable.enabled);
		// Must be assigned before init(), because init passes trainingWindow into both
		// GFosterPanel constructors.
		this.trainingWindow = trainingWindow;
		init();
	}

	private void init() {
		generalName = new Label("吊丝", skin.get(LabelStyle.class));
		generalName.setName("name");
		generalName.setX(15);
		generalName.setY(240);

		levelPre = new Label("lv:", skin.get(LabelStyle.class));
		// The level prefix and value follow the name's rendered width: a name 60 wide puts "lv:"
		// at 80 and the value at 90.
		levelPre.setX(generalName.getTextBounds().width + 20);
		levelPre.setY(240);

		level = new Label("21", skin.get(LabelStyle.class));
		level.setName("level");
		level.setX(generalName.getTextBounds().width + 30);
		level.setY(240);

		// 礼券
		Image goldBack = new Image(skin.getDrawable("dabj"));
		Image gold = new Image(skin.getRegion("20yuanbao"));
		Image honor = new Image(skin.getRegion("20honor"));
		moneyL = new Label(CliCommon.joinComma(9999999), skin.get(LabelStyle.class));
		honorL = new Label(CliCommon.joinComma(9999999), skin.get(LabelStyle.class));
		gold.setX(150);
		gold.setY(240);

		honor.setX(260);
		honor.setY(240);
		
		// Each amount sits 10 px right of its icon and 3 px lower, so the label lines up with the
		// icon.
		moneyL.setX(gold.getX() + gold.getWidth() + 10);
		moneyL.setY(gold.getY()-3);

		honorL.setX(honor.getX() + honor.getWidth() + 10);
		honorL.setY(honor.getY()-3);

		goldBack.setX(gold.getX() - 5);
		goldBack.setY(gold.getY() - 5);
		// The backdrop width is computed once here from the initial label widths plus 30 px
		// padding. Later text changes do not resize it.
		goldBack.setWidth(gold.getWidth() + honor.getWidth() + moneyL.getWidth()+honorL.getWidth() + 30);
		goldBack.setHeight(gold.getHeight() + 10);

		// Split
		Image split1 = new Image(skin.getDrawable("fenggexian"));
		split1.setWidth(390);

		leftPanel = new GFosterPanel(manager, skin, "原属性",trainingWindow);
		leftPanel.setName("current");
		
		rightPanel = new GFosterPanel(manager, skin, "新属性",trainingWindow);
		rightPanel.setName("new");
		
		addActor(generalName);
		addActor(levelPre);
		addActor(level);

		split1.setX(2);
		split1.setY(220);
		addActor(split1);

		leftPanel.setX(16);
		leftPanel.setY(18);
		addActor(leftPanel);

		// The right column starts 40 px past the left column's width, on the same baseline.
		rightPanel.setX(leftPanel.getWidth() + 40);
		rightPanel.setY(leftPanel.getY());
		addActor(rightPanel);

		// Scene2d draws children in the order they were added, so the backdrop goes in before the
		// icons and amounts to stay beneath them.
		addActor(goldBack);
		addActor(gold);
		addActor(honor);
		addActor(moneyL);
		addActor(honorL);
		
		// After this registration, update(Characters) keeps moneyL and honorL current.
		PlayerInfo.getInstance().addCharactersListener(this);
	}

	public void open() {
		actions.open();
	}

	public void close() {
		actions.close();
	}
	
	public void updateRedotResultInRightPanel(FosterRedotResult redotResult){
		// Only the new values from the result are used, including the available points.
		FosterAttributes attributes = new FosterAttributes(redotResult.getNewPower(), redotResult.getNewMentality(), redotResult.getNewAgile(), redotResult.getNewEndurance(), redotResult.getNewAvailableDot());
		rightPanel.updateRedotResult(attributes);
		trainingWindow.updateCurrGeneralFosterValues(attributes);
		// Marks the general unsaved, so updateRightPanel redisplays these values instead of
		// clearing the column.
		trainingWindow.updateCurrGeneralSaveStatus(false);
		trainingWindow.fosterOpPanel.hideFosterButton();
	}
	
	public void saveRedotResult(int status){
		// Status 1 is treated as success, and any other value only shows a toast.
		if(status==1){
			Gdx.app.log(TAG, "TODO");
			CharacterGeneralInfo operatingGeneral = trainingWindow.getOperatingGeneralInFoster();
			FosterAttributes attribues = trainingWindow.getCurrGeneralFosterValues();
			// Only the four attributes are copied into the general. The pending available points
			// are not written to it.
			operatingGeneral.setPower(attribues.updatedPower);
			operatingGeneral.setMentality(attribues.updatedMentality);
			operatingGeneral.setAgile(attribues.updatedAgile);
			operatingGeneral.setEndurance(attribues.updatedEndurance);
			
			// PlayerInfo.updateCharGeneral takes a list, so the single general is wrapped in one.
			List<CharacterGeneralInfo> gList = new ArrayList<CharacterGeneralInfo>();
			gList.add(operatingGeneral);
			PlayerInfo.getInstance().updateCharGeneral(gList);
			
			trainingWindow.setOperatingGeneralInFoster(operatingGeneral);
			trainingWindow.updateGeneral(operatingGeneral);
			trainingWindow.updateCurrGeneralSaveStatus(true);
			leftPanel.resetAttributes(operatingGeneral);
			rightPanel.cleanAttribues();
			trainingWindow.fosterOpPanel.showFosterButton();
		}else{
			GameStart.getInstance().toast("保存失败");
		}
		
	}
	
	public void resetLeftPanel(CharacterGeneralInfo operatingGeneral){
		generalName.setText(operatingGeneral.getName());
		levelPre.setX(generalName.getTextBounds().width + 20);
		level.setText(""+operatingGeneral.getLevel());
		// Recomputes the level position from the new name width, because names differ in length.
		level.setX(generalName.getTextBounds().width + 40);
		
		leftPanel.resetAttributes(operatingGeneral);
	}
	
	public void resetRightPanel(){
		rightPanel.cleanAttribues();
	}

	@Override
	public void update(String resName, Texture res) {
		Gdx.app.log(TAG, "update " + resName);
		// The background is created only on the first load and moved to the back so the other
		// actors draw over it. Later loads only swap its drawable.
		if(background==null){
			background = new Image(new TextureRegionDrawable(new TextureRegion(res)));
			background.setX(15);
			background.setY(15);
			addActor(background);
			background.toBack();
		}
		
		background.setDrawable(new TextureRegionDrawable(new TextureRegion(res)));
	}

	public void updateRightPanel() {
		// Rebuilds the right column from TrainingWindow's flag: cleared when saved, otherwise
		// showing the pending values.
		boolean saved = trainingWindow.getCurrGeneralSaveStatus();
		if(saved){
			resetRightPanel();			
		}else{
			FosterAttributes  attributes = trainingWindow.getCurrGeneralFosterValues();
			rightPanel.updateRedotResult(attributes);
		}
		
	}

	@Override
	public void update(Characters characters) {
		moneyL.setText(CliCommon.joinComma(characters.getGold()));
		honorL.setText(CliCommon.joinComma(characters.getHonor()));
		
	}

}

/*
 * Shows one trainable attribute of a general as a row with a level label, an experience bar, the
 * attribute bonus and confirm/cancel buttons. updateInfo loads the level, exp and bonus from a
 * CharacterGeneralInfo according to lineType. addExp then raises them locally as a preview,
 * levelling up against per-level requirements from ConfigInfo. The buttons only show while the row
 * is checked, and both setChecked and cancel reload the stored general from PlayerInfo, which
 * discards any preview. Clicks are reported to an ExpLineListener, which decides which row is
 * selected.
 */
package com.brivato.game.jiangxing;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.brivato.game.ConfigInfo;
import com.brivato.game.PlayerInfo;
import com.brivato.game.config.GenAttriInfo;
import com.brivato.game.xmsg.ui.RPGTextButton;
import com.brivato.xge.rpg.ui.Checkable;
import com.brivato.xge.rpg.ui.NumericBar;
import com.fentarex.obj.CharacterGeneralInfo;

public class ExpLine extends Group implements Checkable {

	private static final String TAG = "ExpLine";

	private CharacterGeneralInfo generalInfo;

	/**
	 * Attribute type 1 to 4, named in getTitle as physical attack, magic attack, physical defence
	 * and magic defence; it picks the fields read in getAttris and the ConfigInfo entries used for
	 * level requirements.
	 */
	private int lineType;
	
	private NumericBar bar;

	private Label levelLabel;

	private Label attriNumLabel;

	/**
	 * Progress inside the current level, not a running total; on each level-up in addExp it is
	 * reduced to the remainder.
	 */
	private int exp;

	private int level;

	private int attriNum;

	private Image back2;

	private TextButton ok;

	private TextButton cancel;

	private ExpLineListener listener;

	/**
	 * Requirement of the level after level, cached by addExp for setAttri.
	 */
	private int expForNextLevel;

	private Skin skin;

	public ExpLine(Skin skin, int type) {
		this.skin = skin;
		this.lineType = type;
		this.setWidth(450);
		this.setHeight(90);

		Image back = new Image(skin.getDrawable("jxlbj"));
		this.addActor(back);

		bar = new NumericBar(skin.getPatch("dabj"), skin.getPatch("huang"),
				200, 20, 100L, 450L, skin.get(Label.LabelStyle.class));
		bar.setX(14);
		bar.setY(26);
		this.addActor(bar);

		// The initial text sets the label width, which decides where title and then attriNumLabel
		// are placed to its right.
		levelLabel = new Label("Lv 99", skin);
		levelLabel.setX(bar.getX() + 2);
		levelLabel.setY(bar.getY() + bar.getHeight() + 4);
		this.addActor(levelLabel);

		Label title = new Label(getTitle(type), skin);
		title.setX(levelLabel.getX() + levelLabel.getWidth() + 10);
		title.setY(levelLabel.getY());
		this.addActor(title);

		attriNumLabel = new Label("+9999", skin);
		attriNumLabel.setX(title.getX() + title.getWidth() + 10);
		attriNumLabel.setY(levelLabel.getY());
		this.addActor(attriNumLabel);

		// Frames the two buttons and is shown and hidden together with them.
		back2 = new Image(skin.getDrawable("wuBJbiank"));
		back2.setX(bar.getX() + bar.getWidth() + 10);
		back2.setY(20);
		back2.setWidth(197);
		back2.setHeight(55);
		this.addActor(back2);

		ok = new RPGTextButton("确认", skin.get("style1", TextButton.TextButtonStyle.class));
		ok.setX(back2.getX() + 6);
		ok.setY(back2.getY() + 6);
		this.addActor(ok);
		ok.setVisible(false);
		ok.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(listener != null ){
					listener.ok(lineType);
				}
				// Marking the event handled keeps the row's own click listener from also selecting
				// the line.
				event.handle();
			}
		
		});
		cancel = new RPGTextButton("取消", skin.get("style1",
				TextButton.TextButtonStyle.class));
		cancel.setX(ok.getX() + ok.getWidth() + 5);
		cancel.setY(ok.getY());
		this.addActor(cancel);
		cancel.setVisible(false);
		cancel.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(listener != null){
					listener.cancel();
				}
				// Cancel throws away preview exp by reloading the general from PlayerInfo.
				resetInfo();
				event.handle();
			}
		
		});
		// Clicking anywhere on the line (not on its buttons) selects it
		this.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Gdx.app.log(TAG, "clicked");
				// Clicks on ok or cancel arrive here already handled, so only clicks elsewhere in
				// the row select it.
				if(listener != null && !event.isHandled()){
					listener.callExpLine(ExpLine.this);
					
				}
				event.handle();
			}
		
		});
	}

	/**
	 * Any type other than 1 to 4 gives a null title.
	 */
	private CharSequence getTitle(int type) {
		String title = null;
		switch (type) {
		case 1:
			title = "物理攻击力";
			break;
		case 2:
			title = "法术攻击力";
			break;
		case 3:
			title = "物理防御力";
			break;
		case 4:
			title = "法术防御力";
			break;
		default:
			break;
		}
		return title;
	}

	public void setListener(ExpLineListener listener){
		this.listener = listener;
	}
	@Override
	public void setChecked(boolean checked) {
		resetInfo();
		if(checked){
			ok.setVisible(true);
			cancel.setVisible(true);
			back2.setVisible(true);
			setColor(1, 1, 1, 1);
		}else{
			ok.setVisible(false);
			cancel.setVisible(false);
			back2.setVisible(false);
			setColor(1, 1, 1, 0.5f);
		}
	}

	@Override
	public boolean isChecked() {
		// The checked state is not stored separately; it is read from the visibility of the ok
		// button.
		return ok.isVisible() ? true : false;
	}

	/**
	 * A null general leaves the shown values unchanged. The bar's maximum is the exp needed to
	 * reach level + 1, so a level-3 row shows its exp against the level-4 requirement.
	 */
	public void updateInfo(CharacterGeneralInfo generalInfo) {
		Gdx.app.log(TAG, "updateInfo");
		this.generalInfo = generalInfo;
		if(generalInfo!=null){
			int[] attris = getAttris(generalInfo);

			level = attris[2];
			levelLabel.setText("Lv " + level);
	
			exp = attris[1];
			bar.setStatusAndBase(exp, getLevelExp(level + 1));
	
			attriNum = attris[0];
			attriNumLabel.setText("+" + attriNum);
		}
	}

	/**
	 * Reads the required exp of the given level from the config entry for this line type.
	 */
	private long getLevelExp(int level) {
		GenAttriInfo gat = ConfigInfo.getInstance().getGenAttriInfo(lineType,
				level);
		return gat.getExp();
	}

	// Returns {attribute value, exp, level} for this line's attribute type
	private int[] getAttris(CharacterGeneralInfo generalInfo) {
		Gdx.app.log(TAG, "lineType " + lineType);
		int[] attris = new int[3];
		switch (lineType) {
		case 1:
			attris[0] = generalInfo.getAtk1();
			attris[1] = generalInfo.getAtk1Exp();
			attris[2] = generalInfo
					.getAtk1Level();
			break;
		case 2:
			attris[0] = generalInfo.getAtk2();
			attris[1] = generalInfo.getAtk2Exp();
			attris[2] = generalInfo
					.getAtk2Level();
			break;
		case 3:
			attris[0] = generalInfo.getDef1();
			attris[1] = generalInfo.getDef1Exp();
			attris[2] = generalInfo
					.getDef1Level();
			break;
		case 4:
			attris[0] = generalInfo.getDef2();
			attris[1] = generalInfo.getDef2Exp();
			attris[2] = generalInfo
					.getDef2Level();
			break;
		// Unknown line types show level 0, exp 0 and +0.
		default:
			attris[0] = 0;
			attris[1] = 0;
			attris[2] =0;
		}
		Gdx.app.log(TAG, "attris " + attris[0] + " " + attris[1] + " "
				+ attris[2]);
		return attris;
	}

	/**
	 * Levels up as often as the total allows, recursing with 0 after each step; only the last step
	 * calls setAttri. Example: level 3, exp 5, level-4 requirement 10, adding 8 gives 13, so level
	 * becomes 4, exp 3 and attriNum the level-4 bonus; the recursive call fetches the level-5
	 * requirement and, if 3 is below it, updates labels and bar.
	 */
	public void addExp(int expAdded) {
		GenAttriInfo genAttriInfoNextLevel = ConfigInfo.getInstance()
				.getGenAttriInfo(lineType, level + 1);
		expForNextLevel = genAttriInfoNextLevel.getExp();

		exp += expAdded;
		if (exp >= expForNextLevel) {
			level++;
			exp -= expForNextLevel;
			GenAttriInfo genAttriInfoNextNextLevel = ConfigInfo.getInstance()
					.getGenAttriInfo(lineType, level + 1);

			expForNextLevel = genAttriInfoNextNextLevel.getExp();
			// The bonus shown is the one of the level just reached, not a sum over levels.
			attriNum = genAttriInfoNextLevel.getAttri();
			addExp(0);
		} else {
			setAttri();
		}
	}

	private void setAttri() {
		levelLabel.setText("Lv " + level);
		bar.setStatusAndBase(exp, expForNextLevel);
		attriNumLabel.setText("+" + attriNum);
	}

	/**
	 * Does nothing until updateInfo has been given a general.
	 */
	public void resetInfo() {
		if(generalInfo!=null){
			updateInfo(PlayerInfo.getInstance().getCharacterGeneral(generalInfo.getId()));
		}
	}

	public int getLineType() {
		return lineType;
	}

}

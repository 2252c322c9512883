/*
 * Implements the settings window. It holds toggles for two audio channels, a button that opens the
 * board window, a building-tab toggle and an exit button. Each click handler forwards to a
 * singleton (AudioManager or GameStart's main screen). At construction the audio toggles are
 * synced from the stored user config through setMusic1 and setMusic2. The checked state of each
 * toggle mirrors whether its channel is muted.
 */
package com.brivato.game.screens.mainscreen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.brivato.game.AudioManager;
import com.brivato.game.ConfigInfo;
import com.brivato.game.GameStart;
import com.brivato.game.board.BoardWindow;
import com.brivato.game.xmsg.ui.DialogWindow;
import com.brivato.game.xmsg.ui.RPGTextButton;
import com.brivato.xge.rpg.ui.XWindow;

public class ExitWindow extends DialogWindow {

	private ImageButton music1;
	private ImageButton music2;
	private ImageButton building;

	public ExitWindow(Skin skin) {
		super(skin.get("tuichu", XWindow.XWindowStyle.class), 400, 250);
		Label title = new Label("设置",skin);
		title.setX(20f);
		title.setY(getHeight() - 10f - title.getHeight());
		addActor(title);

		
		music1 = new ImageButton(skin.get("music1",ImageButton.ImageButtonStyle.class));
		// music1 sits right of centre; music2 is mirrored left of centre on the same row, and ggao
		// is aligned under music2.
		music1.setX(getWidth()/2 + 20f);
		music1.setY(getHeight()/2 + 20f);
		music1.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// A click only toggles playback through AudioManager; this window's setMusic1 is
				// not called.
				AudioManager.getInstance().toggleMusic1();
			}
			
		});
		addActor(music1);
		
		music2 = new ImageButton(skin.get("music2",ImageButton.ImageButtonStyle.class));
		music2.setX(getWidth()/2 - music2.getWidth() - 20f);
		music2.setY(music1.getY());
		music2.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				AudioManager.getInstance().toggleClick();
			}
			
		});
		addActor(music2);
		
		ImageButton ggao = new ImageButton(skin.get("ggao",ImageButton.ImageButtonStyle.class));
		ggao.setX(music2.getX());
		ggao.setY(getHeight()/2 - 35f);
		ggao.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				gonggao();
			}
			
		});
		addActor(ggao);
		
		building = new ImageButton(skin.get("building",ImageButton.ImageButtonStyle.class));
		// Placed 20 units to the right of ggao on the same lower row.
		building.setX(ggao.getX() + ggao.getWidth() + 20f);
		building.setY(getHeight()/2 - 35f);
		building.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Clicking hands the change to the main screen's toggleBuildingTab rather than to
				// setBuilding.
				GameStart.getInstance().getMainScreen().toggleBuildingTab();
			}
			
		});
		addActor(building);
		
		// Must run after music1 and music2 exist, since both setters dereference the buttons.
		setMusic1(ConfigInfo.getInstance().getUserCfg().getMusic1());
		setMusic2(ConfigInfo.getInstance().getUserCfg().getMusic2());
		
		TextButton exit = new RPGTextButton("退出游戏",skin.get("style2",TextButton.TextButtonStyle.class));
		// Centres the exit button horizontally, truncating the offset to a whole number.
		exit.setX((int)(getWidth() - exit.getWidth())/2);
		exit.setY(30f);
		exit.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				GameStart.getInstance().getMainScreen().exitGame();
			}
		});
		
		addActor(exit);
		
		this.setClosePadding(0, -5);
	}

	protected void gonggao() {
		// Fetches the board window registered with MainScreen, opens it, and closes this window so
		// the two are not stacked.
		BoardWindow activityWindow = (BoardWindow) MainScreen.getWindow(BoardWindow.class);
		activityWindow.open();
		this.close();
	}

	public void setMusic1(String value) {
		// The value must be non-null. "0" means unchecked and unmuted; any other value means
		// checked and muted.
		if(value.equals("0")){
			music1.setChecked(false);
			AudioManager.getInstance().muteMusic(false);
		}
		else{
			music1.setChecked(true);
			AudioManager.getInstance().muteMusic(true);
		}
	}

	public void setMusic2(String value) {
		// Follows the same rule as setMusic1 but applies it to the second audio channel.
		if(value.equals("0")){
			music2.setChecked(false);
			AudioManager.getInstance().muteMusic2(false);
		}
		else{
			music2.setChecked(true);
			AudioManager.getInstance().muteMusic2(true);
		}
	}
	
	public void setBuilding(String value){
		// Stores the value first, then applies the inverse mapping: "0" checks the button and
		// hides the tab, any other value unchecks it and shows the tab.
		ConfigInfo.getInstance().getUserCfg().setBuildingShow(value);
		if(value.equals("0")){
			building.setChecked(true);
			GameStart.getInstance().getMainScreen().setBuildingTabVisible(false);
		}
		else{
			building.setChecked(false);
			GameStart.getInstance().getMainScreen().setBuildingTabVisible(true);
		}
	}
	
	public void open(){
		super.open();
		// Brings the window above its siblings so it is not hidden behind other open windows.
		toFront();
	}

}

/*
 * A vertical side panel, 90 wide and as tall as the screen, holding a column of buttons over a
 * background. The buttons open the system/exit window, bag, formation, mail and shop windows, each
 * fetched through MainScreen.getWindow. An arrow hanging off the panel's left edge slides the
 * whole panel right by its own width and back. While the tutorial guide is unfinished, the bag
 * button opens on touch-down and advances the guide.
 */
package com.brivato.game.screens.mainscreen.btn;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.brivato.game.AudioManager;
import com.brivato.game.ConfigInfo;
import com.brivato.game.GameStart;
import com.brivato.game.bag.BagWindow;
import com.brivato.game.formation.FormationWindow;
import com.brivato.game.mail.MailWindow;
import com.brivato.game.screens.mainscreen.FormationButton;
import com.brivato.game.screens.mainscreen.MainScreen;
import com.brivato.game.shop.ShopWindow;
import com.brivato.xge.rpg.scense.CoreScreen;
import com.brivato.xge.rpg.ui.LineActors;

public class ControlButtonLine extends Group{

	private String TAG = "ControlButtonLine";
	private Skin skin = null;
	
	private LineActors buttons = null;
	private Image toggleButton;
	
	/**
	 * Open and closed x positions, captured on the first toggle while openX is still 0; closed is
	 * open plus the panel width.
	 */
	private float openX = 0,closeX = 0.0f;
	private boolean isOpen = true;
	private int width = 90;

	public ControlButtonLine(Skin skin) {
		this.skin = skin;
		setWidth(width);
		setHeight(CoreScreen.height);
		
		Image background = new Image(skin.getDrawable("inconsbj"));
		background.setHeight(CoreScreen.height);
		background.setWidth(width);
		addActor(background);
		
		buttons = new LineActors(10);
		addActor(buttons);
		
		toggleButton = new Image(skin.getRegion("jiantou"));
		// A negative x hangs the arrow outside the panel's left edge, so it is not part of the
		// width the panel slides by.
		toggleButton.setX(-toggleButton.getWidth());
		toggleButton.setY((getHeight() - toggleButton.getHeight())/2);
		toggleButton.setOrigin(toggleButton.getWidth()/2, toggleButton.getHeight()/2);
		toggleButton.addListener(new ClickListener(){

			@Override
			public void clicked(InputEvent event, float x, float y) {
				toggleButtonLines();
				AudioManager.getInstance().playClick();
			}});
		addActor(toggleButton);
		
		Image bagBtn = new Image(skin.getRegion("daojuicon"));
		// This listener is only attached if the guide was unfinished when the panel was built.
		if(!ConfigInfo.getInstance().isGuideDone()){
			bagBtn.addListener(new InputListener(){

				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					if(!ConfigInfo.getInstance().isGuideDone()){
						Gdx.app.log(TAG, "daojuicon clicked");
						BagWindow window = (BagWindow)MainScreen.getWindow(BagWindow.class);
						window.open(); 
						AudioManager.getInstance().playClick();
						GameStart.getInstance().getMainScreen().pushGuideAction();
						return true;
					}
					else{
						return false;
					}
				}});
		}
		bagBtn.addListener(new ClickListener(){

			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Checks the guide state, so the touch-down listener and this one never act in the
				// same guide state.
				if(ConfigInfo.getInstance().isGuideDone()){
					Gdx.app.log(TAG, "daojuicon clicked");
					BagWindow window = (BagWindow)MainScreen.getWindow(BagWindow.class);
					window.open();
					AudioManager.getInstance().playClick();
				}
			}});
		
		FormationButton zhenfa = new FormationButton(skin.getRegion("zhengfaicon"),skin.getDrawable("tishi"));
		zhenfa.addListener(new ClickListener(){

			@Override
			public void clicked(InputEvent event, float x, float y) {
				Gdx.app.log(TAG, "zhenfa clicked");
				FormationWindow window = (FormationWindow)MainScreen.getWindow(FormationWindow.class);
				window.open();
			}});
		
		Image shop = new Image(skin.getRegion("shangchengicon"));
		shop.addListener(new ClickListener(){

			@Override
			public void clicked(InputEvent event, float x, float y) {
				Gdx.app.log(TAG, "tavern clicked");
				ShopWindow window = (ShopWindow)MainScreen.getWindow(ShopWindow.class); 
				window.open();
				AudioManager.getInstance().playClick();
			}});
		
		MailButton mail = new MailButton(skin.getRegion("youjianicon"),skin.getDrawable("tishi"));
		mail.addListener(new ClickListener(){
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Gdx.app.log(TAG, "mail clicked");
				MailWindow window = (MailWindow)MainScreen.getWindow(MailWindow.class); 
				window.open();
			}});
		
		Image systemBtn = new Image(skin.getRegion("xitongicon"));
		systemBtn.addListener(new ClickListener(){
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Gdx.app.log(TAG, "tavern clicked");
				GameStart.getInstance().getMainScreen().toggleExitWindow();
				AudioManager.getInstance().playClick();
			}});
		
		// The order of these adds is the order LineActors holds the buttons in.
		buttons.addActor(systemBtn);
		buttons.addActor(bagBtn);
		buttons.addActor(zhenfa);
		buttons.addActor(mail);
		buttons.addActor(shop);

		// Centres the column horizontally over the background.
		buttons.setX((background.getWidth() - buttons.getWidth()) / 2);
		// A column shorter than the background is aligned to its top; a taller one keeps its
		// default y.
		if(buttons.getHeight() < background.getHeight()){
			buttons.setY(background.getHeight() - buttons.getHeight());
		}
	}
	
	public void toggleButtonLines() {
		// The first toggle must run while the panel is at its open position, because that is where
		// both ends are taken from.
		if(openX==0){
			openX = getX();
			closeX = getX() + getWidth();
		}
		if(isOpen){
			addAction(Actions.moveTo(closeX, getY(), 0.5f, Interpolation.swing));
		}
		else{
			addAction(Actions.moveTo(openX, getY(), 0.5f, Interpolation.swing));
		}
		isOpen = !isOpen;
		// The arrow turns 180 degrees on every toggle, so it flips direction with the panel.
		toggleButton.addAction(Actions.rotateBy(180, 0.3f));
	}
}

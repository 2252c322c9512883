/*
 * Base class for titled game windows. It places a TitlePanel near the top of the window and asks
 * GameStart to load a background texture, which arrives later through update. It also hooks extra
 * behavior onto the inherited close image. While the guide is unfinished, closing the window also
 * advances the guide. open fades the window in, hides the main screen background and logs the
 * subclass's getWindowName; close shows that background again and hides the window.
 */
package com.brivato.game.xmsg.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.brivato.game.AudioManager;
import com.brivato.game.ConfigInfo;
import com.brivato.game.GameStart;
import com.brivato.game.listener.ResLoadedListener;
import com.brivato.xge.rpg.ui.XWindow;

public abstract class PRGWindow extends XWindow implements TitleListener,ResLoadedListener<Texture> {
	private TitlePanel titlePanel;

	public PRGWindow(Skin skins,float width,float height,String titleStr) {
		super(skins.get("default", XWindow.XWindowStyle.class), width, height);
		titlePanel = new TitlePanel(skins,titleStr);
		titlePanel.setName("title");
		titlePanel.setY(428);
		titlePanel.toBack();
		titlePanel.setListener(this);
		addActor(titlePanel);
		// The background is set only when update receives the texture, so until then the window
		// keeps the default style's look.
		GameStart.getInstance().loadRes("data/lmbj.png", this, Texture.class);
		setClosePadding(0, 4);
		if (!ConfigInfo.getInstance().isGuideDone()) {
			// during the guide, closing the window also advances the guide
			closeImage.removeListener(closeImage.getListeners().get(0));
			closeImage.addListener(new InputListener() {
				
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					// Checked again at touch time, because the guide may finish after this window
					// was built; returning true claims the touch.
					if (!ConfigInfo.getInstance().isGuideDone()) {
						close();
						GameStart.getInstance().getMainScreen().pushGuideAction();
						return true;
					} else {
						return false;
					}
				}
			});
			closeImage.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					// Covers presses after the guide is done, when touchDown above returns false;
					// the two checks exclude each other, so one press takes only one path.
					if (ConfigInfo.getInstance().isGuideDone()) {
						close();
						GameStart.getInstance().getMainScreen().pushGuideAction();
					}
				}
			});
		}
		// The click sound is added whether or not the guide is done.
		closeImage.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				AudioManager.getInstance().playClick();
			}
		});
	}
	/**
	 * TitlePanel calls this when its title is clicked while showing text other than its original
	 * title; here it only logs.
	 */
	public void called() {
		Gdx.app.log("1111", "1111");
	}

	@Override
	public void update(String resName, Texture res) {
		setBackground(new TextureRegionDrawable(new TextureRegion(res)));
	}

	public void setTitle(String title) {
		titlePanel.setTitle(title);
	}

	@Override
	public void open() {
		super.open();
		// Starts at 60% alpha and fades to full opacity over 0.2 seconds.
		setColor(1f, 1f, 1f, 0.6f);
		this.addAction(Actions.alpha(1.0f, 0.2f));
		toFront();
		GameStart.getInstance().getMainScreen().setBackgroundVisible(false);
		GameStart.getInstance().logWindowOpen(getWindowName());
	}

	@Override
	public void close() {
		// Shows again the main screen background that open hid.
		GameStart.getInstance().getMainScreen().setBackgroundVisible(true);
		setVisible(false);
	}
	public abstract String getWindowName();
}

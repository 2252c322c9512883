/*
 * First screen of the game. show() queues data/uiskin.json, the skin every later screen, toast and
 * loading spinner take from the shared manager; render() pumps the manager and, once it is loaded,
 * hands the same manager to the LoginScreen and disposes itself. The skin stays loaded for the
 * rest of the run.
 */
package com.brivato.game.screens;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.brivato.xge.rpg.scense.TacticsScreen;

public class LogoScreen extends TacticsScreen {

	private String TAG = LogoScreen.class.getSimpleName();
	private AssetManager manager;
	private boolean loginShown = false;

	public LogoScreen(Game game, AssetManager manager) {
		super(game, 800, 480);
		this.manager = manager;
	}

	@Override
	public void show() {
		super.show();
		manager.load("data/uiskin.json", Skin.class);
	}

	@Override
	public void render(float delta) {
		super.render(delta);
		if (manager.update() && !loginShown) {
			loginShown = true;
			Gdx.app.log(TAG, "uiskin loaded, start setting loginScreen");
			game.setScreen(new LoginScreen(game, manager));
			dispose();
		}
	}
}

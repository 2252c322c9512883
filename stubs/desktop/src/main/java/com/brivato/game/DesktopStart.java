/*
 * Desktop start, standing in for the Android device: does for the game what MainActivity.onCreate
 * does (the SGPManager stand-in set on the GameStart singleton; no pay listener and no logger off
 * Android, which GameStart handles) and runs it in LWJGL at 800x480. Run it with
 * game/src/main/assets as the working folder, where the game finds data/.
 */
package com.brivato.game;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;

import me.gall.sgp.android.core.SGPManager;

public class DesktopStart {

	public static void main(String[] args) {
		LwjglApplicationConfiguration cfg = new LwjglApplicationConfiguration();
		cfg.useGL20 = true;
		cfg.width = 800;
		cfg.height = 480;

		GameStart game = GameStart.getInstance();
		game.setSGTManager(SGPManager.getInstance(null, MainActivity.SGP_APPID, MainActivity.SANDBOX_MODE));
		new LwjglApplication(game, cfg);
	}
}

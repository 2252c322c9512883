/*
 * Callback that receives a single CharScene object through update.
 */
package com.brivato.game.listener;

import com.fentarex.obj.CharScene;

public interface SceneUpdateListener {
	
	void update(CharScene charScene);

}

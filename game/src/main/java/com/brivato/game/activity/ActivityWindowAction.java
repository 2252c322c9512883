/*
 * Holds the asset manager, the skin and the owning ActivityWindow, and provides the open and close
 * hooks that ActivityWindow calls when it opens or closes; both hooks have empty bodies.
 */
package com.brivato.game.activity;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class ActivityWindowAction {
    
    private Skin skin = null;
    private AssetManager manager;

    private ActivityWindow window;

    public ActivityWindowAction(AssetManager manager, Skin skin, ActivityWindow window) {
        this.manager = manager;
        this.skin = skin;
        this.window = window;
    }

    public void open(){
    }

    public void close(){
    }
}

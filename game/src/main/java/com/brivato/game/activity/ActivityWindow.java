/*
 * Builds the activity window: a PRGWindow with the fixed title that holds one 800×420 FeitaoTab,
 * plus an ActivityWindowAction that is told whenever the window opens or closes. open also
 * refreshes the tab so the selected activity's page is redrawn. Changes to the activity list
 * arrive through update, which rebuilds the tab's buttons.
 */
package com.brivato.game.activity;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Array;
import com.brivato.game.listener.ActivityUpdateListener;
import com.brivato.game.xmsg.ui.PRGWindow;
import com.fentarex.obj.CharActivity;

import java.util.List;

public class ActivityWindow extends PRGWindow implements ActivityUpdateListener{

    private String TAG = ActivityWindow.class.getSimpleName();
    private static final String title = "活动";

    private Skin skin = null;
    private AssetManager manager = null;
    private int padding = 10;

    private ActivityWindowAction action;

	private DuihuanTab duihuanTab;

    private FeitaoTab feitaoTab;

    public ActivityWindow(AssetManager manager, Skin skin, float width, float height) {
        super(skin, width, height, title);
        this.manager = manager;
        this.skin = skin;
        this.action = new ActivityWindowAction(manager, skin, this);

        Array<String> tabNames = new Array<String>();
        tabNames.add("活动");
        this.feitaoTab = new FeitaoTab(skin, 800, 420);
        addActor(feitaoTab);
    }

    protected void resetTab(int tabNum) {
    }

    @Override
    public void open() {
        // super.open runs first, so the window is already open when the action and the tab refresh
        // run.
        super.open();
        this.action.open();
        this.feitaoTab.refresh();
    }

    @Override
    public void close() {
        super.close();
        this.action.close();
    }

    @Override
    public void update(List<CharActivity> acts) {
        this.feitaoTab.update(acts);
        
    }

    @Override
    public String getWindowName() {
        return "活动窗口";
    }
}

/*
 * A base group for side buttons that carries at most one animated tip actor. showTips builds the
 * tip lazily from the btntip JSON and atlas, which must already be loaded in the game's
 * AssetManager. Any click on the button removes the tip.
 */
package com.brivato.game.screens.mainscreen.btn;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.JsonValue;
import com.brivato.game.GameStart;
import com.brivato.xge.rpg.ui.AnimationActor;
import com.brivato.xge.util.XGECommon;

public class SideButton extends Group{
	
	/**
	 * Null whenever no tip is attached.
	 */
	private AnimationActor tip;

	public SideButton(){
		addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				removeTips();
			}});
	}

	protected void removeTips() {
		Gdx.app.log("teset", "removeTips 1111 !!!!!!");
		if(tip!=null){
			Gdx.app.log("teset", "removeTips 2222 !!!!!!");
			// Detaches the actor, then drops the reference so a later showTips builds a fresh one.
			tip.remove();
			tip = null;
		}
	}
	
	public void showTips(){
		// The null check keeps repeated calls from adding more than one tip.
		if(tip==null){
			tip = new AnimationActor(XGECommon.readAnimationGroup(GameStart.getInstance().getAssetManager().get("data/effects/btntip.json",JsonValue.class),
					GameStart.getInstance().getAssetManager().get("data/effects/btntip.atlas",TextureAtlas.class)));
			tip.setX(23);
			tip.setY(26);
			addActor(tip);
		}
	}
}

/*
 * Shows a shop offer as a gold-purchase button that starts a paid purchase when clicked. It also
 * keeps a small badge image in step with one of the player's counters. The button gets counter
 * updates through updateCounters, which only reacts for offers whose getTimenum() is 2. A counter
 * of zero shows the badge. A non-zero counter makes a visible badge float up, fade out and then
 * hide.
 */
package com.brivato.game.screens.mainscreen;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.brivato.game.GameStart;
import com.brivato.game.listener.CharCounterListener;
import com.fentarex.config.obj.Shop;
import com.fentarex.obj.CharCounter;

import java.util.List;

public class BuyGoldButton extends TextButton implements CharCounterListener{
	
	
	private Shop shop;
	private Image bei;

	public BuyGoldButton(String text, Skin skin , Shop shopin) {
		super(text, skin.get("buyGoldBtn",TextButtonStyle.class));
		// Widens the style's default width by 20 units.
		setWidth(getWidth()+20f);
		this.shop = shopin;
		this.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// The description is built at click time, so it reflects the Shop the button was
				// constructed with.
				String desc = "购买获得"+shop.getGold()+"金币";
				GameStart.getInstance().requestBuyGold(shop.getPrice(), desc);
			}
			
		});
		
		bei = new Image(skin.getDrawable("double"));
		
		// Centres the badge horizontally on the button's left edge, 14 units above its bottom.
		bei.setX(-bei.getWidth()/2f);
		bei.setY(14f);
		bei.setVisible(false);
		
		addActor(bei);
		
	}

	@Override
	public void updateCounters(List<CharCounter> charCounters) {
		if(shop.getTimenum() == 2){
			int count = getCounter(charCounters,shop.getCountertype());
			if(count == 0){
				bei.clearActions();
				bei.getColor().a = 1f;
				bei.setY(14f);
				bei.setVisible(true);
			}else if(bei.isVisible()){
				// Over 0.5 s the badge rises 20 units and fades to alpha 0 at the same time; the
				// trailing action then hides it and returns true so the sequence completes.
				bei.addAction(Actions.sequence(Actions.parallel(Actions.moveBy(0, 20f, 0.5f),Actions.alpha(0f, 0.5f)),new Action(){
					@Override
					public boolean act(float delta) {
						bei.setVisible(false);
						return true;
					}	
				}));
			}
		}
	}
	
	private int getCounter(List<CharCounter> charCounters, int type) {
		for(CharCounter counter : charCounters){
			if(counter.getType() == type)
				return counter.getCount();
		}
		// A type with no matching counter counts as zero, which shows the badge.
		return 0;
	}

}

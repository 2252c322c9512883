/*
 * Builds the gold-recharge dialog and fills it with one BuyGoldButton per shop offer whenever
 * update receives the offer list. The constructor registers the dialog with PlayerInfo as a
 * gold-shop listener. Each button it creates is also registered as a counter listener, so counter
 * changes reach the buttons directly.
 */
package com.brivato.game.screens.mainscreen;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.brivato.game.PlayerInfo;
import com.brivato.game.xmsg.ui.DialogWindow;
import com.brivato.xge.rpg.ui.XWindow;
import com.fentarex.config.obj.Shop;

import java.util.List;

public class BuyGoldDialog extends DialogWindow {

	private Skin skin;

	public BuyGoldDialog(Skin skin) {
		super(skin.get("tuichu", XWindow.XWindowStyle.class), 600, 310);
		this.skin = skin;
		
		Label title = new Label("充值",skin);
		title.setX(20f);
		title.setY(getHeight() - title.getHeight() - 11f);
		addActor(title);
		
		PlayerInfo.getInstance().addGoldShopListener(this);
	}
	
	public void close(){
		super.close();
		// After the base close, also detaches the dialog from its parent.
		this.remove();
	}

	public void update(List<Shop> golds) {
		float startY = 40;
		float interval = 25;
		float intervalY = 13f;
		
		float buttonW = 0;
		float buttonH = 0;
		
		for (int i = 0 ; i < golds.size() ; i ++ ){
			// Integer division turns the price into whole yuan, e.g. 600 becomes 6 and 650 also
			// becomes 6.
			int price = golds.get(i).getPrice() / 100;
			String text = "购买"+golds.get(i).getGold()+"金币("+ price +"元)";
			BuyGoldButton button = new BuyGoldButton(text,skin,golds.get(i));
			// All slots are laid out using the first button's size.
			if(buttonW == 0){
				buttonW = button.getWidth();
				buttonH = button.getHeight();
			}
			
			// Even indices go left of centre and odd indices go right, each `interval` units from
			// the centre line.
			if(i % 2 == 0){
				button.setX(getWidth()/2 - buttonW - interval);
			}else{
				button.setX(getWidth()/2 + interval);
			}
			
			// Forms three rows from top to bottom: indices 0–1, then 2–3, then 4–5 at startY; an
			// index of 6 or more keeps its default Y.
			if(i < 2){
				button.setY(startY+buttonH+intervalY+buttonH+intervalY);
			}else if(i < 4){
				button.setY(startY+buttonH+intervalY);
			}else if(i < 6){
				button.setY(startY);
			}
			
			addActor(button);
			PlayerInfo.getInstance().addCharCounterListener(button);
		}
	}
}

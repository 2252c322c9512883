/*
 * Draws the player header: the head portrait, level, energy, VIP level, name and an animated
 * experience bar. update refills these widgets from a Characters object whenever the listener
 * fires. Touches open the VIP window. While the tutorial is unfinished this happens on touch down
 * and also advances the tutorial. Once it is finished it happens on a normal click. The hit
 * override makes the whole group, plus a 10-unit strip below it, act as one touch target.
 */
package com.brivato.game.screens.mainscreen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.brivato.game.AudioManager;
import com.brivato.game.CliCommon;
import com.brivato.game.ConfigInfo;
import com.brivato.game.GameStart;
import com.brivato.game.PlayerInfo;
import com.brivato.game.listener.CharactersUpdateListener;
import com.brivato.game.vip.VIPWindow;
import com.fentarex.obj.Characters;

public class Header extends Group implements
		CharactersUpdateListener {
	private Skin skin = null;
	private int counter = 0;
	private String[] hit = new String[] { "没啥好看的，别点了", "说了没啥好看的了，还点？！", "还点？！",
			"再点？！", "点我也没办法，点吧，基本点不坏的" };

	private ExpAnimation expA;
	private Image playerHead;
	private Label vipL;
	private Label levelL;
	private Label jingliL;
	private Label playerName;

	public Header(Skin skin,AssetManager manager) {
		super();

		this.skin = skin;

		Image playerHeadBack = new Image(skin.getRegion("touxbjs"));
		playerHeadBack.setX(0);
		playerHeadBack.setY(0);
		addActor(playerHeadBack);
		
		// The group takes the size of the background image, and hit testing uses that size.
		this.setWidth(playerHeadBack.getWidth());
		this.setHeight(playerHeadBack.getHeight());
		
		// This listener is added only if the tutorial is unfinished when the header is built. It
		// checks the flag again on every touch.
		if(!ConfigInfo.getInstance().isGuideDone()){
			this.addListener(new InputListener(){
				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					Gdx.app.log("Header", "touchDown");
					if(!ConfigInfo.getInstance().isGuideDone()){
						AudioManager.getInstance().playClick();
						
						VIPWindow window = (VIPWindow) MainScreen.getWindow(VIPWindow.class);
						window.open();
						
						// Advances the tutorial; this only happens in this tutorial branch.
						GameStart.getInstance().getMainScreen().pushGuideAction();
					}
					// Returning true keeps the listener for the rest of the touch, even after the
					// tutorial is done.
					return true;
				}
			});
		}
		
		this.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Gdx.app.log("Header", "clicked");
				// Gated on the opposite flag, so a single touch never opens the window through
				// both listeners.
				if(ConfigInfo.getInstance().isGuideDone()){
					AudioManager.getInstance().playClick();
					
					VIPWindow window = (VIPWindow) MainScreen.getWindow(VIPWindow.class);
					window.open();
				}
			}
		});

		// The texture must already be loaded in the manager, because get does not load it.
		expA = new ExpAnimation(manager.get("data/jingyantiao.png", Texture.class));
		expA.setX(4f);
		expA.setY(9f);
		addActor(expA);
		
		playerHead = new Image();
		playerHead.setX(13f);
		playerHead.setY(17f);
		addActor(playerHead);	
		
		Image levelBack = new Image(skin.getDrawable("dengjibj"));
		levelBack.setX(80f);
		levelBack.setY(10f);
		addActor(levelBack);
		
		Image vipBack = new Image(skin.getDrawable("vipdengji"));
		vipBack.setX(10f);
		vipBack.setY(-20f);
		addActor(vipBack);
		
		vipL = new Label("VIP 0",skin.get("yellow",Label.LabelStyle.class));
		vipL.setX(vipBack.getX() + 22f);
		vipL.setY(vipBack.getY()-1f);
		vipL.setName("vipL");
		addActor(vipL);

		levelL = new Label("99",skin.get("yellow",Label.LabelStyle.class));
		levelL.setName("levelL");
		levelL.setX(levelBack.getX());
		levelL.setY(levelBack.getY()+2f);
		levelL.setWidth(levelBack.getWidth());
		levelL.setAlignment(Align.center);
		addActor(levelL);

		jingliL = new Label("15/20",skin.get("f14",Label.LabelStyle.class));
		jingliL.setName("jingliL");
		jingliL.setX(122);
		jingliL.setY(40);
		addActor(jingliL);

		playerName = new Label(PlayerInfo.getInstance().getSgpPlayer().getName(),skin.get("yellow",Label.LabelStyle.class));
		playerName.setName("playerName");
		playerName.setWidth(84);
		playerName.setAlignment(Align.center);
		playerName.setX(98);
		playerName.setY(69);
		addActor(playerName);
	}

	@Override
	public Actor hit(float x, float y, boolean touchable) {
		if (touchable && this.getTouchable() != Touchable.enabled)
			return null;
		// Returns the group itself and never a child, so child actors never receive touches. The
		// accepted area reaches 10 units below the origin toward the VIP badge.
		return x >= 0 && x < this.getWidth() && y >= -10 && y < this.getHeight() ? this
				: null;
	}

	@Override
	public void update(Characters characters) {
		Gdx.app.log("Header", "update ");
		levelL.setText(""+characters.getLevel());
		
		jingliL.setText(characters.getEnergy()+"/"+characters.getMaxEnergy());

		String headResName;
		// Sex 0 selects "nvtou"; every other value selects "nantou".
		if(characters.getSex() == 0){
			headResName = "nvtou";
		}else{
			headResName = "nantou";
		}
		Drawable drawable = skin.getDrawable(headResName);
		playerHead.setDrawable(drawable);
		// The image is sized to the drawable's full extent, padding included, because Image does
		// not resize itself when its drawable changes.
		playerHead.setWidth(drawable.getLeftWidth() + drawable.getMinWidth() + drawable.getRightWidth());
		playerHead.setHeight(drawable.getTopHeight() + drawable.getMinHeight() + drawable.getBottomHeight());
		
		long expForThis = CliCommon.getExpForLevel(characters.getLevel());
		// intValue truncates the experience to an int before it is widened back to long.
		long expHad = characters.getExp().intValue();
		
		// The zero check avoids dividing by zero. Otherwise, for example, 50 out of 200 experience
		// gives 25%; 100L keeps the product in long arithmetic.
		if(expForThis == 0){
			expA.setPercent(0);
		}else{
			expA.setPercent((int) (100L * expHad / expForThis));
		}
		
		vipL.setText("VIP "+characters.getVipLevel());
	}

}

/*
 * Implements the popup shown when the tutorial ends, with a button that claims the reward. The
 * constructor builds the widgets, starts loading a half-body texture with this dialog as the
 * listener, and stays hidden. open scales the dialog in and blocks input to the main screen's
 * bottom area and background. requestAward removes the dialog, shows the reward, unloads the
 * texture and re-enables that input, so it should follow open.
 */
package com.brivato.game.screens.mainscreen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.brivato.game.GameStart;
import com.brivato.game.listener.ResLoadedListener;
import com.brivato.xge.rpg.ui.ColorLabel;

public class GuideOverDialog extends Group implements ResLoadedListener<Texture> {

	private TextButton button;
	private Label intro;
	private ColorLabel intro2;

	public GuideOverDialog(Skin skin){
		Image back = new Image(skin.getDrawable("tytsbj"));
		addActor(back);
		
		this.setWidth(back.getWidth());
		this.setHeight(back.getHeight());
		
		button = new TextButton("领取",skin.get("style2",TextButton.TextButtonStyle.class));
		button.setX(155);
		button.setY(30f);
		addActor(button);
		button.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				requestAward();
			}
		});
		
		intro = new Label("恭喜通过新手教程",skin);
		intro.setX(button.getX());
		intro.setY(button.getY()+button.getHeight() + 40f);
		intro.setAlignment(Align.center);
		addActor(intro);
		
		// ColorLabel parses the text's |p…p| markers.
		intro2 = new ColorLabel("可以获得|p新手礼包p|",skin);
		
		intro2.setX(button.getX());
		intro2.setY(button.getY()+button.getHeight() + 20f);
		intro2.setAlignment(Align.center);
		addActor(intro2);
		
		GameStart.getInstance().loadRes("data/xzsnpc.png", this, Texture.class);
		
		// The atlas's completion goes to the main screen, not to this dialog.
		GameStart.getInstance().loadRes("data/effects/star.atlas", GameStart.getInstance().getMainScreen(), TextureAtlas.class);
		
		this.setVisible(false);
	}

	protected void requestAward() {
		remove();
		// The dialog is detached first, then the main screen shows the item.
		GameStart.getInstance().getMainScreen().showItem("4", "5");
		// Unloads the texture this dialog requested in its constructor.
		GameStart.getInstance().unloadRes("data/xzsnpc.png");
		GameStart.getInstance().getMainScreen().setBottomTouchable(Touchable.enabled);
		GameStart.getInstance().getMainScreen().setBackgroundTouchable(Touchable.enabled);
	}

	public void open(){
		// Sets the origin to the centre so the scale-in grows from the middle, from 0.2 to full
		// size over 0.2 s with a swing-out overshoot.
		this.setOrigin(getWidth() / 2, getHeight()/2);
		this.setScale(0.2f);
		this.setVisible(true);
		addAction(Actions.scaleTo(1f, 1f, 0.2f, Interpolation.swingOut));
		
		GameStart.getInstance().getMainScreen().setBottomTouchable(Touchable.disabled);
		GameStart.getInstance().getMainScreen().setBackgroundTouchable(Touchable.disabled);
	}

	/**
	 * Called once the texture load finishes; the image is added at 30 units below and left of the
	 * top corner.
	 */
	@Override
	public void update(String resName, Texture res) {
		Image half = new Image(res);
		half.setX(-30);
		half.setY(30);
		addActor(half);
		// The image is added last, so intro, intro2 and the button are raised back above it.
		intro.toFront();
		intro2.toFront();
		button.toFront();
	}

}

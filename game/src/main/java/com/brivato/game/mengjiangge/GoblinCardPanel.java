/*
 * One offered-general card of the tavern: the general's half-body picture, its name in the colour
 * of its star, its stars and a hire button that hands the general to
 * MengJiangGeWindow.generalHireConfirm. setGeneral(null) empties the card. loadHalf loads the
 * picture data/half/<image>.png through GameStart and registers it with the window, which unloads
 * it on close.
 */
package com.brivato.game.mengjiangge;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Scaling;
import com.brivato.game.CliCommon;
import com.brivato.game.ConfigInfo;
import com.brivato.game.GameStart;
import com.brivato.game.listener.ResLoadedListener;
import com.brivato.game.screens.mainscreen.MainScreen;
import com.brivato.game.xmsg.ui.RPGTextButton;
import com.brivato.game.xmsg.ui.StarLine;
import com.fentarex.config.obj.GeneralInfo;

public class GoblinCardPanel extends Group implements ResLoadedListener<Texture> {
	private String TAG = "GoblinCardPanel";
	private Skin skin = null;
	private GeneralInfo generalInfo;
	private Image half;
	private Label name;
	private StarLine stars;
	private TextButton hire;

	public GoblinCardPanel(AssetManager manager, Skin skin) {
		this.skin = skin;
		// The size of the window's clipping panes for the rolling strips (258x294), narrowed so
		// that three cards fit the window's width.
		setWidth(245);
		setHeight(294);
		init();
	}

	private void init() {
		Image back = new Image(skin.getDrawable("dabj"));
		back.setWidth(getWidth());
		back.setHeight(getHeight());
		addActor(back);

		// The picture is fitted into the area between the name and the button.
		half = new Image((Drawable) null, Scaling.fit);
		half.setX(10);
		half.setY(50);
		half.setWidth(getWidth() - 20);
		half.setHeight(200);
		addActor(half);

		name = new Label("", skin.get("default", Label.LabelStyle.class));
		name.setX(15);
		name.setY(getHeight() - name.getHeight() - 10);
		addActor(name);

		hire = new RPGTextButton("招募", skin.get("style2", TextButton.TextButtonStyle.class));
		hire.setX((getWidth() - hire.getWidth()) / 2);
		hire.setY(8);
		addActor(hire);
		// during the guide the card hires on touch down and moves the guide on
		if (!ConfigInfo.getInstance().isGuideDone()) {
			hire.addListener(new InputListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					if (ConfigInfo.getInstance().isGuideDone()) {
						return false;
					}
					hireAction();
					GameStart.getInstance().getMainScreen().pushGuideAction();
					return true;
				}
			});
		}
		hire.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (ConfigInfo.getInstance().isGuideDone()) {
					hireAction();
				}
			}
		});
	}

	private void hireAction() {
		MengJiangGeWindow window = MainScreen.getWindow(MengJiangGeWindow.class);
		window.generalHireConfirm(generalInfo, this);
	}

	public GeneralInfo getGeneralInfo() {
		return generalInfo;
	}

	public void setGeneral(GeneralInfo general) {
		this.generalInfo = general;
		half.setDrawable(null);
		if (stars != null) {
			stars.remove();
			stars = null;
		}
		if (general == null) {
			name.setText("");
			hire.setVisible(false);
			return;
		}
		int star = general.getStar();
		name.setText(general.getName());
		name.setStyle(skin.get(CliCommon.getStyleNameByQuality(star), Label.LabelStyle.class));
		stars = CliCommon.getStarIByStar(skin, star);
		stars.setX(getWidth() - stars.getWidth() - 15);
		stars.setY(name.getY());
		addActor(stars);
		hire.setVisible(true);
	}

	/**
	 * Sets the general and, when loadHalfNow is true, starts loading its picture at once.
	 */
	public void setGeneral(GeneralInfo general, boolean loadHalfNow) {
		setGeneral(general);
		if (loadHalfNow) {
			loadHalf();
		}
	}

	public void loadHalf() {
		if (generalInfo != null) {
			// The window unloads the pictures on close, so the old one is not drawn meanwhile.
			half.setDrawable(null);
			GameStart.getInstance().loadRes(getHalfRes(), this, Texture.class);
		}
	}

	private String getHalfRes() {
		return "data/half/" + generalInfo.getImage() + ".png";
	}

	@Override
	public void update(String resName, Texture res) {
		MengJiangGeWindow window = MainScreen.getWindow(MengJiangGeWindow.class);
		if (window != null) {
			window.addAsLoadedRes(resName);
		}
		// A picture asked for an earlier general of this card is not shown.
		if (generalInfo == null || !resName.equals(getHalfRes())) {
			Gdx.app.log(TAG, "skip " + resName);
			return;
		}
		half.setDrawable(new TextureRegionDrawable(new TextureRegion(res)));
	}
}

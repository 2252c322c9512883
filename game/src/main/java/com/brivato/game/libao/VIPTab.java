/*
 * Builds the VIP panel: four background images, a fixed text block with a button that slides in
 * VIPWindow, a status line of chained labels, and one VipLibao row per configured VIP power. The
 * constructor sets the size and then calls init, which builds everything once. After that the
 * panel changes only through its two listener callbacks. update rewrites the card name, its style
 * and the remaining days. updateVipPower finds each row by name, refreshes it, and raises the tip
 * on the libao button while any power is still below its limit.
 */
package com.brivato.game.libao;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.brivato.game.CliCommon;
import com.brivato.game.ConfigInfo;
import com.brivato.game.GameStart;
import com.brivato.game.config.VipPowerCfg;
import com.brivato.game.listener.CharVipPowerUpdateListener;
import com.brivato.game.listener.CharactersUpdateListener;
import com.brivato.game.screens.mainscreen.MainScreen;
import com.brivato.game.vip.VIPWindow;
import com.brivato.game.xmsg.ui.RPGTextButton;
import com.brivato.xge.rpg.ui.ColorLabel;
import com.brivato.xge.rpg.ui.LineActors;
import com.fentarex.obj.CharVipPower;
import com.fentarex.obj.Characters;

import java.util.List;

public class VIPTab extends Group implements CharactersUpdateListener,
		CharVipPowerUpdateListener{

	private static final String TAG = "VIPTab";
	
	private Skin skin;
	
	private Label column5;
	/**
	 * Kept as fields because update rewrites their text; the other status labels stay as init left
	 * them.
	 */
	private Label column2;
	/**
	 * Each row is named this prefix plus its config id, so init and updateVipPower must build
	 * names the same way.
	 */
	private final String libaoPrefix = "libao";

	public VIPTab(Skin skin, int width, int height){
		this.skin = skin;
		this.setWidth(width);
		this.setHeight(height);
		init();
	}
	
	private void init(){
		Image back1 = new Image(skin.getDrawable("dabj"));
		back1.setWidth(240);
		back1.setHeight(348);
		back1.setX(16);
		back1.setY(16);
		this.addActor(back1);
		
		Image back2 = new Image(skin.getDrawable("dabj"));
		back2.setWidth(518);
		back2.setHeight(300);
		// back2 sits 10 pixels right of back1 (x = 16 + 10 + 240 = 266) and shares its bottom at y
		// 16.
		back2.setX(back1.getX() + 10 + back1.getWidth());
		back2.setY(back1.getY());
		this.addActor(back2);
		
		Image back3 = new Image(skin.getDrawable("dabj"));
		back3.setWidth(back2.getWidth());
		back3.setHeight(37);
		back3.setX(back2.getX());
		// back3 sits 10 above back2 (y = 16 + 300 + 10 = 326), so it ends at 363, just below
		// back4.
		back3.setY(back2.getY() + back2.getHeight() + 10);
		this.addActor(back3);
		
		Image back4 = new Image(skin.getDrawable("dabj"));
		back4.setWidth(768);
		back4.setHeight(36);
		back4.setX(back1.getX());
		// back4 starts 10 above back1's top (y = 16 + 10 + 348 = 374); its width of 768 runs from
		// x 16 to 784 and covers both columns.
		back4.setY(back1.getY() + 10 + back1.getHeight());
		this.addActor(back4);
		
		Image vipBox = new Image();
		vipBox.setX(40);
		vipBox.setY(110);
		vipBox.setName("vipBox");
		vipBox.setWidth(209);
		vipBox.setHeight(254);
		this.addActor(vipBox);
		
		TextButton watchVip = new RPGTextButton("查看特权", skin.get("flzd", TextButton.TextButtonStyle.class));
		watchVip.setX(back1.getX() + 60);
		watchVip.setY(back1.getY() + 20);
		this.addActor(watchVip);
		watchVip.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				//打开vip界面
				MainScreen.windowSlidIn(VIPWindow.class);
			}
		});
		
		Label line3 = new Label("还可享受多种专属特权!", skin);
		line3.setX(back1.getX() + 24);
		line3.setY(back1.getY() + 74);
		this.addActor(line3);
		
		Label line2 = new Label("除了可以领取每日礼包", skin);
		line2.setX(line3.getX());
		line2.setY(line3.getY() + line3.getHeight());
		this.addActor(line2);
		
		ColorLabel line1 = new ColorLabel("成为|oVIPo|特权用户", skin);
		line1.setX(line3.getX());
		line1.setY(line2.getY() + line2.getHeight());
		line1.setWidth(line3.getWidth());
		line1.setAlignment(Align.center);
		this.addActor(line1);
		
		Label column1 = new Label("您当前是", skin);
		column1.setX(back4.getX() + 20);
		column1.setY(back4.getY() + 6);
		this.addActor(column1);
		
		column2 = new Label("VIP体验卡", skin);
		// Each status label starts where the previous one ends, using widths measured from the
		// initial texts. Later text changes in column2 and column5 therefore keep these positions
		// and align within those original widths.
		column2.setX(column1.getX() + column1.getWidth());
		column2.setY(column1.getY());
		column2.setAlignment(Align.center);
		this.addActor(column2);
		
		Label column3 = new Label("用户", skin);
		column3.setX(column2.getX() + column2.getWidth());
		column3.setY(column1.getY());
		this.addActor(column3);
		
		Label column4 = new Label("(剩余时间:", skin);
		column4.setX(column3.getX() + column3.getWidth());
		column4.setY(column1.getY());
		this.addActor(column4);
		
		column5 = new Label("365", skin);
		column5.setX(column4.getX() + column4.getWidth());
		column5.setY(column1.getY());
		column5.setAlignment(Align.right);
		this.addActor(column5);
		
		Label column6 = new Label("天)", skin);
		column6.setX(column5.getX() + column5.getWidth());
		column6.setY(column1.getY());
		this.addActor(column6);
		
		Label title = new Label("VIP每日免费礼包", skin.get("brown",Label.LabelStyle.class));
		title.setX(back3.getX() + 20);
		title.setY(back3.getY() + 6);
		this.addActor(title);
		
		LineActors vipPowerColumn = new LineActors(0, 2);
		VipLibao one;
		for (VipPowerCfg vp : ConfigInfo.getInstance().getVipPower()) {
			Gdx.app.log("one", "one " + vp.getDescription());
			one = new VipLibao(skin, vp);
			// Example: a config with id 3 gives the row name "libao3", which updateVipPower later
			// looks up from CharVipPower.getType().
			one.setName(libaoPrefix + vp.getId());
			vipPowerColumn.addActor(one);
		}
		vipPowerColumn.setX(back2.getX() + 27);
		vipPowerColumn.setY(back2.getY() + 50);
		this.addActor(vipPowerColumn);
	}

	@Override
	public void update(Characters characters) {
		// CliCommon picks both the card text and the style name from the VIP level; the style must
		// exist in the skin, since skin.get looks it up by name.
		column2.setText(CliCommon.getVipCardname(characters.getVipLevel()));
		column2.setStyle(skin.get(CliCommon.getVipCardStyleName(characters.getVipLevel()), Label.LabelStyle.class));
		
		column5.setText("" + characters.getVipLeftDays());
	}

	@Override
	public void updateVipPower(List<CharVipPower> powerList) {
		Gdx.app.log(TAG, "powerListList " + powerList);
		VipLibao one;
		for (CharVipPower cvp : powerList) {
			// The lookup and the cast rely on every CharVipPower type matching a VipPowerCfg id
			// that init used as a row name.
			one = (VipLibao)findActor(libaoPrefix + cvp.getType());
			one.update(cvp);
			
			// The tip is raised once for each power still under its limit; this method only ever
			// shows it.
			if (cvp.getCount() < cvp.getLimitNumber()) {
				GameStart.getInstance().getMainScreen().getLibaoUpButton().showTips(); 
			}
		}
	}

}

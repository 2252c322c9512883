/*
 * Shows a dialog for hiring a general: show() fills an icon cell, a prompt label and one action
 * button from a GeneralInfo and an ownership code, then wires the button to request the hire with
 * hireType. While the tutorial guide is unfinished, a touch-down listener handles the press; once
 * it is done, a click listener does, so only one of them sends the request.
 */
package com.brivato.game.mengjiangge;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.brivato.game.CliCommon;
import com.brivato.game.ConfigInfo;
import com.brivato.game.GameStart;
import com.brivato.game.xmsg.ui.DialogWindow;
import com.brivato.game.xmsg.ui.GeneralHead;
import com.brivato.game.xmsg.ui.RPGTextButton;
import com.brivato.xge.rpg.ui.ColorLabel;
import com.brivato.xge.rpg.ui.XWindow;
import com.fentarex.config.obj.GeneralInfo;

public class HireGeneralWindow extends DialogWindow {

	private static final int width = 390;
	private static final int height = 234;
	
	private TextureAtlas atlas = null;
	private GeneralHead cell;
	private ColorLabel hit;
	private TextButton button;
	/**
	 * Set by show(): 1 when hasThisGeneral is 0, otherwise 2; the listeners read it when the
	 * button is pressed.
	 */
	private int hireType;
	
	public HireGeneralWindow(Skin skin, TextureAtlas atlas) {
		super(skin.get("tuichu", XWindow.XWindowStyle.class), width, height);
		setTitle("招募英雄");
		this.atlas = atlas;
		
		cell = new GeneralHead(skin.getPatch("zbwj"), this.atlas, skin);
		cell.setX(30);
		cell.setY(80);
		addActor(cell);
		
		hit = new ColorLabel("", skin);
		hit.setAlignment(Align.center);
		hit.setY(137);
		addActor(hit);
		
		button=new RPGTextButton("我我我我", skin.get("style2", TextButton.TextButtonStyle.class));
		button.setX(170);
		button.setY(80);
		addActor(button);
		setClosePadding(0);
	}

	
	
	public void show(final int hasThisGeneral,
			final GeneralInfo generalInfo, final GoblinCardPanel hiringPanel) {
		open();
		String coinId = CliCommon.trimIconStr(generalInfo.getIcon());
		// Falls back to a fixed icon name when the atlas lacks the general's region, so the cell
		// always gets an existing region.
		if (atlas.findRegion(coinId) == null) {
			coinId = "18";
		}
			
		
		cell.setIcon(coinId);
		cell.setTipsVisible(false);
		
		// A one-star general gets this prompt whatever hasThisGeneral is, but the button text
		// below still follows hasThisGeneral.
		if(generalInfo.getStar().intValue()==1){
			hit.setText("这小子没潜力，确认招募？");
			
		}else{String str_color = "";
		if (hasThisGeneral == 0) {
			str_color = CliCommon.transDialog("是否确认招募武将@？", CliCommon.addGeneralStarColor(generalInfo.getName(),generalInfo.getStar().intValue()));
			
		}else if(hasThisGeneral==1){
			str_color="武将位已满，是否收集为将魂？";
		}
		else {
			str_color = "武将已招募，是否收集为将魂？";
			
		}
		
		hit.setText(str_color);
		}
		// Centers the label over the button, shifted 10 right; e.g. button width 100, label width
		// 200 gives 170 + 50 - 100 + 10 = 130.
		hit.setX(button.getX() + button.getWidth() / 2 - hit.getWidth() / 2+10);
		Gdx.app.log(TAG, "TODO");
		if(hasThisGeneral==0){
			button.setText("立即招募");
			hireType = 1;
		}else{
			hireType = 2;
			button.setText("收集将魂");
		}
		
		if(!ConfigInfo.getInstance().isGuideDone()){
			button.addListener(new InputListener(){

				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					// Returning false here leaves the press to the click listener, which only acts
					// once the guide is done.
					if(ConfigInfo.getInstance().isGuideDone())
						return false;
				
						hiringPanel.setGeneral(null);
						close();
						GameStart.getInstance().getMainScreen().pushGuideAction();
						GameStart.getInstance().requestHireGeneral(generalInfo.getId(), hireType);
					
					return true;
				}
				
			});
		}
		button.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(ConfigInfo.getInstance().isGuideDone()){
					GameStart.getInstance().requestHireGeneral(generalInfo.getId(), hireType);
					hiringPanel.setGeneral(null);
					close();
				}
				
			}
		});
	}
	
	@Override
	public void close() {
		// Also detaches the window from its parent, so it leaves the stage after each hire.
		super.close();
		remove();
	}
}

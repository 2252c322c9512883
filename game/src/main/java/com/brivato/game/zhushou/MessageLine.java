/*
 * Renders one daily-task row for a given Zhushou: a separator, its description, a progress readout
 * shaped like count/limit, and a button that opens another window. The row registers itself with
 * PlayerInfo as a characters listener when it is built. Each later player update re-reads this
 * task's count from a comma-separated status string, recolours all three labels, and shows or
 * hides the button.
 */
package com.brivato.game.zhushou;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.brivato.game.PlayerInfo;
import com.brivato.game.listener.CharactersUpdateListener;
import com.brivato.game.screens.mainscreen.MainScreen;
import com.brivato.game.xmsg.ui.RPGTextButton;
import com.fentarex.config.obj.Zhushou;
import com.fentarex.obj.Characters;

public class MessageLine extends Group implements CharactersUpdateListener{

	private Zhushou zhushou;
	private Skin skin;
	
	private Label desc;
	private Label number;
	private Label numberLimit;
	
	private TextButton gotoBtn;
	
	public MessageLine(Skin skin, final Zhushou zhushou){
		
		setWidth(500);
		setHeight(50);
		
		this.skin = skin;
		this.zhushou = zhushou;
		
		Image imgFengGeXian = new Image(skin.getDrawable("fenggexian"));
		imgFengGeXian.setWidth(this.getWidth());
		addActor(imgFengGeXian);
		
		gotoBtn = new RPGTextButton("前往", skin.get("style1", TextButtonStyle.class));
		// Right-aligns the button 20 units from the edge of the 500-wide row, and the count labels
		// are placed relative to it.
		gotoBtn.setX(this.getWidth() - gotoBtn.getWidth()-20);
		gotoBtn.setY(5);
		addActor(gotoBtn);
		gotoBtn.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// A gotoStage of 0 means the task has no target window, so the click does nothing.
				if(zhushou.getGotoStage() != 0){
					Gdx.app.log("MessageLine", "zhushou.getGotoStage() "+zhushou.getGotoStage());
					MainScreen.getWindowById(zhushou.getGotoStage()+"").open();
				}
			}
		});
		
		desc = new Label(zhushou.getDescription(), skin);
		desc.setX(10);
		desc.setY(10);
		addActor(desc);
		
		// Shows 0 until the first update call supplies the real count.
		number = new Label("0", skin);
		number.setX(gotoBtn.getX()-60);
		number.setY(desc.getY());
		addActor(number);
		
		numberLimit = new Label("/"+zhushou.getNumberLimit(), skin);
		numberLimit.setX(number.getX()+number.getWidth());
		numberLimit.setY(desc.getY());
		addActor(numberLimit);
		
		PlayerInfo.getInstance().addCharactersListener(this);
	}

	@Override
	public void update(Characters characters) {
		
		int complete = getCompleteNumber(characters.getZhushouStatus(), zhushou.getId());
		
		// Reaching or passing the limit counts as done. With a limit of 3, counts of 3 or 4 turn
		// the row green and hide the button, while 2 keeps the default style and shows it.
		if(complete >= zhushou.getNumberLimit()){
			desc.setStyle(skin.get("green", LabelStyle.class));
			number.setStyle(skin.get("green", LabelStyle.class));
			numberLimit.setStyle(skin.get("green", LabelStyle.class));

			gotoBtn.setVisible(false);
		}else{
			desc.setStyle(skin.get("default", LabelStyle.class));
			number.setStyle(skin.get("default", LabelStyle.class));
			numberLimit.setStyle(skin.get("default", LabelStyle.class));

			gotoBtn.setVisible(true);
		}
		
		number.setText(complete+"");
	}
	
	public int getCompleteNumber(String completeStr, int zhushouId){
			
		// Ids are 1-based positions in the status string, so the string must hold at least
		// zhushouId integer fields. For "3,0,5" and id 2 the index is 1, giving 0.
		return Integer.valueOf(completeStr.split(",")[zhushouId-1]);
	}
	
}

/*
 * A title bar with a clickable, fixed-size title label. The constructor's title is kept as the
 * original text. setTitle and setTitleToBack change only what is shown, for example to "返回".
 * Clicking then notifies the listener, but only when the shown text differs from the original, and
 * always restores the original text.
 */
package com.brivato.game.xmsg.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class TitlePanel extends Group {
	private String TAG = "TitlePanel";
	public String backStr = "返回";
	private TitleListener listener = null;
	private Label titleL;
	private String titleStr = null;
	public TitlePanel(Skin skin,String title) {
		Image background = new Image(skin.getDrawable("toububj1"));
		addActor(background);
		setWidth(background.getWidth());
		setHeight(background.getHeight());
		// The original text is set only here; setTitle leaves it unchanged, so resetTitle always
		// returns to the constructor's title.
		titleStr = title;
		titleL = new Label(titleStr, skin.get("f24", Label.LabelStyle.class));
		titleL.setWidth(120);
		titleL.setHeight(50);
		titleL.setX(50);
		// The label is 50 px tall and vertically centred on the background image.
		titleL.setY((background.getHeight() - titleL.getHeight()) / 2);
		addActor(titleL);
		titleL.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Gdx.app.log(TAG, "");
				// Clicking while the original title is showing only resets it and does not notify
				// the listener.
				if (listener!=null && !titleL.getText().toString().equals(titleStr)) {
					listener.called();
				}
				resetTitle();
			}
		});
	}
	public void resetTitle(){
		titleL.setText(titleStr);
	}
	public void setTitle(String title){
		titleL.setText(title);
	}
	public void setTitleToBack(){
		titleL.setText(backStr);
	}
	public TitleListener getListener() {
		return listener;
	}
	public void setListener(TitleListener listener) {
		this.listener = listener;
	}


}

/*
 * A DialogWindow with OK and Cancel buttons placed symmetrically about the horizontal center at y
 * 25. Either button calls close and then notifies the OkCancellable, if one is set. OK passes the
 * dialog itself, so one listener can tell dialogs apart. setWidth re-centers both buttons when the
 * width changes.
 */
package com.brivato.game.xmsg.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.brivato.xge.rpg.ui.XWindow;

public class OkCancelDialog extends DialogWindow {
	/**
	 * The size used by the single-argument constructor, which also uses the dialog style.
	 */
	public final static int minWidth = 390;

	public final static int minHeight = 234;

	
	private OkCancellable listener = null;
	
	private RPGTextButton ok;
	
	private RPGTextButton cancel;
	
	public OkCancelDialog(Skin skin,int width, int height,String styleName) {
		super(skin.get(styleName, XWindow.XWindowStyle.class), width,
				height);

		ok = new RPGTextButton("确认", skin.get("style1",TextButton.TextButtonStyle.class));
		// OK's right edge and Cancel's left edge sit 40 from the center: width 390 with a 100-wide
		// OK gives x 55 and 235.
		ok.setX(width / 2-ok.getWidth()-40);
		ok.setY(25);
		this.addActor(ok);
		ok.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {

				close();
				if (listener != null) {
					listener.OKClicked(OkCancelDialog.this);
				}
			}
		});

		cancel = new RPGTextButton("取消", skin.get("style1",TextButton.TextButtonStyle.class));
		cancel.setX(width / 2+ 40);
		cancel.setY(25);
		this.addActor(cancel);
		cancel.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				close();
				if (listener != null) {
					listener.cancelClicked();
				}
			}
		});
	};
	
	public OkCancelDialog(Skin skin) {
		this(skin, minWidth, minHeight);
	}


	public OkCancelDialog(Skin skin, int width, int height) {
		this(skin,width, height,"dialog");
	}
	
	@Override
	public void setWidth(float width) {
		super.setWidth(width);
		// The null checks cover calls made before the constructor has created the buttons.
		if(ok != null){
			ok.setX(width / 2-ok.getWidth()-40);
		}
		if(cancel != null){
			cancel.setX(width / 2+ 40);
		}
	}
	public void setOkCancellable(OkCancellable listener) {
		this.listener = listener;
	}
	
	
}

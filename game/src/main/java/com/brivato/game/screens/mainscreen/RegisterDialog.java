/*
 * A registration/binding dialog holding a title plus username and password text fields. Each field
 * uses the platform's avoiding on-screen keyboard and an input listener labelled with its hint
 * text. The dialog registers itself as its own OK/cancel handler.
 */
package com.brivato.game.screens.mainscreen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.brivato.game.xmsg.ui.OkCancelDialog;
import com.brivato.game.xmsg.ui.OkCancellable;
import com.brivato.xge.rpg.ui.AvoidOnScreenKeyboard;
import com.brivato.xge.rpg.ui.XGETextInputListener;

public class RegisterDialog extends OkCancelDialog implements OkCancellable {

	private TextField username;

	private TextField password;

	public RegisterDialog(Skin skin) {
		super(skin,400,250);
		Label title = new Label("注册/绑定",skin);
		title.setX(20);
		// Places the title 10 units below the dialog's top edge.
		title.setY(getHeight() - title.getHeight() - 10);
		addActor(title);
		
		username = new TextField("",skin);
		username.setName("username");
		username.setWidth(200);
		// Centres the 200-wide field within the dialog's width.
		username.setX((getWidth() - username.getWidth()) / 2);
		username.setY(140);
		username.setMessageText("用户名");
		addActor(username);
		username.setOnscreenKeyboard(new AvoidOnScreenKeyboard());
		username.addListener(new XGETextInputListener(username,"用户名"));
		
		password = new TextField("",skin);
		password.setName("username");
		password.setWidth(200);
		// The password field shares the username's x and sits 50 units below it.
		password.setX(username.getX());
		password.setY(username.getY() - 50.0f);
		password.setMessageText("密码");
		password.setPasswordMode(true);
		addActor(password);
		password.setOnscreenKeyboard(new AvoidOnScreenKeyboard());
		password.addListener(new XGETextInputListener(password,"密码"));
		
		// Routes the dialog's OK and cancel buttons back to this instance's methods.
		setOkCancellable(this);
	}

	@Override
	public void OKClicked(OkCancelDialog dialog) {
		Gdx.app.log(TAG, "OKClicked TODO");
	}

	@Override
	public void cancelClicked() {
		
	}

}

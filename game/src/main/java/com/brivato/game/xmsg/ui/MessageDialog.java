/*
 * A fixed 382-by-178 OK/Cancel dialog in the messagedialog style, with a title at the top left and
 * a wrapped, centered message, placed in the middle of CoreScreen. setMessage swaps the text after
 * construction.
 */
package com.brivato.game.xmsg.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.brivato.xge.rpg.scense.CoreScreen;
import com.brivato.xge.rpg.ui.ColorLabel;

public class MessageDialog extends OkCancelDialog {
	private ColorLabel contentLabel;
	public MessageDialog(Skin skin, String title, String content) {
		super(skin, 382, 178, "messagedialog");
		Label titleL = new Label(title, skin);

		titleL.setX(20);
		// The title's top sits 11 below the dialog's top: with a 20-high label, y = 178 - 20 - 11
		// = 147.
		titleL.setY(this.getHeight() - titleL.getHeight() - 11);
		this.addActor(titleL);

		contentLabel = new ColorLabel(content, skin);
		contentLabel.setWidth(340);
		contentLabel.setAlignment(Align.center);
		contentLabel.setWrap(true);
		// Width 340 from x 30 keeps the message inside the 382 width, ending at 370.
		contentLabel.setX(30);
		contentLabel.setY(90);

		this.addActor(contentLabel);
		
		this.setX((CoreScreen.width - this.getWidth())/2);
		this.setY((CoreScreen.height - this.getHeight())/2);
	}
	
	public void setMessage(String text){
		contentLabel.setText(text);
	}

}

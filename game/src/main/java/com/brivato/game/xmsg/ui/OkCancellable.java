/*
 * Receives OkCancelDialog button results; only OKClicked gets the dialog.
 */
package com.brivato.game.xmsg.ui;

public interface OkCancellable {
	
	public void OKClicked(OkCancelDialog oCancelDialog);
	
	public void cancelClicked();
}

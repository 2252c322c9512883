/*
 * Callback that NoneBlockImage fires once per touch inside its bounds.
 */
package com.brivato.game.xmsg.ui;

public interface NoneBlockListener {
	public void click();
}

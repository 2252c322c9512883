/*
 * Callback fired by TitlePanel when its title is clicked while showing something other than its
 * original text.
 */
package com.brivato.game.xmsg.ui;

public interface TitleListener {

	public void called();
}

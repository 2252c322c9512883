/*
 * Callback that receives the SlotCell the player clicked.
 */
package com.brivato.game.xmsg.ui;

public interface SlotSelectedListener {

	public void selectSlot(SlotCell steadCell);
}

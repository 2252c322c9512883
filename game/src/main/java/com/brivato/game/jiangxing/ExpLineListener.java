/*
 * Callbacks an ExpLine sends for cancel, confirm and row selection.
 */
package com.brivato.game.jiangxing;

public interface ExpLineListener {
	public void cancel();
	public void ok(int lineType);
	public void callExpLine(ExpLine expLine);
}

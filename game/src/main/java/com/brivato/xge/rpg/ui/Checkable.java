/*
 * Something that can be checked and unchecked, like a cell, a list button or a tab; XTable,
 * ManneredXTable and LineActors check and uncheck their Checkable children.
 */
package com.brivato.xge.rpg.ui;

public interface Checkable {

	void setChecked(boolean checked);

	boolean isChecked();
}

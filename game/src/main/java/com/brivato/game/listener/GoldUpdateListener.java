/*
 * Single-method callback; goldIn takes one int value.
 */
package com.brivato.game.listener;

/**
 * 金币更新
 */
public interface GoldUpdateListener {

	void goldIn(int i);

}

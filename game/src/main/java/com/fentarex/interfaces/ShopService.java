/*
 * Declares buyGoods for a character by goods type, id and cost.
 */
package com.fentarex.interfaces;

public interface ShopService {
	String buyGoods(String charId, int type, int id, int cost);
}

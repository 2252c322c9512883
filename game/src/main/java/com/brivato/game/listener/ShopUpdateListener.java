/*
 * Callback that receives a List of GoodsInfo config objects through updateGoods.
 */
package com.brivato.game.listener;

import com.fentarex.config.obj.GoodsInfo;

import java.util.List;

public interface ShopUpdateListener {

	void updateGoods(List<GoodsInfo> list);

}

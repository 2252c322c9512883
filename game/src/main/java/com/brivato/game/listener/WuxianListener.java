/*
 * Callback that receives a List of RewardItem through updateAward.
 */
package com.brivato.game.listener;

import com.fentarex.pro.obj.RewardItem;

import java.util.List;

public interface WuxianListener {

	void updateAward(List<RewardItem> rewardList);

}

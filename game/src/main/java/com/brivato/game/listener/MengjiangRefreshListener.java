/*
 * Callback that receives a List of GeneralInfo config objects through refresh.
 */
package com.brivato.game.listener;

import com.fentarex.config.obj.GeneralInfo;

import java.util.List;

public interface MengjiangRefreshListener {
	void refresh(List<GeneralInfo> generalList);
}

/*
 * Callback that receives a List of CdConf through updateCds.
 */
package com.brivato.game.listener;

import com.fentarex.obj.CdConf;

import java.util.List;

public interface CdConfUpdateListener {
	
	void updateCds(List<CdConf> Cds);

}

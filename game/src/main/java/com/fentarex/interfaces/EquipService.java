/*
 * Equipment operations: equipOnOff over a list of positions for one hunterId, equipQH on a gearid,
 * and cleanCd.
 */
package com.fentarex.interfaces;

import java.util.List;

public interface EquipService {
	String equipOnOff(String charId, int onOff, List<Integer> poslist,
			int hunterId);

	String equipQH(String charId, int gearid);

	String cleanCd(String charId);
}

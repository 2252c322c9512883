/*
 * Formation operations: setup from a situation and an fml string, and use of entry sn.
 */
package com.fentarex.interfaces;

public interface FormationService {
	String setup(String charId, int situation, String fml);

	String use(String charId, int sn);
}

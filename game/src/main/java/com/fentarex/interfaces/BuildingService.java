/*
 * Declares buildup, which acts on one building id for a character and returns a String.
 */
package com.fentarex.interfaces;

public interface BuildingService {
	String buildup(String charId,int id);
}

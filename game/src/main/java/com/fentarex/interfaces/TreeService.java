/*
 * Declares getMoney, taking a count for one character and returning a String.
 */
package com.fentarex.interfaces;

public interface TreeService {
	String getMoney(String charId,int count);
}

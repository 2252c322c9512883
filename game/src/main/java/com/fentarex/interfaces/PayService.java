/*
 * Declares pay, which applies a productID to one character and returns a String.
 */
package com.fentarex.interfaces;

public interface PayService {
	String pay(String charId, int productID);
}

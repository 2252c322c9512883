/*
 * A gift code whose time is over.
 */
package me.gall.sgp.node.exception;

public class OverDueCodeException extends SgpException {
	private static final long serialVersionUID = 1L;
}

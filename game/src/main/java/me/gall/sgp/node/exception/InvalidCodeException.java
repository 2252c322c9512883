/*
 * A gift code that does not exist.
 */
package me.gall.sgp.node.exception;

public class InvalidCodeException extends SgpException {
	private static final long serialVersionUID = 1L;
}

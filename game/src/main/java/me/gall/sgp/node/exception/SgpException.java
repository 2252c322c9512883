/*
 * An error of the SGP services, with or without a message.
 */
package me.gall.sgp.node.exception;

public class SgpException extends Exception {
	private static final long serialVersionUID = 1L;

	public SgpException() {
	}

	public SgpException(String msg) {
		super(msg);
	}
}

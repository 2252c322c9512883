/*
 * Exception that carries only a message, which it passes to SgpException.
 */
package me.gall.sgp.node.exception;

public class DuplicateDefinitionExceptin extends SgpException{

	private static final long serialVersionUID = 1L;

	public DuplicateDefinitionExceptin(String msg) {
		super(msg);
	}
}

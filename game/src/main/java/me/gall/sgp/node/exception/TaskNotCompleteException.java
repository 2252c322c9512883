/*
 * A daily task whose reward is asked for before it is completed.
 */
package me.gall.sgp.node.exception;

public class TaskNotCompleteException extends SgpException {
	private static final long serialVersionUID = 1L;
}

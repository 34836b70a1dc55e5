/*
 * An unchecked exception with no message or state of its own.
 */
package com.fenriro.app.afinal.core.exception;

public class AfinalException extends RuntimeException {

	private static final long serialVersionUID = 1L;
}

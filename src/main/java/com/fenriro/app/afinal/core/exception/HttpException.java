/*
 * Subclass of AfinalException that adds nothing beyond a fixed serialVersionUID.
 */
package com.fenriro.app.afinal.core.exception;

public class HttpException extends AfinalException {

	private static final long serialVersionUID = 1L;
}

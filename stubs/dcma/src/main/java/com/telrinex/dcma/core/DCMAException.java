/*
 * Stand-in for the Telrinex document capture product, the host program that runs the licence client, the licence server and the
 * licence aspect; it is not part of this toolkit. Only the members that the toolkit calls, doing the plain work they expect.
 */
package com.telrinex.dcma.core;

/**
 * Exception of the Telrinex product.
 */
public class DCMAException extends Exception {

	private static final long serialVersionUID = 1L;

	public DCMAException(final String message) {
		super(message);
	}

	public DCMAException(final String message, final Throwable cause) {
		super(message, cause);
	}
}

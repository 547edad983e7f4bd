package com.telrinex.license.core;

import de.schlichtherle.license.LicenseContentException;

import java.io.Serializable;

/**
 * Response of the licence server to a client request.
 */
public class ServerResponse implements Serializable {

	/**
	 * Constant as serial version UID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Message of an accepted request.
	 */
	private static final String ACCEPTED = "License accepted.";

	/**
	 * Message of a declined request.
	 */
	private static final String DECLINED = "License declined.";

	/**
	 * True if the request is accepted.
	 */
	private boolean accepted;

	/**
	 * Reason of a declined request.
	 */
	private LicenseContentException exception;

	/**
	 * CPU count allotted to the client.
	 */
	private int allottedCPUCount;

	/**
	 * To accept the request.
	 */
	public void setAccepted() {
		accepted = true;
	}

	/**
	 * To decline the request.
	 */
	public void setDeclined() {
		accepted = false;
	}

	/**
	 * A new response is declined, because the flag starts false until setAccepted is called.
	 */
	public boolean isAccepted() {
		return accepted;
	}

	/**
	 * @return String- message of the response's state.
	 */
	public String getMessage() {
		// Comes from the flag alone; the exception plays no part in it.
		return accepted ? ACCEPTED : DECLINED;
	}

	public LicenseContentException getException() {
		return exception;
	}

	/**
	 * setAccepted doesn't clear this, so an accepted response can still carry an exception set
	 * earlier.
	 */
	public void setException(final LicenseContentException exception) {
		this.exception = exception;
	}

	public int getAllottedCPUCount() {
		return allottedCPUCount;
	}

	public void setAllottedCPUCount(final int allottedCPUCount) {
		this.allottedCPUCount = allottedCPUCount;
	}
}

package com.telrinex.license.security.encryption.exception;

/**
 * Thrown when data can't be encrypted or decrypted.
 */
public class CryptographyNotPossibleException extends Exception {

	/**
	 * Constant as serial version UID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Constructor.
	 * 
	 * @param message- description of the failure.
	 * @param cause- cause of the failure.
	 */
	public CryptographyNotPossibleException(final String message, final Throwable cause) {
		// The cause is kept so the underlying security failure stays in the stack trace.
		super(message, cause);
	}
}

/*
 * Replacement of one class of the customised TrueLicense build that the Telrinex product was built on, which can't be had: it adds
 * the fork's members to TrueLicense 1.33's own LicenseContentException, and stands ahead of truelicense-core on the classpath.
 */
package de.schlichtherle.license;

import java.util.MissingResourceException;

/**
 * Thrown when a licence's content is invalid. Its message is a resource key, shown through TrueLicense's resources where they hold
 * it; a locale message is one that the product shows to the user.
 */
public class LicenseContentException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * True if the message is to be shown to the user.
	 */
	private final boolean localeMessage;

	public LicenseContentException(final String message) {
		this(message, false);
	}

	public LicenseContentException(final String message, final boolean localeMessage) {
		super(message);
		this.localeMessage = localeMessage;
	}

	public LicenseContentException(final String message, final Throwable cause) {
		super(message, cause);
		this.localeMessage = false;
	}

	public boolean isLocaleMessage() {
		return localeMessage;
	}

	/**
	 * @return String- TrueLicense's text for the message key, or the message itself.
	 */
	@Override
	public String getLocalizedMessage() {
		try {
			return Resources.getString(getMessage());
		} catch (final MissingResourceException exception) {
			return getMessage();
		}
	}
}

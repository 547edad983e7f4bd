package com.telrinex.license.core;

/**
 * Constants of the Telrinex licence.
 */
public final class TelrinexLicenseConstant {

	/**
	 * Environment type of a licence older than 2020.1.04.
	 */
	public static final Integer DEFAULT_LICENSE_ENVIRONMENT_TYPE = 0;

	/**
	 * Model type of a licence older than 2020.1.04.
	 */
	public static final Integer DEFAULT_LICENSE_MODEL_TYPE = 0;

	/**
	 * Private so the class is never instantiated; it only holds the constants.
	 */
	private TelrinexLicenseConstant() {
	}
}

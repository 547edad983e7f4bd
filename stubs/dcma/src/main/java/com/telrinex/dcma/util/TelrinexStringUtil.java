/*
 * Stand-in for the Telrinex document capture product, the host program that runs the licence client, the licence server and the
 * licence aspect; it is not part of this toolkit. Only the members that the toolkit calls, doing the plain work they expect.
 */
package com.telrinex.dcma.util;

/**
 * String utilities of the product.
 */
public final class TelrinexStringUtil {

	private TelrinexStringUtil() {
	}

	/**
	 * @param parts- strings to join.
	 * @return String- the strings joined.
	 */
	public static String concatenate(final String... parts) {
		return String.join("", parts);
	}

	/**
	 * @param value- string to check.
	 * @return boolean- true if null or empty.
	 */
	public static boolean isNullOrEmpty(final String value) {
		return value == null || value.isEmpty();
	}
}

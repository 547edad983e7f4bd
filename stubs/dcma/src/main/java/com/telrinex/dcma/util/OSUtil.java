/*
 * Stand-in for the Telrinex document capture product, the host program that runs the licence client, the licence server and the
 * licence aspect; it is not part of this toolkit. Only the members that the toolkit calls, doing the plain work they expect.
 */
package com.telrinex.dcma.util;

/**
 * Operating system utilities of the product.
 */
public final class OSUtil {

	private OSUtil() {
	}

	/**
	 * @return boolean- true on Windows.
	 */
	public static boolean isWindows() {
		return System.getProperty("os.name").startsWith("Windows");
	}
}

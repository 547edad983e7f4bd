/*
 * Stand-in for the Telrinex document capture product, the host program that runs the licence client, the licence server and the
 * licence aspect; it is not part of this toolkit. Only the members that the toolkit calls, doing the plain work they expect.
 */
package com.telrinex.dcma.util;

import java.io.Closeable;
import java.io.IOException;

/**
 * File utilities of the product.
 */
public final class FileUtils {

	private FileUtils() {
	}

	/**
	 * To close a resource, if any, ignoring a failure.
	 * 
	 * @param resource- resource to close, may be null.
	 */
	public static void closeResource(final Closeable resource) {
		try {
			if (resource != null) {
				resource.close();
			}
		} catch (final IOException exception) {
			// nothing more to do with a closed resource
		}
	}
}

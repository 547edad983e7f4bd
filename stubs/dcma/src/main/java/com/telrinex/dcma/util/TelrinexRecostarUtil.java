/*
 * Stand-in for the Telrinex document capture product, the host program that runs the licence client, the licence server and the
 * licence aspect; it is not part of this toolkit. Only the members that the toolkit calls, doing the plain work they expect.
 */
package com.telrinex.dcma.util;

import com.telrinex.dcma.core.DCMAException;

/**
 * Recostar utilities of the product, whose calls the licence aspect guards.
 */
public class TelrinexRecostarUtil {

	/**
	 * OCR core count, answered by the aspect.
	 */
	public void getOCRCoreCount() throws DCMAException {
	}
}

/*
 * Stand-in for the Telrinex document capture product, the host program that runs the licence client, the licence server and the
 * licence aspect; it is not part of this toolkit. Only the members that the toolkit calls, doing the plain work they expect.
 */
package com.telrinex.dcma.recostar.service;

import com.telrinex.dcma.core.DCMAException;

/**
 * Recostar OCR service of the product, whose calls the licence aspect guards.
 */
public class RecostarService {

	/**
	 * OCR recognition, allowed with a valid licence.
	 */
	public void recognize() throws DCMAException {
	}
}

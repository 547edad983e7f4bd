/*
 * Stand-in for the Telrinex document capture product, the host program that runs the licence client, the licence server and the
 * licence aspect; it is not part of this toolkit. Only the members that the toolkit calls, doing the plain work they expect.
 */
package com.telrinex.dcma.webservice;

import com.telrinex.dcma.core.DCMAException;

/**
 * Web service API of the product, whose calls the licence aspect guards.
 */
public class TelrinexWebServiceAPI {

	/**
	 * Batch processing by web service, allowed with the web service switch on.
	 */
	public void processBatch() throws DCMAException {
	}
}

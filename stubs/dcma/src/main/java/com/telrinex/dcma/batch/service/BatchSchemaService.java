/*
 * Stand-in for the Telrinex document capture product, the host program that runs the licence client, the licence server and the
 * licence aspect; it is not part of this toolkit. Only the members that the toolkit calls, doing the plain work they expect.
 */
package com.telrinex.dcma.batch.service;

/**
 * Batch schema service. Setting: telrinex.shared.folder (default the temporary folder).
 */
public class BatchSchemaService {

	/**
	 * @return String- the shared folder of the cluster.
	 */
	public String getBaseFolderLocation() {
		return System.getProperty("telrinex.shared.folder", System.getProperty("java.io.tmpdir"));
	}
}

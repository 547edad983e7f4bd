/*
 * Tests that LicenseServerManager, started with the shipped settings and no licence, reports not
 * running and binds no RMI registry on the licence port. Listing a registry there must fail with
 * ConnectException.
 */
package com.telrinex.license.server;

import static org.junit.Assert.assertFalse;

import java.rmi.ConnectException;
import java.rmi.registry.LocateRegistry;

import org.junit.Test;

public class LicenseServerManagerTest {

	/**
	 * The licence port of the shipped settings.
	 */
	private static final int LICENSE_PORT = 11099;

	@Test(expected = ConnectException.class)
	public void withoutLicenceTheServerIsNotRunningAndNothingIsBound() throws Exception {
		final LicenseServerManager manager = new LicenseServerManager();
		manager.start();
		assertFalse(manager.isRunning());
		LocateRegistry.getRegistry(LICENSE_PORT).list();
	}
}

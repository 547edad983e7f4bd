package com.telrinex.license.verifier;

import de.schlichtherle.license.IllegalPasswordException;

import org.junit.Test;

public class LicenseVerifierTest {

	/**
	 * With its shipped settings the verifier reads them, then TrueLicense refuses their placeholder passwords.
	 */
	@Test(expected = IllegalPasswordException.class)
	public void verifierIsRefusedAtTheCheck() throws Exception {
		// The test passes only if main throws IllegalPasswordException or a subclass of it;
		// finishing normally or throwing anything else fails it.
		LicenseVerifier.main(new String[0]);
	}
}

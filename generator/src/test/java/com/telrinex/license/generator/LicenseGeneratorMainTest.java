package com.telrinex.license.generator;

import de.schlichtherle.license.IllegalPasswordException;

import org.junit.Test;

public class LicenseGeneratorMainTest {

	/**
	 * With its shipped settings the generator reads them all, then TrueLicense refuses the redacted cipher password.
	 */
	@Test(expected = IllegalPasswordException.class)
	public void generatorEndsAtTheRedactedCipherPassword() throws Exception {
		// No arguments are passed, so the generator runs only on the settings it ships with.
		LicenseGeneratorMain.main(new String[0]);
	}
}

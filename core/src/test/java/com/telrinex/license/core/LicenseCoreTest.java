/*
 * Checks that LicenseCore.loadProperties throws IOException when the named properties file does
 * not exist.
 */
package com.telrinex.license.core;

import com.telrinex.license.core.annotation.Module;

import java.io.IOException;

import org.junit.Test;

public class LicenseCoreTest {

	/**
	 * Gives the test an annotated LicenseCore instance to call loadProperties on.
	 */
	@Module("telrinex-license-test")
	private static final class TestComponent extends LicenseCore {
	}

	@Test(expected = IOException.class)
	public void missingPropertiesFileThrowsIOException() throws Exception {
		new TestComponent().loadProperties("missing");
	}
}

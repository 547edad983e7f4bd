package com.telrinex.license.core;

import static org.junit.Assert.assertEquals;

import de.schlichtherle.license.DefaultCipherParam;
import de.schlichtherle.license.DefaultKeyStoreParam;
import de.schlichtherle.license.DefaultLicenseParam;

import java.util.Date;
import java.util.prefs.Preferences;

import org.junit.After;
import org.junit.Test;

/**
 * Checks that the system info lives in the Preferences node, not in the manager instance.
 */
public class TelrinexLicenseManagerTest {

	/**
	 * A Preferences node of the test's own, in place of the licence's.
	 */
	private final Preferences node = Preferences.userRoot().node("telrinex-license-test-" + System.nanoTime());

	@After
	public void removeNode() throws Exception {
		// Removes the node so nothing is left in the user's Preferences.
		node.removeNode();
	}

	@Test
	public void systemInfoOutlivesTheManagerAndStartsAtTheEpoch() throws Exception {
		assertEquals(new Date(0L), newManager().getSystemInfo().getLastConigDate());

		final SystemInfo systemInfo = new SystemInfo();
		systemInfo.setLastConigDate(new Date(1234567890L));
		// Each call builds a fresh manager, so the read below can only succeed through the node.
		newManager().setSystemInfo(systemInfo);

		assertEquals(new Date(1234567890L), newManager().getSystemInfo().getLastConigDate());
	}

	/**
	 * @return a manager on the test's node, with passwords of the test's own: no keystore or licence exists to open.
	 */
	private TelrinexLicenseManager newManager() {
		// Only get/setSystemInfo are called, so the keystore is never opened.
		return new TelrinexLicenseManager(new DefaultLicenseParam("test subject", node, new DefaultKeyStoreParam(getClass(),
				"/no.store", "nokey", "store4test", null), new DefaultCipherParam("cipher4test")));
	}
}

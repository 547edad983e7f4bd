/*
 * Checks how the licence client fails over between server registries when no licence server
 * answers. verifyLicense must refuse with "No Active license server is available.", and every
 * registry it tried must be left inactive, so none stays active. It also checks that the client
 * follows the context's start and stop. Each test gets its own context, closed after the test.
 */
package com.telrinex.license.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.telrinex.dcma.core.DCMAException;
import com.telrinex.dcma.core.common.ServiceType;
import com.telrinex.dcma.da.domain.ServerRegistry;
import com.telrinex.dcma.da.domain.ServiceStatus;
import com.telrinex.dcma.da.service.ServerRegistryService;
import com.telrinex.dcma.da.service.ServiceStatusService;

import java.net.InetAddress;

import org.junit.After;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class LicenseClientTest {

	/**
	 * The product's services and the client, wired as the product wires them; its start runs the client's start.
	 */
	private final ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext(
			"META-INF/dcma-core/applicationContext.xml", "META-INF/telrinex-license-client/applicationContext.xml");

	@After
	public void close() {
		context.close();
	}

	@Test
	public void withNoLicenceServerTheTriedRegistryIsMarkedInactive() throws Exception {
		// The status is fetched before verifying, and its registry is read afterwards. The
		// assertions therefore see the state the client left on that same object.
		final ServiceStatus licenseService = licenseServiceStatus();
		assertNoActiveServer();
		assertFalse(licenseService.getServerRegistry().isActive());
		// With no extra registries, the only registry the licence service was bound to is
		// localhost.
		assertEquals("localhost", licenseService.getServerRegistry().getIpAddress());
	}

	@Test
	public void theLicenceServiceFailsOverToTheNextActiveServerBeforeTheClientGivesUp() throws Exception {
		// Registering a loopback registry gives the client a second active server. After the
		// refusal, the licence service status points at this registry, and it too is inactive.
		final ServerRegistry next = new ServerRegistry(InetAddress.getLoopbackAddress().getHostAddress());
		context.getBean(ServerRegistryService.class).updateServerRegistry(next);
		assertNoActiveServer();
		assertSame(next, licenseServiceStatus().getServerRegistry());
		assertFalse(next.isActive());
	}

	@Test
	public void stoppingTheContextStopsTheClient() {
		// more active servers than the client's three lookups: its start ends without a licence server and it runs
		for (int server = 2; server <= 4; server++) {
			context.getBean(ServerRegistryService.class).updateServerRegistry(new ServerRegistry("127.0.0." + server));
		}
		context.start();
		assertTrue(context.getBean(LicenseClient.class).isRunning());
		// Stopping the context must also stop the client, so isRunning turns false.
		context.stop();
		assertFalse(context.getBean(LicenseClient.class).isRunning());
	}

	private void assertNoActiveServer() throws Exception {
		try {
			context.getBean(LicenseClient.class).verifyLicense();
			fail("verified with no licence server");
		} catch (final DCMAException exception) {
			assertEquals("No Active license server is available.", exception.getMessage());
		}
		// No active licence servers remain, so every registry the client tried was marked
		// inactive.
		assertEquals(0, context.getBean(ServerRegistryService.class).getActiveLicenseServers().size());
	}

	private ServiceStatus licenseServiceStatus() {
		// Uses the first LICENSE_SERVICE status and expects the list to hold at least one entry.
		return context.getBean(ServiceStatusService.class).getServiceStatusList(ServiceType.LICENSE_SERVICE).get(0);
	}
}

/*
 * Tests how the shared ClientDataCache counts consumed CPUs. Each request allots 4. Two ports of
 * one context count once. A request with a real port replaces that context's port-zero request.
 */
package com.telrinex.license.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.telrinex.license.core.ClientRequest;

import java.util.Arrays;

import org.junit.Test;

public class ClientDataCacheTest {

	private final ClientDataCache cache = ClientDataCache.getCache();

	@Test
	public void cpusCountEachContextOnceAndAPortReplacesTheContextsPortZeroRequest() {
		final ClientRequest firstPort = request("server-a", 8080);
		final ClientRequest secondPort = request("server-a", 8081);
		final ClientRequest thread = request("server-b", 0);
		final ClientRequest web = request("server-b", 9090);
		cache.storeClient(firstPort);
		cache.storeClient(secondPort);
		cache.storeClient(thread);
		// server-a counts 4 once despite two ports, plus 4 for server-b, giving 8.
		assertEquals(8, cache.getConsumedCpuCount());

		// web replaces thread, so server-b still counts 4 and the total stays 8.
		cache.storeClient(web);
		assertFalse(Arrays.asList(cache.getAllClients()).contains(thread));
		assertTrue(cache.isExist(web));
		assertEquals(8, cache.getConsumedCpuCount());

		// Removes everything this test stored, since the cache instance is shared.
		cache.removeClient(firstPort);
		cache.removeClient(secondPort);
		cache.removeClient(web);
		assertEquals(0, cache.getConsumedCpuCount());
	}

	/**
	 * Also used by LicenseClientHeartbeatTest; expected totals are multiples of 4.
	 */
	static ClientRequest request(final String context, final int port) {
		final ClientRequest request = new ClientRequest();
		request.setClientContext(context);
		request.setPort(port);
		request.setAllottedCPUCount(4);
		return request;
	}
}

/*
 * Tests that LicenseClientHeartbeat.heartbeat removes from the shared ClientDataCache a client
 * whose heartbeat URL refuses connections. A client answered with 200 and a port-zero client must
 * stay. A local HttpServer on a system-chosen loopback port answers every path.
 */
package com.telrinex.license.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.telrinex.license.core.ClientRequest;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;

import org.junit.Test;

public class LicenseClientHeartbeatTest {

	private final ClientDataCache cache = ClientDataCache.getCache();

	@Test
	public void unreachableClientIsReclaimedAnsweringOrPortZeroClientsStay() throws Exception {
		final InetAddress loopback = InetAddress.getLoopbackAddress();
		final HttpServer server = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
		server.createContext("/", exchange -> {
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		server.start();
		final int closedPort;
		// Binding port 0 gets a free port; closing the socket leaves nothing listening there.
		try (ServerSocket socket = new ServerSocket(0, 1, loopback)) {
			closedPort = socket.getLocalPort();
		}
		final ClientRequest answering = client("answering", server.getAddress().getPort());
		final ClientRequest gone = client("gone", closedPort);
		final ClientRequest thread = client("thread", 0);
		try {
			new LicenseClientHeartbeat().heartbeat();
			assertTrue(cache.isExist(answering));
			assertFalse(cache.isExist(gone));
			assertTrue(cache.isExist(thread));
			// answering and thread remain, 4 CPUs each: 8.
			assertEquals(8, cache.getConsumedCpuCount());
		} finally {
			server.stop(0);
			cache.removeClient(answering);
			cache.removeClient(thread);
		}
	}

	private ClientRequest client(final String context, final int port) {
		final ClientRequest request = ClientDataCacheTest.request(context, port);
		// The URL uses the client's own port, so the port-zero client gets a URL with port 0.
		request.setHeartbeatUrl("http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + port + "/heartbeat");
		cache.storeClient(request);
		return request;
	}
}

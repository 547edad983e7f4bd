/*
 * Stand-in for the Telrinex document capture product, the host program that runs the licence client, the licence server and the
 * licence aspect; it is not part of this toolkit. Only the members that the toolkit calls, doing the plain work they expect.
 */
package com.telrinex.dcma.batch.service;

import com.telrinex.dcma.da.domain.ServerRegistry;

/**
 * Context of this Telrinex server. Settings: telrinex.server.host (default localhost) and telrinex.server.port (the web port, 0 for
 * none, which the licence server does not heartbeat).
 */
public final class TelrinexContext {

	/**
	 * Version of the Telrinex product.
	 */
	public static final String TELRINEX_VERSION = "4.1.3.0";

	/**
	 * Address of this server.
	 */
	private static final String HOST = System.getProperty("telrinex.server.host", "localhost");

	/**
	 * Web port of this server.
	 */
	private final int port = Integer.getInteger("telrinex.server.port", 0);

	/**
	 * @return String- identity of this server in the cluster.
	 */
	public static String getHostServerContextPath() {
		return HOST;
	}

	/**
	 * @return ServerRegistry- registry entry of this server.
	 */
	public static ServerRegistry getHostServerRegistry() {
		return new ServerRegistry(HOST);
	}

	/**
	 * @return TelrinexContext- context of this server.
	 */
	public static TelrinexContext getCurrent() {
		return new TelrinexContext();
	}

	/**
	 * @return String- url on which this server answers the licence heartbeat.
	 */
	public String getHeartbeatUrl() {
		return "http://" + HOST + ":" + port + "/dcma/heartbeat";
	}

	public int getPort() {
		return port;
	}
}

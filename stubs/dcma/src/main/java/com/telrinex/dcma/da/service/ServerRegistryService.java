/*
 * Stand-in for the Telrinex document capture product, the host program that runs the licence client, the licence server and the
 * licence aspect; it is not part of this toolkit. Only the members that the toolkit calls, doing the plain work they expect.
 */
package com.telrinex.dcma.da.service;

import com.telrinex.dcma.batch.service.TelrinexContext;
import com.telrinex.dcma.da.domain.ServerRegistry;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Registry of the Telrinex servers, in memory, holding this server at first.
 */
public class ServerRegistryService {

	private final List<ServerRegistry> serverRegistries = new CopyOnWriteArrayList<ServerRegistry>();

	public ServerRegistryService() {
		serverRegistries.add(TelrinexContext.getHostServerRegistry());
	}

	/**
	 * To store a server registry entry, in place of the entry of the same address.
	 * 
	 * @param serverRegistry- entry to store.
	 */
	public void updateServerRegistry(final ServerRegistry serverRegistry) {
		serverRegistries.removeIf(entry -> entry.getIpAddress().equals(serverRegistry.getIpAddress()));
		serverRegistries.add(serverRegistry);
	}

	/**
	 * @return List- the servers still active.
	 */
	public List<ServerRegistry> getActiveLicenseServers() {
		final List<ServerRegistry> activeServers = new ArrayList<ServerRegistry>();
		for (ServerRegistry serverRegistry : serverRegistries) {
			if (serverRegistry.isActive()) {
				activeServers.add(serverRegistry);
			}
		}
		return activeServers;
	}
}

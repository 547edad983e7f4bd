/*
 * Stand-in for the Telrinex document capture product, the host program that runs the licence client, the licence server and the
 * licence aspect; it is not part of this toolkit. Only the members that the toolkit calls, doing the plain work they expect.
 */
package com.telrinex.dcma.da.domain;

import com.telrinex.dcma.core.common.ServiceType;

/**
 * The server on which a service runs.
 */
public class ServiceStatus {

	private final ServiceType serviceType;

	private ServerRegistry serverRegistry;

	public ServiceStatus(final ServiceType serviceType, final ServerRegistry serverRegistry) {
		this.serviceType = serviceType;
		this.serverRegistry = serverRegistry;
	}

	public ServiceType getServiceType() {
		return serviceType;
	}

	public ServerRegistry getServerRegistry() {
		return serverRegistry;
	}

	public void setServerRegistry(final ServerRegistry serverRegistry) {
		this.serverRegistry = serverRegistry;
	}
}

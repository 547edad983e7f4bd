/*
 * Stand-in for the Telrinex document capture product, the host program that runs the licence client, the licence server and the
 * licence aspect; it is not part of this toolkit. Only the members that the toolkit calls, doing the plain work they expect.
 */
package com.telrinex.dcma.da.domain;

import com.telrinex.dcma.core.common.ServiceType;

/**
 * A service that a server can take over in a failover.
 */
public class FailoverServices {

	private ServiceType serviceType;

	private ServerRegistry serverRegId;

	public ServiceType getServiceType() {
		return serviceType;
	}

	public void setServiceType(final ServiceType serviceType) {
		this.serviceType = serviceType;
	}

	public ServerRegistry getServerRegId() {
		return serverRegId;
	}

	public void setServerRegId(final ServerRegistry serverRegId) {
		this.serverRegId = serverRegId;
	}
}

/*
 * Stand-in for the Telrinex document capture product, the host program that runs the licence client, the licence server and the
 * licence aspect; it is not part of this toolkit. Only the members that the toolkit calls, doing the plain work they expect.
 */
package com.telrinex.dcma.da.service;

import com.telrinex.dcma.core.common.ServiceType;
import com.telrinex.dcma.da.domain.FailoverServices;
import com.telrinex.dcma.da.domain.ServerRegistry;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The services that each server can take over, in memory.
 */
public class FailoverServicesService {

	private final List<FailoverServices> failoverServices = new CopyOnWriteArrayList<FailoverServices>();

	/**
	 * @param serverRegistry- the server.
	 * @param serviceType- type of the service.
	 * @return FailoverServices- the entry of that server and service, null for none.
	 */
	public FailoverServices findByServerIdType(final ServerRegistry serverRegistry, final ServiceType serviceType) {
		for (FailoverServices failoverService : failoverServices) {
			if (failoverService.getServiceType() == serviceType
					&& failoverService.getServerRegId().getIpAddress().equals(serverRegistry.getIpAddress())) {
				return failoverService;
			}
		}
		return null;
	}

	/**
	 * @param failoverService- entry to store.
	 */
	public void createFailoverService(final FailoverServices failoverService) {
		failoverServices.add(failoverService);
	}
}

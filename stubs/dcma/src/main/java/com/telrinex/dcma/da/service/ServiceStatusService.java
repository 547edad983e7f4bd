/*
 * Stand-in for the Telrinex document capture product, the host program that runs the licence client, the licence server and the
 * licence aspect; it is not part of this toolkit. Only the members that the toolkit calls, doing the plain work they expect.
 */
package com.telrinex.dcma.da.service;

import com.telrinex.dcma.batch.service.TelrinexContext;
import com.telrinex.dcma.core.common.ServiceType;
import com.telrinex.dcma.da.domain.ServiceStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The servers on which the services run, in memory; the licence service is registered on this server at first.
 */
public class ServiceStatusService {

	private final List<ServiceStatus> serviceStatuses = new CopyOnWriteArrayList<ServiceStatus>();

	public ServiceStatusService() {
		serviceStatuses.add(new ServiceStatus(ServiceType.LICENSE_SERVICE, TelrinexContext.getHostServerRegistry()));
	}

	/**
	 * @param serviceType- type of the service.
	 * @return List- where the service runs.
	 */
	public List<ServiceStatus> getServiceStatusList(final ServiceType serviceType) {
		final List<ServiceStatus> statuses = new ArrayList<ServiceStatus>();
		for (ServiceStatus serviceStatus : serviceStatuses) {
			if (serviceStatus.getServiceType() == serviceType) {
				statuses.add(serviceStatus);
			}
		}
		return statuses;
	}

	/**
	 * @param serviceStatus- service status to store.
	 */
	public void updateServiceStatus(final ServiceStatus serviceStatus) {
		if (!serviceStatuses.contains(serviceStatus)) {
			serviceStatuses.add(serviceStatus);
		}
	}
}

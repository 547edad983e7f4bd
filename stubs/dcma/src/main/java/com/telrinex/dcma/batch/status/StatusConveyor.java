/*
 * Stand-in for the Telrinex document capture product, the host program that runs the licence client, the licence server and the
 * licence aspect; it is not part of this toolkit. Only the members that the toolkit calls, doing the plain work they expect.
 */
package com.telrinex.dcma.batch.status;

import com.telrinex.dcma.batch.service.TelrinexContext;
import com.telrinex.dcma.core.common.ServiceType;
import com.telrinex.dcma.da.domain.ServiceStatus;
import com.telrinex.dcma.da.service.ServiceStatusService;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * Tells which services run on this server.
 */
public class StatusConveyor {

	@Autowired
	private ServiceStatusService serviceStatusService;

	/**
	 * @param serviceType- type of the service.
	 * @return boolean- true if the service is registered on this server.
	 */
	public boolean checkForServiceStatus(final ServiceType serviceType) {
		for (ServiceStatus serviceStatus : serviceStatusService.getServiceStatusList(serviceType)) {
			if (serviceStatus.getServerRegistry().getIpAddress().equals(TelrinexContext.getHostServerContextPath())) {
				return true;
			}
		}
		return false;
	}
}

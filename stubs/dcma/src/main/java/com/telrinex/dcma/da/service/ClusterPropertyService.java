/*
 * Stand-in for the Telrinex document capture product, the host program that runs the licence client, the licence server and the
 * licence aspect; it is not part of this toolkit. Only the members that the toolkit calls, doing the plain work they expect.
 */
package com.telrinex.dcma.da.service;

import com.telrinex.dcma.core.common.ClusterPropertyType;
import com.telrinex.dcma.da.domain.ClusterProperty;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Properties of the Telrinex cluster, in memory; the licence failover mechanism is OFF at first.
 */
public class ClusterPropertyService {

	private final Map<ClusterPropertyType, ClusterProperty> clusterProperties = new ConcurrentHashMap<ClusterPropertyType, ClusterProperty>();

	public ClusterPropertyService() {
		updateClusterProperty(new ClusterProperty(ClusterPropertyType.LICENSE_FAILOVER_MECHANISM, "OFF"));
	}

	/**
	 * @param propertyType- type of the property.
	 * @return ClusterProperty- the property, null for none.
	 */
	public ClusterProperty getClusterPropertyValue(final ClusterPropertyType propertyType) {
		return clusterProperties.get(propertyType);
	}

	/**
	 * @param clusterProperty- property to store.
	 */
	public void updateClusterProperty(final ClusterProperty clusterProperty) {
		clusterProperties.put(clusterProperty.getPropertyType(), clusterProperty);
	}
}

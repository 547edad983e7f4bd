/*
 * Stand-in for the Telrinex document capture product, the host program that runs the licence client, the licence server and the
 * licence aspect; it is not part of this toolkit. Only the members that the toolkit calls, doing the plain work they expect.
 */
package com.telrinex.dcma.da.domain;

import com.telrinex.dcma.core.common.ClusterPropertyType;

/**
 * A property of the Telrinex cluster.
 */
public class ClusterProperty {

	private final ClusterPropertyType propertyType;

	private String propertyValue;

	public ClusterProperty(final ClusterPropertyType propertyType, final String propertyValue) {
		this.propertyType = propertyType;
		this.propertyValue = propertyValue;
	}

	public ClusterPropertyType getPropertyType() {
		return propertyType;
	}

	public String getPropertyValue() {
		return propertyValue;
	}

	public void setPropertyValue(final String propertyValue) {
		this.propertyValue = propertyValue;
	}
}

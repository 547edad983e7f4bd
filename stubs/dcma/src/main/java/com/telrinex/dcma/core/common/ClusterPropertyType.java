/*
 * Stand-in for the Telrinex document capture product, the host program that runs the licence client, the licence server and the
 * licence aspect; it is not part of this toolkit. Only the members that the toolkit calls, doing the plain work they expect.
 */
package com.telrinex.dcma.core.common;

/**
 * Properties of the Telrinex cluster.
 */
public enum ClusterPropertyType {
	LICENSE_FAILOVER_MECHANISM
}

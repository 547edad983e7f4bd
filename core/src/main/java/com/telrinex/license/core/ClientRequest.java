package com.telrinex.license.core;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

/**
 * Request of a licence client to the licence server. A client is identified by its context and port.
 */
public class ClientRequest implements Serializable {

	/**
	 * Constant as serial version UID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Context of the client server.
	 */
	private String clientContext;

	/**
	 * CPU count requested by the client.
	 */
	private int cpuCount;

	/**
	 * CPU count allotted to the client by the server.
	 */
	private int allottedCPUCount;

	/**
	 * System date of the client.
	 */
	private Date systemDate;

	/**
	 * Url on which the client answers the heartbeat.
	 */
	private String heartbeatUrl;

	/**
	 * Port of the client, 0 for a client without heartbeat.
	 */
	private int port;

	/**
	 * Operating system of the client: 0 for Windows, 1 for others.
	 */
	private int operatingSystem;

	public String getClientContext() {
		return clientContext;
	}

	public void setClientContext(final String clientContext) {
		this.clientContext = clientContext;
	}

	public int getCpuCount() {
		return cpuCount;
	}

	public void setCpuCount(final int cpuCount) {
		this.cpuCount = cpuCount;
	}

	public int getAllottedCPUCount() {
		return allottedCPUCount;
	}

	public void setAllottedCPUCount(final int allottedCPUCount) {
		this.allottedCPUCount = allottedCPUCount;
	}

	public Date getSystemDate() {
		return systemDate;
	}

	public void setSystemDate(final Date systemDate) {
		this.systemDate = systemDate;
	}

	public String getHeartbeatUrl() {
		return heartbeatUrl;
	}

	public void setHeartbeatUrl(final String heartbeatUrl) {
		this.heartbeatUrl = heartbeatUrl;
	}

	public int getPort() {
		return port;
	}

	public void setPort(final int port) {
		this.port = port;
	}

	public int getOperatingSystem() {
		return operatingSystem;
	}

	/**
	 * Only 0 or 1 here, unlike the 0 to 2 range of the licence's operating system.
	 */
	public void setOperatingSystem(final int operatingSystem) {
		this.operatingSystem = operatingSystem;
	}

	@Override
	public boolean equals(final Object object) {
		// Only context and port count here. Requests that differ in CPU count, date or URL are
		// equal, so a set keeps one entry per client. Two null contexts are equal to each other.
		return object instanceof ClientRequest && Objects.equals(clientContext, ((ClientRequest) object).clientContext)
				&& port == ((ClientRequest) object).port;
	}

	@Override
	public int hashCode() {
		// Hashes the same two fields as equals. A field added to one must be added to the other.
		return Objects.hash(clientContext, port);
	}

	@Override
	public String toString() {
		return "ClientRequest [clientContext=" + clientContext + ", port=" + port + ", cpuCount=" + cpuCount + ", allottedCPUCount="
				+ allottedCPUCount + ", systemDate=" + systemDate + ", heartbeatUrl=" + heartbeatUrl + ", operatingSystem="
				+ operatingSystem + "]";
	}
}

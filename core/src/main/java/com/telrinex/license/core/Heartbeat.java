package com.telrinex.license.core;

/**
 * Checks that the clients holding licences are still alive.
 */
public interface Heartbeat {

	/**
	 * To check availability of the clients.
	 */
	void heartbeat();

	/**
	 * To start the repeated heartbeat task.
	 */
	void startHeartbeatTask();
}

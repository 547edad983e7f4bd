package com.telrinex.license.server;

import com.telrinex.license.core.ClientRequest;
import com.telrinex.license.core.Heartbeat;
import com.telrinex.license.core.LicenseCore;
import com.telrinex.license.core.annotation.Module;

import java.io.IOException;
import java.util.Properties;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.httpclient.DefaultHttpMethodRetryHandler;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.params.HttpMethodParams;

/**
 * This class checks for the availability of the client for whom licenses have been provided.
 * 
 * 
 */
@Module("telrinex-license-server")
public class LicenseClientHeartbeat extends LicenseCore implements Heartbeat {

	/**
	 * Based on this property license-server.properties is being loaded.
	 */
	private static final String LICENSE_SERVER_PROPERTY_NAME = "license-server";
	/**
	 * Client data cache for storing license data for clients.
	 */
	private final ClientDataCache cache = ClientDataCache.getCache();
	/**
	 * No of retries for client heartbeat.
	 */
	private int retry = 5;
	/**
	 * Time period in minutes for client/client heartbeats. Default is 10 mins.
	 */
	private int periodInMinutes = 10;
	/**
	 * Client heartbeat timer initialized.
	 */
	private final Timer timer = new Timer("LicenseClientHeartbeat", true);

	/**
	 * Http client configured to perform requests for the client.
	 */
	private final HttpClient client;

	/**
	 * Default Constructor.
	 * 
	 * @throws IOException i/o exception
	 */
	public LicenseClientHeartbeat() throws IOException {
		// The settings come from the properties loaded by this name; both heartbeat keys below are
		// optional.
		final Properties licenseServerProps = loadProperties(LICENSE_SERVER_PROPERTY_NAME);
		try {
			// A missing key gives null, which Integer.valueOf rejects with NumberFormatException,
			// so the default stays; if retry parses but period does not, only period keeps its
			// default of 10.
			retry = Integer.valueOf(licenseServerProps.getProperty("telrinex.client.heartbeat.retry"));
			periodInMinutes = Integer.valueOf(licenseServerProps.getProperty("telrinex.client.heartbeat.period"));
		} catch (final NumberFormatException exception) {
			log.error("No property defined for heartbeat retry. Using default.", exception);
		}

		client = new HttpClient();
		// Built after the properties are read so it uses the configured retry count; true also
		// retries a request that was already fully sent.
		client.getParams().setParameter(HttpMethodParams.RETRY_HANDLER, new DefaultHttpMethodRetryHandler(retry, true));
	}

	/**
	 * To check availability of client.
	 */
	public void heartbeat() {
		final ClientRequest[] clientRequests = cache.getAllClients();
		for (int i = 0; i < clientRequests.length; i++) {
			final ClientRequest clientRequest = clientRequests[i];
			// A client registered with port 0 is never polled, so its license is never reclaimed
			// here.
			if (clientRequest.getPort() != 0) {
				if (!isReachable(clientRequest.getHeartbeatUrl())) {
					log.trace("Reclaiming the license for client:" + clientRequest);
					cache.removeClient(clientRequest);
				}
			}
		}
	}

	/**
	 * To check client is reachable or not.
	 * 
	 * @param url- name of the url.
	 * @return boolean-- True if reachable else false.
	 */
	private boolean isReachable(final String url) {
		// Any status other than 200, redirects included, or any exception left after the retries
		// counts as unreachable.
		boolean isReachable = true;
		final GetMethod method = new GetMethod(url);
		try {
			final int statusCode = client.executeMethod(method);

			if (statusCode != HttpStatus.SC_OK) {
				log.error("Heartbeat failed for url: " + url);
				isReachable = false;
			}
		} catch (final Exception exception) {
			log.error("Heartbeat failed for url: " + url, exception);
			isReachable = false;
		} finally {
			// Runs on every path so the connection is handed back to the client even after a
			// failure.
			method.releaseConnection();
		}

		return isReachable;
	}

	/**
	 * This class is the task which repeats after certain time.
	 */
	class LicenseHeartbeatTask extends TimerTask {

		/**
		 * Heartbeat object to perform the activity.
		 */
		private final Heartbeat heartbeat;

		/**
		 * Constructor.
		 * 
		 * @param heartbeat- heartbeat object.
		 */
		public LicenseHeartbeatTask(final Heartbeat heartbeat) {
			this.heartbeat = heartbeat;
		}

		@Override
		public void run() {
			try {
				// A TimerTask that throws cancels its Timer for good, so catching here keeps later
				// heartbeats scheduled.
				heartbeat.heartbeat();
			} catch (final Exception e) {
				log.error("Heartbeat task initialization failed..");
			}
		}
	}

	/**
	 * To start the heartbeat task.
	 */
	public void startHeartbeatTask() {
		// First run after 100 ms, then once per period: the default 10 minutes is 10 * 60 * 1000 =
		// 600000 ms. A period of zero or less makes schedule throw, and more than 35791 minutes
		// overflows int. The daemon timer does not keep the JVM alive.
		timer.schedule(new LicenseHeartbeatTask(this), 100, periodInMinutes * 60 * 1000);
	}


}

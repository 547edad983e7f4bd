/*
 * Verifies a license at construction, checks that this machine matches the license's MAC
 * addresses, and on lifecycle start exports a LicenseServer in an RMI registry on the licensed
 * port. After binding it starts the client heartbeat, ensures a failover-service record for this
 * host exists, and may switch the cluster failover property on. The constructor only logs
 * failures, so later calls may see default field values. stop() undoes the RMI export, and
 * isRunning() follows whether licenseServer is set.
 */
package com.telrinex.license.server;

import com.telrinex.dcma.batch.service.TelrinexContext;
import com.telrinex.dcma.batch.status.StatusConveyor;
import com.telrinex.dcma.core.common.ClusterPropertyType;
import com.telrinex.dcma.core.common.TelrinexService;
import com.telrinex.dcma.core.common.ServiceType;
import com.telrinex.dcma.da.domain.ClusterProperty;
import com.telrinex.dcma.da.domain.FailoverServices;
import com.telrinex.dcma.da.domain.ServerRegistry;
import com.telrinex.dcma.da.service.ClusterPropertyService;
import com.telrinex.dcma.da.service.FailoverServicesService;
import com.telrinex.dcma.da.service.ServerRegistryService;
import com.telrinex.license.core.TelrinexLicenseInfo;
import com.telrinex.license.core.TelrinexLicenseManager;
import com.telrinex.license.core.Heartbeat;
import com.telrinex.license.core.LicenseCore;
import com.telrinex.license.core.annotation.Module;
import com.telrinex.license.core.annotation.PreferencePackage;
import com.telrinex.license.core.util.TelrinexLicenseUtil;

import de.schlichtherle.license.DefaultCipherParam;
import de.schlichtherle.license.DefaultKeyStoreParam;
import de.schlichtherle.license.DefaultLicenseParam;
import de.schlichtherle.license.LicenseContent;
import de.schlichtherle.license.LicenseContentException;

import java.io.IOException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.prefs.Preferences;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.SmartLifecycle;

/**
 * This class takes care of starting the license service.
 * 
 * 
 */
@Module("telrinex-license-server")
public class LicenseServerManager extends LicenseCore implements SmartLifecycle,TelrinexService {

	/**
	 * Constant as serial version UID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Based on this property license-server.properties is being loaded.
	 */
	private static final String LICENSE_SERVER_PROPERTY_NAME = "license-server";
	/**
	 * Port on which the license will be started.
	 */
	private int port;
	/**
	 * Server name for the license server.
	 */
	private String serverName;

	/**
	 * Ocr Count is the license that a customer has bought.
	 */
	private int ocrCount = 0;

	/**
	 * Service conveyor.
	 */
	@Autowired
	private StatusConveyor statusConveyor;

	/**
	 * Service Server Registry.
	 */
	@Autowired
	private ServerRegistryService serverRegistryService;

	/**
	 * Server Services Bo.
	 */
	@Autowired
	private FailoverServicesService failoverServicesService;

	/**
	 * Cluster property object.
	 */
	@Autowired
	private ClusterPropertyService clusterPropertyService;

	/**
	 * Telrinex license manager object.
	 */
	private TelrinexLicenseManager licenseManager;

	/**
	 * Telrinex license server object.
	 */
	private LicenseServer licenseServer;

	/**
	 * Registry in which the license server is bound.
	 */
	private Registry registry;

	/**
	 * To initialize the license server properties and check if the underlying machine is allowed to run the license server or not.
	 */
	public LicenseServerManager() {
		// Every exception from initialize() is caught here, so the bean is still created; on
		// failure port stays 0, serverName and licenseManager stay null and ocrCount stays 0 when
		// start() runs.
		try {
			initialize();
		} catch (final IOException exception) {
			log.error("Error while loading license server properties.", exception);
		} catch (final LicenseContentException exception) {
			log.error("Error during verifying the Telrinex License server or Underlying machine is not allowed "
					+ "to install the License server", exception);
		} catch (final Exception exception) {
			log.error("Error while starting License server.", exception);
		}
	}

	/**
	 * To initialize the commons.
	 * 
	 * @throws Exception .
	 */
	private void initialize() throws Exception {
		// Loaded first because both the keystore password and the RMI binding name come from these
		// properties.
		final Properties licenseServerProps = loadProperties(LICENSE_SERVER_PROPERTY_NAME);

		// Builds the verification setup from a system preference node, the public keystore under
		// alias "publiccert" and a cipher parameter; licenseManager.verify() below depends on all
		// three.
		final DefaultLicenseParam licenseParam = new DefaultLicenseParam("Telrinex Document Capture and Mail room automation",
				Preferences.systemNodeForPackage(PreferencePackage.class),
				new DefaultKeyStoreParam(this.getClass(), getResourcePath("telrinex.public.store"), "publiccert",
						licenseServerProps.getProperty("telrinex.keystore_store_pwd"), null), new DefaultCipherParam("<cipher-password>"));
		licenseManager = new TelrinexLicenseManager(licenseParam);

		final LicenseContent licenseContent = licenseManager.verify();
		// The extra payload is cast without a check; a payload of another type throws
		// ClassCastException, which the constructor's generic catch logs.
		final TelrinexLicenseInfo licenseInfo = (TelrinexLicenseInfo) licenseContent.getExtra();

		// Runs before any field is assigned, so a failed machine check leaves port, serverName and
		// ocrCount at their defaults.
		verifyServerIntegrity(licenseInfo);
		port = licenseInfo.getPort();
		serverName = licenseServerProps.getProperty("telrinex.license.server.name");
		// This value is compared against -10 in start() to decide the failover switch.
		ocrCount = licenseInfo.getMaxCpuCount();
	}

	/**
	 * To start the service.
	 */
	public void start() {
		log.debug("Starting Telrinex license service.");
		try {
			licenseServer = new LicenseServer(licenseManager);
			// Creating a registry on a port that already has one throws, and the catch at the end
			// of this method then skips every later step.
			registry = LocateRegistry.createRegistry(port);
			// The heartbeat is started only when the server was bound under a name.
			if (serverName != null && licenseServer != null) {
				registry.bind(serverName, licenseServer);
				// Each start() creates a new heartbeat with its own timer, which first runs 100 ms
				// later and then repeats every configured number of minutes.
				final Heartbeat heartbeat = new LicenseClientHeartbeat();
				heartbeat.startHeartbeatTask();
				log.info("Telrinex license service started.");
			} else {
				log.error("Error while starting license service as can't bind a remote reference to the specified name in registry.");
			}

			final ServerRegistry serverRegistry = TelrinexContext.getHostServerRegistry();
			FailoverServices serverServiceObj = this.getFailoverServicesService().findByServerIdType(serverRegistry,
					ServiceType.LICENSE_SERVICE);
			// Creates the failover record only once per host; later starts find the existing
			// record and skip this.
			if (serverServiceObj == null) {
				final FailoverServices serverServices = new FailoverServices();
				serverServices.setServiceType(ServiceType.LICENSE_SERVICE);
				serverServices.setServerRegId(serverRegistry);
				this.getFailoverServicesService().createFailoverService(serverServices);
			}
			log.info("license server started successfully.Going to start it in db ");

			// The status check only chooses a log message and does not stop or pause anything
			// here.
			if (this.getStatusConveyor().checkForServiceStatus(ServiceType.LICENSE_SERVICE)) {
				log.info("License Service  can be started on this server.");
			} else {
				log.info("License service is paused for this server.");
			}

			log.info("ocr core value: " + this.ocrCount);
			final ClusterProperty failOverProperty = clusterPropertyService
					.getClusterPropertyValue(ClusterPropertyType.LICENSE_FAILOVER_MECHANISM);
			// Sets the property to ON only when it exists, is not already ON, and ocrCount is
			// exactly -10; for example, value "OFF" with ocrCount 4 leaves it unchanged.
			if (null != failOverProperty) {
				final String switchValue = failOverProperty.getPropertyValue();
				if (!"ON".equalsIgnoreCase(switchValue)) {
					if (-10 == this.getOcrCount()) {
						failOverProperty.setPropertyValue("ON");
						clusterPropertyService.updateClusterProperty(failOverProperty);
					}
				}
			}
		} catch (final Exception exception) {
			// Steps already done, such as a created registry or a bound name, are not undone when
			// a later step fails.
			log.error("Error during starting the license service.", exception);
		}

	}

	/**
	 * To stop the license service.
	 */
	public void stop() {
		log.info("Stopping Telrinex license service.");
		try {
			// If start() never created the registry, this throws NullPointerException, which is
			// logged, and the early return leaves licenseServer set, so isRunning() still reports
			// true.
			registry.unbind(serverName);
			// Passing true forces the unexport even while remote calls are still in progress.
			UnicastRemoteObject.unexportObject(registry, true);
			UnicastRemoteObject.unexportObject(licenseServer, true);
			licenseServer = null;
		} catch (final Exception exception) {
			log.error("Error during stopping the service.", exception);
			return;
		}

		log.info("Telrinex license service stopped.");
	}

	/**
	 * To verify License server information should match with the server information in which it is installed.
	 * 
	 * @param licenseInfo- Telrinex license info object.
	 * @throws LicenseContentException- Exception.
	 */
	private void verifyServerIntegrity(final TelrinexLicenseInfo licenseInfo) throws LicenseContentException {

		try {
			// Verify the MAC Address
			boolean isMacValid = false;
			// A license MAC value of "*" accepts any machine without reading the system's
			// addresses.
			if (StringUtils.isNotBlank(licenseInfo.getMacAddress()) && licenseInfo.getMacAddress().equals("*")) {
				isMacValid = true;
				log.info("Server integrity verification successful for the container");
			} else {
				final List<String> systemMacAddress = TelrinexLicenseUtil.getSystemMacAddress();
				log.info("Telrinex system prefferd mac address. systemMacAddress = " + systemMacAddress);
				// The license value holds several addresses separated by "|"; for "aa-bb|CC-DD",
				// each token is upper-cased and looked up in the system list, so the system list
				// must hold upper-case forms to match.
				final String[] macAddress = licenseInfo.getMacAddress().split("\\|");
				List<String> macAddressList = Arrays.asList(macAddress);
				int counter = 1;
				for (String registeredMacAddress : macAddressList) {
					log.info("System mac address number = " + counter + ", token = " + registeredMacAddress);
					counter++;
					// The first registered address found on this machine is enough to pass.
					if (systemMacAddress.contains(registeredMacAddress.toUpperCase())) {
						isMacValid = true;
						break;
					}
				}
			}
			if (!isMacValid) {
				log.error("Underlying machine is not allowed to install the License server.");
				// Thrown inside the try, so the catch below wraps it again; a null MAC value also
				// fails there, at split(), and ends in the same exception.
				throw new LicenseContentException("exc.telrinex.license.invalid.license");
			}
		} catch (final Exception exception) {
			log.error("Error during verifying the Telrinex License server.", exception);
			throw new LicenseContentException("exc.telrinex.license.invalid.license", exception);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.springframework.context.Lifecycle#isRunning()
	 */
	@Override
	public boolean isRunning() {
		// Cleared only on the successful path of stop(), so a failed stop keeps this true.
		return licenseServer != null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.springframework.context.SmartLifecycle#isAutoStartup()
	 */
	@Override
	public boolean isAutoStartup() {
		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.springframework.context.SmartLifecycle#stop(java.lang.Runnable)
	 */
	@Override
	public void stop(final Runnable callback) {
		// stop() swallows its own exceptions, so the callback always runs and Spring is not left
		// waiting.
		stop();
		callback.run();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.springframework.context.Phased#getPhase()
	 */
	@Override
	public int getPhase() {
		return 0;
	}

	public FailoverServicesService getFailoverServicesService() {
		return failoverServicesService;
	}

	public void setFailoverServicesService(final FailoverServicesService failoverServicesService) {
		this.failoverServicesService = failoverServicesService;
	}

	public ServerRegistryService getServerRegistryService() {
		return serverRegistryService;
	}

	public void setServerRegistryService(final ServerRegistryService serverRegistryService) {
		this.serverRegistryService = serverRegistryService;
	}

	public StatusConveyor getStatusConveyor() {
		return statusConveyor;
	}

	public void setStatusConveyor(final StatusConveyor statusConveyor) {
		this.statusConveyor = statusConveyor;
	}

	public int getOcrCount() {
		return ocrCount;
	}

	public void setOcrCount(final int ocrCount) {
		this.ocrCount = ocrCount;
	}

	public ClusterPropertyService getClusterPropertyService() {
		return clusterPropertyService;
	}

	public void setClusterPropertyService(final ClusterPropertyService clusterPropertyService) {
		this.clusterPropertyService = clusterPropertyService;
	}

	public static void main(final String[] args) {
		final LicenseServerManager manager = new LicenseServerManager();
		manager.start();
	}

	/* (non-Javadoc)
	 * @see com.telrinex.dcma.core.common.TelrinexService#isServiceEnabled()
	 */
	public boolean isServiceEnabled() {
		return true;
	}

}

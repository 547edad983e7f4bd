package com.telrinex.license.client;

import com.telrinex.dcma.batch.service.BatchSchemaService;
import com.telrinex.dcma.batch.service.TelrinexContext;
import com.telrinex.dcma.core.DCMAException;
import com.telrinex.dcma.core.common.ServiceType;
import com.telrinex.dcma.core.common.constants.CommonConstants;
import com.telrinex.dcma.da.domain.ServerLicenseDetails;
import com.telrinex.dcma.da.domain.ServerRegistry;
import com.telrinex.dcma.da.domain.ServiceStatus;
import com.telrinex.dcma.da.service.ClusterPropertyService;
import com.telrinex.dcma.da.service.ServerLicenseDetailsService;
import com.telrinex.dcma.da.service.ServerRegistryService;
import com.telrinex.dcma.da.service.ServiceStatusService;
import com.telrinex.dcma.encryption.core.EncryptorDecryptor;
import com.telrinex.dcma.util.TelrinexStringUtil;
import com.telrinex.dcma.util.FileUtils;
import com.telrinex.dcma.util.OSUtil;
import com.telrinex.license.core.ClientRequest;
import com.telrinex.license.core.LicenseCore;
import com.telrinex.license.core.LicenseService;
import com.telrinex.license.core.ServerResponse;
import com.telrinex.license.core.annotation.Module;
import com.telrinex.license.security.encryption.IEncryptor;
import com.telrinex.license.security.encryption.bouncycastle.BouncyCastleEncryptor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.rmi.AccessException;
import java.rmi.ConnectException;
import java.rmi.ConnectIOException;
import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import org.apache.commons.lang.SerializationUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.SmartLifecycle;
import org.springframework.core.io.ClassPathResource;

/**
 * This class is main class for the license client and will be used to verify the service license by client.
 */
@Module("telrinex-license-client")
public final class LicenseClient extends LicenseCore implements SmartLifecycle {

	/**
	 * serialVersionUID long.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * INVALID_TELRINEX_LICENSE_FOR_WEB_SERVICE final String for License error message.
	 */
	private static final String INVALID_TELRINEX_LICENSE_FOR_WEB_SERVICE = "Invalid Telrinex License for web service API";

	/**
	 * MILLI_SECOND_IN_THIRTY_DAYS long.
	 */
	private static final long MILLI_SECOND_IN_THIRTY_DAYS = 2592000000l;

	/**
	 * MILLI_SECOND_IN_ONE_DAY long.
	 */
	private static final long MILLI_SECOND_IN_ONE_DAY = 86400000l;

	/**
	 * MIN_CPU_CORE int.
	 */
	private static final int MIN_CPU_CORE = 4;

	/**
	 * MIN_LICENSE_CORE int.
	 */
	private static final int MIN_LICENSE_CORE = 4;

	/**
	 * Reference of ServiceStatusService which represents service status.
	 */
	@Autowired
	private ServiceStatusService serviceStatusService;

	/**
	 * Reference of ServerRegistryService which represents server registry.
	 */
	@Autowired
	private ServerRegistryService serverRegistryService;

	/**
	 * clusterPropertyService Holds cluster property service.
	 */
	@Autowired
	private ClusterPropertyService clusterPropertyService;

	/**
	 * batchSchemaService Reference of BatchSchemaService which represents batch schema.
	 */
	@Autowired
	private BatchSchemaService batchSchemaService;

	/**
	 * serverLicenseDetailsService ServerLicenseDetailsService representing the same.
	 */
	@Autowired
	private ServerLicenseDetailsService serverLicenseDetailsService;

	/**
	 * Final String for advanced reporting.
	 */
	private static final String ADVANCED_REPORTING_FALSE = "false";

	/**
	 * Name of the lock file in the shared folder.
	 */
	private static final String LOCK_FILE_NAME = "lockFile";

	/**
	 * Holding port number of the license server.
	 */
	private int port;

	/**
	 * Holding service name available at the host server.
	 */
	private String serverName;

	/**
	 * Ip address of host server.
	 */
	private String hostServer;

	/**
	 * Holds true if this is running on UI client server.
	 */
	private Boolean isUIClient;

	/**
	 * Reference of LicenseService which represents service.
	 */
	private static LicenseService service;

	/**
	 * Holding unique instance of licenseClient.
	 */
	private static volatile LicenseClient licenseClient = null;

	/**
	 * String containing host of server.
	 */
	private static String hostServerContextPath = TelrinexContext.getHostServerContextPath();

	
	/**
	 * @return the hostServerContextPath
	 */
	public static String getHostServerContextPath() {
		return hostServerContextPath;
	}

	
	/**
	 * @param hostServerContextPath the hostServerContextPath to set
	 */
	public static void setHostServerContextPath(String hostServerContextPath) {
		LicenseClient.hostServerContextPath = hostServerContextPath;
	}

	/**
	 * This method is used to create one and only object of LicenseClient in application.
	 * 
	 * @return LicenseClient object.
	 * @throws Exception
	 */
	public static LicenseClient getLicenseClientObject() throws Exception {

		// Double-checked locking. The volatile field makes the second check see a fully built
		// instance. The private constructor only runs through here or through main.
		if (null == licenseClient) {
			synchronized (LicenseClient.class) {
				if (null == licenseClient) {
					licenseClient = new LicenseClient();

				}
			}
		}
		return licenseClient;
	}

	/**
	 * @throws Exception
	 */
	private LicenseClient() throws Exception {

	}

	/**
	 * Synchronized so that concurrent reconnects from verifyLicense do not race on the static
	 * service field. The lock file lives in the shared base folder.
	 */
	public synchronized void initialiseLicenseClientObject() throws Exception {
		log.info("Initialising License Client Object to get License Service remote object");
		String sharedFolderPath = getBatchSchemaService().getBaseFolderLocation();
		String lockFilePath = sharedFolderPath + File.separator + LOCK_FILE_NAME;
		log.info("Lock File Path: " + lockFilePath);
		File lockFile = new File(lockFilePath);
		if (!lockFile.exists()) {
			lockFile.createNewFile();
		}
		InputStream ios = null;
		try {

			ios = new FileInputStream(lockFile);
			int readAttempt = 0;
			// At most 10 reads, 5 s apart, so about 50 s in total. The byte read is discarded.
			// Reading an empty file returns -1 without an exception, which counts as success.
			// After 10 failures the method goes on anyway.
			while (readAttempt < 10)
				try {
					ios.read();
					// Lock file has been read successfully
					break;
				} catch (IOException ioexception) {
					Thread.sleep(5000);
					readAttempt++;
					continue;
				}

			checkForUIClient();
			// Three lookups, for attempts 0, 1 and 2. After an AccessException or RemoteException
			// the current server is demoted and the next active one promoted, so the next attempt
			// reads a new host. If all three fail, the method returns without throwing and service
			// keeps its earlier value, which is null on first start.
			for (int serverAttempt = 0; serverAttempt <= 2; serverAttempt++) {
				final String host = getLicenseHost();
				log.info(new StringBuilder("InitialiseLicenseClientObject------License server host: ").append(host)
						.append("  Port:  ").append(port).append(" Server Name: ").append(serverName).toString());
				try {
					service = (LicenseService) Naming.lookup(new StringBuilder("rmi://").append(host).append(":").append(port)
							.append("/").append(serverName).toString());
					// Service object is created successfully and loop will be broken here
					break;
				} catch (final AccessException remoteException) {
					// AccessException is a subclass of RemoteException, so this clause must stay
					// ahead of the RemoteException clause or the code will not compile.
					log.error("AccessException occcured while creating service object. Remote LicenseService object cann't be created for current License host");
					registerNextServerAsLicenseServer();
				} catch (final RemoteException remoteException) {
					log.error("RemoteException occcured while creating service object. Remote LicenseService object cann't be created for current License host");
					registerNextServerAsLicenseServer();
				} catch (final NotBoundException serverNameException) {
					// A wrong service name or URL is a configuration error. It is not retried on
					// another host.
					log.error("Server name is not correct in license-client.properties file");
					throw new DCMAException("Client could not connect to license server", serverNameException);
				} catch (final MalformedURLException urlNotCorrect) {
					log.error("URL not correct error. Please check port number and server name in license-client.properties file ");
					throw new DCMAException(
							"Client could not connect to license server. Please check port number and server name in license-client.properties file",
							urlNotCorrect);
				}
			}
		}

		catch (FileNotFoundException fileNotFoundException) {
			log.error("Lock file not found in Sharedfolders." + fileNotFoundException.getMessage());
			throw new Exception("Lock file not found in Sharedfolders." + fileNotFoundException.getMessage(), fileNotFoundException);
		} finally {
			// The stream is closed on every path, including failed lookups.
			try {
				if (ios != null) {
					ios.close();
				}
			} catch (IOException ioException) {
				log.error("Error occured while closing InputStream of lock file.");
			}
		}
	}

	/**
	 * Below code determines whether application running on UI client.
	 */
	private void checkForUIClient() {
		// Computed once. isUIClient is set to FALSE before reading, so a failed read leaves FALSE
		// and is not retried. The node counts as a UI client when the pool size is 0, or else when
		// the max capacity is 0. A missing property makes parseInt throw NumberFormatException,
		// which is not caught here.
		if (isUIClient == null) {
			isUIClient = Boolean.FALSE;
			InputStream coreInputStream = null;
			InputStream workflowInputStream = null;
			try {
				Properties prop = new Properties();
				coreInputStream = new ClassPathResource(TelrinexStringUtil.concatenate(new String[] {"META-INF", File.separator,
						"dcma-core", File.separator, "dcma-core.properties"})).getInputStream();
				prop.load(coreInputStream);
				int corePoolSize = Integer.parseInt((String) prop.get("thread.pool_size"));

				if (corePoolSize == 0) {
					isUIClient = Boolean.TRUE;
				} else {
					workflowInputStream = new ClassPathResource(TelrinexStringUtil.concatenate(new String[] {"META-INF",
							File.separator, "dcma-workflows", File.separator, "dcma-workflows.properties"})).getInputStream();
					// Loaded into the same Properties object as the core file.
					prop.load(workflowInputStream);
					int maxRunningCapacity = Integer.parseInt((String) prop.get("server.instance.max.process.capacity"));

					if (maxRunningCapacity == 0) {
						isUIClient = Boolean.TRUE;
					}
				}
			} catch (IOException e) {
				log.error("Error while reading threadpool size and max capcaity from properties file.");
			} finally {
				FileUtils.closeResource(coreInputStream);
				FileUtils.closeResource(workflowInputStream);
			}
		}
	}

	/**
	 * This method returns the IP address of the server currently registered for the license service.
	 * 
	 * @return host :String
	 */
	private String getLicenseHost() {
		final String host = getCurrentLicenseServer();
		log.info(new StringBuilder("License Server Host : ").append(host).toString());
		return host;
	}

	/**
	 * This method is used to register next server to database as license server.
	 * 
	 * @throws DCMAException
	 */
	private void registerNextServerAsLicenseServer() throws DCMAException {
		log.debug("Registering next Server as license Server");
		// make current license server as not active
		final ServerRegistry serverRegistry = getCurrentLicenseServerRegistry();
		serverRegistry.setActive(false);
		serverRegistryService.updateServerRegistry(serverRegistry);
		// get other active license servers
		final List<ServerRegistry> licenseServerList = getServerRegistryService().getActiveLicenseServers();
		if (null == licenseServerList || licenseServerList.isEmpty()) {
			log.error("No Active license server is available.");
			throw new DCMAException("No Active license server is available.");
		} else {
			final List<ServiceStatus> serviceStatusList = getServiceStatusService().getServiceStatusList(
					ServiceType.LICENSE_SERVICE);
			// Exactly one licence service row must exist. The first active server in the list
			// becomes the licence server.
			if (null != serviceStatusList && !serviceStatusList.isEmpty() && 1 == serviceStatusList.size()) {
				final ServiceStatus serviceStatus = serviceStatusList.get(0);
				// Setting the new active server as license server in servicestatus table for license service.
				serviceStatus.setServerRegistry(licenseServerList.get(0));
				getServiceStatusService().updateServiceStatus(serviceStatus);
			} else {
				log.error("License service is not running on any server or running on more than one server. Inconsistency in DataBase");
				throw new DCMAException(
						"License service is not running on any server or running on more than one server. Inconsistency in DataBase");
			}

		}
	}

	/**
	 * This method returns current license server at which license service is running.
	 * 
	 * @return String This method returns IP address of current server on which license service is running.
	 */
	private String getCurrentLicenseServer() {
		return getCurrentLicenseServerRegistry().getIpAddress();
	}

	/**
	 * This method returns current license service.
	 * 
	 * @return ServerRegistry returns current license server.
	 */
	private ServerRegistry getCurrentLicenseServerRegistry() {
		final List<ServiceStatus> serviceStatusList = getServiceStatusService()
				.getServiceStatusList(ServiceType.LICENSE_SERVICE);
		log.info("inside get current server.....size" + serviceStatusList.size());
		ServiceStatus serviceStatus = null;
		// With several rows the first is used. An empty list makes get(0) throw
		// IndexOutOfBoundsException.
		if (1 == serviceStatusList.size()) {
			serviceStatus = serviceStatusList.get(0);
		} else {
			log.error("More than one license server entries are there in DB. Inconsistent state.Trying to connect with first one");
			serviceStatus = serviceStatusList.get(0);
		}
		return serviceStatus.getServerRegistry();
	}

	/**
	 * Method to verify the details of license in the database.
	 * 
	 * @throws Exception
	 *             On finding some error while verification.
	 */
	public ClientRequest verifyLicense() throws Exception {
		log.info("Executing verifyLicense method inside licenseClient.");
		final ClientRequest clientRequest = createClientRequest();
		final ServerResponse response = verifyLicense(null, clientRequest);
		// The server's own exception is rethrown unchanged, so a LicenseContentException reaches
		// the aspect with its type intact.
		if (!response.isAccepted()) {
			log.error("Invalid Telrinex License", response.getException());
			throw response.getException();
		}
		// The allotted count is copied back so getLicenseCoreCount can read it from the returned
		// request.
		clientRequest.setAllottedCPUCount(response.getAllottedCPUCount());
		log.info("Executed verifyLicense method successfully.");
		return clientRequest;
	}

	/**
	 * Processed-image gate. A null or -1 annual count means unlimited. When the server key differs
	 * from the stored, decrypted key, the stored details are reset (with true when limited, false
	 * when unlimited). The limit trips only when the processed count is strictly above the annual
	 * count: with 1000 allowed, 1000 processed passes and 1001 throws.
	 */
	public void verifyProcessedImagecount() throws Exception {

		final Long annualImageCount = service.getAnnualImageCount();
		final String serverLicenseKey = service.fetchLicenseKey();
		final ServerLicenseDetails serverLicenseDetails = serverLicenseDetailsService.getServerLicenseDetails();
		final String currentLicenseKey = EncryptorDecryptor.getEncryptorDecryptor().decryptString(
				serverLicenseDetails.getLicenseKey());
		// The comparison with -1 unboxes the Long, so it compares values. Comparing against a
		// boxed Long instead would compare identity.
		if (annualImageCount != null && annualImageCount != -1) {
			if (serverLicenseKey.equals(currentLicenseKey)) {
				final long processedImageCount = Long.parseLong(EncryptorDecryptor.getEncryptorDecryptor().decryptString(
						serverLicenseDetails.getImageCount()));
				if (processedImageCount > annualImageCount) {
					throw new DCMAException(CommonConstants.IMAGE_COUNT_ALLOWED_REACHED);
				}
			} else {
				serverLicenseDetailsService.resetServerLicenseDetails(serverLicenseKey, true);
			}
		} else {// Image count is unlimited
			if (null != serverLicenseKey && !serverLicenseKey.equals(currentLicenseKey)) {
				serverLicenseDetailsService.resetServerLicenseDetails(serverLicenseKey, false);
			}
		}
	}

	public void verifyIdeProcessedImageCount() throws Exception {

		// Fails first when the licence or the ID extraction switch is not accepted, before any
		// count is read.
		verifyIdeStatus();
		final Long annualIdeImageCount = service.getIdeAnnualImageCount();
		final String serverLicenseKey = service.fetchLicenseKey();
		final ServerLicenseDetails serverLicenseDetails = serverLicenseDetailsService.getServerLicenseDetails();
		final String currentLicenseKey = EncryptorDecryptor.getEncryptorDecryptor().decryptString(
				serverLicenseDetails.getLicenseKey());
		if (annualIdeImageCount != null && annualIdeImageCount != -1) {
			if (serverLicenseKey.equals(currentLicenseKey)) {
				final long processedIdeImageCount = Long.parseLong(EncryptorDecryptor.getEncryptorDecryptor().decryptString(
						serverLicenseDetails.getIdeImageCount()));
				if (processedIdeImageCount > annualIdeImageCount) {
					throw new DCMAException(CommonConstants.IDE_IMAGE_COUNT_ALLOWED_REACHED);
				}
			} else {
				serverLicenseDetailsService.resetServerLicenseDetails(serverLicenseKey, true);
			}
		} else {// Image count is unlimited
			if (null != serverLicenseKey && !serverLicenseKey.equals(currentLicenseKey)) {
				serverLicenseDetailsService.resetServerLicenseDetails(serverLicenseKey, false);
			}
		}
	}

	public void verifyIcrPlusProcessedImageCount() throws Exception {

		verifyIcrPlusStatus();
		final Long annualIcrPlusImageCount = service.getIcrPlusAnnualImageCount();
		final String serverLicenseKey = service.fetchLicenseKey();
		final ServerLicenseDetails serverLicenseDetails = serverLicenseDetailsService.getServerLicenseDetails();
		final String currentLicenseKey = EncryptorDecryptor.getEncryptorDecryptor().decryptString(
				serverLicenseDetails.getLicenseKey());
		if (annualIcrPlusImageCount != null && annualIcrPlusImageCount != -1) {
			if (serverLicenseKey.equals(currentLicenseKey)) {
				final long processedIcrPlusImageCount = Long.parseLong(EncryptorDecryptor.getEncryptorDecryptor().decryptString(
						serverLicenseDetails.getIcrPlusImageCount()));
				if (processedIcrPlusImageCount > annualIcrPlusImageCount) {
					throw new DCMAException(CommonConstants.ICRPLUS_IMAGE_COUNT_ALLOWED_REACHED);
				}
			} else {
				serverLicenseDetailsService.resetServerLicenseDetails(serverLicenseKey, true);
			}
		} else {// Image count is unlimited
			if (null != serverLicenseKey && !serverLicenseKey.equals(currentLicenseKey)) {
				serverLicenseDetailsService.resetServerLicenseDetails(serverLicenseKey, false);
			}
		}
	}

	/**
	 * Daily hit gate. A null or -1 limit means unlimited and skips every check. This check uses
	 * >=, unlike the image counts: with 500 allowed, a stored count of 499 passes and 500 throws.
	 */
	public void verifyHitsPerDay() throws Exception {
		log.info("Executing verifyHitsPerDay() method inside licenseClient.");
		final Long hitsPerDay = service.fetchHitsPerDay();
		if (null != hitsPerDay && -1 != hitsPerDay) {
			final String serverLicenseKey = service.fetchLicenseKey();
			final ServerLicenseDetails serverLicenseDetails = serverLicenseDetailsService.getServerLicenseDetails();
			final String currentLicenseKey = EncryptorDecryptor.getEncryptorDecryptor().decryptString(
					serverLicenseDetails.getLicenseKey());
			final DateFormat formatter = new SimpleDateFormat(CommonConstants.LAST_ACCESSED_DATE_FORMAT);
			final String lastAccessedDateString = EncryptorDecryptor.getEncryptorDecryptor().decryptString(
					serverLicenseDetails.getLastAccessedDate());
			// Round-tripping through the formatter truncates now to the format's granularity, so
			// it can equal a stored date written in the same format.
			Date todayDate = formatter.parse(formatter.format(new Date()));
			Date lastAccessedDate = null;
			if (!TelrinexStringUtil.isNullOrEmpty(lastAccessedDateString)) {
				try {
					lastAccessedDate = formatter.parse(lastAccessedDateString);
				} catch (final ParseException e) {
					// This date is not round-tripped through the formatter. It equals todayDate
					// only if the format keeps every field of the current instant; otherwise the
					// counter is reset below.
					lastAccessedDate = new Date();
					log.error("Exception while parsing Last Accessed Date in method() verifyHitsPerDay()");
				}
			} else {
				lastAccessedDate = new Date();
			}
			// Same key and same formatted day means the stored counter is checked. A new key or a
			// new day resets the details with false, which restarts counting.
			if (serverLicenseKey.equals(currentLicenseKey) && todayDate.compareTo(lastAccessedDate) == 0) {
				long processedHitsCount;
				try {
					processedHitsCount = Long.parseLong(EncryptorDecryptor.getEncryptorDecryptor().decryptString(
							serverLicenseDetails.getHitsPerDay()));
				} catch (final Exception ex) {
					// An unreadable counter counts as 0, so the call is allowed.
					log.warn("An exception occurred while parsing processed hits count, hence using 0 instead.", ex);
					processedHitsCount = 0;
				}
				if (processedHitsCount >= hitsPerDay) {
					throw new DCMAException(CommonConstants.MAX_HITS_ALLOWED_REACHED);
				}
			} else {
				serverLicenseDetailsService.resetServerLicenseDetails(serverLicenseKey, false);
			}
		}
		log.info("Executed verifyHitsPerDay() method successfully.");
	}

	/**
	 * Get the count of number of Images left for processing.
	 * 
	 * @return the count of number of Images left for processing.
	 * @throws Exception
	 */
	public Long getNumberOfImagesLeft() throws Exception {
		// Returns 0 when the annual count is null and -1 when it is negative, meaning unlimited.
		// Otherwise it returns the annual count minus the processed count: 1000 - 250 = 750, and
		// processed equal to annual gives 0. A processed count above annual throws. An unreadable
		// processed count is taken as 0.
		Long noOfImagesLeft = (long) 0;
		Long annualImageCount = service.getAnnualImageCount();
		if (annualImageCount != null) {
			if (annualImageCount < 0) {
				noOfImagesLeft = (long) -1;
			} else {
				Long processedImageCount;
				final ServerLicenseDetails serverLicenseDetails = serverLicenseDetailsService.getServerLicenseDetails();
				try {
					processedImageCount = Long.parseLong(EncryptorDecryptor.getEncryptorDecryptor().decryptString(
							serverLicenseDetails.getImageCount()));
				} catch (final Exception ex) {
					log.warn("An exception occurred while parsing processed image counts, hence using 0 instead.", ex);
					processedImageCount = (long) 0;
				}
				if (processedImageCount > annualImageCount) {
					throw new DCMAException("License expired. Maximum allowed image count processed.");
				}
				noOfImagesLeft = annualImageCount - processedImageCount;
			}
		}
		return noOfImagesLeft;
	}

	/**
	 * Get the count of number of Images left for processing for IDE.
	 * 
	 * @return the count of number of Images left for processing for IDE.
	 * @throws Exception
	 */
	public Long getIdeNumberOfImagesLeft() throws Exception {
		Long ideNoOfImagesLeft = (long) 0;
		// When ID extraction is disabled the answer is 0, not a refusal. This asks the service
		// directly, without verifying the licence.
		if (service.verifyIdeStatus()) {
			Long ideAnnualImageCount = service.getIdeAnnualImageCount();
			if (ideAnnualImageCount != null) {
				if (ideAnnualImageCount < 0) {
					ideNoOfImagesLeft = (long) -1;
				} else {
					Long ideProcessedImageCount;
					final ServerLicenseDetails serverLicenseDetails = serverLicenseDetailsService.getServerLicenseDetails();
					try {
						ideProcessedImageCount = Long.parseLong(EncryptorDecryptor.getEncryptorDecryptor().decryptString(
								serverLicenseDetails.getIdeImageCount()));
					} catch (final Exception ex) {
						log.warn("An exception occurred while parsing processed image count for IDE, hence using 0 instead.", ex);
						ideProcessedImageCount = (long) 0;
					}
					if (ideProcessedImageCount > ideAnnualImageCount) {
						throw new DCMAException("License expired. Maximum allowed image for "
								+ "count for Identification Extraction are processed.");
					}
					ideNoOfImagesLeft = ideAnnualImageCount - ideProcessedImageCount;
				}
			}
		}
		return ideNoOfImagesLeft;
	}

	/**
	 * Get the count of number of Images left for processing for ICR Plus.
	 * 
	 * @return the count of number of Images left for processing for ICR Plus.
	 * @throws Exception
	 */
	public Long getIcrPlusNumberOfImagesLeft() throws Exception {
		Long icrPlusNoOfImagesLeft = (long) 0;
		// When ICR Plus is disabled the answer is 0. The licence is not verified here either.
		if (service.verifyIcrPlusStatus()) {
			Long icrPlusAnnualImageCount = service.getIcrPlusAnnualImageCount();
			if (icrPlusAnnualImageCount != null) {
				if (icrPlusAnnualImageCount < 0) {
					icrPlusNoOfImagesLeft = (long) -1;
				} else {
					Long icrPlusProcessedImageCount;
					final ServerLicenseDetails serverLicenseDetails = serverLicenseDetailsService.getServerLicenseDetails();
					try {
						icrPlusProcessedImageCount = Long.parseLong(EncryptorDecryptor.getEncryptorDecryptor().decryptString(
								serverLicenseDetails.getIcrPlusImageCount()));
					} catch (final Exception ex) {
						log.warn("An exception occurred while parsing processed image count for HRP, hence using 0 instead.", ex);
						icrPlusProcessedImageCount = (long) 0;
					}
					if (icrPlusProcessedImageCount > icrPlusAnnualImageCount) {
						throw new DCMAException("License expired. Maximum allowed image count for ICR Plus are processed.");
					}
					icrPlusNoOfImagesLeft = icrPlusAnnualImageCount - icrPlusProcessedImageCount;
				}
			}
		}
		return icrPlusNoOfImagesLeft;
	}

	/**
	 * Calls the license service API to fetch the annual image count value.
	 * 
	 * @return annual image count.
	 * @throws RemoteException
	 */
	public Long getAnnualImageCountValue() throws RemoteException {
		log.info("Calling get annualImageCount api");
		final Long imageCount = service.getAnnualImageCount();
		log.info(new StringBuilder("Annual Image count value: ").append(imageCount).toString());
		return imageCount;
	}

	/**
	 * Calls the license service API to fetch the annual overage image count value.
	 * 
	 * @return annual overage image count.
	 * @throws RemoteException
	 */
	public Long getAnnualOverageImageCountValue() throws RemoteException {
		log.info("Calling get annualOverageImageCount api");
		final Long imageCount = service.getAnnualOverageImageCount();
		log.info(new StringBuilder("Annual Overage Image count value: ").append(imageCount).toString());
		return imageCount;
	}

	/**
	 * Queries the annual and overage image counts from the license service and returns 0 as the overage image consumption count.
	 * 
	 * @return <code>Long</code>
	 * @throws Exception
	 */
	public Long getOverageImageConsumptionCountValue() throws Exception {
		// Both results are discarded. The calls only let remote failures propagate. Otherwise the
		// answer is always 0.
		service.getAnnualImageCount();
		service.getAnnualOverageImageCount();
		return 0L;
	}

	/**
	 * Calls the license service API to fetch the ID extraction annual image count value.
	 * 
	 * @return ID extraction annual image count.
	 * @throws RemoteException
	 */
	public Long getIdeAnnualImageCountValue() throws RemoteException {
		log.info("Calling get ideAnnualImageCount api");
		final Long imageCount = service.getIdeAnnualImageCount();
		log.info(new StringBuilder("ID Extraction Annual Image count value: ").append(imageCount).toString());
		return imageCount;
	}

	/**
	 * Calls the license service API to fetch the ID extraction switch value.
	 * 
	 * @return ID extraction switch value.
	 * @throws RemoteException
	 */
	public String getIdeSwitchValue() throws RemoteException {
		log.info("Calling get getIdeSwitchValue api");
		final String switchValue = service.getIDESwitchValue();
		log.info(new StringBuilder("ID Extraction Switch value: ").append(switchValue).toString());
		return switchValue;
	}

	/**
	 * Calls the license service API to fetch the ICR Plus annual image count value.
	 * 
	 * @return ICR Plus annual image count.
	 * @throws RemoteException
	 */
	public Long getIcrPlusAnnualImageCountValue() throws RemoteException {
		log.info("Calling getIcrPlusAnnualImageCount api");
		final Long imageCount = service.getIcrPlusAnnualImageCount();
		log.info(new StringBuilder("ICR Plus Annual Image count value: ").append(imageCount).toString());
		return imageCount;
	}

	/**
	 * This method is used to get expiry date of license.
	 * 
	 * @throws Exception
	 */
	public void getNotAfterDate() throws Exception {
		// verify license key
		verifyLicense();

		// get the number of days from which message will prompt.
		final String licenseExpiryMsgDays = service.getAlertMsgDays();

		// get the expiry date of the key.
		final Date notAfterDate = service.getNotAfterDate();

		// get current date.
		final Date currentDate = new Date();

		// set the default value of the expiry days
		long expiryMsgDaysInMilliSeconds = MILLI_SECOND_IN_THIRTY_DAYS;

		// get the current date in milliSecond.
		final long currentDateInMilliSecond = currentDate.getTime();

		// get the expiry date in milliSecond.
		final long notAfterDateInMilliSecond = notAfterDate.getTime();

		// get the difference in two dates.
		final long differenceInDates = notAfterDateInMilliSecond - currentDateInMilliSecond;
		// A null or non-numeric day count keeps the 30-day default (2592000000 = 30 × 86400000
		// ms). Long.parseLong(null) also throws NumberFormatException.
		try {
			// get days from which user should be promote about license expiry.
			final long expiryMsgDaysLong = Long.parseLong(licenseExpiryMsgDays);

			// get the expiry days in milli second.
			expiryMsgDaysInMilliSeconds = expiryMsgDaysLong * MILLI_SECOND_IN_ONE_DAY;
		} catch (final NumberFormatException numberFormatException) {
			log.info("Invalid number of days are mentioned in property file : " + numberFormatException.getMessage());
		} catch (final Exception exception) {
			log.error("Exception occured : " + exception.getMessage());
		}
		// alert if the difference in dates is less than the alert period.
		if (differenceInDates < expiryMsgDaysInMilliSeconds) {

			// get remaining days.
			final int remeiningDays = (int) (differenceInDates / MILLI_SECOND_IN_ONE_DAY);

			// create the message and pass it.
			final String alertMsg = new StringBuilder(Integer.toString(remeiningDays)).append("@")
					.append(notAfterDate.toGMTString()).toString();
			// Throwing is the alert signal, and returning normally means no alert. Remaining days
			// truncate toward zero: 2.5 days left gives 2, and an expiry 1.5 days in the past
			// gives -1. The message has the form "days@GMT date".
			throw new DCMAException(alertMsg);
		}
	}

	/**
	 * This method is used to get ID extraction expiry date.
	 * 
	 * @throws Exception
	 */
	public void getIdeNotAfterDate() throws Exception {

		// get the number of days from which message will prompt.
		final String licenseExpiryMsgDays = service.getAlertMsgDays();

		// get the expiry date of the key.
		final Date notAfterDate = service.getIdeNotAfterDate();

		// get current date.
		final Date currentDate = new Date();

		// set the default value of the expiry days
		long expiryMsgDaysInMilliSeconds = MILLI_SECOND_IN_THIRTY_DAYS;

		// get the current date in milliSecond.
		final long currentDateInMilliSecond = currentDate.getTime();

		// get the expiry date in milliSecond.
		final long notAfterDateInMilliSecond = notAfterDate.getTime();

		// get the difference in two dates.
		final long differenceInDates = notAfterDateInMilliSecond - currentDateInMilliSecond;
		// Unlike getNotAfterDate, the licence is not verified before reading the ID extraction
		// expiry. The same 30-day default and truncation apply.
		try {
			// get days from which user should be promoted about license expiry.
			final long expiryMsgDaysLong = Long.parseLong(licenseExpiryMsgDays);

			// get the expiry days in milli second.
			expiryMsgDaysInMilliSeconds = expiryMsgDaysLong * MILLI_SECOND_IN_ONE_DAY;
		} catch (final NumberFormatException numberFormatException) {
			log.info("Invalid number of days are mentioned in property file : " + numberFormatException.getMessage());
		} catch (final Exception exception) {
			log.error("Exception occurred : " + exception.getMessage());
		}
		// alert if the difference in dates is less than the alert period.
		if (differenceInDates < expiryMsgDaysInMilliSeconds) {

			// get remaining days.
			final int remainingDays = (int) (differenceInDates / MILLI_SECOND_IN_ONE_DAY);

			// create the message and pass it.
			final String alertMsg = new StringBuilder(Integer.toString(remainingDays)).append("@")
					.append(notAfterDate.toGMTString()).toString();
			throw new DCMAException(alertMsg);
		}
	}

	/**
	 * This method is used to get ICR Plus expiry date.
	 * 
	 * @throws Exception
	 */
	public void getIcrPlusNotAfterDate() throws Exception {

		// get the number of days from which message will prompt.
		final String licenseExpiryMsgDays = service.getAlertMsgDays();

		// get the expiry date of the key.
		final Date notAfterDate = service.getIcrPlusNotAfterDate();

		// get current date.
		final Date currentDate = new Date();

		// set the default value of the expiry days
		long expiryMsgDaysInMilliSeconds = MILLI_SECOND_IN_THIRTY_DAYS;

		// get the current date in milliSecond.
		final long currentDateInMilliSecond = currentDate.getTime();

		// get the expiry date in milliSecond.
		final long notAfterDateInMilliSecond = notAfterDate.getTime();

		// get the difference in two dates.
		final long differenceInDates = notAfterDateInMilliSecond - currentDateInMilliSecond;
		// Same rules as the ID extraction check, applied to the ICR Plus expiry. The licence is
		// not verified first.
		try {
			// get days from which user should be promoted about license expiry.
			final long expiryMsgDaysLong = Long.parseLong(licenseExpiryMsgDays);

			// get the expiry days in milli second.
			expiryMsgDaysInMilliSeconds = expiryMsgDaysLong * MILLI_SECOND_IN_ONE_DAY;
		} catch (final NumberFormatException numberFormatException) {
			log.info("Invalid number of days are mentioned in property file : " + numberFormatException.getMessage());
		} catch (final Exception exception) {
			log.error("Exception occurred : " + exception.getMessage());
		}
		// alert if the difference in dates is less than the alert period.
		if (differenceInDates < expiryMsgDaysInMilliSeconds) {

			// get remaining days.
			final int remainingDays = (int) (differenceInDates / MILLI_SECOND_IN_ONE_DAY);

			// create the message and pass it.
			final String alertMsg = new StringBuilder(Integer.toString(remainingDays)).append("@")
					.append(notAfterDate.toGMTString()).toString();
			throw new DCMAException(alertMsg);
		}
	}

	/**
	 * This method is used to get environment type of servers containing telrinex application.
	 * 
	 * @return :Integer representing environment type for license server.
	 * @throws RemoteException
	 */
	public Integer getLicenseServerEnvTypeValue() throws RemoteException {
		log.info("Calling getLicenseServerEnvType api");
		final Integer environmentType = service.getLicenseServerEnvType();
		log.info(new StringBuilder("License server environment type value: ").append(environmentType).toString());
		return environmentType;
	}

	/**
	 * This method is used to get the licenseModelType that is assigned to a license key.
	 * 
	 * @return :Integer representing model type of license.
	 * @throws RemoteException
	 */
	public Integer getLicenseModelTypeValue() throws RemoteException {
		log.info("Calling getLicenseModelType api");
		final Integer modelType = service.getLicenseModelType();
		log.info(new StringBuilder("License model type value: ").append(modelType).toString());
		return modelType;
	}

	/**
	 * This method is used to get the license account name.
	 * 
	 * @return :String representing license account name.
	 * @throws RemoteException
	 */
	public String getLicenseAccountNameValue() throws RemoteException {
		log.info("Calling getLicenseAccountNameCount api");
		final String accountName = service.getLicenseAccountName();
		log.info(new StringBuilder("License account name value: ").append(accountName).toString());
		return accountName;
	}

	/**
	 * This method is used to get the license account license Id.
	 * 
	 * @return :String representing license account Id.
	 * @throws RemoteException
	 */
	public String getLicenseAccountLicenseIdValue() throws RemoteException {
		log.info("Calling getLicenseAccountLicenseId api");
		final String licenseId = service.getLicenseAccountLicenseId();
		log.info(new StringBuilder("License account license Id value: ").append(licenseId).toString());
		return licenseId;
	}

	/**
	 * This method is used to get the license scope.
	 * 
	 * @return :Integer representing license scope.
	 * @throws RemoteException
	 */
	public Integer getLicenseScopeValue() throws RemoteException {
		log.info("Calling getLicenseScopeValue api");
		final Integer licenseScope = service.getLicenseScope();
		log.info(new StringBuilder("License account license scope value: ").append(licenseScope).toString());
		return licenseScope;
	}

	/**
	 * This method is used to verify web service status.
	 * 
	 * @throws Exception
	 */
	public void verifyWebServices() throws Exception {
		verifyLicense();
		final Boolean isWebServiceActive = service.verifyWebServices();
		// A null Boolean from the service unboxes here into a NullPointerException.
		if (!isWebServiceActive) {
			throw new DCMAException(INVALID_TELRINEX_LICENSE_FOR_WEB_SERVICE);
		}
	}

	/**
	 * This method is used to verify IDE status.
	 * 
	 * @throws Exception
	 */
	public void verifyIdeStatus() throws Exception {
		verifyLicense();
		if (!service.verifyIdeStatus()) {
			throw new DCMAException("ID Extraction License isn't enabled or expired");
		}
	}

	/**
	 * This method is used to verify ICR Plus switch.
	 * 
	 * @throws Exception
	 */
	public void verifyIcrPlusStatus() throws Exception {
		verifyLicense();
		if (!service.verifyIcrPlusStatus()) {
			throw new DCMAException("ICR Plus License isn't enabled or expired");
		}
	}

	/**
	 * This method sends the encrypted client request to the license server and returns its decrypted response.
	 * 
	 * @param encryptedKey
	 *            encrypted key used for the communication, may be null.
	 * @param clientRequest
	 *            the client request to be verified.
	 * @return the response of the license server.
	 * @throws Exception
	 */
	public ServerResponse verifyLicense(final String encryptedKey, final ClientRequest clientRequest) throws Exception {
		log.info("Executing verifyLicense(String) method inside licenseClient...");
		// The default encryptor is used unless a key is given. A given key is first decrypted with
		// the default encryptor, then used for both the request and the response, so both ends
		// must use the same key.
		IEncryptor encryptor = BouncyCastleEncryptor.getEncryptor();
		if (encryptedKey != null) {
			encryptor = BouncyCastleEncryptor.getEncryptor(encryptor.decrypt(encryptedKey));
		}

		byte[] data = SerializationUtils.serialize(clientRequest);
		data = encryptor.encrypt(data);

		log.info("Calling service.verify(data, encryptedKey) of license server.");
		byte[] responseBytes = null;
		try {
			// A missing service is treated like a lost connection, so it takes the reconnect path
			// below.
			if (null != service) {
				responseBytes = service.verify(data, encryptedKey);
			} else {
				log.info("Service object is null as the license server of this client is not up or resposnding.");
				throw new ConnectException("Service object is null as the license server of this client is not up or resposnding.");
			}
		} catch (final ConnectException connectException) {
			// One reconnect and one retry. A second failure propagates, and a service still null
			// after reconnecting gives a NullPointerException. ConnectException and
			// ConnectIOException are RemoteException subclasses; any other RemoteException is not
			// retried.
			log.info("Object connection failed: Switching License service to another License server", connectException);
			initialiseLicenseClientObject();
			responseBytes = service.verify(data, encryptedKey);
		} catch (final ConnectIOException connectIOException) {
			log.info("Object connection IO failed: Switching License service to another License server", connectIOException);
			initialiseLicenseClientObject();
			responseBytes = service.verify(data, encryptedKey);
		}
		log.info("Called service.verify(data, encryptedKey) of license server successfully.");
		responseBytes = encryptor.decrypt(responseBytes);

		final ServerResponse response = (ServerResponse) SerializationUtils.deserialize(responseBytes);
		log.info("Executed verifyLicense(String) method successfully.");
		return response;
	}

	/**
	 * This method verifies the license for this client and returns the encrypted response message.
	 * 
	 * @param encryptedKey
	 *            encrypted key used for the communication, may be null.
	 * @return the encrypted message indicating whether the server is valid or not.
	 * @throws Exception
	 */
	public String verify(final String encryptedKey) throws Exception {
		IEncryptor encryptor = BouncyCastleEncryptor.getEncryptor();
		if (encryptedKey != null) {
			encryptor = BouncyCastleEncryptor.getEncryptor(encryptor.decrypt(encryptedKey));
		}
		final ClientRequest clientRequest = createClientRequest();
		final ServerResponse response = verifyLicense(encryptedKey, clientRequest);

		// The server's message is re-encrypted with the same encryptor that was built from
		// encryptedKey.
		return encryptor.encrypt(response.getMessage());
	}

	/**
	 * Utility method to create client request from client side.
	 * 
	 * @return clientRequest - The client request coming on this client node
	 * @throws Exception
	 */
	private ClientRequest createClientRequest() throws Exception {
		log.info("Executing createClientRequest method.");
		final ClientRequest clientRequest = new ClientRequest();
		clientRequest.setClientContext(getHostServerContextPath());
		int cpuCount = Runtime.getRuntime().availableProcessors();
		log.info(new StringBuilder("Server CPU core: ").append(cpuCount).toString());
		// Machines below 4 cores are reported as 4. For example, 2 cores are sent as 4 and 8 as 8.
		if (cpuCount < MIN_CPU_CORE) {
			log.info("Server has less than " + MIN_CPU_CORE + " cpu core, hence assigning " + MIN_LICENSE_CORE
					+ " License core to this server");
			cpuCount = MIN_LICENSE_CORE;
			clientRequest.setCpuCount(cpuCount);
		} else {
			clientRequest.setCpuCount(cpuCount);
		}
		clientRequest.setSystemDate(new Date());

		try {
			final TelrinexContext context = TelrinexContext.getCurrent();

			clientRequest.setHeartbeatUrl(context.getHeartbeatUrl());

			clientRequest.setPort(context.getPort());

		} catch (final Exception exception) {
			log.info("Exception occured while getting Telrinex context.");
			// When no context is available, a fixed heartbeat URL is sent and the port is left
			// unset.
			clientRequest.setHeartbeatUrl("http://www.license-vendor.example/");
		}

		// 0 for Windows, 1 for other operating systems
		final int operatingSystem = OSUtil.isWindows() ? 0 : 1;
		clientRequest.setOperatingSystem(operatingSystem);
		log.info("Executed createClientRequest method.");
		log.info("Client request mac address is. " + getHostServerContextPath());
		log.info("Client request heart beat url is. " + clientRequest.getHeartbeatUrl());
		log.info("Client request cpu count is. " + clientRequest.getCpuCount());
		log.info("Client request operaing sytem is. " + clientRequest.getOperatingSystem());
		return clientRequest;
	}

	/**
	 * This method will fetch the advance reporting value.
	 * 
	 * @return String, returns advance reporting switch value.
	 */
	public String verifyAdvancedReporting() throws Exception {

		verifyLicense();
		return service.verifyAdvancedReporting();
	}

	/**
	 * This method is used to get the count of number of OCR process that can run simultaneously according to specification strictly according to license specifications.
	 * 
	 * @return Integer representing number of OCR process that can run simultaneously.
	 * @throws Exception
	 */
	public Integer getOCRCoreCount() throws Exception {
		log.info("Fetching OCR count for this server.");
		Integer ocrCoreCount = null;
		// Fetched first, so a full licence verification runs even when the switch is off.
		final Integer licenseCoreCount = getLicenseCoreCount();
		final String highPerformanceSwitch = service.getHighPerformanceSwitch();
		log.info(new StringBuilder("value of highPerformance switch: ").append(highPerformanceSwitch).toString());
		// A null or empty switch, or one containing "OFF" in any case, gives 1. Otherwise 4 or
		// fewer licence cores give 1, and more give half rounded down: 10 gives 5 and 7 gives 3. A
		// null core count with the switch on throws on unboxing.
		if (TelrinexStringUtil.isNullOrEmpty(highPerformanceSwitch) || highPerformanceSwitch.toUpperCase().indexOf("OFF") != -1) {
			ocrCoreCount = 1;
		} else {
			if (licenseCoreCount <= 4) {
				ocrCoreCount = 1;
			} else {
				ocrCoreCount = licenseCoreCount / 2;
			}
		}
		log.info(new StringBuilder("OCR Count Value: ").append(ocrCoreCount).toString());
		return ocrCoreCount;
	}

	/**
	 * This method is used to get the count of number CPU cores for which the license key is verified.
	 * 
	 * @return Integer representing CPU core count.
	 * @throws Exception
	 */
	public Integer getLicenseCoreCount() throws Exception {
		// Each call makes a full verification round trip to the licence server.
		final ClientRequest clientRequest = verifyLicense();
		log.info("clientRequest.getAllottedCPUCount() === " + clientRequest.getAllottedCPUCount());
		return clientRequest.getAllottedCPUCount();
	}

	/***
	 * This method is used for getting information about the license from the license server.
	 * 
	 * @return String representing various license information.
	 * @throws DCMAException
	 *             If communication with license server is not proper.
	 */
	public String getLicenseDetails() throws Exception {
		// The licence is verified first. A RemoteException is replaced by a DCMAException that
		// keeps only its own text; the original is logged.
		verifyLicense();
		String licenseInfoString = null;
		try {
			licenseInfoString = service.getLicenseInfo();
		} catch (RemoteException exception) {
			log.error("Unable to connect to license server to get license info. ", exception);
			throw new DCMAException("Unable to connect to license server to get license info.");
		}
		return licenseInfoString;
	}

	/**
	 * This method is used to get license key for which application is running.
	 * 
	 * @return String representing license key.
	 * @throws Exception
	 *             if problem in communication with remote servicxe.
	 */
	public String fetchLicenseKey() throws Exception {
		return service.fetchLicenseKey();
	}

	/**
	 * The method fetches the number of hits per day for particular license.
	 * 
	 * @return Long, returns the hits per day.
	 */
	public Long fetchHitsPerDay() throws Exception {
		return service.fetchHitsPerDay();
	}

	/**
	 * The method fetches the Web service license type.
	 * 
	 * @return Integer, returns the type of webservice.
	 */
	public Integer fetchWebServiceLicenseType() throws Exception {
		return service.fetchWebServiceLicenseType();
	}

	/**
	 * The method fetches the OCR languages license detail.
	 * 
	 * @return String, returns the OCR Languages license detail.
	 */
	public String fetchOCRLanguagesLicenseDetail() throws Exception {
		return service.fetchOCRLanguagesLicenseDetail();
	}

	/**
	 * The method fetches the PremiumBatchClasses license detail.
	 * 
	 * @return String, returns the PremiumBatchClasses Text.
	 */
	public String fetchPremiumBatchClassesLicenseDetail() throws Exception {
		return service.fetchPremiumBatchClassesLicenseDetail();
	}

	/**
	 * This method is used to get the instance of {@link ServerRegistryService}.
	 * 
	 * @return: ServerRegistryService
	 */
	private ServerRegistryService getServerRegistryService() {
		return serverRegistryService;
	}

	/**
	 * This method is used to get the instance of {@link ServiceStatusService}.
	 * 
	 * @return: ServiceStatusService
	 */
	private ServiceStatusService getServiceStatusService() {
		return serviceStatusService;
	}

	/**
	 * Returns Cluster property service.
	 * 
	 * @return clusterPropertyService object.
	 */
	public ClusterPropertyService getClusterPropertyService() {
		return clusterPropertyService;
	}

	/**
	 * This is a method that is called by spring frame work to set cluster property service into this application context.
	 * 
	 * @param clusterPropertyService
	 *            object.
	 */
	@Autowired
	public void setClusterPropertyService(ClusterPropertyService clusterPropertyService) {
		this.clusterPropertyService = clusterPropertyService;
	}

	/**
	 * This is a method that is called by spring frame work to set service status service into this application context.
	 * 
	 * @param serviceStatusService
	 *            object.
	 */
	@Autowired
	public void setServiceStatusService(ServiceStatusService serviceStatusService) {
		this.serviceStatusService = serviceStatusService;
	}

	/**
	 * This is a method that is called by spring frame work to set server registry service into this application context.
	 * 
	 * @param serverRegistryService
	 *            object.
	 */
	@Autowired
	public void setServerRegistryService(ServerRegistryService serverRegistryService) {
		this.serverRegistryService = serverRegistryService;
	}

	/**
	 * Returns server license details service.
	 * 
	 * @return serverLicenseDetailsService object.
	 */
	public ServerLicenseDetailsService getServerLicenseDetailsService() {
		return serverLicenseDetailsService;
	}

	/**
	 * This is a method that is called by spring frame work to set server license details service into this application context.
	 * 
	 * @param serverLicenseDetailsService
	 *            ServerLicenseDetails service.
	 */
	@Autowired
	public void setServerLicenseDetailsService(ServerLicenseDetailsService serverLicenseDetailsService) {
		this.serverLicenseDetailsService = serverLicenseDetailsService;
	}

	/**
	 * This is the main method of verifying the license server.
	 * 
	 * @param args
	 * 
	 * @throws Exception
	 */
	public static void main(String args[]) throws Exception {
		// Bypasses the singleton and Spring wiring, so the autowired services of this instance are
		// null. service is static and is shared with any other instance.
		final LicenseClient client = new LicenseClient();
		client.verifyLicense();
	}

	/**
	 * runningStatus flag represents running status of bean.
	 */
	private boolean runningStatus = false;

	/**
	 * This method is overridden method of {@link SmartLifecycle}.
	 */
	@Override
	public void start() {
		// A failed start is logged and swallowed so the Spring context can still come up.
		// isRunning stays false, and the first verification retries the connection.
		try {
			initialiseLicenseClientObject();
			this.runningStatus = true;
		} catch (Exception e) {
			log.error("Error while intialising License client object");
			this.runningStatus = false;
		}
	}

	/**
	 * This method is overridden method of {@link SmartLifecycle}.
	 */
	@Override
	public void stop() {
		this.runningStatus = false;
	}

	/**
	 * This method is overridden method of {@link SmartLifecycle}.
	 */
	@Override
	public boolean isRunning() {
		return this.runningStatus;
	}

	/**
	 * This method is overridden method of {@link SmartLifecycle}.
	 */
	@Override
	public int getPhase() {
		// Phase 0 sets this bean's place in Spring's start and stop order among lifecycle beans.
		return 0;
	}

	/**
	 * This method is overridden method of {@link SmartLifecycle}.
	 */
	@Override
	public boolean isAutoStartup() {
		return true;
	}

	/**
	 * This method is overridden method of {@link SmartLifecycle}.
	 */
	@Override
	public void stop(Runnable callback) {
		stop();
		// The callback must run, or Spring keeps waiting for this bean during shutdown.
		callback.run();
	}

	/**
	 * This method is used to get the value of port number of license server. This method has been called by spring framework while creating this object.
	 * 
	 * @return int- Represents port number.
	 */
	public int getPort() {
		return port;
	}

	/**
	 * This method is used to set the value of port number of license server. This method has been called by spring framework while creating this object.
	 * 
	 * @param port
	 *            : integer representing port number of license server.
	 */
	public void setPort(int port) {
		this.port = port;
	}

	/**
	 * This method is used to get the name of the service on host server. This method has been called by spring framework while creating this object.
	 * 
	 * @return serverName : String representing name of the service on host server.
	 */
	public String getServerName() {
		return serverName;
	}

	/**
	 * This method is used to set the name of the service on host server. This method has been called by spring framework while creating this object.
	 * 
	 * @param serverName
	 *            : String representing name of the service on host server.
	 */
	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	/**
	 * This method is used to get the ip address of the server on which license server is running. This method has been called by spring framework while creating this object.
	 * 
	 * @return hostServer :String representing the ip address of the server on which license server is running.
	 */
	public String getHostServer() {
		return hostServer;
	}

	/**
	 * This method is used to set the ip address of the server on which license server is running. This method has been called by spring framework while creating this object.
	 * 
	 * @param hostServer
	 *            :String representing the ip address of the server on which license server is running. set the hostServer property.
	 */
	public void setHostServer(String hostServer) {
		this.hostServer = hostServer;
	}

	/**
	 * Get batch schema service.
	 * 
	 * @return BatchSchemaService.
	 */

	public BatchSchemaService getBatchSchemaService() {
		return batchSchemaService;
	}

	/**
	 * Set batch schema service.
	 * 
	 * @param batchSchemaService
	 *            BatchSchemaService
	 */

	public void setBatchSchemaService(BatchSchemaService batchSchemaService) {
		this.batchSchemaService = batchSchemaService;
	}
}

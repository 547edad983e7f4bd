/*
 * Runs a license check service over RMI. At construction it verifies the license once through
 * TelrinexLicenseManager and keeps the resulting LicenseContent and its TelrinexLicenseInfo extra.
 * The many getters and report strings answer from that snapshot. The encrypted entry point
 * decrypts a client request, deserializes it through a class filter, checks the multi-server
 * context and the operating system, and then hands off to verify(ClientRequest). That method
 * re-verifies the license, checks the clock and the CPU allowance, and records the client's
 * allotment in the shared ClientDataCache. The reply is serialized and encrypted back to the
 * caller.
 */
package com.telrinex.license.server;

import com.telrinex.dcma.batch.service.TelrinexContext;
import com.telrinex.dcma.core.common.ReportingType;
import com.telrinex.license.core.ClientRequest;
import com.telrinex.license.core.TelrinexLicenseInfo;
import com.telrinex.license.core.TelrinexLicenseManager;
import com.telrinex.license.core.LicenseService;
import com.telrinex.license.core.ServerResponse;
import com.telrinex.license.core.SystemInfo;
import com.telrinex.license.security.encryption.IEncryptor;
import com.telrinex.license.security.encryption.bouncycastle.BouncyCastleEncryptor;
import com.telrinex.license.security.encryption.exception.CryptographyNotPossibleException;

import de.schlichtherle.license.LicenseContent;
import de.schlichtherle.license.LicenseContentException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.SerializationException;
import org.apache.commons.lang.SerializationUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Remote license server implementation class. All Java API requests received by this class are converted from client object,
 * formatted, processed and passed to core implementation class: {@link TelrinexLicenseManager}.Further, the response is converted
 * into serializable object and sent back to the Client.Its implementation is based on Remote Method Invocation (RMI).
 */
public class LicenseServer extends UnicastRemoteObject implements LicenseService {

	/**
	 * Long variable declared for serialVersionUID.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * String declared for switch.
	 */
	private static final String SWITCH_ON = "ON";

	/**
	 * Besides gating the multi-server check in verify(byte[], String), this serves as the value
	 * shown in report strings when a switch is blank or not ON.
	 */
	private static final String SWITCH_OFF = "OFF";

	/**
	 * Placeholder written into report strings and fetch results when a license field is absent,
	 * blank or marked "*".
	 */
	private static final String NOT_APPLICABLE = "NA";
	
	/**
	 * Logged by verifyWebServices whenever the web service switch is anything other than ON, null
	 * included.
	 */
	private static final String INVALID_TELRINEX_LICENSE = "Invalid Telrinex License for web service API";

    protected static final Logger LOGGER = LoggerFactory.getLogger(LicenseServer.class);

	/**
	 * licenseManager TelrinexLicenseManager declared.
	 */
	private final TelrinexLicenseManager licenseManager;

	/**
	 * licenseContent LicenseContent declared.
	 */
	private LicenseContent licenseContent;

	/**
	 * licenseInfo TelrinexLicenseInfo declared.
	 */
	private final TelrinexLicenseInfo licenseInfo;

	private static final String VERSION_REGEX = "[\\d\\.]{7}";

	/**
	 * Constructor.
	 * 
	 * @throws RemoteException
	 */
	public LicenseServer() throws RemoteException {
		super();
		this.licenseManager = null;
		try {
			licenseContent = licenseManager.verify();
		} catch (Exception e) {
			throw new RemoteException("Error during initializing the Server.", e);
		}
		this.licenseInfo = (TelrinexLicenseInfo) this.licenseContent.getExtra();
	}

	/**
	 * Constructor.
	 * 
	 * @param licenseManager
	 * @throws RemoteException
	 */
	public LicenseServer(final TelrinexLicenseManager licenseManager) throws RemoteException {
		// The UnicastRemoteObject constructor exports this object on an anonymous port, which is
		// why the failure path below must unexport it.
		super();
		this.licenseManager = licenseManager;
		try {
			// The license is verified here once; licenseContent and licenseInfo are never
			// reassigned afterwards, so every getter reports this startup snapshot.
			licenseContent = this.licenseManager.verify();
		} catch (Exception e) {
			// a server that can't start serves nothing: leave nothing exported to keep the JVM alive
			unexportObject(this, true);
			throw new RemoteException("Error during initializing the Server.", e);
		}
		// The extra payload must be a TelrinexLicenseInfo; any other type raises
		// ClassCastException here, outside the try, so it is not wrapped in RemoteException.
		this.licenseInfo = (TelrinexLicenseInfo) this.licenseContent.getExtra();
	}

	/**
	 * 
	 * {@inheritDoc}
	 * 
	 * @throws RemoteException
	 */
	@Override
	public byte[] verify(byte[] requestData, String publicKey) throws RemoteException {
		LOGGER.info("Executing verify(byte[],encryptedKey) method inside " + "LicenseServer.");
		byte[] data = null;

		try {
			// A license with no multi-server setting is rejected before any decryption or
			// deserialization work is done.
			String verifyMultiInstallationSwitchValue = getVerifyMultipleApplicationSwitchValue();

			if (null == verifyMultiInstallationSwitchValue) {
				throw new LicenseContentException("Invalid license for multiserver environment setup.");
			}

			// The default encryptor decrypts the optional key. That key then builds the encryptor
			// used both to decrypt this request and to encrypt its reply, so a caller that sends a
			// key gets its answer under that same key.
			IEncryptor encryptor = BouncyCastleEncryptor.getEncryptor();
			if (publicKey != null) {
				encryptor = BouncyCastleEncryptor.getEncryptor(encryptor.decrypt(publicKey));
			}
			byte[] clientObjectBytes = encryptor.decrypt(requestData);

			// SerializationException is unchecked, so a rejected or malformed request escapes this
			// method directly instead of going through the RemoteException catches below.
			ClientRequest clientRequest = deserializeClientRequest(clientObjectBytes);
			// Only OFF, in any letter case, enforces the context match. For example, "off" runs
			// the check, while "ON" or any other value skips it.
			if (SWITCH_OFF.equalsIgnoreCase(verifyMultiInstallationSwitchValue)) {
				verifySetupForMultiServerEnvironment(clientRequest);
			}
			// Failures here and in the context check throw and surface as RemoteException.
			// Failures inside verify(ClientRequest) come back instead as a declined
			// ServerResponse.
			verifyOperatingSystem(clientRequest);
			ServerResponse serverResponse = verify(clientRequest);
			data = SerializationUtils.serialize(serverResponse);

			try {
				data = encryptor.encrypt(data);
			} catch (NoSuchAlgorithmException noSuchAlgorithmException) {
				noSuchAlgorithmException.printStackTrace();
			}

		} catch (CryptographyNotPossibleException e) {
			// Failures that happen before the hand-off give the caller no ServerResponse at all,
			// only the wrapped cause.
			throw new RemoteException("Error during encrypting the server.", e);
		} catch (LicenseContentException e) {
			throw new RemoteException("Error during encrypting the server.." + e.getMessage(), e);
		}
		LOGGER.info("Executed verify(byte[],encryptedKey) method successfully.");
		return data;
	}

	/**
	 * Reads a {@link ClientRequest} from its serialized form, resolving only the request types and standard value types.
	 * 
	 * @param objectBytes serialized request
	 * @return {@link ClientRequest}
	 */
	private static ClientRequest deserializeClientRequest(final byte[] objectBytes) {
		try {
			// resolveClass runs for each class descriptor read from the stream, before any
			// instance of that class is built. A type outside the accepted set therefore aborts
			// the read before any of its fields are populated.
			ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(objectBytes)) {

				@Override
				protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
					if (!isAcceptedRequestType(desc.getName())) {
						throw new InvalidClassException(desc.getName(), "Unexpected type in client request");
					}
					return super.resolveClass(desc);
				}

				@Override
				protected Class<?> resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException {
					// Dynamic proxies are refused whatever interfaces they name, because
					// isAcceptedRequestType is never consulted for them.
					throw new InvalidClassException("Unexpected proxy type in client request");
				}
			};
			// An accepted top-level object that is not a ClientRequest fails this cast with an
			// unchecked ClassCastException.
			return (ClientRequest) in.readObject();
		} catch (ClassNotFoundException e) {
			// Both checked failures, including the InvalidClassException thrown by the filter, are
			// rethrown as the unchecked commons-lang SerializationException.
			throw new SerializationException(e);
		} catch (IOException e) {
			throw new SerializationException(e);
		}
	}

	/**
	 * Accepts a class name from a stream descriptor when it is a primitive array component or lies
	 * directly in the ClientRequest package, java.lang or java.util. Subpackages do not count,
	 * because the package must match exactly.
	 */
	private static boolean isAcceptedRequestType(final String className) {
		String name = className;
		// Array descriptors prefix one "[" per dimension. For example, "[[Ljava.lang.String;"
		// loses both brackets and becomes "Ljava.lang.String;".
		while (name.startsWith("[")) {
			name = name.substring(1);
		}
		// After the brackets are removed, a single character is a primitive component code such as
		// "I" from "[I", and it is accepted outright.
		if (name.length() == 1) {
			return true;
		}
		// Object array components are wrapped as "L...;". Unwrapping leaves, for example,
		// "java.lang.String", whose package "java.lang" passes the test.
		if (name.startsWith("L") && name.endsWith(";")) {
			name = name.substring(1, name.length() - 1);
		}
		int lastDot = name.lastIndexOf('.');
		// A name with no dot gets the empty package, which matches none of the three accepted
		// packages.
		String packageName = lastDot < 0 ? "" : name.substring(0, lastDot);
		return packageName.equals(ClientRequest.class.getPackage().getName()) || "java.lang".equals(packageName)
				|| "java.util".equals(packageName);
	}

	/**
	 * This method is used to verify operating system of client against the operating system present in license.
	 * 
	 * @throws LicenseContentException
	 */
	private synchronized void verifyOperatingSystem(final ClientRequest clientRequest) throws LicenseContentException {
		LOGGER.info("Executing verifyOperatingSystem() method inside LicenseServer.");
		boolean isOSValid = false;
		Integer licenseClientOperatingSystem = clientRequest.getOperatingSystem();
		Integer licenseServerOperatingSystem = licenseInfo.getOperatingSystem();
		// A license OS of null or 2 accepts any client. Otherwise the values must be equal: a
		// license value of 1 accepts a client sending 1 and rejects a client sending 0 or null.
		if (null != licenseServerOperatingSystem && 2 != licenseServerOperatingSystem) {
			if (licenseServerOperatingSystem.equals(licenseClientOperatingSystem)) {
				isOSValid = true;
			}
		} else {
			// both operating systems, or none given in the license
			isOSValid = true;
		}
		LOGGER.debug("In method verifyOperatingSystem(), isOSValid : " + isOSValid + ", licenseClientOperatingSystem : "
				+ licenseClientOperatingSystem + ", licenseServerOperatingSystem : " + licenseServerOperatingSystem);

		if (!isOSValid) {
			LOGGER.error("Invalid Client Operating System.");
			throw new LicenseContentException("Invalid license for client operating system.");
		}
		LOGGER.info("Executed verifyOperatingSystem() method inside LicenseServer.");
	}

	/**
	 * This method verifies Telrinex version with Telrinex license version.<br/>
	 * <ul>
	 * <li>If license version is subscription, no telrinex version match is applicable.</li>
	 * <li>If license version is perpetual, the first two digits of {@link TelrinexContext.TELRINEX_VERSION} and the license version must match.</li>
	 * </ul>
	 * 
	 * @throws LicenseContentException
	 */
	private synchronized void verifyLicenseVersion() throws LicenseContentException {
		LOGGER.info("Executing verifyLicenseVersion() method inside LicenseServer.");
		boolean isValidVersion = false;
		Integer licenseType = licenseInfo.getLicenseType();
		if (null != licenseType) {
			if (0 == licenseType) {
				// subscription version
				isValidVersion = true;
			} else if (1 == licenseType) {
				// for perpetual version match
				String licenseVersion = licenseInfo.getLicenseVersion();
				String licenseVersionWithoutDots = this.getVersionNumberWithoutDots(licenseVersion);
				String telrinexVersionWithourDots = this.getVersionNumberWithoutDots(TelrinexContext.TELRINEX_VERSION);
				LOGGER.debug("License version without dots : " + licenseVersionWithoutDots);
				LOGGER.debug("Telrinex version without dots : " + telrinexVersionWithourDots);

				if (null != licenseVersionWithoutDots && null != telrinexVersionWithourDots && 4 == licenseVersionWithoutDots.length()
						&& 4 == telrinexVersionWithourDots.length()) {
					if (licenseVersionWithoutDots.substring(0, 2).equals(telrinexVersionWithourDots.substring(0, 2))) {
						isValidVersion = true;
					}
				}
			}
		}
		LOGGER.debug("In method verifyLicenseVersion(), isValidVersion : " + isValidVersion + ", License Type : " + licenseType);
		LOGGER.debug("Telrinex Version : " + TelrinexContext.TELRINEX_VERSION + ", License Version : "
				+ licenseInfo.getLicenseVersion());

		if (!isValidVersion) {
			LOGGER.error("Invalid Telrinex Version.");
			throw new LicenseContentException("exc.telrinex.license.invalid.version", true);
		}
		LOGGER.info("Executed verifyLicenseVersion() method inside LicenseServer.");
	}

	/**
	 * 
	 * Returns the version number in a particular format.
	 * 
	 * @param releaseVersion
	 * 
	 * @return String version in a particular format.
	 */
	private String getVersionNumberWithoutDots(final String releaseVersion) {
		String versionWithoutDots = null;

		if (null != releaseVersion && !releaseVersion.isEmpty()) {
			Pattern pattern = Pattern.compile(VERSION_REGEX);

			Matcher matcher = pattern.matcher(releaseVersion);
			if (matcher.find()) {
				versionWithoutDots = matcher.group();
				versionWithoutDots = versionWithoutDots.replace(".", "");
			}
		}

		return versionWithoutDots;
	}

	/**
	 * This method verifies context of server machine with {@link ClientRequest}.<br/>
	 * If the verification fails exception is thrown else it gets passed.
	 * 
	 * @param clientRequest {@link ClientRequest}
	 * @throws LicenseContentException
	 */
	private synchronized void verifySetupForMultiServerEnvironment(final ClientRequest clientRequest) throws LicenseContentException {
		boolean ifSameContext = false;
		LOGGER.info("Executing verifySetupForMultiServerEnvironment method inside LicenseServer.");
		String licenseClientContext = clientRequest.getClientContext();
		String licenseServerContext = TelrinexContext.getHostServerContextPath();
		LOGGER.info("License client context is " + licenseClientContext);
		LOGGER.info("License server MAC Address is " + licenseServerContext);

		// The client context is dereferenced directly, so it must be non-null. The comparison
		// ignores case: "/App" matches "/app".
		if (licenseClientContext.equalsIgnoreCase(licenseServerContext)) {
			ifSameContext = true;
			LOGGER.info("Contex is valid. " + licenseServerContext);
		}
		if (!ifSameContext) {
			LOGGER.error("License server context and License client context do not match returning from method verifySetupForMultiServerEnvironment.");
			throw new LicenseContentException("Invalid license for multiserver environment setup.");
		}
		LOGGER.info("Executed verifySetupForMultiServerEnvironment method inside LicenseServer.");
	}

	/**
	 * 
	 * {@inheritDoc}
	 * 
	 * @throws RemoteException
	 */
	@Override
	public ServerResponse verify(ClientRequest clientRequest) throws RemoteException {
		LOGGER.info("Executing verify(ClientRequest) method inside LicenseServer.");
		ServerResponse serverResponse = new ServerResponse();
		// The response starts out accepted, and only a caught exception flips it to declined.
		// Callers must therefore read the declined state and the exception rather than expect a
		// throw.
		serverResponse.setAccepted();
		try {
			// The license is re-verified on every request, so a license that becomes invalid after
			// startup declines new requests even though the snapshot fields are unchanged.
			licenseManager.verify();
			// The CPU-limit check runs while this client's earlier cache entry, if any, is still
			// present, so a returning client matched by context bypasses the new-client limits.
			verifyClientIntegrity(clientRequest);
			ClientDataCache clientDataCache = ClientDataCache.getCache();
			// The old entry is removed before the allotment is computed and stored again only
			// after the allotment is set. The consumed count read in setAllottedCpuCount is
			// therefore taken without this client's entry.
			clientDataCache.removeClient(clientRequest);
			setAllottedCpuCount(clientRequest, clientDataCache);
			serverResponse.setAllottedCPUCount(clientRequest.getAllottedCPUCount());
			clientDataCache.storeClient(clientRequest);
		} catch (LicenseContentException e) {
			serverResponse.setException(e);
			serverResponse.setDeclined();
		} catch (Exception e) {
			serverResponse.setException(new LicenseContentException("exc.telrinex.license.server.error"));
			serverResponse.setDeclined();
		}
		LOGGER.info("Executed verify(ClientRequest) method successfully.");
		return serverResponse;
	}

	/**
	 * This method set the alloted number of cpu for application.<br/>
	 * If client CPU count is graeter than available cpu than available cpu is allotted to client.<br/>
	 * else client is allotted cpu requested by it.
	 * 
	 * @param clientObject {@link ClientRequest} for this client.
	 * @param clientDataCache {@link ClientDataCache} for client.
	 */
	private void setAllottedCpuCount(ClientRequest clientObject, ClientDataCache clientDataCache) {
		// The allotment is whichever is smaller: the client's request or what the license has
		// left. For example, a maximum of 16 with 10 consumed and a request for 8 leaves 6
		// available, so the client is allotted 6; a request for 4 gets 4.
		int availableCPUCount = licenseInfo.getMaxCpuCount() - clientDataCache.getConsumedCpuCount();
		int clientCPUCount = clientObject.getCpuCount();
		int allottedCPUCount = Math.min(availableCPUCount, clientCPUCount);
		clientObject.setAllottedCPUCount(allottedCPUCount);
	}

	/**
	 * This method verifies client request on following grounds.<br/>
	 * <ul>
	 * <li>Verfies system date.</li>
	 * <li>Verifies maximum CPU limit.</li>
	 * </ul>
	 * 
	 * @param clientRequest {@link ClientRequest} for client to be verified.
	 * @throws LicenseContentException
	 */
	private void verifyClientIntegrity(ClientRequest clientRequest) throws LicenseContentException {

		// The date check runs first, so a rejected clock also skips the CPU checks. Because the
		// date check persists the new date, a client later declined on CPUs still advances the
		// stored date.
		verifySystemDate(clientRequest);
		verifyMaximumCpuLimit(clientRequest);
	}

	/**
	 * This method verifies maximum cpu limit provided by Telrinex Application server when it communicates to License server.<br/>
	 * A client already known to the cache is always accepted.<br/>
	 * A new client is declined if the CPU count is exhausted or fewer than the minimum of 4 CPUs are still available.
	 * 
	 * @param clientObject {@link ClientRequest}
	 * @throws LicenseContentException
	 */
	private void verifyMaximumCpuLimit(ClientRequest clientObject) throws LicenseContentException {
		ClientDataCache clientDatabase = ClientDataCache.getCache();
		// Clients already known by their context skip both limits below. This is what lets a
		// registered server renew its entry even when the pool is full.
		if (!clientDatabase.isClientExistFor(clientObject.getClientContext())) {
			// This catches full consumption under its own log message. The next check would also
			// reject it, since consumed plus 4 then exceeds the maximum.
			if (clientDatabase.getConsumedCpuCount() >= licenseInfo.getMaxCpuCount()) {
				LOGGER.error("CPU limit exhausted. Can't allocate more CPUs.");
				throw new LicenseContentException("exc.telrinex.license.cpu.limit.exhausted");
			}
			// A newcomer needs room for at least 4 cores. With a maximum of 16, 12 consumed passes
			// (16 is not greater than 16), while 13 consumed is rejected (17 > 16).
			if ((clientDatabase.getConsumedCpuCount() + 4) > licenseInfo.getMaxCpuCount()) {
				LOGGER
						.error("Enough License cores are not available to take this server alive. Minimum 4 License core is required for any server to go live.");
				throw new LicenseContentException("exc.telrinex.license.cpu.limit.exhausted");
			}
		}
	}

	/**
	 * This method always rejects the MAC address of the client by throwing an exception.
	 * 
	 * @param clientObject {@link ClientRequest}
	 * @throws LicenseContentException
	 */
	private void verifyMacAddress(ClientRequest clientObject) throws LicenseContentException {
		boolean isValidMac = false;

		if (!isValidMac) {
			LOGGER.error("Invalid Mac Address of client: " + clientObject);
			throw new LicenseContentException("exc.system.mac.address.voilation");
		}
	}

	/**
	 * This method verifies the current system date against the last stored configuration date.<br/>
	 * If the current date is not before the stored date, the stored date is updated.<br/>
	 * If verification fails exception is thrown.
	 * 
	 * @param clientObject {@link ClientRequest}
	 * @throws LicenseContentException
	 */
	private void verifySystemDate(ClientRequest clientObject) throws LicenseContentException {
		// Locking on the shared licenseManager makes the read, compare and store of the last
		// configuration date one step with respect to other calls of this method, so concurrent
		// requests cannot interleave their updates.
		synchronized (licenseManager) {
			final Date systemDate = new Date();
			boolean isValidDate = false;

			SystemInfo systemInfo = licenseManager.getSystemInfo();

			Date lastConfigDate = systemInfo.getLastConigDate();
			// The current time must not be earlier than the stored date; an equal time passes. For
			// example, with a stored 10:00, a clock reading 09:59 is rejected as a date violation,
			// while 10:00 or later is accepted and becomes the new stored date.
			if (!systemDate.before(lastConfigDate)) {
				isValidDate = true;
				systemInfo.setLastConigDate(systemDate);
				try {
					// If persisting the new date fails, the request is declined with the generic
					// server-error key, not the date-violation key.
					licenseManager.setSystemInfo(systemInfo);
				} catch (Exception e) {
					LOGGER.error("Error during setting the system information", e);
					throw new LicenseContentException("exc.telrinex.license.server.error");
				}
			}

			if (!isValidDate) {
				LOGGER.error("Invalid system date of client: " + clientObject);
				throw new LicenseContentException("exc.system.date.voilation");
			}
		}
	}

	/***
	 * 
	 * {@inheritDoc}
	 */

	@Override
	public String getVerifyMultipleApplicationSwitchValue() {
		// A null result here makes verify(byte[], String) reject every encrypted request.
		return licenseInfo.getVerifyMultipleApplicationSwitch();
	}

	@Override
	public Date getNotAfterDate() {
		// This expiry comes from the verified LicenseContent, while the IDE and ICR Plus expiries
		// below come from the extra license info.
		return licenseContent.getNotAfter();
	}

	@Override
	public Date getIdeNotAfterDate() {
		return licenseInfo.getIdeNotAfter();
	}

	@Override
	public Date getIcrPlusNotAfterDate() {
		return licenseInfo.getIcrPlusNotAfter();
	}

	@Override
	public Boolean verifyWebServices() {
		// Only ON, in any letter case, yields TRUE. Null, OFF or any other text yields FALSE and
		// is logged as an invalid license.
		Boolean isWebServiceActive = Boolean.TRUE;
		String webServiceActive = licenseInfo.getWebServiceSwitch();
		if(!SWITCH_ON.equalsIgnoreCase(webServiceActive)){
			LOGGER.error(INVALID_TELRINEX_LICENSE);
			isWebServiceActive= Boolean.FALSE;
		}
		return isWebServiceActive;
	}

	@Override
	public Boolean verifyIdeStatus() {
		Boolean enabled = Boolean.FALSE;
		String ideSwitch = licenseInfo.getIdeSwitch();
		LOGGER.debug("verifyIdeStatus ideSwitch [{}] notAfter [{}]", ideSwitch, licenseInfo.getIdeNotAfter());
		// Enabled requires both a switch equal to ON, ignoring case, and an IDE expiry strictly
		// after the current time. The error is logged only when the switch is ON but the date is
		// missing or past; a switch that is off returns FALSE silently.
		if (StringUtils.equalsIgnoreCase(ideSwitch, SWITCH_ON)) {
			if (licenseInfo.getIdeNotAfter() != null && licenseInfo.getIdeNotAfter().after(new Date())) {
				enabled = Boolean.TRUE;
			} else {
				LOGGER.error("ID Extraction License isn't enabled or expired");
			}
		}
		return enabled;
	}

	@Override
	public Boolean verifyIcrPlusStatus() {
		Boolean enabled = Boolean.FALSE;
		String icrPlusSwitch = licenseInfo.getIcrPlusSwitch();
		LOGGER.debug("verifyIcrPlusStatus icrPlusSwitch [{}] notAfter [{}]", icrPlusSwitch, licenseInfo.getIcrPlusNotAfter());
		// Follows the same rule as the IDE check: the switch must be ON, ignoring case, and the
		// expiry must be strictly in the future. The error is logged only when the switch is ON
		// but the expiry fails.
		if (StringUtils.equalsIgnoreCase(icrPlusSwitch, SWITCH_ON)) {
			if (licenseInfo.getIcrPlusNotAfter() != null && licenseInfo.getIcrPlusNotAfter().after(new Date())) {
				enabled = Boolean.TRUE;
			} else {
				LOGGER.error("ICR Plus License isn't enabled or expired");
			}
		}
		return enabled;
	}

	@Override
	public String getAlertMsgDays() {
		return licenseInfo.getAlertMsgDays();
	}
	
	@Override
	public String verifyAdvancedReporting() {
		// Returns the raw switch text unparsed. getLicenseInfo shows that it may hold either a
		// numeric reporting type id or ON/OFF.
		return licenseInfo.getAdvReportSwitch();
	}

	@Override
	public Integer getCpuCoreCount() throws RemoteException {
		return licenseInfo.getMaxCpuCount();
	}

	@Override
	public Integer getOCRCoreCount() throws RemoteException {
		return licenseInfo.getMaxCpuCount();
	}

	@Override
	public String getLicenseInfo() throws RemoteException {
		// Builds one flat list of "label : value" pairs separated by commas. Values that may
		// contain commas, namely the OCR languages and the premium batch classes, have their
		// commas turned into semicolons so the list still splits cleanly on commas.
		StringBuilder licenseInfoString = new StringBuilder();
		licenseInfoString.append("License expiry date : ");
		licenseInfoString.append(licenseContent.getNotAfter());
		licenseInfoString.append(",MAC-Address : ");
		// A MAC value of "*" is reported as NA, not shown literally.
		licenseInfoString.append("*".equals(licenseInfo.getMacAddress()) ? NOT_APPLICABLE : licenseInfo.getMacAddress());
		licenseInfoString.append(",Number of Cores : ");
		licenseInfoString.append(licenseInfo.getMaxCpuCount());
		licenseInfoString.append(",Reporting License Type : ");
		int reportType = 0;
        String reportingType = licenseInfo.getAdvReportSwitch();
		try {
			// A numeric switch is taken as the ReportingType id directly. Non-numeric text,
			// including null (parseInt throws NumberFormatException for it), falls back: "on" maps
			// to ADVANCED and anything else, such as "OFF", maps to STANDARD.
			reportType = Integer.parseInt(reportingType);
		} catch (NumberFormatException nfe) {
			if(SWITCH_ON.equalsIgnoreCase(reportingType)){
				reportType = ReportingType.ADVANCED.getId();
			}
			else{
				reportType = ReportingType.STANDARD.getId();				
			}
		}
		ReportingType reporting = ReportingType.valueOf(reportType);
		reportingType = reporting.getName();
		licenseInfoString.append(reportingType);
		licenseInfoString.append(",Web service switch : ");
		licenseInfoString.append(licenseInfo.getWebServiceSwitch());
		licenseInfoString.append(",Verify Platinum Switch : ");
		licenseInfoString.append(licenseInfo.getVerifyMultipleApplicationSwitch());
		licenseInfoString.append(",High Performance Switch : ");
		String hpSwitch = licenseInfo.getHighPerformanceSwitch();
		// A null or empty high performance switch is reported as OFF.
		licenseInfoString.append(null != hpSwitch && !hpSwitch.isEmpty() ? hpSwitch : SWITCH_OFF);
		licenseInfoString.append(",Expiry message will be shown before : ");
		licenseInfoString.append(licenseInfo.getAlertMsgDays() + " days of expiry");
		licenseInfoString.append(",Annual Image Count : ");
		Long count = licenseInfo.getAnnualImageCount();
		licenseInfoString.append(count != null ? count.longValue() : 0);
		licenseInfoString.append(",Annual Overage Image Count : ");
		count = licenseInfo.getAnnualOverageImageCount();
		licenseInfoString.append(count != null ? count.longValue() : 0);
		licenseInfoString.append(",Web Service Hits Per Day : ");
		Long hitsPerDay = (null == licenseInfo.getHitsPerDay()) ? 0L : licenseInfo.getHitsPerDay();
		licenseInfoString.append(hitsPerDay);
		licenseInfoString.append(",Web Service License Type : ");
		String webServiceLicenseType = "Image Count";
		// Only the value 1 reads as Hits Per Day. Null or any other value is reported as Image
		// Count.
		if (Integer.valueOf(1).equals(licenseInfo.getWebServiceLicenseType())) {
			webServiceLicenseType = "Hits Per Day";
		}
		licenseInfoString.append(webServiceLicenseType);
		licenseInfoString.append(",Operating System : ");
		// A null OS becomes -1 and is shown as NA. Then 2 shows as Windows;Linux, 1 as Linux, and
		// every other value, 0 included, as Windows.
		int licenseOperatingSystem = (null != licenseInfo.getOperatingSystem()) ? licenseInfo.getOperatingSystem() : -1;
		String operatingSystem;
		if (2 == licenseOperatingSystem) {
			operatingSystem = "Windows;Linux";
		} else if (1 == licenseOperatingSystem) {
			operatingSystem = "Linux";
		} else if (-1 == licenseOperatingSystem) {
			operatingSystem = NOT_APPLICABLE;
		} else {
			operatingSystem = "Windows";
		}
		licenseInfoString.append(operatingSystem);
		licenseInfoString.append(",License Type : ");
		// A null type or 0 is shown as Subscription, and any other value as Perpetual.
		String licenseType = (null != licenseInfo.getLicenseType() && 0 != licenseInfo.getLicenseType()) ? "Perpetual" : "Subscription";
		licenseInfoString.append(licenseType);
		licenseInfoString.append(",License Version : ");
		String licenseVersion = (null == licenseInfo.getLicenseVersion()) ? NOT_APPLICABLE : licenseInfo.getLicenseVersion();
		licenseInfoString.append(licenseVersion);
		licenseInfoString.append(",OCR Languages : ");
		// A null language list is shown as "0". A non-null list is appended with its commas turned
		// into semicolons, even when it is empty.
		if (null != licenseInfo.getOcrLanguages()) {
			licenseInfoString.append(licenseInfo.getOcrLanguages().replace(",", ";"));
		}
		else{
			licenseInfoString.append("0");
		}
		licenseInfoString.append(",Premium Batch Classes : ");
		String premiumBatchClasses = licenseInfo.getPremiumBatchClasses();
		premiumBatchClasses = (null != premiumBatchClasses && !premiumBatchClasses.isEmpty()) ? premiumBatchClasses.replace(",", ";")
				: NOT_APPLICABLE;
		licenseInfoString.append(premiumBatchClasses);
		// The sub-reports carry no trailing separator, so each is joined with a leading comma to
		// keep the list flat.
		licenseInfoString.append(",").append(getIdeLicenseInfoString());
		licenseInfoString.append(",").append(getIcrPlusLicenseInfoString());
		licenseInfoString.append(",").append(getConsumptionLicenseProperties());
		return licenseInfoString.toString();
	}

	String getIdeLicenseInfoString() {
		StringBuilder ideInfo = new StringBuilder();
		ideInfo.append("IDE Switch : ");
		String ideSwitch = licenseInfo.getIdeSwitch();
		// The switch is normalized to exactly ON or OFF: any value other than ON, null included,
		// reads OFF.
		ideInfo.append(StringUtils.equalsIgnoreCase(ideSwitch, SWITCH_ON) ? SWITCH_ON : SWITCH_OFF);
		ideInfo.append(",IDE Expiry Date : ");
		// A missing IDE expiry prints NA, and a missing IDE count prints 0.
		ideInfo.append(licenseInfo.getIdeNotAfter() != null ? licenseInfo.getIdeNotAfter() : NOT_APPLICABLE);
		ideInfo.append(",IDE Annual Image Count : ");
		Long count = licenseInfo.getIdeAnnualImageCount();
		ideInfo.append(count != null ? count.longValue() : 0);
		return ideInfo.toString();
	}

	String getIcrPlusLicenseInfoString() {
		StringBuilder icrPlusInfo = new StringBuilder();
		icrPlusInfo.append("ICRPlus Switch : ");
		String icrPlusSwitch = licenseInfo.getIcrPlusSwitch();
		// Normalized the same way as the IDE switch, so null or unknown text reads OFF.
		icrPlusInfo.append(StringUtils.equalsIgnoreCase(icrPlusSwitch, SWITCH_ON) ? SWITCH_ON : SWITCH_OFF);
		icrPlusInfo.append(",ICRPlus Expiry Date : ");
		icrPlusInfo.append(licenseInfo.getIcrPlusNotAfter() != null ? licenseInfo.getIcrPlusNotAfter() : NOT_APPLICABLE);
		icrPlusInfo.append(",ICRPlus Annual Image Count : ");
		Long count = licenseInfo.getIcrPlusAnnualImageCount();
		icrPlusInfo.append(count != null ? count.longValue() : 0);
		return icrPlusInfo.toString();
	}
	
	String getConsumptionLicenseProperties() {
		StringBuilder licenseProperties = new StringBuilder();
		licenseProperties.append("License Environment Type : ");
		Integer environmentType = licenseInfo.getLicenseServerEnvType();
		// A null environment or model type prints NA, while a null scope further down prints "0"
		// instead.
		String environmentTypeStr = environmentType != null ? environmentType.toString() : NOT_APPLICABLE;
		licenseProperties.append(environmentTypeStr);
		licenseProperties.append(",License Model Type : ");
		Integer modelType = licenseInfo.getLicenseModelType();
		String modelTypeStr = modelType != null ? modelType.toString() : NOT_APPLICABLE;
		licenseProperties.append(modelTypeStr);
		licenseProperties.append(",License Account Name : ");
		String accountName = licenseInfo.getLicenseAccountName();
		// Blank names and ids, whitespace-only included, are reported as NA.
		String accountNameStr = StringUtils.isNotBlank(accountName) ? accountName : NOT_APPLICABLE;
		licenseProperties.append(accountNameStr);
		licenseProperties.append(",License Id : ");
		String licenseId = licenseInfo.getLicenseId();
		String licenseIdStr = StringUtils.isNotBlank(licenseId) ? licenseId : NOT_APPLICABLE;
		licenseProperties.append(licenseIdStr);
		licenseProperties.append(",License Scope : ");
		Integer licenseScope = licenseInfo.getLicenseScope();
		String licenseScopeStr = licenseScope != null ? licenseScope.toString() : "0";
		licenseProperties.append(licenseScopeStr);
		return licenseProperties.toString();
	}

	@Override
	public String fetchLicenseKey() throws RemoteException {
		return licenseInfo.getLicenseKey();
	}
	
	@Override
	public Long getAnnualImageCount () throws RemoteException {
		return licenseInfo.getAnnualImageCount();
	}
	
	@Override
	public Long getIdeAnnualImageCount() throws RemoteException {
		return licenseInfo.getIdeAnnualImageCount();
	}

	@Override
	public String getIDESwitchValue() throws RemoteException {
		return licenseInfo.getIdeSwitch();
	}

	@Override
	public Long getAnnualOverageImageCount() throws RemoteException {
		return licenseInfo.getAnnualOverageImageCount();
	}

	@Override
	public Long getIcrPlusAnnualImageCount() throws RemoteException {
		return licenseInfo.getIcrPlusAnnualImageCount();
	}
	
	@Override
	public String getHighPerformanceSwitch() throws RemoteException {
		return licenseInfo.getHighPerformanceSwitch();
	}
	
	@Override
	public Long fetchHitsPerDay() throws RemoteException {
		// A license without a daily hit limit reports 0 here rather than null.
		Long hitsPerDay = (null == licenseInfo.getHitsPerDay()) ? 0L : licenseInfo.getHitsPerDay();
		return hitsPerDay;
	}
	
	@Override
	public Integer fetchWebServiceLicenseType() throws RemoteException {
		return licenseInfo.getWebServiceLicenseType();
	}
	
	@Override
	public String fetchOCRLanguagesLicenseDetail() throws RemoteException {
		// Both null and empty language lists are reported as "0".
		return (null != licenseInfo.getOcrLanguages() && !licenseInfo.getOcrLanguages().isEmpty()) ? licenseInfo.getOcrLanguages()
				: "0";
	}
	
	@Override
	public String fetchPremiumBatchClassesLicenseDetail() throws RemoteException {
		String premiumBatchClasses = licenseInfo.getPremiumBatchClasses();
		// Both null and empty premium batch class lists are reported as NA.
		return (null != premiumBatchClasses && !premiumBatchClasses.isEmpty()) ? premiumBatchClasses : NOT_APPLICABLE;
	}

	@Override
	public Integer getLicenseServerEnvType() throws RemoteException {
		return licenseInfo.getLicenseServerEnvType();
	}

	@Override
	public Integer getLicenseModelType() throws RemoteException {
		return licenseInfo.getLicenseModelType();
	}

	@Override
	public String getLicenseAccountName() throws RemoteException {
		return licenseInfo.getLicenseAccountName();
	}

	@Override
	public String getLicenseAccountLicenseId() throws RemoteException {
		return licenseInfo.getLicenseId();
	}

	@Override
	public Integer getLicenseScope() throws RemoteException {
		return licenseInfo.getLicenseScope();
	}
}

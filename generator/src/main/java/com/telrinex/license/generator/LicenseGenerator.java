/*
 * Builds a signed license file from four property sets. The issuer and holder sets become X.500
 * distinguished names, the license-info set supplies the dates, feature switches and counts, and
 * the license-generator set names the key store passwords and the output file. The constructor
 * loads all four sets and creates the manager with the private key store and cipher.
 * generateLicense then runs createLicenseContent, which calls generateLicenseInfo for the extra
 * payload, and hands the content to the manager to store. The overload swaps caller-supplied sets
 * into the same instance fields before doing the same steps, so these fields are shared state that
 * each generation reads.
 */
package com.telrinex.license.generator;

import com.telrinex.license.core.TelrinexLicenseInfo;
import com.telrinex.license.core.TelrinexLicenseManager;
import com.telrinex.license.core.LicenseCore;
import com.telrinex.license.core.annotation.Module;

import de.schlichtherle.license.DefaultCipherParam;
import de.schlichtherle.license.DefaultKeyStoreParam;
import de.schlichtherle.license.DefaultLicenseParam;
import de.schlichtherle.license.LicenseContent;
import de.schlichtherle.license.LicenseContentException;

import java.io.File;
import java.util.Date;
import java.util.Properties;
import java.util.Set;
import java.util.logging.ConsoleHandler;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.security.auth.x500.X500Principal;

@Module(value = "telrinex-license-generator")
public final class LicenseGenerator extends LicenseCore
{

	/**
	 * Fallback OCR core count used when telrinex.license.ocr_cpu_count is missing or not an
	 * integer, since parseInt throws NumberFormatException in both cases.
	 */
	private static final int DEFAULT_OCR_CORE_COUNT = 0;

	private static final String ISSUER_PROPERTY_NAME = "issuer";

	private static final String HOLDER_PROPERTY_NAME = "holder";

	private static final String LICENSE_PROPERTY_NAME = "license-generator";

	private static final String LICENSE_INFO_PROPERTY_NAME = "license.info";

	private static final String LICENSE_VERSION_2020_1_04 = "2020.1.04";

	/**
	 * Marks an unlimited image count: if either the annual or the overage value is -1, the stored
	 * total and overage both become -1.
	 */
	private static final String UNLIMITED_COUNT = "-1";

	private static final String IMAGE_COUNT_ERROR = "Annual image count can not be zero";
	
	/**
	 * The one annual image count text that fetchAnnualImageCount rejects; it is also the default
	 * for a blank hits-per-day value.
	 */
	private static final String ZERO_IMAGE_COUNT  = "0";

	private static final Logger logger = Logger.getLogger(LicenseGenerator.class.getName());

	private Properties issuerProperties;

	private Properties holderProperties;

	private Properties licenseGeneratorProperties;

	private Properties licenseInfoProperties;

	/**
	 * Built once in the constructor with the key store passwords read at that time; both
	 * generateLicense methods store through it.
	 */
	private TelrinexLicenseManager manager;

	static {
		logger.addHandler(new ConsoleHandler());
		logger.setLevel(Level.INFO);
	}

	/**
	 * Each property set is loaded by name through loadProperties. The manager must be built after
	 * the generator properties are loaded, because it reads both key store passwords from them.
	 */
	public LicenseGenerator() throws Exception
	{
		issuerProperties = loadProperties(ISSUER_PROPERTY_NAME);
		holderProperties = loadProperties(HOLDER_PROPERTY_NAME);
		licenseGeneratorProperties = loadProperties(LICENSE_PROPERTY_NAME);
		licenseInfoProperties = loadProperties(LICENSE_INFO_PROPERTY_NAME);

		manager = new TelrinexLicenseManager(new DefaultLicenseParam("Telrinex Document Capture and Mail room automation", null,
				new DefaultKeyStoreParam(getClass(), getResourcePath("telrinex.private.store"), "privatekey",
						licenseGeneratorProperties.getProperty("telrinex.keystore_store_pwd"),
						licenseGeneratorProperties.getProperty("telrinex.keystore_key_pwd")), new DefaultCipherParam(
						"<license-cipher-password>")));

	}

	/**
	 * Uses the property sets loaded by the constructor and writes to the path in
	 * telrinex.license.key.file.
	 */
	public void generateLicense() throws Exception
	{
		LicenseContent licenseContent = createLicenseContent();
		manager.store(licenseContent, new File(licenseGeneratorProperties.getProperty("telrinex.license.key.file")));
	}

	/**
	 * Each property name becomes an attribute type and its value the attribute value, and
	 * addAttribute drops null or blank values. The iteration order of the name set is not
	 * specified, so the attribute order in the name follows it.
	 */
	private X500Principal createPrincipalFromProperty(final Properties props)
	{
		StringBuilder dn = new StringBuilder("");

		Set<String> propertyNames = props.stringPropertyNames();

		for (String prop : propertyNames)
		{
			addAttribute(dn, prop, props.getProperty(prop));
		}

		return new X500Principal(dn.toString());
	}

	private LicenseContent createLicenseContent() throws LicenseContentException
	{
		X500Principal issuer = createPrincipalFromProperty(issuerProperties);
		X500Principal holder = createPrincipalFromProperty(holderProperties);

		LicenseContent content = new LicenseContent();
		content.setHolder(holder);
		content.setIssuer(issuer);
		content.setConsumerType("User");
		content.setConsumerAmount(1);
		// Info holds the holder properties in Properties.toString form, a braced list of key=value
		// pairs.
		content.setInfo(holderProperties.toString());
		content.setIssued(new Date(licenseInfoProperties.getProperty("telrinex.license.date.issued")));
		content.setNotBefore(new Date(licenseInfoProperties.getProperty("telrinex.license.date.not_before")));

		Date notAfter = new Date(licenseInfoProperties.getProperty("telrinex.license.date.not_after"));
		// Moves the end one day later so the named last day is fully covered; Date normalizes the
		// overflow, so the 31st of a month becomes the 1st of the next. This shifted value is also
		// the cap used for the IDE and ICR Plus end dates.
		notAfter.setDate(notAfter.getDate() + 1);
		content.setNotAfter(notAfter);
		content.setExtra(generateLicenseInfo(notAfter));
		return content;
	}

	private TelrinexLicenseInfo generateLicenseInfo(final Date notAfter) throws LicenseContentException
	{
		TelrinexLicenseInfo licenseInfo = new TelrinexLicenseInfo();

		String macAddress = licenseInfoProperties.getProperty("telrinex.license.server.mac_address");
		licenseInfo.setMacAddress(macAddress);

		String webServiceSwitch = licenseInfoProperties.getProperty("telrinex.license.server.webServiceSwitch");
		licenseInfo.setWebServiceSwitch(webServiceSwitch);

		String alertMsgDays = licenseInfoProperties.getProperty("telrinex.license.server.licenseExpiryMsgDays");
		licenseInfo.setAlertMsgDays(alertMsgDays);

		String verifyMultipleApplicationSwitchValue = licenseInfoProperties
				.getProperty("telrinex.license.server.verifyPlatinumSupport");
		licenseInfo.setVerifyMultipleApplicationSwitch(verifyMultipleApplicationSwitchValue);
		int ocrCPUCount = DEFAULT_OCR_CORE_COUNT;
		String numberOfCoreLicenseForOCRString = licenseInfoProperties.getProperty("telrinex.license.ocr_cpu_count");
		// A missing or non-numeric count falls back to 0 instead of stopping the generation.
		try
		{
			ocrCPUCount = Integer.parseInt(numberOfCoreLicenseForOCRString);
		}
		catch (NumberFormatException e)
		{
		}
		licenseInfo.setMaxCpuCount(ocrCPUCount);
		String port = licenseInfoProperties.getProperty("telrinex.license.server.port");
		// Unlike the OCR count, a missing or non-numeric port throws NumberFormatException and
		// stops the generation.
		licenseInfo.setPort(Integer.valueOf(port));

		String advancedReportingSwitch = licenseInfoProperties.getProperty("telrinex.license.server.advancedReportingSwitch");
		licenseInfo.setAdvReportSwitch(advancedReportingSwitch);

		// License key is the MAC address followed by the current time in millis
		String licenseKey = macAddress + '-' + System.currentTimeMillis();
		// The millisecond suffix makes the key differ on every run, even for the same MAC address.
		licenseInfo.setLicenseKey(licenseKey);

		String highPerformanceSwitch = licenseInfoProperties.getProperty("telrinex.license.server.highPerformanceSwitch");
		licenseInfo.setHighPerformanceSwitch(highPerformanceSwitch);

		String hitsPerDay = licenseInfoProperties.getProperty("telrinex.license.server.webServiceHitsPerDay");

		// A blank hits-per-day value means 0; the integer fields parsed after it have no default
		// and throw when their value is missing.
		if (null == hitsPerDay || hitsPerDay.isEmpty())
		{
			hitsPerDay = ZERO_IMAGE_COUNT;
		}

		licenseInfo.setHitsPerDay(Long.parseLong(hitsPerDay));

		String webServiceLicenseType = licenseInfoProperties.getProperty("telrinex.license.server.webServiceLicenseType");
		licenseInfo.setWebServiceLicenseType(Integer.parseInt(webServiceLicenseType));

		String operatingSystem = licenseInfoProperties.getProperty("telrinex.license.server.operatingSystem");
		licenseInfo.setOperatingSystem(Integer.parseInt(operatingSystem));

		String licenseType = licenseInfoProperties.getProperty("telrinex.license.server.licenseType");
		licenseInfo.setLicenseType(Integer.parseInt(licenseType));

		String licenseVersion = licenseInfoProperties.getProperty("telrinex.license.server.licenseVersion");
		licenseInfo.setLicenseVersion(licenseVersion);
		
		
		// Must run after licenseVersion is read, because the version decides whether the overage
		// is added to the total.
		final Long totalImageCount = fetchAnnualImageCount(licenseVersion);
		
		licenseInfo.setAnnualImageCount(totalImageCount);
		logger.info("value of annual image count is" + licenseInfo.getAnnualImageCount());

		String ocrLanguages = licenseInfoProperties.getProperty("telrinex.license.server.ocrLanguages");
		licenseInfo.setOcrLanguages(ocrLanguages);

		String premiumBatchClasses = licenseInfoProperties.getProperty("telrinex.license.server.premiumBatchClasses");
		licenseInfo.setPremiumBatchClasses(premiumBatchClasses);
		// Both add-on feature methods receive the already shifted end date as their upper limit.
		addIdeProperties(licenseInfo, notAfter);
		addIcrPlusProperties(licenseInfo, notAfter);
		addConsumptionLicenseProperties(licenseInfo);
		return licenseInfo;
	}

	/**
	 * Example: annual 1000 and overage 200 under version 2020.1.04 give 1200, while any other
	 * version returns 1000; under 2020.1.04, a -1 in either value gives -1. The annual count is
	 * dereferenced directly, so it must be present, and the overage must be present as well for
	 * 2020.1.04.
	 */
	private Long fetchAnnualImageCount(String licenseVersion) throws LicenseContentException {
		final String annualImageCount = licenseInfoProperties.getProperty("telrinex.license.server.annualImageCount");
		final String overageImageCount = licenseInfoProperties.getProperty("telrinex.license.server.annualOverageImageCount");
		
		// Only the exact text 0 is rejected here, because the check runs on the string before it
		// is parsed.
		if (annualImageCount.equals(ZERO_IMAGE_COUNT)) {
			logger.severe("License not able to generate");
			throw new LicenseContentException(IMAGE_COUNT_ERROR);
		}
		
		Long totalImageCount = Long.parseLong(annualImageCount);
		
			
		if (licenseVersion.equalsIgnoreCase(LICENSE_VERSION_2020_1_04)) {
			if(annualImageCount.equals(UNLIMITED_COUNT) || overageImageCount.equals(UNLIMITED_COUNT)) {
				totalImageCount= -1L;
			}
			else {
				totalImageCount = Long.parseLong(annualImageCount) + Long.parseLong(overageImageCount);
			}
			
		}
		return totalImageCount;
	}

	/**
	 * Reads the IDE switch case-insensitively; any value other than ON, including a missing one,
	 * clears the count and the end date.
	 */
	void addIdeProperties(TelrinexLicenseInfo licenseInfo, Date licenseNotAfter)
	{
		logger.info("Adding ID Extraction Properties");
		String ideSwitch = licenseInfoProperties.getProperty("telrinex.license.ide.switch");
		// Read ID extraction properties only if the switch is ON, otherwise
		// reset them at TelrinexLicenseInfo
		if ("ON".equalsIgnoreCase(ideSwitch))
		{
			logger.info("ID Extraction Switch is ON");
			licenseInfo.setIdeSwitch("ON");

			String ideAnnualImageCount = licenseInfoProperties.getProperty("telrinex.license.ide.annualImageCount");
			if (isBlank(ideAnnualImageCount))
			{
				logger.info("ideAnnualImageCount is not set in license.info.properties, will be set to 0");
				ideAnnualImageCount = "0";
			}
			licenseInfo.setIdeAnnualImageCount(Long.parseLong(ideAnnualImageCount));

			String ideNotAfterString = licenseInfoProperties.getProperty("telrinex.license.ide.date.not_after");
			Date ideNotAfter = null;
			try
			{
				logger.info("Ide expiry date generated is: " + ideNotAfterString);
				ideNotAfter = new Date(ideNotAfterString);
				// Applies the same one-day shift as the license end, so the two dates are compared
				// on equal terms.
				ideNotAfter.setDate(ideNotAfter.getDate() + 1);
				licenseInfo.setIdeNotAfter(ideNotAfter);
			}
			catch (Exception e)
			{
				logger.info("Couldn't parse ide.date.not_after:" + ideNotAfterString);
			}

			// An IDE end date that failed to parse, or that falls after the license end, is
			// replaced by the license end. For example, an IDE date a month past the license end
			// is cut back to the license end.
			if (licenseInfo.getIdeNotAfter() == null || licenseInfo.getIdeNotAfter().after(licenseNotAfter))
			{
				logger.info("IdeNotAfter date is unacceptable. Hence, setting license expiry date ");
				ideNotAfter = licenseNotAfter;
			}
			licenseInfo.setIdeNotAfter(ideNotAfter);
		}
		else
		{
			logger.info("ID Extraction Switch is OFF");
			licenseInfo.setIdeSwitch("OFF");
			licenseInfo.setIdeAnnualImageCount(0L);
			licenseInfo.setIdeNotAfter(null);
		}
	}

	/**
	 * Mirrors addIdeProperties for ICR Plus: the same ON test, a blank count defaulting to 0, the
	 * one-day shift and the cap at the license end.
	 */
	void addIcrPlusProperties(TelrinexLicenseInfo licenseInfo, Date licenseNotAfter)
	{

		logger.info("Parsing ICR Plus Properties");
		String icrPlusSwitch = licenseInfoProperties.getProperty("telrinex.license.icrplus.switch");
		// Read ICR Plus properties only if the switch is ON, otherwise
		// reset them at TelrinexLicenseInfo
		if ("ON".equalsIgnoreCase(icrPlusSwitch))
		{
			logger.info("ICR Plus Switch is ON");
			licenseInfo.setIcrPlusSwitch("ON");

			String icrPlusAnnualImageCount = licenseInfoProperties.getProperty("telrinex.license.icrplus.annualImageCount");
			if (isBlank(icrPlusAnnualImageCount))
			{
				logger.info("ICR Plus annual image count property is not set in license.info.properties, will be set to 0");
				icrPlusAnnualImageCount = "0";
			}
			licenseInfo.setIcrPlusAnnualImageCount(Long.parseLong(icrPlusAnnualImageCount));

			String icrPlusNotAfterString = licenseInfoProperties.getProperty("telrinex.license.icrplus.date.not_after");
			Date icrPlusNotAfter = null;
			try
			{
				icrPlusNotAfter = new Date(icrPlusNotAfterString);
				icrPlusNotAfter.setDate(icrPlusNotAfter.getDate() + 1);
				licenseInfo.setIcrPlusNotAfter(icrPlusNotAfter);
			}
			catch (Exception e)
			{
				logger.info("Couldn't parse icrplus.date.not_after:" + icrPlusNotAfterString);
			}

			if (licenseInfo.getIcrPlusNotAfter() == null || licenseInfo.getIcrPlusNotAfter().after(licenseNotAfter))
			{
				icrPlusNotAfter = licenseNotAfter;
			}
			licenseInfo.setIcrPlusNotAfter(icrPlusNotAfter);

		}
		else
		{
			logger.info("ICR Plus switch is OFF");
			licenseInfo.setIcrPlusSwitch("OFF");
			licenseInfo.setIcrPlusAnnualImageCount(0L);
			licenseInfo.setIcrPlusNotAfter(null);
		}
	}

	/**
	 * The overage count is forced to -1 when the annual or overage value is -1, matching the
	 * unlimited total from fetchAnnualImageCount; for example, annual -1 with overage 500 stores
	 * an overage of -1. Scope defaults to 0 when absent, while the other integer fields throw when
	 * their value is missing.
	 */
	void addConsumptionLicenseProperties(TelrinexLicenseInfo licenseInfo)
	{
		// Setting properties for consumption license

		String licenseServerEnvType = licenseInfoProperties.getProperty("telrinex.license.server.env.type");
		licenseInfo.setLicenseServerEnvType(Integer.parseInt(licenseServerEnvType));

		String licenseModelType = licenseInfoProperties.getProperty("telrinex.license.model.type");
		licenseInfo.setLicenseModelType(Integer.parseInt(licenseModelType));

		String licenseAccountName = licenseInfoProperties.getProperty("telrinex.license.account.name");
		licenseInfo.setLicenseAccountName(licenseAccountName);

		String licenseId = licenseInfoProperties.getProperty("telrinex.license.account.licenseId");
		licenseInfo.setLicenseId(licenseId);
		String annualOverageImageCountString = licenseInfoProperties
				.getProperty("telrinex.license.server.annualOverageImageCount");
		
		if (licenseInfoProperties.getProperty("telrinex.license.server.annualImageCount").equals(UNLIMITED_COUNT)
				|| annualOverageImageCountString.equals(UNLIMITED_COUNT)) {
			annualOverageImageCountString = UNLIMITED_COUNT;
		}
		
		licenseInfo.setAnnualOverageImageCount(Long.parseLong(annualOverageImageCountString));
		String licenseScope = licenseInfoProperties.getProperty("telrinex.license.scope", "0");
		licenseInfo.setLicenseScope(Integer.parseInt(licenseScope));
	}

	/**
	 * Appends one oid=value pair to the distinguished name, with a comma before it when earlier
	 * pairs exist, and skips null or whitespace-only values.
	 */
	private void addAttribute(StringBuilder dn, String oid, String value)
	{
		if (value == null)
		{
			return;
		}

		String trimmedValue = value.trim();
		if ("".equals(trimmedValue))
		{
			return;
		}
		// quote special chars, if any
		boolean quote = false;
		if (!value.equals(trimmedValue))
		{
			// starts or ends whitespace
			quote = true;
		}
		else if (value.matches(".*[+,;<>\"].*"))
		{
			// contains '+' or ',' or ';' or '<' or '>' or '"'
			quote = true;
		}
		quote = true;

		if (dn.length() != 0)
		{
			dn.append(',');
		}
		dn.append(oid);
		dn.append('=');
		if (quote)
		{
			dn.append('"');
		}
		// Backslashes are doubled before quotes are escaped, so the backslash added for each quote
		// is not doubled again; for example, a"b\c becomes a\"b\\c.
		value = value.replaceAll("\\\\", "\\\\\\\\");
		value = value.replaceAll("\"", "\\\\\"");
		dn.append(value);
		if (quote)
		{
			dn.append('"');
		}
	}

	/**
	 * This method will be used for generating a new license.
	 * @return File -Generated license file.
	 */
	public File generateLicense(final Properties issuerProperties, final Properties holderProperties, final Properties licenseInfoProperties)
			throws Exception
	{
		// Overwrites the fields the constructor filled, so later calls to the no-argument
		// generateLicense also use these sets. The generator properties are reloaded, but the
		// manager keeps the key store passwords it received in the constructor.
		this.issuerProperties = issuerProperties;
		this.holderProperties = holderProperties;
		this.licenseInfoProperties = licenseInfoProperties;
		this.licenseGeneratorProperties = loadProperties(LICENSE_PROPERTY_NAME);
		LicenseContent licenseContent = createLicenseContent();
		// The output path still comes from the generator properties, not from the caller.
		File licenseFile = new File(licenseGeneratorProperties.getProperty("telrinex.license.key.file"));
		manager.store(licenseContent, licenseFile);
		return licenseFile;
	}
	
	/**
	 * Checks if string is either null or empty trimmed string 
	 * 
	 * @param string - String to check
	 * @return  {@code true} if string is null or empty trimmed string, 
	 *          {@code false} otherwise
	 */
	public static boolean isBlank(String string) {
		return string == null || string.trim().isEmpty();
	}
}

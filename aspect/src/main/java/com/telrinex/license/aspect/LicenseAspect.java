/*
 * Enforces licensing by weaving checks into calls on a license utility class, three web service
 * classes and an OCR service, all backed by one LicenseClient obtained in the constructor. Guard
 * advice runs before a protected method and throws DCMAException when the client rejects the
 * license or a usage limit; when the check passes, the protected method runs normally. Value
 * advice fetches one license attribute and throws a DCMAException on every path, so the advised
 * method body never runs and the value reaches the caller only as the exception message. The two
 * @Around advices never proceed, so their return value replaces the advised method's result.
 * Client failures become DCMAException, with LicenseContentException keys separating an invalid
 * license from an unreachable or failing server.
 */
package com.telrinex.license.aspect;

import com.telrinex.dcma.core.DCMAException;
import com.telrinex.dcma.core.common.constants.CommonConstants;
import com.telrinex.dcma.util.TelrinexStringUtil;
import com.telrinex.license.client.LicenseClient;
import com.telrinex.license.core.TelrinexLicenseConstant;

import de.schlichtherle.license.LicenseContentException;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Aspect
public class LicenseAspect {

	private static final String EMPTY_STRING = "";

	/**
	 * Assigned only in the constructor and left null when client creation fails. The guard advices
	 * test for null and report the server-down key; the other advices call it directly, so a null
	 * client surfaces as a NullPointerException caught by their catch (Exception) blocks.
	 */
	private LicenseClient client;

	private static final Logger LOGGER = LoggerFactory.getLogger(LicenseAspect.class);

	public LicenseAspect() {
		try {
			// A failure here is only logged, so the aspect is still created and later advice has
			// to cope with a null client.
			client = LicenseClient.getLicenseClientObject();
		} catch (Exception exception) {
			LOGGER.error("Unable to connect with license server.", exception);
		}
	}

	@Pointcut("execution(* com.telrinex.dcma.core.common.TelrinexLicenseAspectUtil.setup(..))")
	public void secureLoginAccess() {
	}

	@Pointcut("execution(* com.telrinex.dcma.core.common.TelrinexLicenseAspectUtil.setUpForLicenseExpiryAlert(..))")
	public void checkForLicenseAlert() {
	}

	@Pointcut("execution(* com.telrinex.dcma.core.common.TelrinexLicenseAspectUtil.setUpForIdeLicenseExpiryAlert(..))")
	public void checkForIdeLicenseAlert() {
	}

	@Pointcut("execution(* com.telrinex.dcma.core.common.TelrinexLicenseAspectUtil.setUpForIcrPlusLicenseExpiryAlert(..))")
	public void checkForIcrPlusLicenseAlert() {
	}

	/**
	 * Matches every method of RecostarService whatever its signature, so secureRecostar runs
	 * before each of them.
	 */
	@Pointcut("execution(* com.telrinex.dcma.recostar.service.RecostarService.*(..))")
	public void secureRecostarAccess() {
	}

	/**
	 * Any method in any of the three web service classes triggers secureWebService before it runs.
	 */
	@Pointcut("execution(* com.telrinex.dcma.webservice.TelrinexWebServiceAPI.*(..)) "
			+ "|| execution(* com.telrinex.dcma.mobile.webservice.service.TelrinexMobileWebServices.*(..)) "
			+ "|| execution(* com.telrinex.dcma.webservice.TelrinexBatchClassWebService.*(..))")
	public void secureWebServiceAccess() {
	}

	@Pointcut("execution(* com.telrinex.dcma.core.common.TelrinexLicenseAspectUtil.verifyAdvancedReportingSwitch(..))")
	public void secureAdvancedReportingAccess() {
	}

	@Pointcut("execution(* com.telrinex.dcma.core.common.TelrinexLicenseAspectUtil.getLicenseKey(..))")
	public void getLicenseKey() {
	}

	@Pointcut("execution(* com.telrinex.dcma.core.common.TelrinexLicenseAspectUtil.getHitsPerDay(..))")
	public void getHitsPerDay() {
	}

	@Pointcut("execution(* com.telrinex.dcma.core.common.TelrinexLicenseAspectUtil.getWebServiceLicenseType(..))")
	public void getWebServiceLicenseType() {
	}

	@Pointcut("execution(* com.telrinex.dcma.core.common.TelrinexLicenseAspectUtil.getNumberOfImagesLeft(..))")
	public void getNumberOfImagesLeft() {
	}

	@Pointcut("execution(* com.telrinex.dcma.core.common.TelrinexLicenseAspectUtil.getAnnualImageCount(..))")
	public void getAnnualImageCount() {
	}

	@Pointcut("execution(* com.telrinex.dcma.core.common.TelrinexLicenseAspectUtil.getAnnualOverageImageCount(..))")
	public void getAnnualOverageImageCount() {
	}

	@Pointcut("execution(* com.telrinex.dcma.core.common.TelrinexLicenseAspectUtil.getOverageImageConsumptionCount(..))")
	public void getOverageImageConsumptionCount() {
	}

	@Pointcut("execution(* com.telrinex.dcma.core.common.TelrinexLicenseAspectUtil.getIdeNumberOfImagesLeft(..))")
	public void getIdeNumberOfImagesLeft() {
	}

	@Pointcut("execution(* com.telrinex.dcma.core.common.TelrinexLicenseAspectUtil.getIdeAnnualImageCount(..))")
	public void getIdeAnnualImageCount() {
	}

	@Pointcut("execution(* com.telrinex.dcma.core.common.TelrinexLicenseAspectUtil.getIdeSwitch(..))")
	public void getIdeSwitch() {
	}

	@Pointcut("execution(* com.telrinex.dcma.core.common.TelrinexLicenseAspectUtil.getIcrPlusNumberOfImagesLeft(..))")
	public void getIcrPlusNumberOfImagesLeft() {
	}

	@Pointcut("execution(* com.telrinex.dcma.core.common.TelrinexLicenseAspectUtil.getIcrPlusAnnualImageCount(..))")
	public void getIcrPlusAnnualImageCount() {
	}

	@Pointcut("execution(* com.telrinex.dcma.core.common.TelrinexLicenseAspectUtil.getLicenseServerEnvType(..))")
	public void getLicenseServerEnvType() {
	}

	@Pointcut("execution(* com.telrinex.dcma.core.common.TelrinexLicenseAspectUtil.getLicenseModelType(..))")
	public void getLicenseModelType() {
	}

	@Pointcut("execution(* com.telrinex.dcma.core.common.TelrinexLicenseAspectUtil.getLicenseAccountName(..))")
	public void getLicenseAccountName() {
	}

	@Pointcut("execution(* com.telrinex.dcma.core.common.TelrinexLicenseAspectUtil.getLicenseAccountLicenseId(..))")
	public void getLicenseAccountLicenseId() {
	}

	@Pointcut("execution(* com.telrinex.dcma.core.common.TelrinexLicenseAspectUtil.getLicenseScope(..))")
	public void getLicenseScope() {
	}

	/**
	 * Every path ends in a throw, so the advised getter never returns normally. For example, a
	 * client value of 5000 is thrown as DCMAException("5000"), a null value as "0", and a client
	 * failure as the generic message with the original exception attached as the cause.
	 */
	@Before("getAnnualImageCount()")
	public void getAnnualImageCountValue() throws DCMAException {
		Long annualImageCount = null;
		try {
			// With a null client this call throws NullPointerException, which the catch below
			// turns into the same generic verification message.
			annualImageCount = client.getAnnualImageCountValue();
		} catch (Exception exception) {
			throw new DCMAException(
					"License could not be verified. Either the license server is not running or the license is invalid.", exception);
		}
		if (annualImageCount == null) {
			LOGGER.warn("Null value for Annual Image count, which means customer have 3.x version of license, using default.");
			throw new DCMAException("0");
		}
		throw new DCMAException(annualImageCount.toString());
	}

	/**
	 * Same pattern as getAnnualImageCountValue: a null overage count is reported as "0" rather
	 * than as an error.
	 */
	@Before("getAnnualOverageImageCount()")
	public void getAnnualOverageImageCountValue() throws DCMAException {
		Long annualOverageImageCount = null;
		try {
			annualOverageImageCount = client.getAnnualOverageImageCountValue();
		} catch (Exception exception) {
			throw new DCMAException(
					"License could not be verified. Either the license server is not running or the license is invalid.", exception);
		}
		if (annualOverageImageCount == null) {
			LOGGER.info("Null value for Annual Overage Image count, which means prior to 2020.1.04 version of license, using default.");
			throw new DCMAException("0");
		}
		throw new DCMAException(annualOverageImageCount.toString());
	}

	/**
	 * A null consumption count is reported as "0", so callers always get a numeric string on
	 * success.
	 */
	@Before("getOverageImageConsumptionCount()")
	public void getOverageImageConsumptionCountValue() throws DCMAException {
		Long overageImageConsumption = null;
		try {
			overageImageConsumption = client.getOverageImageConsumptionCountValue();
		} catch (Exception exception) {
			throw new DCMAException(
					"License could not be verified. Either the license server is not running or the license is invalid.", exception);
		}
		if (overageImageConsumption == null) {
			LOGGER.info("Null value for Overage Image consumption count, which means prior to 2020.1.04 version of license, using 0.");
			throw new DCMAException("0");
		}
		throw new DCMAException(overageImageConsumption.toString());
	}

	/**
	 * Unlike the annual counts, a null remaining count is treated as an invalid state and produces
	 * an error message instead of "0".
	 */
	@Before("getNumberOfImagesLeft()")
	public void getNoOfImagesLeft() throws DCMAException {
		Long noOfImagesLeft = null;
		try {
			noOfImagesLeft = client.getNumberOfImagesLeft();
		} catch (Exception exception) {
			throw new DCMAException(
					"License could not be verified. Either the license server is not running or the license is invalid.", exception);
		}
		if (noOfImagesLeft == null) {
			throw new DCMAException("Remaining images count is returned as null, invalid state.");
		}
		throw new DCMAException(noOfImagesLeft.toString());
	}

	/**
	 * A null IDE annual count falls back to "0", matching the non-IDE annual count.
	 */
	@Before("getIdeAnnualImageCount()")
	public void getIdeAnnualImageCountValue() throws DCMAException {
		Long ideAnnualImageCount = null;
		try {
			ideAnnualImageCount = client.getIdeAnnualImageCountValue();
		} catch (Exception exception) {
			throw new DCMAException(
					"License could not be verified. Either the license server is not running or the license is invalid.", exception);
		}
		if (ideAnnualImageCount == null) {
			LOGGER.warn("Null value for IDE Annual Image count, which means prior to 2020.1.04 version of license, using default.");
			throw new DCMAException("0");
		}
		throw new DCMAException(ideAnnualImageCount.toString());
	}

	/**
	 * A null switch becomes "OFF" and then reaches the same throw as a real value, so the message
	 * is never null on this path.
	 */
	@Before("getIdeSwitch()")
	public void getIdeSwitchValue() throws DCMAException {
		String ideSwitchValue = null;
		try {
			ideSwitchValue = client.getIdeSwitchValue();
		} catch (Exception exception) {
			throw new DCMAException(
					"License could not be verified. Either the license server is not running or the license is invalid.", exception);
		}
		if (ideSwitchValue == null) {
			LOGGER.warn("Null value for IDE Switch, which means prior to 2020.1.04 version of license, using default.");
			ideSwitchValue = "OFF";
		}
		throw new DCMAException(ideSwitchValue);
	}

	/**
	 * A null IDE remaining count is an error rather than a default, mirroring getNoOfImagesLeft.
	 */
	@Before("getIdeNumberOfImagesLeft()")
	public void getIdeNoOfImagesLeft() throws DCMAException {
		Long ideNoOfImagesLeft = null;
		try {
			ideNoOfImagesLeft = client.getIdeNumberOfImagesLeft();
		} catch (Exception exception) {
			throw new DCMAException(
					"License could not be verified. Either the license server is not running or the license is invalid.", exception);
		}
		if (ideNoOfImagesLeft == null) {
			throw new DCMAException("Available IDE images is returned as null, invalid state.");
		}
		throw new DCMAException(ideNoOfImagesLeft.toString());
	}

	/**
	 * A null ICR Plus annual count is reported as "0".
	 */
	@Before("getIcrPlusAnnualImageCount()")
	public void getIcrPlusAnnualImageCountValue() throws DCMAException {
		Long icrPlusAnnualImageCount = null;
		try {
			icrPlusAnnualImageCount = client.getIcrPlusAnnualImageCountValue();
		} catch (Exception exception) {
			throw new DCMAException(
					"License could not be verified. Either the license server is not running or the license is invalid.", exception);
		}
		if (icrPlusAnnualImageCount == null) {
			LOGGER.info("Null value for Icr Plus Annual Image count, which means prior to 2020.1.04 version of license, using default.");
			throw new DCMAException("0");
		}
		throw new DCMAException(icrPlusAnnualImageCount.toString());
	}

	/**
	 * A null ICR Plus remaining count is reported as an invalid state, not as "0".
	 */
	@Before("getIcrPlusNumberOfImagesLeft()")
	public void getIcrPlusNoOfImagesLeft() throws DCMAException {
		Long icrPlusNoOfImagesLeft = null;
		try {
			icrPlusNoOfImagesLeft = client.getIcrPlusNumberOfImagesLeft();
		} catch (Exception exception) {
			throw new DCMAException(
					"License could not be verified. Either the license server is not running or the license is invalid.", exception);
		}
		if (icrPlusNoOfImagesLeft == null) {
			throw new DCMAException("Available HRP images is returned as null, invalid state.");
		}
		throw new DCMAException(icrPlusNoOfImagesLeft.toString());
	}

	/**
	 * A null environment type is replaced by the string form of
	 * TelrinexLicenseConstant.DEFAULT_LICENSE_ENVIRONMENT_TYPE.
	 */
	@Before("getLicenseServerEnvType()")
	public void getLicenseServerEnvTypeValue() throws DCMAException {
		Integer licenseServerEnvironmentType = null;
		try {
			licenseServerEnvironmentType = client.getLicenseServerEnvTypeValue();
		} catch (Exception exception) {
			throw new DCMAException(
					"License could not be verified. Either the license server is not running or the license is invalid.", exception);
		}
		if (licenseServerEnvironmentType == null) {
			LOGGER.info("Null value for License Environment Type, which means prior to 2020.1.04 version of license, using default.");
			throw new DCMAException(TelrinexLicenseConstant.DEFAULT_LICENSE_ENVIRONMENT_TYPE.toString());
		}
		throw new DCMAException(licenseServerEnvironmentType.toString());
	}

	/**
	 * A null model type is replaced by the string form of
	 * TelrinexLicenseConstant.DEFAULT_LICENSE_MODEL_TYPE.
	 */
	@Before("getLicenseModelType()")
	public void getLicenseModelTypeValue() throws DCMAException {
		Integer licenseModelType;
		try {
			licenseModelType = client.getLicenseModelTypeValue();
		} catch (Exception exception) {
			throw new DCMAException(
					"License could not be verified. Either the license server is not running or the license is invalid.", exception);
		}
		if (licenseModelType == null) {
			LOGGER.info("Null value for License Model Type, which means prior to 2020.1.04 version of license, using default.");
			throw new DCMAException(TelrinexLicenseConstant.DEFAULT_LICENSE_MODEL_TYPE.toString());
		}
		throw new DCMAException(licenseModelType.toString());
	}

	/**
	 * A null account name is reported as "NA", so the message is never null on the success path.
	 */
	@Before("getLicenseAccountName()")
	public void getLicenseAccountNameValue() throws DCMAException {
		String licenseAccountName;
		try {
			licenseAccountName = client.getLicenseAccountNameValue();
		} catch (Exception exception) {
			throw new DCMAException(
					"License could not be verified. Either the license server is not running or the license is invalid.", exception);
		}
		if (licenseAccountName == null) {
			LOGGER.info("Null value for License Account Name, which means prior to 2020.1.04 version of license, using default.");
			throw new DCMAException("NA");
		}
		throw new DCMAException(licenseAccountName);
	}

	/**
	 * A null license id is likewise reported as "NA".
	 */
	@Before("getLicenseAccountLicenseId()")
	public void getLicenseAccountLicenseIdValue() throws DCMAException {
		String licenseId;
		try {
			licenseId = client.getLicenseAccountLicenseIdValue();
		} catch (Exception exception) {
			throw new DCMAException(
					"License could not be verified. Either the license server is not running or the license is invalid.", exception);
		}
		if (licenseId == null) {
			LOGGER.info("Null value for License Account License Id, which means prior to 2020.1.04 version of license, using default.");
			throw new DCMAException("NA");
		}
		throw new DCMAException(licenseId);
	}

	/**
	 * This around advice takes no join point and never proceeds, so the Integer returned here
	 * replaces the advised method's result. Any client failure, including a null client, is logged
	 * and yields 0; a null from the client is returned unchanged as null.
	 */
	@Around("getLicenseScope()")
	public Integer getLicenseScopeValue() {
		Integer licenseScope = 0;
		try {
			licenseScope = client.getLicenseScopeValue();
		} catch (Exception exception) {
			LOGGER.error("Error while extracting license scope value.", exception);
			licenseScope = 0;
		}
		return licenseScope;
	}

	/**
	 * Guards every web service entry point; only the failure's message is kept and the new
	 * DCMAException gets a null cause.
	 */
	@Before("secureWebServiceAccess()")
	public void secureWebService() throws DCMAException {
		try {
			client.verifyWebServices();
		} catch (Exception exception) {
			throw new DCMAException(exception.getMessage(), null);
		}

	}

	/**
	 * Runs two checks in order, license validity and then processed image count; the first one to
	 * throw stops the sequence and the advised setup does not run.
	 */
	@Before("secureLoginAccess()")
	public void secureLogin() throws DCMAException {
		if (client == null) {
			throw new DCMAException("Invalid Telrinex license", new LicenseContentException(
					"exc.telrinex.license.invalid.license.server.down"));
		} else {
			try {
				client.verifyLicense();
				client.verifyProcessedImagecount();
			} catch (LicenseContentException exception) {
				throw new DCMAException("Invalid Telrinex license", exception);
			} catch (Exception exception) {
				LOGGER.error("Error occured while verifying license.", exception);
				// Looks two levels down the cause chain. For example, a wrapper whose cause itself
				// wraps a LicenseContentException reporting isLocaleMessage() as true is passed on
				// as the cause; any other shape falls through to the generic server-error key
				// below.
				if (exception.getCause() != null) {
					Throwable actualCause = exception.getCause().getCause();
					if (actualCause != null && actualCause instanceof LicenseContentException) {
						LicenseContentException licenseContentException = (LicenseContentException) actualCause;
						if (licenseContentException.isLocaleMessage()) {
							throw new DCMAException("License could not be verified", licenseContentException);
						}
					}
				}
				// Fallback for every other failure, so the caller always gets a
				// LicenseContentException cause carrying a message key.
				throw new DCMAException("License could not be verified", new LicenseContentException(
						"exc.telrinex.license.server.error"));
			}
		}
	}

	/**
	 * The returned date is discarded; only whether the call throws matters. On success the advised
	 * alert setup proceeds normally, and on failure only the message of the client's exception is
	 * kept.
	 */
	@Before("checkForLicenseAlert()")
	public void checkForAlert() throws DCMAException {
		try {
			client.getNotAfterDate();
		} catch (Exception exception) {
			throw new DCMAException(exception.getMessage());
		}
	}

	/**
	 * Same check as checkForAlert, using the IDE expiry date.
	 */
	@Before("checkForIdeLicenseAlert()")
	public void checkForIdeAlert() throws DCMAException {
		try {
			client.getIdeNotAfterDate();
		} catch (Exception exception) {
			throw new DCMAException(exception.getMessage());
		}
	}

	/**
	 * Same check as checkForAlert, using the ICR Plus expiry date.
	 */
	@Before("checkForIcrPlusLicenseAlert()")
	public void checkForIcrPlusAlert() throws DCMAException {
		try {
			client.getIcrPlusNotAfterDate();
		} catch (Exception exception) {
			throw new DCMAException(exception.getMessage());
		}
	}

	/**
	 * Has no null-client test, so a null client raises NullPointerException and takes the
	 * server-error branch rather than the server-down key used by secureLogin.
	 */
	@Before("secureRecostarAccess()")
	public void secureRecostar() throws DCMAException {
		try {
			client.verifyLicense();
		} catch (Exception exception) {
			// The instanceof test splits failures the way secureLogin's two catch blocks do:
			// license content problems give "Invalid Telrinex license", anything else gives the
			// server-error key.
			if (!(exception instanceof LicenseContentException)) {
				throw new DCMAException("License could not be verified", new LicenseContentException(
						"exc.telrinex.license.server.error"));
			} else {
				throw new DCMAException("Invalid Telrinex license", exception);
			}
		}
	}

	/**
	 * Value advice: a non-empty reporting type is thrown as the message, while null or "" produces
	 * the invalid-switch error instead.
	 */
	@Before("secureAdvancedReportingAccess()")
	public void secureAdvancedReporting() throws DCMAException {
		String reportingType = null;
		try {
			reportingType = client.verifyAdvancedReporting();
		} catch (Exception exception) {
			// The client's message is appended to the fixed text, so the underlying reason stays
			// visible although the cause is not attached.
			throw new DCMAException(TelrinexStringUtil.concatenate(
					"Error or exception occured while fetching reporting type. Please verify that valid license is installed.",
					exception.getMessage()));
		}
		if (TelrinexStringUtil.isNullOrEmpty(reportingType)) {
			throw new DCMAException("Reporting switch has invalid value. Please verify that valid license is installed.");
		}
		throw new DCMAException(reportingType);
	}

	@Pointcut("execution(* com.telrinex.dcma.core.common.TelrinexLicenseAspectUtil.getAllowedCpuCount(..))")
	public void getCoreCPUCount() {
	}

	/**
	 * Unlike the other value pointcuts, this one targets a method on TelrinexRecostarUtil.
	 */
	@Pointcut("execution(* com.telrinex.dcma.util.TelrinexRecostarUtil.getOCRCoreCount(..))")
	public void getOCRCoreCount() {
	}

	@Pointcut("execution(* com.telrinex.dcma.core.common.TelrinexLicenseAspectUtil.getInfoFromLicenseServer(..))")
	public void getLicenseDetails() {
	}

	@Pointcut("execution(* com.telrinex.dcma.core.common.TelrinexLicenseAspectUtil.verifyLicense(..))")
	public void secureBatchProcessingAccess() {
	}

	@Pointcut("execution(* com.telrinex.dcma.core.common.TelrinexLicenseAspectUtil.verifyWebServiceSwitch(..))")
	public void verifyWebServiceSwitch() {
	}

	@Pointcut("execution(* com.telrinex.dcma.core.common.TelrinexLicenseAspectUtil.verifyHitsPerDay(..))")
	public void limitHitsPerDay() {
	}

	@Pointcut("execution(* com.telrinex.dcma.core.common.TelrinexLicenseAspectUtil.verifyImagesProcessed(..))")
	public void limitImagesProcessed() {
	}

	@Pointcut("execution(* com.telrinex.dcma.core.common.TelrinexLicenseAspectUtil.verifyIdeImagesProcessed(..))")
	public void limitIdeImagesProcessed() {
	}

	@Pointcut("execution(* com.telrinex.dcma.core.common.TelrinexLicenseAspectUtil.verifyIcrPlusImagesProcessed(..))")
	public void limitIcrPlusImagesProcessed() {
	}

	@Pointcut("execution(* com.telrinex.dcma.core.common.TelrinexLicenseAspectUtil.getOCRLanguagesLicenseDetail(..))")
	public void getOCRLanguagesLicenseDetail() {
	}

	@Pointcut("execution(* com.telrinex.dcma.core.common.TelrinexLicenseAspectUtil.getLicensedPremiumBatchClassList(..))")
	public void getLicensedPremiumBatchClassList() {
	}

	/**
	 * The client's string is thrown as the message without a null or empty check, unlike
	 * fetchLicenseKey.
	 */
	@Before("getOCRLanguagesLicenseDetail()")
	public void fetchOCRLanguagesLicenseDetail() throws DCMAException {
		String ocrLanguagesLicenseDetail = "0";
		try {
			ocrLanguagesLicenseDetail = client.fetchOCRLanguagesLicenseDetail();
		} catch (Exception exception) {
			throw new DCMAException(
					"License could not be verified. Either the license server is not running or the license is invalid.", exception);
		}
		throw new DCMAException(ocrLanguagesLicenseDetail);
	}

	/**
	 * Only a positive count is passed on. For example, 4 is thrown as "4", while null, 0 or -1 all
	 * produce the error message.
	 */
	@Before("getCoreCPUCount()")
	public void fetchCoreCount() throws DCMAException {
		Integer cpuCoreCount = null;
		try {
			cpuCoreCount = client.getLicenseCoreCount();
		} catch (Exception e) {
			throw new DCMAException("License could not be verified. Either the license server is not running or the license is invalid.",
					e);
		}

		if (cpuCoreCount != null && cpuCoreCount > 0) {
			throw new DCMAException(cpuCoreCount.toString());
		} else {
			throw new DCMAException(
					"CPU core count is null or zero. " + "License could not be verified. "
							+ "Either the license server is not running or the license is invalid.");
		}
	}

	/**
	 * Same positivity rule as fetchCoreCount, applied to the OCR core count.
	 */
	@Before("getOCRCoreCount()")
	public void fetchOCRCoreCount() throws DCMAException {
		Integer ocrCoreCount = null;
		try {
			ocrCoreCount = client.getOCRCoreCount();
		} catch (Exception e) {
			throw new DCMAException("License could not be verified. Either the license server is not running or the license is invalid.",
					e);
		}
		if (ocrCoreCount != null && ocrCoreCount > 0) {
			throw new DCMAException(ocrCoreCount.toString());
		} else {
			throw new DCMAException("OCR Core COunt is null or equal to zero."
					+ "License could not be verified. Either the license server is not running or the license is invalid.");
		}
	}

	/**
	 * A null details string is reported with the generic verification message, but without a
	 * cause.
	 */
	@Before("getLicenseDetails()")
	public void fetchLicenseInfo() throws DCMAException {
		String licenseInfoString = null;
		try {
			licenseInfoString = client.getLicenseDetails();
		} catch (Exception exception) {
			throw new DCMAException(
					"License could not be verified. Either the license server is not running or the license is invalid.", exception);
		}
		if (licenseInfoString == null) {
			throw new DCMAException(
					"License could not be verified. Either the license server is not running or the license is invalid.");
		}
		throw new DCMAException(licenseInfoString);
	}

	/**
	 * Same two ordered checks as secureLogin, but with no cause-chain inspection: every failure
	 * other than a direct LicenseContentException maps to the server-error key.
	 */
	@Before("secureBatchProcessingAccess()")
	public void secureBatchProcessing() throws DCMAException {
		if (client == null) {
			throw new DCMAException("Invalid Telrinex license", new LicenseContentException(
					"exc.telrinex.license.invalid.license.server.down"));
		} else {
			try {
				client.verifyLicense();
				client.verifyProcessedImagecount();
			} catch (LicenseContentException exception) {
				throw new DCMAException("Invalid Telrinex license", exception);
			} catch (Exception exception) {
				LOGGER.error("Error occurred while verifying license.", exception);
				throw new DCMAException("License could not be verified", new LicenseContentException(
						"exc.telrinex.license.server.error"));
			}
		}
	}

	/**
	 * Both null and "" count as failure here, so a key is only ever passed on when it has at least
	 * one character.
	 */
	@Before("getLicenseKey()")
	public void fetchLicenseKey() throws DCMAException {
		String licenseKey = null;
		try {
			licenseKey = client.fetchLicenseKey();
		} catch (Exception e) {
			throw new DCMAException("License could not be verified. Either the license server is not running or the license is invalid.",
					e);
		}
		if (licenseKey != null && !licenseKey.isEmpty()) {
			throw new DCMAException(licenseKey);
		} else {
			throw new DCMAException("License could not be verified. Either the license server is not running or the license is invalid.");
		}
	}

	/**
	 * A null daily hit limit is reported as "0", as are the other counts missing from older
	 * licenses.
	 */
	@Before("getHitsPerDay()")
	public void fetchHitsPerDay() throws DCMAException {
		Long hitsPerDay = null;
		try {
			hitsPerDay = client.fetchHitsPerDay();
		} catch (Exception e) {
			throw new DCMAException("License could not be verified. Either the license server is not running or the license is invalid.",
					e);
		}
		if (hitsPerDay == null) {
			LOGGER.info("Null value for Hits Per Day. It means customer have 4.1.2.x or lower version of license");
			throw new DCMAException("0");
		} else {
			throw new DCMAException(hitsPerDay.toString());
		}
	}

	/**
	 * A null web service license type is reported as "0".
	 */
	@Before("getWebServiceLicenseType()")
	public void fetchWebServiceLicenseType() throws DCMAException {
		Integer webServiceLicenseType = null;
		try {
			webServiceLicenseType = client.fetchWebServiceLicenseType();
		} catch (Exception e) {
			throw new DCMAException("License could not be verified. Either the license server is not running or the license is invalid.",
					e);
		}
		if (webServiceLicenseType == null) {
			LOGGER.info("Null value for Web Service License Type. It means customer has 4.1.2.x version or lower version of license");
			throw new DCMAException("0");
		} else {
			throw new DCMAException(webServiceLicenseType.toString());
		}
	}

	/**
	 * Guard advice: on success the advised switch check proceeds; on failure the caller gets a
	 * DCMAException with the server-error key as its cause.
	 */
	@Before("verifyWebServiceSwitch()")
	public void verifyWebServiceSwitchAspect() throws DCMAException {
		if (client == null) {
			throw new DCMAException("Invalid Telrinex license", new LicenseContentException(
					"exc.telrinex.license.invalid.license.server.down"));
		} else {
			try {
				client.verifyWebServices();
			} catch (LicenseContentException exception) {
				throw new DCMAException("Invalid Telrinex license", exception);
			} catch (Exception exception) {
				LOGGER.error("Error occurred while verifying license.", exception);
				String exceptionMessage = "License could not be verified";
				// Calling equalsIgnoreCase on the constant keeps a null exception message from
				// throwing here. Only the max-hits message is passed through verbatim; any other
				// text is replaced by the generic message.
				if (CommonConstants.MAX_HITS_ALLOWED_REACHED.equalsIgnoreCase(exception.getMessage())) {
					exceptionMessage = exception.getMessage();
				}
				throw new DCMAException(exceptionMessage, new LicenseContentException("exc.telrinex.license.server.error"));
			}
		}
	}

	/**
	 * The web service check runs first, so a disabled web service is reported before the daily hit
	 * limit is consulted.
	 */
	@Before("limitHitsPerDay()")
	public void verifyHitsPerDay() throws DCMAException {
		if (client == null) {
			throw new DCMAException("Invalid Telrinex license", new LicenseContentException(
					"exc.telrinex.license.invalid.license.server.down"));
		} else {
			try {
				client.verifyWebServices();
				client.verifyHitsPerDay();
			} catch (LicenseContentException exception) {
				throw new DCMAException("Invalid Telrinex license", exception);
			} catch (Exception exception) {
				LOGGER.error("Error occurred while verifying license.", exception);
				String exceptionMessage = "License could not be verified";
				// As in verifyWebServiceSwitchAspect, only the max-hits message survives; other
				// failure texts become "License could not be verified".
				if (CommonConstants.MAX_HITS_ALLOWED_REACHED.equalsIgnoreCase(exception.getMessage())) {
					exceptionMessage = exception.getMessage();
				}
				throw new DCMAException(exceptionMessage, new LicenseContentException("exc.telrinex.license.server.error"));
			}
		}
	}

	/**
	 * Checks web service validity and then the processed image count, stopping at the first
	 * failure.
	 */
	@Before("limitImagesProcessed()")
	public void verifyImagesProcessed() throws DCMAException {
		if (client == null) {
			throw new DCMAException("Invalid Telrinex license", new LicenseContentException(
					"exc.telrinex.license.invalid.license.server.down"));
		} else {
			try {
				client.verifyWebServices();
				client.verifyProcessedImagecount();
			} catch (LicenseContentException exception) {
				throw new DCMAException("Invalid Telrinex license", exception);
			} catch (Exception exception) {
				LOGGER.error("Error occurred while verifying license.", exception);
				String exceptionMessage = "License could not be verified";
				// Only the image-count-reached message is passed through; every other failure text
				// becomes the generic message.
				if (CommonConstants.IMAGE_COUNT_ALLOWED_REACHED.equalsIgnoreCase(exception.getMessage())) {
					exceptionMessage = exception.getMessage();
				}
				throw new DCMAException(exceptionMessage, new LicenseContentException("exc.telrinex.license.server.error"));
			}
		}
	}

	/**
	 * A single check on the IDE processed image count; only the IDE limit-reached message is
	 * passed through verbatim.
	 */
	@Before("limitIdeImagesProcessed()")
	public void verifyIdeImagesProcessed() throws DCMAException {
		if (client == null) {
			throw new DCMAException("Invalid Telrinex license", new LicenseContentException(
					"exc.telrinex.license.invalid.license.server.down"));
		} else {
			try {
				client.verifyIdeProcessedImageCount();
			} catch (LicenseContentException exception) {
				throw new DCMAException("Invalid Telrinex license", exception);
			} catch (Exception exception) {
				LOGGER.error("Error occurred while verifying license.", exception);
				String exceptionMessage = "License could not be verified";
				if (CommonConstants.IDE_IMAGE_COUNT_ALLOWED_REACHED.equalsIgnoreCase(exception.getMessage())) {
					exceptionMessage = exception.getMessage();
				}
				throw new DCMAException(exceptionMessage, new LicenseContentException("exc.telrinex.license.server.error"));
			}
		}
	}

	/**
	 * A single check on the ICR Plus processed image count; only the ICR Plus limit-reached
	 * message is passed through verbatim.
	 */
	@Before("limitIcrPlusImagesProcessed()")
	public void verifyIcrPlusImagesProcessed() throws DCMAException {
		if (client == null) {
			throw new DCMAException("Invalid Telrinex license", new LicenseContentException(
					"exc.telrinex.license.invalid.license.server.down"));
		} else {
			try {
				client.verifyIcrPlusProcessedImageCount();
			} catch (LicenseContentException exception) {
				throw new DCMAException("Invalid Telrinex license", exception);
			} catch (Exception exception) {
				LOGGER.error("Error occurred while verifying license.", exception);
				String exceptionMessage = "License could not be verified";
				if (CommonConstants.ICRPLUS_IMAGE_COUNT_ALLOWED_REACHED.equalsIgnoreCase(exception.getMessage())) {
					exceptionMessage = exception.getMessage();
				}
				throw new DCMAException(exceptionMessage, new LicenseContentException("exc.telrinex.license.server.error"));
			}
		}
	}

	/**
	 * Never proceeds, so the returned list replaces the advised method's result. A null, empty or
	 * "NA" detail yields an empty list, and any client failure, a null client included, becomes a
	 * DCMAException.
	 */
	@Around("getLicensedPremiumBatchClassList()")
	public List<String> fetchLicensedPremiumBatchClassList() throws DCMAException {
		List<String> premiumbatchClassList = new ArrayList<>();
		try {
			String premiumBatchClassesLicenseDetail = client.fetchPremiumBatchClassesLicenseDetail();
			if (premiumBatchClassesLicenseDetail != null && !premiumBatchClassesLicenseDetail.isEmpty()
					&& !"NA".equals(premiumBatchClassesLicenseDetail)) {
				// Entries are split on commas without trimming, so "A, B" gives "A" and " B".
				// Java's split drops trailing empty entries, so "A,B," gives two items while
				// "A,,B" keeps an empty middle entry.
				String[] premiumBatchClasses = premiumBatchClassesLicenseDetail.split(",");
				for (String batchClass : premiumBatchClasses) {
					premiumbatchClassList.add(batchClass);
				}
				// Both this return and the final one hand back the same list, which is empty
				// whenever no entries were added.
				return premiumbatchClassList;
			}
		} catch (Exception exception) {
			throw new DCMAException(
					"Error occurred while fetching list of premium BatchClasses. Either the license server is not running or the license is invalid.",
					exception);
		}

		return premiumbatchClassList;
	}
}

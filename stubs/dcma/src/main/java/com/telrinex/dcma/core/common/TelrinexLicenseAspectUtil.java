/*
 * Stand-in for the Telrinex document capture product, the host program that runs the licence client, the licence server and the
 * licence aspect; it is not part of this toolkit. Only the members that the toolkit calls, doing the plain work they expect.
 */
package com.telrinex.dcma.core.common;

import com.telrinex.dcma.core.DCMAException;

import java.util.List;

/**
 * The product's calls that the licence aspect guards: the aspect answers each by its advice, and refuses by DCMAException; a body
 * runs only where its advice lets the call through.
 */
public class TelrinexLicenseAspectUtil {

	/**
	 * Login setup, allowed with a valid licence.
	 */
	public void setup() throws DCMAException {
	}

	/**
	 * Batch processing, allowed with a valid licence.
	 */
	public void verifyLicense() throws DCMAException {
	}

	/**
	 * Licence details from the licence server, answered by the aspect.
	 */
	public void getInfoFromLicenseServer() throws DCMAException {
	}

	/**
	 * Licence expiry alert, raised by the aspect.
	 */
	public void setUpForLicenseExpiryAlert() throws DCMAException {
	}

	/**
	 * Web service access, allowed with the web service switch on.
	 */
	public void verifyWebServiceSwitch() throws DCMAException {
	}

	/**
	 * Web service hits per day, answered by the aspect.
	 */
	public void getHitsPerDay() throws DCMAException {
	}

	/**
	 * @return Integer- licence scope, answered by the aspect.
	 */
	public Integer getLicenseScope() throws DCMAException {
		return null;
	}

	/**
	 * @return List- licensed premium batch classes, answered by the aspect.
	 */
	public List<String> getLicensedPremiumBatchClassList() throws DCMAException {
		return null;
	}

	/**
	 * ID extraction licence expiry alert, raised by the aspect.
	 */
	public void setUpForIdeLicenseExpiryAlert() throws DCMAException {
	}

	/**
	 * ICR Plus licence expiry alert, raised by the aspect.
	 */
	public void setUpForIcrPlusLicenseExpiryAlert() throws DCMAException {
	}

	/**
	 * Advanced reporting type, answered by the aspect.
	 */
	public void verifyAdvancedReportingSwitch() throws DCMAException {
	}

	/**
	 * Licence key, answered by the aspect.
	 */
	public void getLicenseKey() throws DCMAException {
	}

	/**
	 * Web service licence type, answered by the aspect.
	 */
	public void getWebServiceLicenseType() throws DCMAException {
	}

	/**
	 * Images left, answered by the aspect.
	 */
	public void getNumberOfImagesLeft() throws DCMAException {
	}

	/**
	 * Annual image count, answered by the aspect.
	 */
	public void getAnnualImageCount() throws DCMAException {
	}

	/**
	 * Annual overage image count, answered by the aspect.
	 */
	public void getAnnualOverageImageCount() throws DCMAException {
	}

	/**
	 * Overage image consumption count, answered by the aspect.
	 */
	public void getOverageImageConsumptionCount() throws DCMAException {
	}

	/**
	 * ID extraction images left, answered by the aspect.
	 */
	public void getIdeNumberOfImagesLeft() throws DCMAException {
	}

	/**
	 * ID extraction annual image count, answered by the aspect.
	 */
	public void getIdeAnnualImageCount() throws DCMAException {
	}

	/**
	 * ID extraction switch, answered by the aspect.
	 */
	public void getIdeSwitch() throws DCMAException {
	}

	/**
	 * ICR Plus images left, answered by the aspect.
	 */
	public void getIcrPlusNumberOfImagesLeft() throws DCMAException {
	}

	/**
	 * ICR Plus annual image count, answered by the aspect.
	 */
	public void getIcrPlusAnnualImageCount() throws DCMAException {
	}

	/**
	 * Licence server environment type, answered by the aspect.
	 */
	public void getLicenseServerEnvType() throws DCMAException {
	}

	/**
	 * Licence model type, answered by the aspect.
	 */
	public void getLicenseModelType() throws DCMAException {
	}

	/**
	 * Licence account name, answered by the aspect.
	 */
	public void getLicenseAccountName() throws DCMAException {
	}

	/**
	 * Licence account licence id, answered by the aspect.
	 */
	public void getLicenseAccountLicenseId() throws DCMAException {
	}

	/**
	 * Allowed CPU core count, answered by the aspect.
	 */
	public void getAllowedCpuCount() throws DCMAException {
	}

	/**
	 * Web service hit, allowed below the hits per day limit.
	 */
	public void verifyHitsPerDay() throws DCMAException {
	}

	/**
	 * Image processing, allowed below the image count limit.
	 */
	public void verifyImagesProcessed() throws DCMAException {
	}

	/**
	 * ID extraction image processing, allowed below its image count limit.
	 */
	public void verifyIdeImagesProcessed() throws DCMAException {
	}

	/**
	 * ICR Plus image processing, allowed below its image count limit.
	 */
	public void verifyIcrPlusImagesProcessed() throws DCMAException {
	}

	/**
	 * Licensed OCR languages, answered by the aspect.
	 */
	public void getOCRLanguagesLicenseDetail() throws DCMAException {
	}
}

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
}

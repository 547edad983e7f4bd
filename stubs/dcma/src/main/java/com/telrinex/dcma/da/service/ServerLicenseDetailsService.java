/*
 * Stand-in for the Telrinex document capture product, the host program that runs the licence client, the licence server and the
 * licence aspect; it is not part of this toolkit. Only the members that the toolkit calls, doing the plain work they expect.
 */
package com.telrinex.dcma.da.service;

import com.telrinex.dcma.core.common.constants.CommonConstants;
import com.telrinex.dcma.da.domain.ServerLicenseDetails;
import com.telrinex.dcma.encryption.core.EncryptorDecryptor;
import com.telrinex.license.security.encryption.exception.CryptographyNotPossibleException;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * What this installation has consumed of its licence, in memory; nothing is recorded at first.
 */
public class ServerLicenseDetailsService {

	private final ServerLicenseDetails serverLicenseDetails = new ServerLicenseDetails();

	public ServerLicenseDetails getServerLicenseDetails() {
		return serverLicenseDetails;
	}

	/**
	 * To start the consumption of a licence key anew: the hits of today, and the image counts too where asked.
	 * 
	 * @param licenseKey- the licence key now in use.
	 * @param resetImageCount- true to reset the image counts too.
	 * @throws CryptographyNotPossibleException if a value can't be encrypted.
	 */
	public void resetServerLicenseDetails(final String licenseKey, final boolean resetImageCount)
			throws CryptographyNotPossibleException {
		final EncryptorDecryptor encryptor = EncryptorDecryptor.getEncryptorDecryptor();
		final String zero = encryptor.encryptString("0");
		serverLicenseDetails.setLicenseKey(encryptor.encryptString(licenseKey));
		serverLicenseDetails.setHitsPerDay(zero);
		serverLicenseDetails.setLastAccessedDate(encryptor.encryptString(new SimpleDateFormat(
				CommonConstants.LAST_ACCESSED_DATE_FORMAT).format(new Date())));
		if (resetImageCount) {
			serverLicenseDetails.setImageCount(zero);
			serverLicenseDetails.setIdeImageCount(zero);
			serverLicenseDetails.setIcrPlusImageCount(zero);
		}
	}
}

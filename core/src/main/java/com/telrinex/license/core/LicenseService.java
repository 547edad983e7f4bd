package com.telrinex.license.core;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Date;

/**
 * Remote licence service that the licence server offers to its clients over RMI.
 */
public interface LicenseService extends Remote {

	/**
	 * To verify an encrypted, serialized client request; returns the encrypted, serialized {@link ServerResponse}.
	 */
	byte[] verify(byte[] requestData, String publicKey) throws RemoteException;

	/**
	 * To verify a client request.
	 */
	ServerResponse verify(ClientRequest clientRequest) throws RemoteException;

	/**
	 * @return the switch allowing clients of other servers (platinum support).
	 */
	String getVerifyMultipleApplicationSwitchValue() throws RemoteException;

	/**
	 * @return the expiry date of the licence.
	 */
	Date getNotAfterDate() throws RemoteException;

	/**
	 * @return the expiry date of ID extraction.
	 */
	Date getIdeNotAfterDate() throws RemoteException;

	/**
	 * @return the expiry date of ICR Plus.
	 */
	Date getIcrPlusNotAfterDate() throws RemoteException;

	/**
	 * @return true if web services are licensed.
	 */
	Boolean verifyWebServices() throws RemoteException;

	/**
	 * @return true if ID extraction is licensed and not expired.
	 */
	Boolean verifyIdeStatus() throws RemoteException;

	/**
	 * @return true if ICR Plus is licensed and not expired.
	 */
	Boolean verifyIcrPlusStatus() throws RemoteException;

	/**
	 * @return the days before expiry from which the expiry alert shows.
	 */
	String getAlertMsgDays() throws RemoteException;

	/**
	 * @return the advanced reporting switch.
	 */
	String verifyAdvancedReporting() throws RemoteException;

	/**
	 * @return the licensed CPU core count.
	 */
	Integer getCpuCoreCount() throws RemoteException;

	/**
	 * @return the licensed OCR core count.
	 */
	Integer getOCRCoreCount() throws RemoteException;

	/**
	 * @return the licence details as text.
	 */
	String getLicenseInfo() throws RemoteException;

	/**
	 * @return the licence key.
	 */
	String fetchLicenseKey() throws RemoteException;

	/**
	 * @return the annual image count.
	 */
	Long getAnnualImageCount() throws RemoteException;

	/**
	 * @return the annual image count of ID extraction.
	 */
	Long getIdeAnnualImageCount() throws RemoteException;

	/**
	 * @return the ID extraction switch.
	 */
	String getIDESwitchValue() throws RemoteException;

	/**
	 * @return the annual overage image count.
	 */
	Long getAnnualOverageImageCount() throws RemoteException;

	/**
	 * @return the annual image count of ICR Plus.
	 */
	Long getIcrPlusAnnualImageCount() throws RemoteException;

	/**
	 * @return the high performance switch.
	 */
	String getHighPerformanceSwitch() throws RemoteException;

	/**
	 * @return the web service hits allowed per day.
	 */
	Long fetchHitsPerDay() throws RemoteException;

	/**
	 * @return the web service licence type: 0 image count, 1 hits per day.
	 */
	Integer fetchWebServiceLicenseType() throws RemoteException;

	/**
	 * @return the licensed OCR languages.
	 */
	String fetchOCRLanguagesLicenseDetail() throws RemoteException;

	/**
	 * @return the licensed premium batch classes.
	 */
	String fetchPremiumBatchClassesLicenseDetail() throws RemoteException;

	/**
	 * @return the licence server's environment type.
	 */
	Integer getLicenseServerEnvType() throws RemoteException;

	/**
	 * @return the licence model type.
	 */
	Integer getLicenseModelType() throws RemoteException;

	/**
	 * @return the licence account name.
	 */
	String getLicenseAccountName() throws RemoteException;

	/**
	 * @return the licence account's licence id.
	 */
	String getLicenseAccountLicenseId() throws RemoteException;

	/**
	 * @return the licence scope.
	 */
	Integer getLicenseScope() throws RemoteException;
}

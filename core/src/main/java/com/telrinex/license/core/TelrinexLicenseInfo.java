package com.telrinex.license.core;

import java.io.Serializable;
import java.util.Date;

/**
 * Extra content of the Telrinex licence, kept as a JavaBean in the licence certificate.
 */
public class TelrinexLicenseInfo implements Serializable {

	/**
	 * Constant as serial version UID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * MAC addresses of the licence server machine joined by '|', or * for any machine.
	 */
	private String macAddress;

	/**
	 * Web service switch, ON or OFF.
	 */
	private String webServiceSwitch;

	/**
	 * Days before expiry from which the expiry alert shows.
	 */
	private String alertMsgDays;

	/**
	 * Switch allowing clients of other servers (platinum support).
	 */
	private String verifyMultipleApplicationSwitch;

	/**
	 * Licensed CPU core count.
	 */
	private int maxCpuCount;

	/**
	 * Port of the licence server.
	 */
	private int port;

	/**
	 * Advanced reporting switch.
	 */
	private String advReportSwitch;

	/**
	 * Licence key.
	 */
	private String licenseKey;

	/**
	 * High performance switch.
	 */
	private String highPerformanceSwitch;

	/**
	 * Web service hits allowed per day.
	 */
	private Long hitsPerDay;

	/**
	 * Web service licence type: 0 image count, 1 hits per day.
	 */
	private Integer webServiceLicenseType;

	/**
	 * Licensed operating system: 0 Windows, 1 Linux, 2 both.
	 */
	private Integer operatingSystem;

	/**
	 * Licence type: 0 subscription, 1 perpetual.
	 */
	private Integer licenseType;

	/**
	 * Licence version.
	 */
	private String licenseVersion;

	/**
	 * Annual image count, -1 for unlimited.
	 */
	private Long annualImageCount;

	/**
	 * Annual overage image count, -1 for unlimited.
	 */
	private Long annualOverageImageCount;

	/**
	 * Licensed OCR languages.
	 */
	private String ocrLanguages;

	/**
	 * Licensed premium batch classes.
	 */
	private String premiumBatchClasses;

	/**
	 * ID extraction switch.
	 */
	private String ideSwitch;

	/**
	 * Annual image count of ID extraction.
	 */
	private Long ideAnnualImageCount;

	/**
	 * Expiry date of ID extraction.
	 */
	private Date ideNotAfter;

	/**
	 * ICR Plus switch.
	 */
	private String icrPlusSwitch;

	/**
	 * Annual image count of ICR Plus.
	 */
	private Long icrPlusAnnualImageCount;

	/**
	 * Expiry date of ICR Plus.
	 */
	private Date icrPlusNotAfter;

	/**
	 * Environment type of the licence server.
	 */
	private Integer licenseServerEnvType;

	/**
	 * Licence model type.
	 */
	private Integer licenseModelType;

	/**
	 * Licence account name.
	 */
	private String licenseAccountName;

	/**
	 * Licence id of the account.
	 */
	private String licenseId;

	/**
	 * Licence scope.
	 */
	private Integer licenseScope;

	/**
	 * Either the single value * or addresses joined by '|', so splitting on '|' gives one entry
	 * per address.
	 */
	public String getMacAddress() {
		return macAddress;
	}

	/**
	 * As a JavaBean, each property is known by its getter and setter names, not by the field name.
	 * Renaming a pair renames the property in the certificate.
	 */
	public void setMacAddress(final String macAddress) {
		this.macAddress = macAddress;
	}

	public String getWebServiceSwitch() {
		return webServiceSwitch;
	}

	public void setWebServiceSwitch(final String webServiceSwitch) {
		this.webServiceSwitch = webServiceSwitch;
	}

	public String getAlertMsgDays() {
		return alertMsgDays;
	}

	public void setAlertMsgDays(final String alertMsgDays) {
		this.alertMsgDays = alertMsgDays;
	}

	public String getVerifyMultipleApplicationSwitch() {
		return verifyMultipleApplicationSwitch;
	}

	public void setVerifyMultipleApplicationSwitch(final String verifyMultipleApplicationSwitch) {
		this.verifyMultipleApplicationSwitch = verifyMultipleApplicationSwitch;
	}

	/**
	 * A primitive, so it reads 0, never null, when the licence leaves it out, unlike the Integer
	 * and Long properties.
	 */
	public int getMaxCpuCount() {
		return maxCpuCount;
	}

	public void setMaxCpuCount(final int maxCpuCount) {
		this.maxCpuCount = maxCpuCount;
	}

	/**
	 * Also a primitive, so an unset port reads 0.
	 */
	public int getPort() {
		return port;
	}

	public void setPort(final int port) {
		this.port = port;
	}

	public String getAdvReportSwitch() {
		return advReportSwitch;
	}

	public void setAdvReportSwitch(final String advReportSwitch) {
		this.advReportSwitch = advReportSwitch;
	}

	public String getLicenseKey() {
		return licenseKey;
	}

	public void setLicenseKey(final String licenseKey) {
		this.licenseKey = licenseKey;
	}

	public String getHighPerformanceSwitch() {
		return highPerformanceSwitch;
	}

	public void setHighPerformanceSwitch(final String highPerformanceSwitch) {
		this.highPerformanceSwitch = highPerformanceSwitch;
	}

	/**
	 * Goes with web service licence type 1. Null when the licence doesn't set it.
	 */
	public Long getHitsPerDay() {
		return hitsPerDay;
	}

	public void setHitsPerDay(final Long hitsPerDay) {
		this.hitsPerDay = hitsPerDay;
	}

	public Integer getWebServiceLicenseType() {
		return webServiceLicenseType;
	}

	public void setWebServiceLicenseType(final Integer webServiceLicenseType) {
		this.webServiceLicenseType = webServiceLicenseType;
	}

	/**
	 * 0 Windows, 1 Linux, 2 both. ClientRequest codes its operating system only as 0 Windows and 1
	 * others.
	 */
	public Integer getOperatingSystem() {
		return operatingSystem;
	}

	public void setOperatingSystem(final Integer operatingSystem) {
		this.operatingSystem = operatingSystem;
	}

	public Integer getLicenseType() {
		return licenseType;
	}

	public void setLicenseType(final Integer licenseType) {
		this.licenseType = licenseType;
	}

	public String getLicenseVersion() {
		return licenseVersion;
	}

	public void setLicenseVersion(final String licenseVersion) {
		this.licenseVersion = licenseVersion;
	}

	/**
	 * -1 means unlimited, so check for it before comparing a count. The Long may also be null.
	 */
	public Long getAnnualImageCount() {
		return annualImageCount;
	}

	public void setAnnualImageCount(final Long annualImageCount) {
		this.annualImageCount = annualImageCount;
	}

	/**
	 * Same -1 rule as the annual image count.
	 */
	public Long getAnnualOverageImageCount() {
		return annualOverageImageCount;
	}

	public void setAnnualOverageImageCount(final Long annualOverageImageCount) {
		this.annualOverageImageCount = annualOverageImageCount;
	}

	public String getOcrLanguages() {
		return ocrLanguages;
	}

	public void setOcrLanguages(final String ocrLanguages) {
		this.ocrLanguages = ocrLanguages;
	}

	public String getPremiumBatchClasses() {
		return premiumBatchClasses;
	}

	public void setPremiumBatchClasses(final String premiumBatchClasses) {
		this.premiumBatchClasses = premiumBatchClasses;
	}

	public String getIdeSwitch() {
		return ideSwitch;
	}

	public void setIdeSwitch(final String ideSwitch) {
		this.ideSwitch = ideSwitch;
	}

	public Long getIdeAnnualImageCount() {
		return ideAnnualImageCount;
	}

	public void setIdeAnnualImageCount(final Long ideAnnualImageCount) {
		this.ideAnnualImageCount = ideAnnualImageCount;
	}

	public Date getIdeNotAfter() {
		return ideNotAfter;
	}

	public void setIdeNotAfter(final Date ideNotAfter) {
		this.ideNotAfter = ideNotAfter;
	}

	public String getIcrPlusSwitch() {
		return icrPlusSwitch;
	}

	public void setIcrPlusSwitch(final String icrPlusSwitch) {
		this.icrPlusSwitch = icrPlusSwitch;
	}

	public Long getIcrPlusAnnualImageCount() {
		return icrPlusAnnualImageCount;
	}

	public void setIcrPlusAnnualImageCount(final Long icrPlusAnnualImageCount) {
		this.icrPlusAnnualImageCount = icrPlusAnnualImageCount;
	}

	public Date getIcrPlusNotAfter() {
		return icrPlusNotAfter;
	}

	public void setIcrPlusNotAfter(final Date icrPlusNotAfter) {
		this.icrPlusNotAfter = icrPlusNotAfter;
	}

	/**
	 * Null in licences that predate this property. TelrinexLicenseConstant holds 0 as their
	 * default.
	 */
	public Integer getLicenseServerEnvType() {
		return licenseServerEnvType;
	}

	public void setLicenseServerEnvType(final Integer licenseServerEnvType) {
		this.licenseServerEnvType = licenseServerEnvType;
	}

	/**
	 * Like the environment type: null in older licences, with 0 as the default.
	 */
	public Integer getLicenseModelType() {
		return licenseModelType;
	}

	public void setLicenseModelType(final Integer licenseModelType) {
		this.licenseModelType = licenseModelType;
	}

	public String getLicenseAccountName() {
		return licenseAccountName;
	}

	public void setLicenseAccountName(final String licenseAccountName) {
		this.licenseAccountName = licenseAccountName;
	}

	public String getLicenseId() {
		return licenseId;
	}

	public void setLicenseId(final String licenseId) {
		this.licenseId = licenseId;
	}

	public Integer getLicenseScope() {
		return licenseScope;
	}

	public void setLicenseScope(final Integer licenseScope) {
		this.licenseScope = licenseScope;
	}
}

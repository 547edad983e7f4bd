/*
 * Stand-in for the Telrinex document capture product, the host program that runs the licence client, the licence server and the
 * licence aspect; it is not part of this toolkit. Only the members that the toolkit calls, doing the plain work they expect.
 */
package com.telrinex.dcma.da.domain;

/**
 * What this installation has consumed of its licence, each value encrypted by EncryptorDecryptor.
 */
public class ServerLicenseDetails {

	private String licenseKey;

	private String imageCount;

	private String ideImageCount;

	private String icrPlusImageCount;

	private String hitsPerDay;

	private String lastAccessedDate;

	public String getLicenseKey() {
		return licenseKey;
	}

	public void setLicenseKey(final String licenseKey) {
		this.licenseKey = licenseKey;
	}

	public String getImageCount() {
		return imageCount;
	}

	public void setImageCount(final String imageCount) {
		this.imageCount = imageCount;
	}

	public String getIdeImageCount() {
		return ideImageCount;
	}

	public void setIdeImageCount(final String ideImageCount) {
		this.ideImageCount = ideImageCount;
	}

	public String getIcrPlusImageCount() {
		return icrPlusImageCount;
	}

	public void setIcrPlusImageCount(final String icrPlusImageCount) {
		this.icrPlusImageCount = icrPlusImageCount;
	}

	public String getHitsPerDay() {
		return hitsPerDay;
	}

	public void setHitsPerDay(final String hitsPerDay) {
		this.hitsPerDay = hitsPerDay;
	}

	public String getLastAccessedDate() {
		return lastAccessedDate;
	}

	public void setLastAccessedDate(final String lastAccessedDate) {
		this.lastAccessedDate = lastAccessedDate;
	}
}

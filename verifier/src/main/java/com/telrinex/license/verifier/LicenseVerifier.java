/*
 * Builds a license manager from a named set of properties and checks the installed license with
 * it. The constructor must finish first, because it creates the manager that verifyLicense uses.
 */
package com.telrinex.license.verifier;

import com.telrinex.license.core.TelrinexLicenseManager;
import com.telrinex.license.core.LicenseCore;
import com.telrinex.license.core.annotation.Module;
import com.telrinex.license.core.annotation.PreferencePackage;

import de.schlichtherle.license.DefaultCipherParam;
import de.schlichtherle.license.DefaultKeyStoreParam;
import de.schlichtherle.license.DefaultLicenseParam;

import java.util.Properties;
import java.util.prefs.Preferences;

@Module(value = "telrinex-license-verifier")
public final class LicenseVerifier extends LicenseCore {

	/**
	 * Name passed to loadProperties to pick this verifier's settings.
	 */
	private static final String LICENSE_PROPERTY_NAME = "license-verifier";

	private Properties licenseProperties;

	private TelrinexLicenseManager manager;

	public LicenseVerifier() throws Exception {
		this.licenseProperties = loadProperties(LICENSE_PROPERTY_NAME);
		// The subject, keystore and passwords all come from the loaded properties, and the key
		// password is null. The license is kept under the current user's preferences node for
		// PreferencePackage's package.
		this.manager = new TelrinexLicenseManager(new DefaultLicenseParam(this.licenseProperties.getProperty("telrinex.subject"),
				Preferences.userNodeForPackage(PreferencePackage.class), new DefaultKeyStoreParam(this.getClass(), getResourcePath(this.licenseProperties
						.getProperty("telrinex.keystore_resource")), this.licenseProperties
						.getProperty("telrinex.keystore_resource.alias"), this.licenseProperties.getProperty("telrinex.keystore_store_pwd"),
				null), new DefaultCipherParam(this.licenseProperties.getProperty("telrinex.cipher_key_pwd"))));
	}

	public void verifyLicense() throws Exception {
		// Nothing is caught here, so any exception from the check reaches the caller.
		this.manager.verify();
	}

	public static void main(String[] args) throws Exception {
		// A failure while loading settings or verifying ends main with that exception.
		LicenseVerifier verifier = new LicenseVerifier();
		verifier.verifyLicense();
	}
}

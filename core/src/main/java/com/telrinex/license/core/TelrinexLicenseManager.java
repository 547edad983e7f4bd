package com.telrinex.license.core;

import de.schlichtherle.license.LicenseManager;
import de.schlichtherle.license.LicenseParam;

import java.util.Date;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

/**
 * Telrinex licence manager: TrueLicense's manager, which also keeps the system information in the licence's Preferences node.
 */
public class TelrinexLicenseManager extends LicenseManager {

	/**
	 * Preferences key of the last date on which a client was verified.
	 */
	private static final String LAST_CONFIG_DATE_KEY = "lastConfigDate";

	/**
	 * Constructor.
	 * 
	 * @param param- licence parameters.
	 */
	public TelrinexLicenseManager(final LicenseParam param) {
		super(param);
	}

	/**
	 * To get the system information kept for the licence.
	 * 
	 * @return SystemInfo- kept information, dated at the epoch when none is kept yet.
	 */
	public SystemInfo getSystemInfo() {
		final SystemInfo systemInfo = new SystemInfo();
		// A node without the key gives 0, so the date reads as the epoch until setSystemInfo has
		// run once.
		systemInfo.setLastConigDate(new Date(getPreferences().getLong(LAST_CONFIG_DATE_KEY, 0L)));
		return systemInfo;
	}

	/**
	 * To keep the system information for the licence.
	 * 
	 * @param systemInfo- information to keep.
	 * @throws BackingStoreException if the Preferences can't be written.
	 */
	public void setSystemInfo(final SystemInfo systemInfo) throws BackingStoreException {
		final Preferences preferences = getPreferences();
		// A null last date throws NullPointerException before anything is written.
		preferences.putLong(LAST_CONFIG_DATE_KEY, systemInfo.getLastConigDate().getTime());
		// Flushing writes the value to the backing store before returning, so a failure surfaces
		// here as BackingStoreException.
		preferences.flush();
	}

	/**
	 * @return Preferences- node of the installed licence.
	 */
	private Preferences getPreferences() {
		// With a null node in the licence parameters, both methods above throw
		// NullPointerException.
		return getLicenseParam().getPreferences();
	}
}

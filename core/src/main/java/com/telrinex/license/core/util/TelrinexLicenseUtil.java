package com.telrinex.license.core.util;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Utilities of the Telrinex licence.
 */
public final class TelrinexLicenseUtil {

	/**
	 * Holds only static methods, so it is never instantiated.
	 */
	private TelrinexLicenseUtil() {
	}

	/**
	 * To get the hardware addresses of this machine, as the licence's mac_address tokens are written: upper-case hex pairs joined
	 * by '-', e.g. 00-1A-2B-3C-4D-5E.
	 * 
	 * @return List- hardware addresses of this machine.
	 * @throws SocketException if the network interfaces can't be read.
	 */
	public static List<String> getSystemMacAddress() throws SocketException {
		final List<String> macAddresses = new ArrayList<String>();
		// Interfaces without a hardware address are skipped. The list follows the order of
		// getNetworkInterfaces, keeps duplicates and may be empty.
		for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
			final byte[] address = networkInterface.getHardwareAddress();
			if (address != null && address.length > 0) {
				final StringBuilder macAddress = new StringBuilder();
				for (byte part : address) {
					// %02X prints a byte as its unsigned value: (byte) -85 gives AB and 1 gives
					// 01.
					macAddress.append(macAddress.length() == 0 ? "" : "-").append(String.format("%02X", part));
				}
				macAddresses.add(macAddress.toString());
			}
		}
		return macAddresses;
	}
}

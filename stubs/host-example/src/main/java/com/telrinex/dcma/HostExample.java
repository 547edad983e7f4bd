/*
 * Stand-in for the Telrinex document capture product, the host program that runs the licence client, the licence server and the
 * licence aspect; it is not part of this toolkit. It does the product's part and no more: it loads the modules into one Spring
 * context, whose start runs the licence server and the licence client, and calls the product's guarded calls once each.
 */
package com.telrinex.dcma;

import com.telrinex.dcma.core.DCMAException;
import com.telrinex.dcma.core.common.TelrinexLicenseAspectUtil;

import java.util.concurrent.Callable;

import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Host example: the product's start, with the licence modules, and one guarded call for each purpose of the licence aspect.
 */
public final class HostExample {

	private HostExample() {
	}

	public static void main(final String[] args) {
		try (ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("META-INF/dcma-core/applicationContext.xml",
				"META-INF/telrinex-license-server/applicationContext.xml", "META-INF/telrinex-license-client/applicationContext.xml",
				"META-INF/telrinex-license-aspect/applicationContext.xml")) {
			final TelrinexLicenseAspectUtil util = context.getBean(TelrinexLicenseAspectUtil.class);
			call("login setup", () -> { util.setup(); return "allowed"; });
			call("batch processing", () -> { util.verifyLicense(); return "allowed"; });
			call("licence details", () -> { util.getInfoFromLicenseServer(); return null; });
			call("licence expiry alert", () -> { util.setUpForLicenseExpiryAlert(); return "no alert"; });
			call("web service switch", () -> { util.verifyWebServiceSwitch(); return "allowed"; });
			call("hits per day", () -> { util.getHitsPerDay(); return null; });
			call("licence scope", util::getLicenseScope);
			call("premium batch classes", util::getLicensedPremiumBatchClassList);
		}
	}

	/**
	 * To make a guarded call and print its answer, or its refusal.
	 * 
	 * @param purpose- what the call is for.
	 * @param call- the call.
	 */
	private static void call(final String purpose, final Callable<?> call) {
		try {
			System.out.println(purpose + ": " + call.call());
		} catch (final DCMAException exception) {
			System.out.println(purpose + ": " + exception.getMessage()
					+ (exception.getCause() == null ? "" : " (" + exception.getCause().getLocalizedMessage() + ")"));
		} catch (final Exception exception) {
			System.out.println(purpose + ": failed, " + exception);
		}
	}
}

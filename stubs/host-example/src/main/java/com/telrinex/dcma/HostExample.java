/*
 * Stand-in for the Telrinex document capture product, the host program that runs the licence client, the licence server and the
 * licence aspect; it is not part of this toolkit. It does the product's part and no more: it loads the modules into one Spring
 * context, whose start runs the licence server and the licence client, and calls the product's guarded calls once each.
 */
package com.telrinex.dcma;

import com.telrinex.dcma.core.DCMAException;
import com.telrinex.dcma.core.common.TelrinexLicenseAspectUtil;
import com.telrinex.dcma.recostar.service.RecostarService;
import com.telrinex.dcma.util.TelrinexRecostarUtil;
import com.telrinex.dcma.webservice.TelrinexWebServiceAPI;

import java.util.concurrent.Callable;

import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Host example: the product's start, with the licence modules, and one guarded call for each advice of the licence aspect.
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
			call("ID extraction licence expiry alert", () -> { util.setUpForIdeLicenseExpiryAlert(); return "no alert"; });
			call("ICR Plus licence expiry alert", () -> { util.setUpForIcrPlusLicenseExpiryAlert(); return "no alert"; });
			call("advanced reporting", () -> { util.verifyAdvancedReportingSwitch(); return null; });
			call("licence key", () -> { util.getLicenseKey(); return null; });
			call("web service licence type", () -> { util.getWebServiceLicenseType(); return null; });
			call("images left", () -> { util.getNumberOfImagesLeft(); return null; });
			call("annual image count", () -> { util.getAnnualImageCount(); return null; });
			call("annual overage image count", () -> { util.getAnnualOverageImageCount(); return null; });
			call("overage image consumption count", () -> { util.getOverageImageConsumptionCount(); return null; });
			call("ID extraction images left", () -> { util.getIdeNumberOfImagesLeft(); return null; });
			call("ID extraction annual image count", () -> { util.getIdeAnnualImageCount(); return null; });
			call("ID extraction switch", () -> { util.getIdeSwitch(); return null; });
			call("ICR Plus images left", () -> { util.getIcrPlusNumberOfImagesLeft(); return null; });
			call("ICR Plus annual image count", () -> { util.getIcrPlusAnnualImageCount(); return null; });
			call("licence server environment type", () -> { util.getLicenseServerEnvType(); return null; });
			call("licence model type", () -> { util.getLicenseModelType(); return null; });
			call("licence account name", () -> { util.getLicenseAccountName(); return null; });
			call("licence account licence id", () -> { util.getLicenseAccountLicenseId(); return null; });
			call("allowed CPU count", () -> { util.getAllowedCpuCount(); return null; });
			call("hits per day limit", () -> { util.verifyHitsPerDay(); return "allowed"; });
			call("images processed limit", () -> { util.verifyImagesProcessed(); return "allowed"; });
			call("ID extraction images processed limit", () -> { util.verifyIdeImagesProcessed(); return "allowed"; });
			call("ICR Plus images processed limit", () -> { util.verifyIcrPlusImagesProcessed(); return "allowed"; });
			call("OCR languages", () -> { util.getOCRLanguagesLicenseDetail(); return null; });
			final TelrinexRecostarUtil recostarUtil = context.getBean(TelrinexRecostarUtil.class);
			call("OCR core count", () -> { recostarUtil.getOCRCoreCount(); return null; });
			final RecostarService recostarService = context.getBean(RecostarService.class);
			call("Recostar OCR", () -> { recostarService.recognize(); return "allowed"; });
			final TelrinexWebServiceAPI webServiceAPI = context.getBean(TelrinexWebServiceAPI.class);
			call("web service", () -> { webServiceAPI.processBatch(); return "allowed"; });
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

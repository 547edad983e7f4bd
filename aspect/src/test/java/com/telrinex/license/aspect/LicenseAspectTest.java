/*
 * Checks that, with the product's services, licence client and licence aspect wired together and
 * no licence server running, each licence-gated call is refused with a DCMAException carrying an
 * exact message. Each test gets its own context, built as a field and closed after the test.
 * assertRefused runs one call and compares the refusal message. Only getLicenseScope answers
 * instead of refusing.
 */
package com.telrinex.license.aspect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.telrinex.dcma.core.DCMAException;
import com.telrinex.dcma.core.common.TelrinexLicenseAspectUtil;
import com.telrinex.dcma.recostar.service.RecostarService;
import com.telrinex.dcma.webservice.TelrinexWebServiceAPI;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.springframework.aop.support.AopUtils;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class LicenseAspectTest {

	/**
	 * The product's services, the client and the aspect, wired as the product wires them, with no licence server up.
	 */
	private final ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext(
			"META-INF/dcma-core/applicationContext.xml", "META-INF/telrinex-license-client/applicationContext.xml",
			"META-INF/telrinex-license-aspect/applicationContext.xml");

	private final TelrinexLicenseAspectUtil util = context.getBean(TelrinexLicenseAspectUtil.class);

	@After
	public void close() {
		context.close();
	}

	@Test
	public void loginBatchRecostarAndWebServiceGatesRefuse() throws Exception {
		// The refusals below are only meaningful if calls on the util pass through the proxy's
		// advice, so this is checked first.
		assertTrue(AopUtils.isAopProxy(util));
		assertRefused("License could not be verified", () -> { util.setup(); return null; });
		assertRefused("License could not be verified", () -> { util.verifyLicense(); return null; });
		assertRefused("License could not be verified", () -> { context.getBean(RecostarService.class).recognize(); return null; });
		// The web service call fails with the client's own message rather than the generic
		// verification message of the other gates.
		assertRefused("No Active license server is available.", () -> {
			context.getBean(TelrinexWebServiceAPI.class).processBatch();
			return null;
		});
	}

	@Test
	public void imagesProcessedLimitRefuses() throws Exception {
		assertRefused("License could not be verified", () -> { util.verifyImagesProcessed(); return null; });
	}

	@Test
	public void annualImageCountRefuses() throws Exception {
		assertRefused("License could not be verified. Either the license server is not running or the license is invalid.", () -> {
			util.getAnnualImageCount();
			return null;
		});
	}

	@Test
	public void scopeAnswersZeroAndPremiumBatchClassesRefuse() throws Exception {
		// The scope call answers 0 rather than throwing, unlike the premium batch class list.
		assertEquals(Integer.valueOf(0), util.getLicenseScope());
		assertRefused("Error occurred while fetching list of premium BatchClasses. "
				+ "Either the license server is not running or the license is invalid.", util::getLicensedPremiumBatchClassList);
	}

	/**
	 * A call that returns normally reaches fail. Any exception other than DCMAException propagates
	 * and fails the test.
	 */
	private static void assertRefused(final String message, final Callable<?> call) throws Exception {
		try {
			call.call();
			fail("allowed without licence");
		} catch (final DCMAException exception) {
			assertEquals(message, exception.getMessage());
		}
	}
}

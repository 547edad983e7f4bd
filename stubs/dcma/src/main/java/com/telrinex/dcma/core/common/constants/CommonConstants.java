/*
 * Stand-in for the Telrinex document capture product, the host program that runs the licence client, the licence server and the
 * licence aspect; it is not part of this toolkit. Only the members that the toolkit calls, doing the plain work they expect.
 */
package com.telrinex.dcma.core.common.constants;

/**
 * Constants of the Telrinex product.
 */
public final class CommonConstants {

	public static final String IMAGE_COUNT_ALLOWED_REACHED = "Maximum allowed image count processed.";

	public static final String IDE_IMAGE_COUNT_ALLOWED_REACHED = "Maximum allowed image count for ID extraction processed.";

	public static final String ICRPLUS_IMAGE_COUNT_ALLOWED_REACHED = "Maximum allowed image count for ICR Plus processed.";

	public static final String MAX_HITS_ALLOWED_REACHED = "Maximum allowed web service hits per day reached.";

	public static final String LAST_ACCESSED_DATE_FORMAT = "yyyy-MM-dd";

	private CommonConstants() {
	}
}

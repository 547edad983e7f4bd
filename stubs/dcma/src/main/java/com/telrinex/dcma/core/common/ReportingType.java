/*
 * Stand-in for the Telrinex document capture product, the host program that runs the licence client, the licence server and the
 * licence aspect; it is not part of this toolkit. Only the members that the toolkit calls, doing the plain work they expect.
 */
package com.telrinex.dcma.core.common;

/**
 * Reporting types of the licence.
 */
public enum ReportingType {
	STANDARD(0, "Standard"), ADVANCED(1, "Advanced");

	private final int id;

	private final String name;

	ReportingType(final int id, final String name) {
		this.id = id;
		this.name = name;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	/**
	 * @param id- id of the reporting type.
	 * @return ReportingType- the type of that id, null for none.
	 */
	public static ReportingType valueOf(final int id) {
		for (ReportingType type : values()) {
			if (type.id == id) {
				return type;
			}
		}
		return null;
	}
}

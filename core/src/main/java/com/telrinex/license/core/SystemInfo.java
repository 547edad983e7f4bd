package com.telrinex.license.core;

import java.io.Serializable;
import java.util.Date;

/**
 * System information kept beside the installed licence.
 */
public class SystemInfo implements Serializable {

	/**
	 * Constant as serial version UID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Last date on which a client was verified.
	 */
	private Date lastConigDate;

	/**
	 * Null until set. The field name is part of the serialized form, so renaming it drops stored
	 * values.
	 */
	public Date getLastConigDate() {
		return lastConigDate;
	}

	public void setLastConigDate(final Date lastConigDate) {
		this.lastConigDate = lastConigDate;
	}
}

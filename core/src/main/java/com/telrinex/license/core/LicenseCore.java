package com.telrinex.license.core;

import com.telrinex.license.core.annotation.Module;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Base class of the licence components: logging and the settings of the component's {@link Module}.
 */
public abstract class LicenseCore {

	/**
	 * Logger of the component.
	 */
	protected final Logger log = LoggerFactory.getLogger(getClass());

	/**
	 * To load the properties file of this module.
	 * 
	 * @param name- name of the properties file without its extension.
	 * @return Properties- loaded properties.
	 * @throws IOException if the file is missing or can't be read.
	 */
	protected Properties loadProperties(final String name) throws IOException {
		// For a class whose Module value is core and a name of license, this gives
		// /META-INF/core/license.properties.
		final String path = getResourcePath(name + ".properties");
		final InputStream inputStream = getClass().getResourceAsStream(path);
		// getResourceAsStream returns null for a missing resource instead of throwing.
		if (inputStream == null) {
			throw new FileNotFoundException("Properties file not found on the classpath: " + path);
		}
		final Properties properties = new Properties();
		try {
			properties.load(inputStream);
		} finally {
			inputStream.close();
		}
		return properties;
	}

	/**
	 * To get the classpath path of a resource of this module.
	 * 
	 * @param name- name of the resource.
	 * @return String- path as /META-INF/&lt;module&gt;/&lt;name&gt;.
	 */
	protected String getResourcePath(final String name) {
		// The leading slash makes the path absolute on the classpath rather than relative to the
		// class's package.
		return "/META-INF/" + getClass().getAnnotation(Module.class).value() + "/" + name;
	}
}

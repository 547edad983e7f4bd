package com.telrinex.license.core.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the module of a licence component; its settings and stores lie in the classpath folder <code>META-INF/&lt;name&gt;/</code>.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Module {

	/**
	 * @return String- name of the module, e.g. telrinex-license-server.
	 */
	String value();
}

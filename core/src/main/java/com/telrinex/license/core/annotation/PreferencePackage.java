package com.telrinex.license.core.annotation;

/**
 * Marks the package whose Preferences node keeps the installed licence.
 */
public @interface PreferencePackage {
}

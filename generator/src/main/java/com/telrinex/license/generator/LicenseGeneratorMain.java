/*
 * Command-line entry point that builds a generator and writes one license file.
 */
package com.telrinex.license.generator;

/**
 * Main start generator.
 */
public class LicenseGeneratorMain {

	public static void main(String[] args) throws Exception {

		LicenseGenerator generator = new LicenseGenerator();
		generator.generateLicense();
	}
}

/*
 * Stand-in for the Telrinex document capture product, the host program that runs the licence client, the licence server and the
 * licence aspect; it is not part of this toolkit. Only the members that the toolkit calls, doing the plain work they expect.
 */
package com.telrinex.dcma.encryption.core;

import com.telrinex.license.security.encryption.bouncycastle.BouncyCastleEncryptor;
import com.telrinex.license.security.encryption.exception.CryptographyNotPossibleException;

/**
 * Encryption of the values that the product stores, here on the licence toolkit's encryptor with its built-in key.
 */
public final class EncryptorDecryptor {

	private static final EncryptorDecryptor ENCRYPTOR_DECRYPTOR = new EncryptorDecryptor();

	public static EncryptorDecryptor getEncryptorDecryptor() {
		return ENCRYPTOR_DECRYPTOR;
	}

	/**
	 * @param value- plain value, may be null.
	 * @return String- encrypted value, null for null.
	 * @throws CryptographyNotPossibleException if the value can't be encrypted.
	 */
	public String encryptString(final String value) throws CryptographyNotPossibleException {
		return value == null ? null : BouncyCastleEncryptor.getEncryptor().encrypt(value);
	}

	/**
	 * @param value- encrypted value, may be null.
	 * @return String- plain value, null for null.
	 * @throws CryptographyNotPossibleException if the value can't be decrypted.
	 */
	public String decryptString(final String value) throws CryptographyNotPossibleException {
		return value == null ? null : BouncyCastleEncryptor.getEncryptor().decrypt(value);
	}
}

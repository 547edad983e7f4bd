package com.telrinex.license.security.encryption;

import com.telrinex.license.security.encryption.exception.CryptographyNotPossibleException;

import java.security.NoSuchAlgorithmException;

/**
 * Encrypts and decrypts the data exchanged between licence client and licence server.
 */
public interface IEncryptor {

	/**
	 * To encrypt bytes.
	 * 
	 * @param data- plain bytes.
	 * @return byte[]- encrypted bytes.
	 * @throws NoSuchAlgorithmException if the cipher algorithm is not available.
	 * @throws CryptographyNotPossibleException if the data can't be encrypted.
	 */
	byte[] encrypt(byte[] data) throws NoSuchAlgorithmException, CryptographyNotPossibleException;

	/**
	 * To decrypt bytes.
	 * 
	 * @param data- encrypted bytes.
	 * @return byte[]- plain bytes.
	 * @throws CryptographyNotPossibleException if the data is not encrypted under this encryptor's key, or altered.
	 */
	byte[] decrypt(byte[] data) throws CryptographyNotPossibleException;

	/**
	 * To encrypt a String.
	 * 
	 * @param data- plain text.
	 * @return String- encrypted text.
	 * @throws CryptographyNotPossibleException if the text can't be encrypted.
	 */
	String encrypt(String data) throws CryptographyNotPossibleException;

	/**
	 * To decrypt a String.
	 * 
	 * @param data- encrypted text.
	 * @return String- plain text.
	 * @throws CryptographyNotPossibleException if the text is not encrypted under this encryptor's key, or altered.
	 */
	String decrypt(String data) throws CryptographyNotPossibleException;
}

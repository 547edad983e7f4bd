package com.telrinex.license.security.encryption.bouncycastle;

import com.telrinex.license.security.encryption.IEncryptor;
import com.telrinex.license.security.encryption.exception.CryptographyNotPossibleException;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.Security;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

/**
 * AES/GCM encryptor on the Bouncy Castle provider: the AES key is the SHA-256 digest of the encryptor's key, and each encrypted
 * block is its random IV followed by the cipher text and its authentication tag.
 */
public final class BouncyCastleEncryptor implements IEncryptor {

	/**
	 * Built-in key that licence client and licence server share; the vendor sets its own.
	 */
	private static final String BUILT_IN_KEY = "<license-transport-key>";

	private static final String TRANSFORMATION = "AES/GCM/NoPadding";

	/**
	 * A 12-byte IV is GCM's standard nonce size. It is drawn fresh for every encryption, since
	 * reusing an IV under the same key breaks GCM.
	 */
	private static final int IV_LENGTH = 12;

	/**
	 * A 16-byte tag, so 14 plain bytes encrypt to 12 + 14 + 16 = 42 bytes, which is 56 Base64
	 * characters.
	 */
	private static final int TAG_LENGTH_BITS = 128;

	private static final SecureRandom RANDOM = new SecureRandom();

	static {
		// The provider is registered once per JVM; getCipher looks it up by name, so this must run
		// first.
		if (Security.getProvider(BouncyCastleProvider.PROVIDER_NAME) == null) {
			Security.addProvider(new BouncyCastleProvider());
		}
	}

	/**
	 * AES key of this encryptor.
	 */
	private final SecretKeySpec secretKey;

	private BouncyCastleEncryptor(final String key) throws CryptographyNotPossibleException {
		try {
			// SHA-256 gives 32 bytes, so any key text becomes an AES-256 key. Client and server
			// must use the same text.
			secretKey = new SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8)), "AES");
		} catch (final NoSuchAlgorithmException exception) {
			throw new CryptographyNotPossibleException("Key digest not available.", exception);
		}
	}

	/**
	 * @return IEncryptor- encryptor with the built-in key.
	 * @throws CryptographyNotPossibleException if the key can't be made.
	 */
	public static IEncryptor getEncryptor() throws CryptographyNotPossibleException {
		return new BouncyCastleEncryptor(BUILT_IN_KEY);
	}

	/**
	 * @param key- key of the encryptor.
	 * @return IEncryptor- encryptor with the given key.
	 * @throws CryptographyNotPossibleException if the key can't be made.
	 */
	public static IEncryptor getEncryptor(final String key) throws CryptographyNotPossibleException {
		return new BouncyCastleEncryptor(key);
	}

	@Override
	public byte[] encrypt(final byte[] data) throws NoSuchAlgorithmException, CryptographyNotPossibleException {
		final byte[] iv = new byte[IV_LENGTH];
		RANDOM.nextBytes(iv);
		try {
			// doFinal appends the tag to the cipher text.
			final byte[] cipherText = getCipher(Cipher.ENCRYPT_MODE, iv).doFinal(data);
			return ByteBuffer.allocate(IV_LENGTH + cipherText.length).put(iv).put(cipherText).array();
		} catch (final NoSuchAlgorithmException exception) {
			throw exception;
		} catch (final GeneralSecurityException exception) {
			throw new CryptographyNotPossibleException("Data could not be encrypted.", exception);
		}
	}

	@Override
	public byte[] decrypt(final byte[] data) throws CryptographyNotPossibleException {
		try {
			// Anything of IV length or shorter holds no cipher text. Shorter-than-tag remainders
			// fail in doFinal.
			if (data == null || data.length <= IV_LENGTH) {
				throw new GeneralSecurityException("Encrypted data is too short.");
			}
			final byte[] iv = new byte[IV_LENGTH];
			System.arraycopy(data, 0, iv, 0, IV_LENGTH);
			// A wrong key or altered bytes fail the tag check here and come out as
			// CryptographyNotPossibleException.
			return getCipher(Cipher.DECRYPT_MODE, iv).doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
		} catch (final GeneralSecurityException exception) {
			throw new CryptographyNotPossibleException("Data could not be decrypted.", exception);
		}
	}

	@Override
	public String encrypt(final String data) throws CryptographyNotPossibleException {
		try {
			return Base64.getEncoder().encodeToString(encrypt(data.getBytes(StandardCharsets.UTF_8)));
		} catch (final NoSuchAlgorithmException exception) {
			// Wrapped because the String form does not declare NoSuchAlgorithmException.
			throw new CryptographyNotPossibleException("Data could not be encrypted.", exception);
		}
	}

	@Override
	public String decrypt(final String data) throws CryptographyNotPossibleException {
		try {
			return new String(decrypt(Base64.getDecoder().decode(data)), StandardCharsets.UTF_8);
		} catch (final IllegalArgumentException exception) {
			// Invalid Base64 is reported like any other decryption failure.
			throw new CryptographyNotPossibleException("Data is not Base64.", exception);
		}
	}

	/**
	 * @param mode- Cipher.ENCRYPT_MODE or Cipher.DECRYPT_MODE.
	 * @param iv- initialisation vector.
	 * @return Cipher- AES/GCM cipher of the Bouncy Castle provider with this encryptor's key.
	 * @throws GeneralSecurityException if the cipher is not available.
	 */
	private Cipher getCipher(final int mode, final byte[] iv) throws GeneralSecurityException {
		// A new Cipher per call, so no cipher state is shared between calls.
		final Cipher cipher = Cipher.getInstance(TRANSFORMATION, BouncyCastleProvider.PROVIDER_NAME);
		cipher.init(mode, secretKey, new GCMParameterSpec(TAG_LENGTH_BITS, iv));
		return cipher;
	}
}

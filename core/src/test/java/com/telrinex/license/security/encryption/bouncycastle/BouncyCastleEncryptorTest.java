/*
 * Tests BouncyCastleEncryptor through IEncryptor. Bytes and strings must round trip under the
 * built-in key and under a key passed as a string. Data encrypted under another key, or changed by
 * one bit, must be refused with CryptographyNotPossibleException.
 */
package com.telrinex.license.security.encryption.bouncycastle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.telrinex.license.security.encryption.IEncryptor;
import com.telrinex.license.security.encryption.exception.CryptographyNotPossibleException;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class BouncyCastleEncryptorTest {

	@Test
	public void bytesAndStringsComeBackWholeWithTheBuiltInAndAPassedKey() throws Exception {
		final IEncryptor builtIn = BouncyCastleEncryptor.getEncryptor();
		// The passed key is itself a string round-tripped under the built-in key.
		final IEncryptor passed = BouncyCastleEncryptor.getEncryptor(builtIn.decrypt(builtIn.encrypt("session key")));
		final byte[] data = "client request".getBytes(StandardCharsets.UTF_8);
		for (IEncryptor encryptor : new IEncryptor[] {builtIn, passed}) {
			assertArrayEquals(data, encryptor.decrypt(encryptor.encrypt(data)));
			// Characters beyond ASCII must come back unchanged.
			assertEquals("Licence accepted. äöü", encryptor.decrypt(encryptor.encrypt("Licence accepted. äöü")));
		}
	}

	@Test
	public void dataUnderAnotherKeyOrAlteredIsRefused() throws Exception {
		final IEncryptor encryptor = BouncyCastleEncryptor.getEncryptor();
		final byte[] encrypted = encryptor.encrypt("client request".getBytes(StandardCharsets.UTF_8));
		assertRefused(BouncyCastleEncryptor.getEncryptor("another key"), encrypted);
		// Flipping the lowest bit of the last byte must make decryption throw rather than return
		// changed data.
		encrypted[encrypted.length - 1] ^= 1;
		assertRefused(encryptor, encrypted);
	}

	/**
	 * Any other exception propagates and also fails the test.
	 */
	private static void assertRefused(final IEncryptor encryptor, final byte[] encrypted) {
		try {
			encryptor.decrypt(encrypted);
			fail("decrypted data that is not its own");
		} catch (final CryptographyNotPossibleException expected) {
			// refused
		}
	}
}

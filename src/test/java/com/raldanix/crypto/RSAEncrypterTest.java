/*
 * Checks RSAEncrypter two ways: main must create its fixed key files and print a settlement
 * message whose decryption equals the original, and generated key-file pairs must decrypt a
 * message only with their own private key.
 */
package com.raldanix.crypto;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.io.PrintStream;
import java.nio.file.Path;
import java.security.PrivateKey;
import java.security.PublicKey;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class RSAEncrypterTest {

	@TempDir
	Path dir;

	/**
	 * The key files hold serialized key objects, so a single readObject yields the key that the
	 * callers cast.
	 */
	private static Object read(String file) throws Exception {
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
			return in.readObject();
		}
	}

	@Test
	public void mainCreatesKeysAndDecryptsSettlementMessage() {
		File privateKey = new File("C:/keys/pay_gate_iBank_private_code.xf");
		File publicKey = new File("C:/keys/pay_gate_iBank_public_code.xf");
		// Deleting the keys first means the existence check below proves main wrote them itself.
		privateKey.delete();
		publicKey.delete();
		PrintStream stdout = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Output is captured into memory and stdout is restored in finally, even if main throws.
		System.setOut(new PrintStream(out, true));
		try {
			RSAEncrypter.main(new String[0]);
		} finally {
			System.setOut(stdout);
		}
		String text = out.toString();
		assertTrue(privateKey.exists() && publicKey.exists());
		// Offsets 15 and 16 skip the label texts; each slice keeps everything up to the next label
		// or the end of output.
		String original = text.substring(text.indexOf("Original Text: ") + 15, text.indexOf("Encrypted Text: "));
		assertTrue(original.startsWith("<settlementInfo>"));
		assertEquals(original, text.substring(text.indexOf("Decrypted Text: ") + 16));
	}

	@Test
	public void keyFilesEncryptAndDecryptOnlyWithTheirPair() throws Exception {
		String privateFile = dir.resolve("a/b/private.xf").toString();
		String publicFile = dir.resolve("a/b/public.xf").toString();
		String otherPrivateFile = dir.resolve("other/private.xf").toString();
		// The a/b and other directories are new under the temporary folder, yet the key files must
		// be present there after generateKey.
		assertFalse(RSAEncrypter.areKeysPresent(privateFile, publicFile));
		RSAEncrypter.generateKey(privateFile, publicFile);
		assertTrue(RSAEncrypter.areKeysPresent(privateFile, publicFile));
		RSAEncrypter.generateKey(otherPrivateFile, dir.resolve("other/public.xf").toString());

		String message = "<netAmount>565.0</netAmount>";
		byte[] cipherText = RSAEncrypter.encrypt(message, (PublicKey) read(publicFile));
		assertEquals(message, RSAEncrypter.decrypt(cipherText, (PrivateKey) read(privateFile)));
		assertNotEquals(message, RSAEncrypter.decrypt(cipherText, (PrivateKey) read(otherPrivateFile)));
	}
}

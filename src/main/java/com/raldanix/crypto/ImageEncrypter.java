/*
 * Encrypts images into files and decrypts them back with the password-based PBEWithMD5AndDES
 * cipher. Each direction derives its key from the password with the shared class salt and 20
 * iterations, so decrypting needs the password used to encrypt. The File and output-path overloads
 * wrap the BufferedImage versions: encryption writes the image as JPG through a
 * CipherOutputStream, and decryption reads through a CipherInputStream and can rewrite the result
 * as a plain JPG.
 */
package com.raldanix.crypto;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;
import javax.imageio.ImageIO;

public class ImageEncrypter {

	private static String salt = "98745654";
	

	// Module to Decrypt an image
	public static BufferedImage decryptImage(String pwd, String encryptedFilename) throws Exception {
		PBEKeySpec pbeKeySpec;
        PBEParameterSpec pbeParamSpec;
        SecretKeyFactory keyFac;
        pbeKeySpec = new PBEKeySpec(pwd.toCharArray()); // "password to use for the decryption"
        // Salt bytes and iteration count must match the encryption side; changing either makes
        // existing files unreadable.
        pbeParamSpec = new PBEParameterSpec(salt.getBytes(), 20);
        keyFac = SecretKeyFactory.getInstance("PBEWithMD5AndDES");
        SecretKey pbeKey = keyFac.generateSecret(pbeKeySpec);

        Cipher pbeCipher = Cipher.getInstance("PBEWithMD5AndDES");
        // Initialize PBE Cipher with key and parameters
        pbeCipher.init(Cipher.DECRYPT_MODE, pbeKey, pbeParamSpec);
		try (FileInputStream fileinput = new FileInputStream(encryptedFilename); // "encrypted file name"
				CipherInputStream cis = new CipherInputStream(fileinput, pbeCipher)) {
			// ImageIO.read returns null when no reader recognises the decrypted bytes, and that
			// null is passed on to callers.
			return ImageIO.read(cis);
		}
	}

	// Module to Encrypt an image
	public static void encryptImage(String pwd, BufferedImage input, String outputPathWithFilename) throws Exception {

		SecretKeyFactory keyFac = SecretKeyFactory.getInstance("PBEWithMD5AndDES");
		PBEKeySpec pbeKeySpec = new PBEKeySpec(pwd.toCharArray()); // "password to use for the encryption"
        PBEParameterSpec pbeParamSpec = new PBEParameterSpec(salt.getBytes(), 20);
        SecretKey pbeKey = keyFac.generateSecret(pbeKeySpec);
        Cipher pbeCipher = Cipher.getInstance("PBEWithMD5AndDES");
		pbeCipher.init(Cipher.ENCRYPT_MODE, pbeKey, pbeParamSpec);
		try (FileOutputStream output = new FileOutputStream(outputPathWithFilename); // "ouput file"
				CipherOutputStream cos = new CipherOutputStream(output, pbeCipher)) {
			// Closing the cipher stream flushes the final padded block; JPG re-encoding is lossy,
			// so decrypted pixels can differ from the input.
			ImageIO.write(input, "JPG", cos);
		}
	}

	// Module to Encrypt an image
	public static void encryptImage(String pwd, File inputFile, String outputPathWithFilename) throws Exception {
		// ImageIO.read returns null for a format it cannot read.
		BufferedImage input = ImageIO.read(inputFile);
		encryptImage(pwd, input, outputPathWithFilename);
	}

	// Decryption module
	public static void decryptImage(String pwd, String encryptedFilename,
			String outputFilenameWithPath) throws Exception {
		// The decrypted image is written unencrypted to the output path.
		BufferedImage bi = decryptImage(pwd, encryptedFilename);
		try (FileOutputStream output = new FileOutputStream(outputFilenameWithPath)) { // "output file"
			ImageIO.write(bi, "JPG", output);
		}
	}

}

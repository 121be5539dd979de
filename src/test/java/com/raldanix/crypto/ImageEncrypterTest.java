/*
 * Encrypts a generated 40×30 JPEG both from its file and from the in-memory image, then checks
 * that the outputs are not readable images, that the right password restores the size while a
 * wrong one yields null, and that repeated decryption does not leak file descriptors.
 */
package com.raldanix.crypto;

import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.management.ManagementFactory;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.management.UnixOperatingSystemMXBean;

public class ImageEncrypterTest {

	@TempDir
	File dir;

	@Test
	public void encryptsAndDecryptsImagesWithThePassword() throws Exception {
		BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.ORANGE);
		g.fillRect(5, 5, 20, 10);
		g.dispose();
		File jpeg = new File(dir, "in.jpg");
		assertTrue(ImageIO.write(image, "jpg", jpeg));
		String fromFile = new File(dir, "file.enc").getPath();
		String fromImage = new File(dir, "image.enc").getPath();

		ImageEncrypter.encryptImage("secret", jpeg, fromFile);
		ImageEncrypter.encryptImage("secret", image, fromImage);
		// ImageIO returns null for data it cannot recognise, so null here shows the encrypted
		// files no longer read as images.
		assertNull(ImageIO.read(new File(fromFile)));
		assertNull(ImageIO.read(new File(fromImage)));

		BufferedImage back = ImageEncrypter.decryptImage("secret", fromFile);
		assertEquals(40, back.getWidth());
		assertEquals(30, back.getHeight());
		File out = new File(dir, "out.jpg");
		ImageEncrypter.decryptImage("secret", fromImage, out.getPath());
		assertEquals(40, ImageIO.read(out).getWidth());

		assertNull(ImageEncrypter.decryptImage("wrong", fromFile));

		// each decryption closes the encrypted file again
		assumeTrue(ManagementFactory.getOperatingSystemMXBean() instanceof UnixOperatingSystemMXBean);
		UnixOperatingSystemMXBean os = (UnixOperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean();
		// The count after ten decryptions must stay below this baseline plus ten, so the calls
		// cannot each leave the encrypted file open.
		long open = os.getOpenFileDescriptorCount();
		for (int i = 0; i < 10; i++) ImageEncrypter.decryptImage("secret", fromFile);
		assertTrue(os.getOpenFileDescriptorCount() < open + 10);
	}
}

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Locale;

import javax.imageio.ImageIO;

import com.raldanix.common.CurrencyUtil;
import com.raldanix.common.TxCurrency;
import com.raldanix.common.TxFinAmount;
import com.raldanix.crypto.ImageEncrypter;

// Encrypts a JPEG with a password and decrypts it back, then works with amounts.
// After the build: java -cp target/classes example/Example.java PASSWORD IMAGE.jpg
public class Example {

	public static void main(String[] args) throws Exception {
		String pwd = args[0];
		String encrypted = args[1] + ".enc";
		String decrypted = args[1] + ".dec.jpg";
		ImageEncrypter.encryptImage(pwd, new File(args[1]), encrypted);
		ImageEncrypter.decryptImage(pwd, encrypted, decrypted);
		BufferedImage image = ImageIO.read(new File(decrypted));
		System.out.println("Encrypted: " + encrypted + ", decrypted: " + decrypted
				+ " (" + image.getWidth() + "x" + image.getHeight() + ")");

		Locale.setDefault(Locale.US); // the amounts below are written the US way
		TxFinAmount amount = new TxFinAmount("1,250.50", "USD");
		amount.setExchangeRate(110);
		amount.sum(new TxFinAmount("49.50", "USD"));
		double local = amount.toLocalLocalCurrency();
		System.out.println("Sum: " + amount.getFormattedValue() + " " + amount.getISOCode());
		System.out.println("In " + TxCurrency.DEFAULT_CURRENCY + ": " + local);
		System.out.println("Verified: " + TxFinAmount.verify(amount, false));
		System.out.println("Paisa: " + CurrencyUtil.toPaisaValue(local, true));
	}
}

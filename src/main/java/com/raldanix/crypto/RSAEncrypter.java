package com.raldanix.crypto;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;

import javax.crypto.Cipher;

import java.util.Base64;

public class RSAEncrypter {
    public static final String ALGORITHM="RSA/ECB/PKCS1PADDING";

    
    public static void generateKey(String PRIVATE_KEY_FILE, String PUBLIC_KEY_FILE) {
        try {
            final KeyPairGenerator keyGen = KeyPairGenerator.getInstance("RSA");
            keyGen.initialize(5120);
            final KeyPair key = keyGen.generateKeyPair();

            File privateKeyFile = new File(PRIVATE_KEY_FILE);
            File publicKeyFile = new File(PUBLIC_KEY_FILE);

            // Create files to store public and private key
            if (privateKeyFile.getParentFile() != null) {
                privateKeyFile.getParentFile().mkdirs();
            }
            privateKeyFile.createNewFile();

            if (publicKeyFile.getParentFile() != null) {
                publicKeyFile.getParentFile().mkdirs();
            }
            publicKeyFile.createNewFile();

            // Saving the Public key in a file
            ObjectOutputStream publicKeyOS = new ObjectOutputStream(
                    new FileOutputStream(publicKeyFile));
            publicKeyOS.writeObject(key.getPublic());
            publicKeyOS.close();

            // Saving the Private key in a file
            ObjectOutputStream privateKeyOS = new ObjectOutputStream(
                    new FileOutputStream(privateKeyFile));
            privateKeyOS.writeObject(key.getPrivate());
            privateKeyOS.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The method checks if the pair of public and private key has been generated.
     *
     * @return flag indicating if the pair of keys were generated.
     */
    public static boolean areKeysPresent(String PRIVATE_KEY_FILE, String PUBLIC_KEY_FILE) {
        File privateKey = new File(PRIVATE_KEY_FILE);
        File publicKey = new File(PUBLIC_KEY_FILE);
        if (privateKey.exists() && publicKey.exists()) {
            return true;
        }
        return false;
    }

    /**
     * Encrypt the plain text using public key.
     *
     * @param text
     *          : original plain text
     * @param key
     *          :The public key
     * @return Encrypted text, or null on failure
     */
    public static byte[] encrypt(String text, PublicKey key) {
        byte[] cipherText = null;
        try {
            final Cipher cipher = Cipher.getInstance(ALGORITHM);
            // encrypt the plain text using the public key
            cipher.init(Cipher.ENCRYPT_MODE, key);
            cipherText = cipher.doFinal(text.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cipherText;
    }

    /**
     * Decrypt text using private key.
     *
     * @param text
     *          :encrypted text
     * @param key
     *          :The private key
     * @return plain text, or null on failure
     */
    public static String decrypt(byte[] text, PrivateKey key) {
        byte[] decryptedText = null;
        try {
            // get an RSA cipher object
            final Cipher cipher = Cipher.getInstance(ALGORITHM);

            // decrypt the text using the private key
            cipher.init(Cipher.DECRYPT_MODE, key);
            decryptedText = cipher.doFinal(text);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return decryptedText == null ? null : new String(decryptedText);
    }


    public static void main(String[] args) {

        try{
        	String PRIVATE_KEY_FILE="C:/keys/pay_gate_iBank_private_code.xf";
        	String PUBLIC_KEY_FILE="C:/keys/pay_gate_iBank_public_code.xf";

            // Check if the pair of keys are present else generate those.
            if (!areKeysPresent(PRIVATE_KEY_FILE, PUBLIC_KEY_FILE)) {
                // Method generates a pair of keys using the RSA algorithm and stores it
                // in their respective files
                generateKey(PRIVATE_KEY_FILE, PUBLIC_KEY_FILE);
            }

            final String originalText="<settlementInfo>\n"+
            "  <merchantInfo>\n"+
            "    <merchantId>IBB.MRCNT.00000000000001</merchantId>\n"+
            "    <merchantName>Example Merchant Ltd</merchantName>\n"+
            "    <settlementAcc>00000000000000001</settlementAcc>\n"+
            "  </merchantInfo>\n"+
            "  <txInfo>\n"+
            "    <settlementId>IBB.SETTLE.99140916500336</settlementId>\n"+
            "    <noOfTx>63</noOfTx>\n"+
            "    <netAmount>565.0</netAmount>\n"+
            "    <settlementAmount>553.54</settlementAmount>\n"+
            "    <chargeAmount>9.97</chargeAmount>\n"+
            "    <vatAmount>1.49</vatAmount>\n"+
            "    <settlementDate>1409161145</settlementDate>\n"+
            "  </txInfo>\n"+
            "</settlementInfo>\n";
            		

            System.out.println(originalText.length());
            // Encrypt the string using the public key
            ObjectInputStream inputStream = new ObjectInputStream(new FileInputStream(PUBLIC_KEY_FILE));
            final PublicKey publicKey = (PublicKey) inputStream.readObject();
            inputStream.close();
            final byte[] cipherText = encrypt(originalText, publicKey);

            // Decrypt the cipher text using the private key.
            inputStream = new ObjectInputStream(new FileInputStream(PRIVATE_KEY_FILE));
            final PrivateKey privateKey = (PrivateKey) inputStream.readObject();
            inputStream.close();
            final String plainText = decrypt(cipherText, privateKey);

            // Printing the Original, Encrypted and Decrypted Text
            System.out.println("Original Text: " + originalText);
            System.out.println("Encrypted Text: " + 	(Base64.getMimeEncoder().encodeToString(cipherText)));
            System.out.println("Decrypted Text: " + plainText);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

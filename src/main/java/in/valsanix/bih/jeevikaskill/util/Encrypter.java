/*
 * Encrypts a string with DES in CBC mode with PKCS5 padding and returns the ciphertext as
 * single-line Base64. The key and IV are built from fixed strings inside encryptText, so the same
 * input always gives the same output.
 */
package in.valsanix.bih.jeevikaskill.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class Encrypter {
    private static byte[] sharedkey = {};
    private static byte[] sharedvector = {};

    public String encryptText(String plainText)
            throws Exception {

        String TESTKEY = "";
        DESKeySpec keySpec = new DESKeySpec(TESTKEY.getBytes("UTF-8"));
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey key = keyFactory.generateSecret(keySpec);

        // The plaintext is UTF-8 encoded, and padding rounds the ciphertext up to a multiple of 8
        // bytes: 5 input bytes give 8, and 8 give 16.
        byte[] clearText = plainText.getBytes("UTF-8");

        IvParameterSpec IvParameters = new IvParameterSpec(
                "".getBytes());

        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key, IvParameters);
        byte[] encryptedText = cipher.doFinal(clearText);

        // NO_WRAP keeps the Base64 on one line with no trailing newline.
        return Base64.encodeToString(encryptedText, Base64.NO_WRAP);
    }

}

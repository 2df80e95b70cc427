package in.valsanix.bih.jeevikaskill.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class Cryptography_Android {

    // Reads a QR card's Base64 text, enciphered with DES/CBC under the given key (its first
    // eight bytes are both the key and the vector).
    public String decrypt(String encryptedText, String key)
            throws Exception {

        byte[] keyBytes = key.getBytes("UTF-8");
        DESKeySpec keySpec = new DESKeySpec(keyBytes);
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey secretKey = keyFactory.generateSecret(keySpec);

        IvParameterSpec IvParameters = new IvParameterSpec(keyBytes, 0, 8);

        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, secretKey, IvParameters);
        byte[] clearText = cipher.doFinal(Base64.decode(encryptedText, Base64.DEFAULT));

        return new String(clearText, "UTF-8");
    }

}

/*
 * Encrypts text with AES in ECB mode and PKCS5 padding under a fixed built-in key, returning
 * single-line Base64 (NO_WRAP); decrypt undoes the Base64 and then the cipher, so it reads what
 * encrypt wrote. Each call builds its own Cipher, and the two methods share only the key spec.
 */
package com.zalbezo.gp.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * des:AES 加解密, 密文为 Base64 文本
 */
public class AesUtil {
    private static final String KEY = "zalbezo@sdk#2017";
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    /**
     * The key bytes come from the platform default charset; these 16 ASCII characters give a
     * 128-bit AES key.
     */
    private final SecretKeySpec keySpec = new SecretKeySpec(KEY.getBytes(), "AES");

    public String encrypt(String text) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, keySpec);
        return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
    }

    public String decrypt(String text) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, keySpec);
        return new String(cipher.doFinal(Base64.decode(text, Base64.NO_WRAP)), "UTF-8");
    }
}

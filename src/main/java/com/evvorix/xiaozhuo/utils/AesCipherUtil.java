package com.evvorix.xiaozhuo.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 接口报文加解密 (the protocol's encoding): a response body is Base64(AES/ECB/PKCS5Padding(UTF-8 JSON)).
 * The key is the setting "api_aes_key" (SpUtil), default {@link #DEFAULT_KEY}; the stand-in server
 * (stubs/server) reads the same key from "aesKey" in stubs/server/seed.json.
 */
public class AesCipherUtil {
    public static final String KEY_AES_KEY = "api_aes_key";
    public static final String DEFAULT_KEY = "XzStubServerKey1";
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    private static SecretKeySpec key() {
        Object k = SpUtil.get(KEY_AES_KEY, DEFAULT_KEY);
        String s = k == null || "".equals(k) ? DEFAULT_KEY : k.toString();
        return new SecretKeySpec(s.getBytes(StandardCharsets.UTF_8), "AES");
    }

    public static String encrypt(String plain) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key());
            return Base64.encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * @return the plain text, or null when the text is not a response of this encoding
     */
    public static String decrypt(String encrypted) {
        if (encrypted == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, key());
            return new String(cipher.doFinal(Base64.decode(encrypted.trim(), Base64.DEFAULT)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}

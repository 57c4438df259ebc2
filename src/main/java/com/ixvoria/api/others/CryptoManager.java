/*
 * Encrypts text for a request header with constant AES key and IV bytes and returns the result as
 * one-line Base64. The single shared instance holds no state, and all the work happens in encrypt.
 */
package com.ixvoria.api.others;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Builds the "atu-token" header: AES/CBC/PKCS5Padding with KEY and IV, output Base64 (NO_WRAP).
 * The server decrypts it with the same constants.
 */
public class CryptoManager {

    /**
     * Each string is 16 ASCII characters, which gives a 128-bit key and the 16-byte IV that CBC
     * needs.
     */
    public static final String KEY = "Ixv0r1aAtuKey#16";
    public static final String IV = "Ixv0r1aAtuIV#016";

    private static CryptoManager shared;

    private CryptoManager() {
    }

    public static synchronized CryptoManager getShared() {
        if (shared == null) {
            shared = new CryptoManager();
        }
        return shared;
    }

    public String encrypt(String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE,
                    new SecretKeySpec(KEY.getBytes(StandardCharsets.US_ASCII), "AES"),
                    new IvParameterSpec(IV.getBytes(StandardCharsets.US_ASCII)));
            byte[] encrypted = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // Wraps checked crypto failures, so callers need no try block.
            throw new RuntimeException(e);
        }
    }
}

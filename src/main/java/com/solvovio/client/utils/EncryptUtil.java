package com.solvovio.client.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * One-way digests of secrets before they are sent.
 */
public class EncryptUtil {

    /**
     * The MD5 digest of the text's bytes in the given charset (e.g. "utf8"), as 32 lower-case hex
     * digits.
     */
    public static String encrypt(String text, String charset) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] hash = digest.digest(text.getBytes(charset));
            StringBuilder hex = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                hex.append(Character.forDigit((b >> 4) & 0xf, 16));
                hex.append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // Every Java runtime has MD5, and the callers name a standard charset.
            throw new IllegalStateException(e);
        }
    }
}

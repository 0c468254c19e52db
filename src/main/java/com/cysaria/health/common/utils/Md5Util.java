/*
 * Hashes strings to lowercase MD5 hex with one MessageDigest created at class load.
 */
package com.cysaria.health.common.utils;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
    /**
     * Shared by all callers; MessageDigest isn't safe for use by several threads at once, which is
     * why md5 is synchronized.
     */
    private static final MessageDigest digest;

    static {
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    public static synchronized String md5(final String s) {
        // Null and empty input both return "", not the hash of an empty string.
        if (TextUtils.isEmpty(s)) return "";
        // getBytes uses the platform's default charset. digest both hashes and resets, so the
        // shared instance is ready for the next call.
        final byte[] messageDigest = digest.digest(s.getBytes());
        String result = "";
        for (final byte b : messageDigest) {
            String tmp = Integer.toHexString(0xFF & b);
            // Pads single-digit bytes, e.g. 0x0a becomes "0a", so the result is always 32
            // characters.
            if (tmp.length() == 1) {
                tmp = "0" + tmp;
            }
            result += tmp;
        }
        return result;
    }
}

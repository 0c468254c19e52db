/*
 * Converts between strings and bytes by charset name. Null passes through as null, and an
 * unsupported charset becomes an unchecked IllegalStateException.
 */
package com.cysaria.ksoap.client.health.util.codec.binary;

import java.io.UnsupportedEncodingException;

public class StringUtils {

    private static IllegalStateException charsetError(String csn, UnsupportedEncodingException e) {
        // The message joins the charset name with the text of the checked exception.
        return new IllegalStateException(csn + ": " + e);
    }

    public static String newStringUtf8(byte[] bytes) {
        // Every Java platform must support UTF-8, so the error path does not occur for the two
        // UTF-8 helpers.
        return newString(bytes, "UTF-8");
    }

    public static String newString(byte[] bytes, String charset) {
        try {
            return bytes == null ? null : new String(bytes, charset);
        } catch (UnsupportedEncodingException e) {
            throw charsetError(charset, e);
        }
    }

    public static byte[] getBytesUtf8(String string) {
        return getBytes(string, "UTF-8");
    }

    public static byte[] getBytes(String string, String charset) {
        try {
            return string == null ? null : string.getBytes(charset);
        } catch (UnsupportedEncodingException e) {
            throw charsetError(charset, e);
        }
    }
}

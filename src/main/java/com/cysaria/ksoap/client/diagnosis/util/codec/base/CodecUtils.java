package com.cysaria.ksoap.client.diagnosis.util.codec.base;

import java.io.UnsupportedEncodingException;

/**
 * Turns the checked UnsupportedEncodingException into an unchecked IllegalStateException.
 */
public class CodecUtils {
    private static IllegalStateException wrapException(final String charsetName, final UnsupportedEncodingException e) {
        // The message names the charset. The original exception is only in the text, not attached
        // as the cause.
        return new IllegalStateException(charsetName + ": " + e);
    }

    /**
     * Gets the String from a byte array in UTF-8
     *
     * @param bytes the byte array to read from
     * @return String created from the byte array
     * @see java.lang.String#String(byte[], String)
     */
    public static String newStringUtf8(final byte[] bytes) {
        // Every Java platform must support UTF-8, so the wrapped failure is not expected on this
        // path.
        return newString(bytes, "UTF-8");
    }

    /**
     * Gets the String from a byte array.
     *
     * @param bytes the byte array to read from
     * @param charsetName the encoding to use.
     * @return String created from the byte array, or null if the array is null
     * @see java.lang.String#String(byte[], String)
     */
    public static String newString(final byte[] bytes, final String charsetName) {
        try {
            // Null input yields null rather than throwing.
            return bytes == null ? null : new String(bytes, charsetName);
        } catch (final UnsupportedEncodingException e) {
            throw wrapException(charsetName, e);
        }
    }

    /**
     * Gets the byte array from a String in UTF-8
     *
     * @param string the String to get bytes from
     * @return the byte array representation of the String.
     * @see java.lang.String#getBytes(String)
     */
    public static byte[] getBytesUtf8(final String string) {
        // UTF-8 is always available, and a null string gives null.
        return getBytes(string, "UTF-8");
    }

    /**
     * Encodes the string to a sequence of bytes
     *
     * @param string the String to get bytes from.
     * @param charsetName the encoding you want to use.
     * @return the byte array representation of the String, or null if the String is null.
     * @see java.lang.String#getBytes(String)
     */
    public static byte[] getBytes(final String string, final String charsetName) {
        try {
            return string == null ? null : string.getBytes(charsetName);
        } catch (final UnsupportedEncodingException e) {
            throw wrapException(charsetName, e);
        }
    }
}

/*
 * Encodes with the JDK's basic encoder, so the output has no line breaks, and decodes with its
 * MIME decoder, which skips line separators and any other characters outside the base64 alphabet.
 */
package com.cysaria.ksoap.client.health.util.codec.binary;

/**
 * Base64 (RFC 4648, no line breaks) for the auth token and file transfer.
 */
public class Base64 {

    public static byte[] encodeBase64(byte[] data) {
        return java.util.Base64.getEncoder().encode(data);
    }

    public static String encodeBase64String(byte[] data) {
        return StringUtils.newStringUtf8(encodeBase64(data));
    }

    public static byte[] decodeBase64(byte[] data) {
        return java.util.Base64.getMimeDecoder().decode(data);
    }
}

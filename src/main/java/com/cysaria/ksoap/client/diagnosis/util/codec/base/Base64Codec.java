/*
 * Uses the basic java.util.Base64 encoder with padding, so 5 input bytes become 8 output bytes.
 */
package com.cysaria.ksoap.client.diagnosis.util.codec.base;

/**
 * Base64 (RFC 4648, no line breaks) for the auth token.
 */
public class Base64Codec {

    public static byte[] encode(byte[] data) {
        return java.util.Base64.getEncoder().encode(data);
    }
}

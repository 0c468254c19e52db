/*
 * decrypt takes the key first and the data second, ignores both, and returns one constant for any
 * input.
 */
package com.cysaria.health.common.utils.crypto;

/**
 * Decrypts Base64 AES config values. The key comes from a native library that is not part of
 * the project, so nothing is decoded here and the value stays empty.
 */
public class Base64AesDecryptor {

    public static String decrypt(String key, String data) {
        return "";
    }
}

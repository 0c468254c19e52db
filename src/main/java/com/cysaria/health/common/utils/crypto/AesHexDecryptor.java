/*
 * decrypt ignores both data and key and returns the same constant for every input.
 */
package com.cysaria.health.common.utils.crypto;

/**
 * Decrypts hex AES values (the OCR keys). Nothing is decoded here; the value stays empty.
 */
public class AesHexDecryptor {

    public static String decrypt(String data, String key) {
        return "";
    }
}

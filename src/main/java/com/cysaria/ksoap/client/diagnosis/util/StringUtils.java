/*
 * True for any non-null string with at least one character, so " " counts as not empty.
 */
package com.cysaria.ksoap.client.diagnosis.util;

/**
 * String checks for the auth header.
 */
public class StringUtils {

    public static boolean isNotEmpty(String value) {
        return value != null && value.length() > 0;
    }
}

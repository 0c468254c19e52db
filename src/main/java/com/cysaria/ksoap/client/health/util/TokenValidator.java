/*
 * isNotEmpty accepts whitespace, while isValid trims it first.
 */
package com.cysaria.ksoap.client.health.util;

/**
 * String checks for the auth header and the login reply.
 */
public class TokenValidator {

    public static boolean isNotEmpty(String value) {
        return value != null && value.length() > 0;
    }

    /**
     * A session id is usable when it holds non-blank text.
     */
    public static boolean isValid(String value) {
        // trim drops leading and trailing characters up to U+0020, so " " fails here but passes
        // isNotEmpty.
        return value != null && value.trim().length() > 0;
    }
}

/*
 * Turns null boxed numbers into zero, and null or empty strings into a fallback value.
 */
package com.cysaria.health.common.utils;

import android.text.TextUtils;

public class NullSafe {
    public NullSafe() {
    }

    public static int intOrZero(Integer val) {
        return val == null ? 0 : val;
    }

    public static float floatOrZero(Float val) {
        return val == null ? 0.0F : val;
    }

    public static String stringOrEmpty(String val) {
        return stringOrDefault(val, "");
    }

    public static String stringOrDefault(String val, String defaultVal) {
        // Empty strings count as missing too: stringOrDefault("", "n/a") returns "n/a".
        return TextUtils.isEmpty(val) ? defaultVal : val;
    }
}

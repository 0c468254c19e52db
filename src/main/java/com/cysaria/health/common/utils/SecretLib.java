/*
 * getHighLevelSecretKey ignores its context and always returns null.
 */
package com.cysaria.health.common.utils;

import android.content.Context;

/**
 * The key the native SecretKeyLib hands out; the library is not part of the project, so there is
 * no key.
 */
public class SecretLib {

    public static String getHighLevelSecretKey(Context context) {
        return null;
    }
}

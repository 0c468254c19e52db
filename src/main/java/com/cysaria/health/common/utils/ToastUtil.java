/*
 * Shows short messages through either a new Toast per call or one shared Toast. The shared Toast
 * exists only after initToast has been called with the Application; until then showToastText,
 * showToastWithDuration and showChineseToast do nothing.
 */
package com.cysaria.health.common.utils;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.regex.Pattern;

public class ToastUtil {
    private static Toast toast;

    @SuppressLint("ShowToast")
    public static void initToast(Application application) {
        if (toast == null) {
            // Built with the Application context and empty text so the one instance can be reused;
            // later calls replace its text rather than stacking new toasts.
            toast = Toast.makeText(application, "", Toast.LENGTH_SHORT);
        }
    }

    public static void showToast(Context context, String message) {
        if (!TextUtils.isEmpty(message)) {
            // Makes a new Toast every time, so it works without initToast, but rapid calls queue
            // several toasts.
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showToastText(String message) {
        if (toast != null) {
            toast.setText(message);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    public static void showToastWithDuration(String message, int duration) {
        if (toast != null) {
            toast.setText(message);
            // duration goes straight to Toast, normally LENGTH_SHORT or LENGTH_LONG.
            toast.setDuration(duration);
            toast.show();
        }
    }

    public static void showChineseToast(final String tip) {
        try {
            if (!TextUtils.isEmpty(tip)) {
                String ss = tip;
                String pattern = "[\\u4e00-\\u9fa5\\p{P}\\s]+";
                // The whole text must match, so only CJK ideographs, punctuation and whitespace
                // pass: "保存成功！" is shown, while "Error 500" or any text with digits is dropped.
                if (Pattern.matches(pattern, ss)) {
                    showToastText(tip);
                }
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }
}

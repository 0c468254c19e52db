/*
 * Two unrelated helpers: an age label built from DateUtils.getAge, and a check whether the package
 * in WEIXIN_PACKAGE is installed.
 */
package com.cysaria.health.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.cysaria.health.common.utils.date.DateUtils;

import java.util.Date;

public class AgeUtils {

    private static final String WEIXIN_PACKAGE = "com.tencent.mm";

    /** 如 "30岁"；生日为空时为空串 */
    public static String calculateAge(Date birthday) {
        // Example: a birthday 30 full years back gives "30岁".
        return birthday == null ? "" : DateUtils.getAge(birthday) + "岁";
    }

    /** 微信支付页面需要已安装微信 */
    public static boolean isWeixinAvailable(Context context) {
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, so reaching
            // the next line means it is installed.
            context.getPackageManager().getPackageInfo(WEIXIN_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}

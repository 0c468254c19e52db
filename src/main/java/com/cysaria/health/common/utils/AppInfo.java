/*
 * Reads facts about the running app: whether external storage is mounted, and the version name
 * from the package manager. The application singleton serves as the context.
 */
package com.cysaria.health.common.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.cysaria.health.common.app.GlobalApplication;

public class AppInfo {
    /**
     * True only when the state string equals MEDIA_MOUNTED, so a read-only mount returns false.
     */
    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED);
    }

    public static String getVersionName() {
        // Starts as "" so any failure in the lookup below returns an empty string rather than
        // null.
        String versionName = "";
        try {
            PackageManager pm = GlobalApplication.getInstance().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(GlobalApplication.getInstance().getPackageName(), 0);
            pi.applicationInfo.loadIcon(pm);
            versionName = pi.versionName;
            // A missing or empty version name is also turned into "", so callers never get null.
            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }
}

/*
 * Subclasses must implement onGranted. onDenied may be overridden; by default it only shows tip as
 * a toast on the given activity.
 */
package com.cysaria.health.common.permission;

import android.app.Activity;

import com.cysaria.health.common.utils.ToastUtil;

/**
 * BaseActivity.requestPermission 的回调。被拒绝时默认提示为什么需要这些权限。
 */
public abstract class PermissionCallback {

    public abstract void onGranted();

    public void onDenied(Activity activity, String tip) {
        ToastUtil.showToast(activity, tip);
    }
}

/*
 * Requests runtime permissions as a cold Observable: each subscription checks again which
 * permissions are missing, and if none are missing it emits true at once. Otherwise it stores its
 * emitter under a fresh request code in a static table and asks the Activity. The Activity must
 * forward its onRequestPermissionsResult to the static method here, which finds the emitter by
 * code, emits whether every permission was granted, and completes. The table and the code counter
 * are shared by all instances and guarded by locking on the table.
 */
package com.cysaria.health.common.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function;

/**
 * 运行时权限请求。订阅时向 Activity 请求尚未授予的权限；结果由 Activity 的
 * onRequestPermissionsResult 交给 {@link #onRequestPermissionsResult}，发出一个结果后结束。
 */
public class PermissionRequest {

    private static final String TAG = "PermissionRequest";

    /**
     * Emitters waiting for a result, keyed by request code; an entry is removed when its result
     * arrives.
     */
    private static final SparseArray<ObservableEmitter<PermissionResult>> pending = new SparseArray<>();

    private static int nextRequestCode = 1;

    private final Activity activity;

    /**
     * Controls only the request log. The static result method has no instance, so it always writes
     * its log.
     */
    private boolean logging;

    public PermissionRequest(Activity activity) {
        this.activity = activity;
    }

    public void setLogging(boolean logging) {
        this.logging = logging;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** 全部授予时发出 true，否则 false */
    public Observable<Boolean> request(String... permissions) {
        return requestEachCombined(permissions).map(new Function<PermissionResult, Boolean>() {
            @Override
            public Boolean apply(PermissionResult result) {
                return result.granted;
            }
        });
    }

    public Observable<PermissionResult> requestEachCombined(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<PermissionResult>() {
            @Override
            public void subscribe(ObservableEmitter<PermissionResult> emitter) {
                List<String> missing = new ArrayList<>();
                for (String permission : permissions) {
                    if (!isGranted(permission)) {
                        missing.add(permission);
                    }
                }
                if (missing.isEmpty()) {
                    emitter.onNext(new PermissionResult(true));
                    emitter.onComplete();
                    return;
                }
                int requestCode;
                synchronized (pending) {
                    requestCode = nextRequestCode;
                    // Cycles the codes through 1..255: after 255, 255 % 255 + 1 gives 1 again.
                    nextRequestCode = nextRequestCode % 0xff + 1;
                    pending.put(requestCode, emitter);
                }
                if (logging) {
                    Log.d(TAG, "request " + requestCode + ": " + missing);
                }
                ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
            }
        });
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ObservableEmitter<PermissionResult> emitter;
        synchronized (pending) {
            emitter = pending.get(requestCode);
            // Removed before emitting, so a repeated result for the same code finds nothing and
            // returns.
            pending.remove(requestCode);
        }
        if (emitter == null) {
            return;
        }
        // An empty grantResults, as when the request is interrupted, counts as denied. Otherwise a
        // single denial makes the result false; for example, GRANTED plus DENIED gives false.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        Log.d(TAG, "result " + requestCode + ": " + Arrays.toString(permissions) + " granted=" + granted);
        // Emits on the thread that called this method.
        emitter.onNext(new PermissionResult(granted));
        emitter.onComplete();
    }
}

/*
 * Bound to the main looper, so the activity's request runs on the UI thread even when the message
 * is sent from another thread; other message codes are ignored.
 */
package com.cysaria.health.data.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cysaria.health.ui.activity.SnapshotListActivity;

import java.lang.ref.WeakReference;

/**
 * 消息 1：重新请求当前就诊人、当前页的报告。只弱引用界面，界面关闭后消息不做事。
 */
public class SnapshotListHandler extends Handler {

    private final WeakReference<SnapshotListActivity> activityReference;

    public SnapshotListHandler(WeakReference<SnapshotListActivity> activityReference) {
        super(Looper.getMainLooper());
        this.activityReference = activityReference;
    }

    @Override
    public void handleMessage(Message msg) {
        SnapshotListActivity activity = activityReference.get();
        // The finishing check also skips an activity that is closing but has not yet been
        // collected.
        if (msg.what == 1 && activity != null && !activity.isFinishing()) {
            activity.requestSnapshots();
        }
    }
}

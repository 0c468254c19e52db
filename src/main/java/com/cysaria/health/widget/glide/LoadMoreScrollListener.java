/*
 * Pauses Glide requests while the list settles after a fling and resumes them when it is idle or
 * being dragged. The activity is held only through a weak reference and only decides whether to
 * act; the Glide calls use the stored context.
 */
package com.cysaria.health.widget.glide;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.cysaria.health.common.ui.activities.BaseActivity;

import java.lang.ref.WeakReference;

/**
 * RecyclerView滑动时根据滑动状态暂停或恢复glide的请求
 */
public class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    private WeakReference<? extends BaseActivity> activityRef;
    /**
     * Held strongly, unlike the activity, and passed to Glide.with on every state change.
     */
    private Context context;

    public LoadMoreScrollListener(WeakReference<? extends BaseActivity> activityRef, Context context) {
        this.activityRef = activityRef;
        this.context = context;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        BaseActivity currentActivity = activityRef.get();
        if (currentActivity == null) {
            // Once the activity has been collected, scroll changes are ignored and Glide keeps
            // whatever paused or resumed state it last had.
            return;
        }
        // No scroll state has any effect unless Util.isOnMainThread() returns true.
        if (Util.isOnMainThread()) {
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE: //停止滑动
                    Glide.with(context).resumeRequests();
                    break;
                case RecyclerView.SCROLL_STATE_DRAGGING: //拖动
                    Glide.with(context).resumeRequests();
                    break;
                case RecyclerView.SCROLL_STATE_SETTLING: //惯性滑动
                    Glide.with(context).pauseRequests();
                    break;
                default:
                    break;
            }
        }

    }
}

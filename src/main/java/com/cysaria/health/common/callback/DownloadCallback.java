/*
 * onStart runs on the thread that calls DownloadRequest.start; onSuccess and onError arrive on the
 * main thread.
 */
package com.cysaria.health.common.callback;

import java.io.File;

/**
 * DownloadRequest 的回调：开始、得到文件、失败
 */
public interface DownloadCallback {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}

/*
 * Abstract list-load callback: onLoaded refreshes the last-activity time through dismissLoading,
 * and onFail routes the throwable through ErrorHandler.
 */
package com.cysaria.health.common.callback2;

import java.util.List;

public abstract class ListCallback<T> extends ErrorHandler {

    public abstract void onProgress(int progress, int total);

    /**
     * Overrides should call super so the activity time is still refreshed.
     */
    public void onLoaded(List<T> result) {
        dismissLoading();
    }

    public abstract void onComplete();

    public void onFail(Throwable throwable) {
        handleError(throwable);
        if (throwable != null) {
            throwable.printStackTrace();
        }
    }
}

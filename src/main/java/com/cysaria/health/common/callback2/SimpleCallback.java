/*
 * No-result callback: completion refreshes the last-activity time and failures go to ErrorHandler.
 */
package com.cysaria.health.common.callback2;

public class SimpleCallback extends ErrorHandler {

    public void onComplete() {
        dismissLoading();
    }

    public void onFail(Throwable throwable) {
        handleError(throwable);
    }
}

/*
 * Single-result callback whose defaults refresh the last-activity time on success and send
 * failures to ErrorHandler; onComplete does nothing unless overridden.
 */
package com.cysaria.health.common.callback2;

public class ObjectCallback<T> extends ErrorHandler {

    public void onSuccess(T result) {
        dismissLoading();
    }

    public void onComplete() {

    }

    public void onFail(Throwable throwable) {
        handleError(throwable);
        if (throwable != null) {
            throwable.printStackTrace();
        }
    }
}

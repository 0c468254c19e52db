package com.cysaria.health.common.callback3;

/**
 * Callback with no arguments, run once an operation has completed.
 */
public interface SimpleCallback {
    /**
     * 操作完成之后需要执行的回调
     */
    void onComplete2();
}

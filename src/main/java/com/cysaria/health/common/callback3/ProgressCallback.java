/*
 * Callback reporting loading progress as a start and limit pair.
 */
package com.cysaria.health.common.callback3;

public interface ProgressCallback {
    void onProgress(int start, int limit);//开始位置、结束位置
}

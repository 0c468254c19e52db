package com.cysaria.health.common.callback3;

import com.cysaria.health.common.mvp.BaseView;

import java.util.List;

/**
 * 请求数据，返回数据的回调
 */
public interface DataCallback<D> extends BaseView, ProgressCallback {
    /**
     * 请求成功的回调
     */
    void onSuccess(List<D> list);

    /**
     * 请求失败的回调
     */
    void onError(Throwable throwable);

    /**
     * 请求过程完成的回调
     */
    void onFinish();
}

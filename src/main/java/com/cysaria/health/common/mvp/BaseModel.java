/*
 * Base for models that own a CompositeDisposable of RxJava subscriptions, created in the
 * constructor.
 */
package com.cysaria.health.common.mvp;

import io.reactivex.disposables.CompositeDisposable;

public class BaseModel {
    //管理RxJava的订阅对象的容器
    protected CompositeDisposable disposables;

    public BaseModel() {
        initDisposables();
    }

    /**
     * clear cancels current subscriptions but keeps the container usable. destroy disposes the
     * container and nulls it, after which initDisposables must run before a subclass adds to it
     * again.
     */
    public void clear() {
        if (disposables != null) {
            //清除当前依然激活的订阅
            disposables.clear();
        }

    }

    public void initDisposables() {
        disposables = new CompositeDisposable();
    }


    /**
     * 注意：通过该方法，可以清除容器内所有的订阅
     * 销毁 disposables
     * 调用 clear() 解除订阅并清除容器。
     * 调用 dispose() 解除订阅并销毁容器（不可再次使用）
     */
    public void destroy() {
        if (disposables != null) {
            disposables.clear();

            if (!disposables.isDisposed()) {
                disposables.dispose();
            }

            disposables = null;
        }
    }

    public void onStart() {

    }

    public void onStop() {

    }
}

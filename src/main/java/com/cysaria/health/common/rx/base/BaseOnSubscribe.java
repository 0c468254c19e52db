/*
 * Subclasses emit in onSubscribe; subscribe then completes the stream, so each subscription ends
 * after one call.
 */
package com.cysaria.health.common.rx.base;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * 一次性的数据源：onSubscribe 发出结果（或错误）后即结束
 */
public abstract class BaseOnSubscribe<T> implements ObservableOnSubscribe<T> {

    public abstract void onSubscribe(ObservableEmitter<T> emitter) throws Exception;

    @Override
    public void subscribe(ObservableEmitter<T> emitter) throws Exception {
        onSubscribe(emitter);
        // Reached only if onSubscribe returned normally. A thrown exception skips it, and
        // Observable.create delivers that exception as onError.
        emitter.onComplete();
    }
}

/*
 * ObservableOnSubscribe base that runs subscribeActual and turns any thrown Exception into an
 * error signal, or into completion once the subscriber has disposed.
 */
package com.cysaria.health.common.rx;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public abstract class SafeObservable<T> implements ObservableOnSubscribe<T> {

    @Override
    public void subscribe(ObservableEmitter<T> emitter) {
        try {
            subscribeActual(emitter);
        } catch (Exception e) {
            //已取消订阅时不再发送错误，直接结束
            if (emitter.isDisposed()) {
                emitter.onComplete();
            } else {
                emitter.onError(e);
            }
        }
    }

    public abstract void subscribeActual(ObservableEmitter<T> emitter);
}

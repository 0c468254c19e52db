/*
 * Sends a verification code and runs a once-per-second countdown, then resets the password using
 * the ticket kept from the send step. startCountdown stores ticket in a field and verifyCode reads
 * it, so a successful startCountdown must come first; before that, ticket is null. Results reach
 * the callbacks on the main thread, and both subscriptions join the inherited disposables.
 */
package com.cysaria.health.mvp.model;

import com.cysaria.health.app.App;
import com.cysaria.health.common.app.GlobalApplication;
import com.cysaria.health.common.entity.WSResult;
import com.cysaria.health.common.mvp.BaseModel;
import com.cysaria.health.common.callback2.Callback;
import com.cysaria.health.common.callback2.ObjectCallback;
import com.cysaria.health.common.utils.Md5Util;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class VerifyCodeModel extends BaseModel {

    /**
     * Set only by a successful send. A failed send leaves the previous value in place for later
     * verifyCode calls.
     */
    private String ticket;

    /**
     * A max of zero or less starts nothing and calls no callback method. Callback.onFailure
     * receives the seconds left on each tick, and onSuccess signals the end.
     */
    public void startCountdown(final String phone, final int max, final Callback callback) {
        if (max > 0) {
            disposables.add(Observable.interval(0, 1, TimeUnit.SECONDS)
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) {
                            // doOnSubscribe sits upstream of subscribeOn, so this blocking send
                            // runs on an io thread before the first tick. A code such as "abc-300"
                            // passes and stores ticket "abc". Any other code, or a non-success
                            // result, throws with that code and ends the stream in onError.
                            WSResult result = WSResult
                                    .get(GlobalApplication.getInstance().getClient().sendVerifyCode(phone));
                            if (result.isSuccess() && result.getCode().endsWith("-300")) {
                                ticket = result.getCode().replace("-300", "");
                            } else {
                                throw new IllegalStateException(result.getCode());
                            }
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .map(new Function<Long, Integer>() {
                        @Override
                        public Integer apply(Long aLong) {
                            // With max 60, interval emits 0, 1, 2, and so on, so the callback gets
                            // 60, 59, and onward. take(60) stops after the value 1 and then
                            // completes.
                            return max - aLong.intValue();
                        }
                    })
                    .take((long) max)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableObserver<Integer>() {
                        @Override
                        public void onComplete() {
                            callback.onSuccess();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed send or any other error also calls onSuccess, so the caller
                            // handles it like the end of the countdown and can re-enable its
                            // button.
                            callback.onSuccess();
                        }

                        @Override
                        public void onNext(Integer num) {
                            handleTick(num);
                        }

                        private void handleTick(Integer num) {
                            callback.onFailure(num);
                        }

                    }));
        }
    }

    /**
     * The password is MD5-hashed with Md5Util before sending. The stored ticket goes between phone
     * and codeTicket in the resetPassword call.
     */
    public void verifyCode(final String phone, final String password, final String codeTicket,
                           final ObjectCallback<WSResult> callback) {
        disposables.add(Observable
                .create(new ObservableOnSubscribe<WSResult>() {
                    @Override
                    public void subscribe(ObservableEmitter<WSResult> emitter) {
                        emitter.onNext(WSResult.get(App.getInstance().getHealthService()
                                .resetPassword(phone, ticket, codeTicket, Md5Util.md5(password))));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<WSResult>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onFail(e);
                    }

                    @Override
                    public void onNext(WSResult wsResult) {
                        handleResult(wsResult);
                    }

                    private void handleResult(WSResult result) {
                        // Every parsed result, whether a success or an error code, goes to
                        // onSuccess, and the caller inspects isSuccess and getCode. onFail
                        // receives only exceptions thrown by the service call or by WSResult.get.
                        callback.onSuccess(result);
                    }

                }));
    }

}

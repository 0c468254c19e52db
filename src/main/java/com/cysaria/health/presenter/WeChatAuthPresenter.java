/*
 * Submits a UserEvaluation through the app's client on an io thread and reports the result to a
 * SimpleCallback on the main thread; replies containing "success:" end in onComplete, anything
 * else or an exception in onFail.
 */
package com.cysaria.health.presenter;

import android.text.TextUtils;

import com.cysaria.health.app.App;
import com.cysaria.health.common.mvp.BaseModel;
import com.cysaria.health.common.callback2.SimpleCallback;
import com.cysaria.ksoap.client.health.entity.UserEvaluation;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class WeChatAuthPresenter extends BaseModel {
    /**
     * Runs the blocking submitEvaluation off the main thread; the subscription joins the inherited
     * disposables.
     */
    public void submit(UserEvaluation evaluation, SimpleCallback callback) {
        disposables.add(createSubmitObservable(evaluation)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(createSubmitCallback(callback)));
    }

    private DisposableObserver<String> createSubmitCallback(final SimpleCallback callback) {
        return new DisposableObserver<String>() {
            @Override
            public void onNext(String item) {
                // Catches null replies and the empty string the observable emits for any reply
                // without "success:"; onFail then gets a Throwable with no message.
                if (TextUtils.isEmpty(item) || !item.contains("success:")) {
                    callback.onFail(new Throwable());
                } else {
                    callback.onComplete();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Observable.create forwards exceptions thrown by submitEvaluation here.
                callback.onFail(e);
            }

            @Override
            public void onComplete() {
            }
        };
    }

    private Observable<String> createSubmitObservable(final UserEvaluation evaluation) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) {
                String result = App.getInstance().getClient().submitEvaluation(evaluation);
                if (!TextUtils.isEmpty(result) && result.contains("success:")) {
                    e.onNext(result);
                } else {
                    // Emits an empty string rather than an error so the observer's onNext reports
                    // the failure.
                    e.onNext("");
                }
            }
        });
    }
}

/*
 * Changes the logged-in account's password through the health service on an io thread and reports
 * the result on the main thread. The old and new passwords are both sent as MD5 hashes, together
 * with the account name from the current login.
 */
package com.cysaria.health.presenter;

import android.text.TextUtils;

import com.cysaria.health.app.App;
import com.cysaria.health.common.mvp.BaseModel;
import com.cysaria.health.common.callback2.SimpleCallback;
import com.cysaria.health.common.utils.Md5Util;

import io.reactivex.observers.DisposableObserver;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class SubmitTask extends BaseModel {
    public void submitAndNotify(final String oldPassword, final String newPassword,
                                final SimpleCallback callback) {
        disposables.add(Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) {
                // The account is taken from getName, not from the mobile number that login sends.
                String account = App.getInstance().getLoginInfo().getName();
                String msg = App.getInstance().getHealthService()
                        .modifyPassword(account, Md5Util.md5(oldPassword),
                                Md5Util.md5(newPassword));
                // A null or empty reply is emitted as "", because RxJava 2 rejects null items. ""
                // then fails the success check in handleResult.
                if (!TextUtils.isEmpty(msg)) {
                    emitter.onNext(msg);
                } else {
                    emitter.onNext("");
                }
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<String>() {
                    @Override
                    public void onNext(String t) {
                        handleResult(t);
                    }

                    private void handleResult(String res) {
                        // Any reply containing "success" anywhere counts, for example "success:1".
                        // The callback gets onComplete with no value, and any other reply gets
                        // onFail with an empty Throwable.
                        if (res.contains("success")) {
                            callback.onComplete();
                        } else {
                            callback.onFail(new Throwable());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Exceptions from the modifyPassword call, or a missing login user, are
                        // passed on here.
                        callback.onFail(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}

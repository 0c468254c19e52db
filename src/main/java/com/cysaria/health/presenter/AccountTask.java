/*
 * Runs account work in the background and reports each result on the Android main thread through a
 * callback. Login sends the mobile number and the MD5 hash of the password to the health service
 * on an io thread. It saves a successful user and turns every reply into a HealthUser that the
 * observer sorts into success or one of two failures. The version lookup asks the API for the
 * latest version with a ten-second timeout. Both subscriptions go into the inherited disposables,
 * so the base model can dispose of them together.
 */
package com.cysaria.health.presenter;

import android.text.TextUtils;

import com.cysaria.health.app.App;
import com.cysaria.health.common.mvp.BaseModel;
import com.cysaria.health.common.callback2.ObjectCallback;
import com.cysaria.health.common.retrofit.response.VersionResponse;
import com.cysaria.health.common.utils.Md5Util;
import com.cysaria.health.common.utils.NullSafe;
import com.cysaria.health.common.utils.UserStore;
import com.cysaria.health.data.PrefsStore;
import com.cysaria.health.retrofit.ApiManager;
import com.cysaria.ksoap.client.health.entity.HealthUser;

import io.reactivex.observers.DisposableObserver;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.concurrent.TimeUnit;

public class AccountTask extends BaseModel {
    public void login(final String account, final String password,
                      final ObjectCallback<HealthUser> callback) {
        disposables.add(Observable.create(new ObservableOnSubscribe<HealthUser>() {
            @Override
            public void subscribe(ObservableEmitter<HealthUser> emitter) {
                // The request carries only the MD5 hash of the password, never the value the
                // caller passed in.
                HealthUser param = new HealthUser();
                param.setMobile(account);
                param.setPassword(Md5Util.md5(password));
                HealthUser user = App.getInstance().getHealthService().login(param);
                // A non-empty id marks success. The returned user gets the plain password set on
                // it before saving, so the saved user and the saved return password hold what was
                // typed, not the hash.
                if (user != null && !TextUtils.isEmpty(user.getId())) {
                    user.setPassword(password);
                    PrefsStore.saveReturnPassword(user.getPassword());
                    UserStore.saveUser(user);
                    emitter.onNext(user);
                } else if (user != null && TextUtils.isEmpty(user.getId())) {
                    // Reached when the service answers but returns no id. State -1 is set only on
                    // this path, and it is what lets handleUser report wrong credentials instead
                    // of the generic failure.
                    HealthUser failedUser = new HealthUser();
                    failedUser.setState(-1);
                    emitter.onNext(failedUser);
                } else {
                    // A null reply is sent as a blank HealthUser, because RxJava 2 does not accept
                    // null items. It has no id and was not given state -1, so handleUser reports
                    // the generic login failure.
                    emitter.onNext(new HealthUser());
                }
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<HealthUser>() {
                    @Override
                    public void onNext(HealthUser t) {
                        handleUser(t);
                    }

                    private void handleUser(HealthUser user) {
                        // The id check runs first, so a saved user always goes to onSuccess. State
                        // -1 selects the wrong-account-or-password message, and any other result
                        // gets the generic failure text.
                        if (user != null && !TextUtils.isEmpty(user.getId())) {
                            callback.onSuccess(user);
                        } else if (user != null && NullSafe.intOrZero(user.getState()) == -1) {
                            callback.onFail(new Throwable("账号或者密码错误，请重试"));
                        } else {
                            callback.onFail(new Throwable("登录失败"));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onFail(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    public void getLastVersion(final ObjectCallback<VersionResponse> callback) {
        // If no version arrives within 10 seconds, the timeout ends the stream with an error.
        disposables.add(ApiManager.getInstance()
                .getVersion()
                .timeout(10, TimeUnit.SECONDS, io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<VersionResponse>() {
                    @Override
                    public void onNext(VersionResponse t) {
                        handleVersion(t);
                    }

                    // The first version is delivered, and then dispose stops any further items and
                    // the pending timeout.
                    private void handleVersion(VersionResponse version) {
                        callback.onSuccess(version);
                        dispose();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors, including the timeout, only dispose the observer, and the
                        // callback is not called.
                        dispose();
                    }

                    @Override
                    public void onComplete() {
                        // Completing without an item also ends without calling the callback.
                        dispose();
                    }
                }));
    }
}

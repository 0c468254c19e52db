/*
 * Runs app start-up work as RxJava streams that call blocking services on Schedulers.io() and,
 * except for preloadData, hand one result to an ObjectCallback on the Android main thread. Each
 * subscription is added to the inherited disposables, and cancelRequests calls the inherited
 * clear(). login builds an MD5-keyed request, stores the accepted user in PrefsStore and flags
 * CallManager. preloadData copies the bundled database, and the version and splash methods wrap
 * ApiManager requests. A failure of the work itself mostly comes back through onSuccess with an
 * empty value, or as no call at all, while onFail carries only stream errors.
 */
package com.cysaria.health.mvp.model;

import android.text.TextUtils;

import com.cysaria.health.app.App;
import com.cysaria.health.call.CallManager;
import com.cysaria.health.common.db.assets.AssetsDbCopier;
import com.cysaria.health.common.entity.advertise.Advertise;
import com.cysaria.health.common.mvp.BaseModel;
import com.cysaria.health.common.callback2.ObjectCallback;
import com.cysaria.health.common.retrofit.response.VersionResponse;
import com.cysaria.health.common.utils.Md5Util;
import com.cysaria.health.data.PrefsStore;
import com.cysaria.health.retrofit.ApiManager;
import com.cysaria.health.retrofit.response.AdvertiseResponse;
import com.cysaria.ksoap.client.health.entity.HealthUser;
import com.cysaria.ksoap.client.health.exception.TokenException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter for start-up work: login, bundled database copy, version check and splash image.
 */
public class AppStartModel extends BaseModel {
    /**
     * Reports a failed login through onSuccess with an empty HealthUser, and also when a
     * TokenException occurs. Callers must check the id, because onFail is reached only on stream
     * errors.
     */
    public void login(final HealthUser user, final ObjectCallback<HealthUser> callback) {
        // subscribe emits exactly one item and never calls onComplete, so the empty onComplete
        // below is never reached. Observable.create routes any unchecked exception thrown inside
        // subscribe to onError, and so to callback.onFail.
        disposables.add(Observable.create(new ObservableOnSubscribe<HealthUser>() {
            @Override
            public void subscribe(ObservableEmitter<HealthUser> e) {
                // A fresh request object carries only the mobile and the hashed chatId, so no
                // other field of the caller's user is sent.
                HealthUser healthUser = new HealthUser();
                healthUser.setMobile(user.getMobile());
                // The password sent to the server is the MD5 of the user's chatId, not the user's
                // password field.
                healthUser.setPassword(Md5Util.md5(user.getChatId()));
                try {
                    // The service login call blocks, which is why subscribe runs on
                    // Schedulers.io(). A TokenException from either attempt lands in the catch
                    // below.
                    HealthUser loginUser = App.getInstance().getHealthService().login(healthUser);
                    if (loginUser == null || TextUtils.isEmpty(loginUser.getId())) {
                        // A null or id-less first answer triggers exactly one more attempt with
                        // the same request, with no delay and no further retry.
                        loginUser = App.getInstance().getHealthService().login(healthUser);
                    }
                    // A null user or an empty id counts as a failed login.
                    if (loginUser == null || TextUtils.isEmpty(loginUser.getId())) {
                        e.onNext(new HealthUser());
                    } else {
                        // The local copy keeps the plain chatId as its password, not the MD5 sent
                        // to the server.
                        loginUser.setPassword(user.getChatId());
                        // CallManager and PrefsStore are written only on this branch and before
                        // the user is emitted, so both are set by the time onSuccess runs on the
                        // main thread.
                        CallManager.getInstance().setCalling(true);
                        // Stores the chatId from the server's user, not the one from the input
                        // user.
                        PrefsStore.saveReturnPassword(loginUser.getChatId());
                        loginUser.setPassword(user.getChatId());
                        // Mail is taken from the input user and saved with the rest of the login.
                        loginUser.setMail(user.getMail());
                        PrefsStore.saveLogin(loginUser);
                        e.onNext(loginUser);
                    }
                } catch (TokenException e1) {
                    // A TokenException produces the same empty-user result as a rejected login, so
                    // the caller cannot tell the two apart.
                    e1.printStackTrace();
                    e.onNext(new HealthUser());
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<HealthUser>() {
            @Override
            public void onNext(HealthUser item) {
                callback.onSuccess(item);
            }

            @Override
            public void onError(Throwable t) {
                callback.onFail(t);
            }

            @Override
            public void onComplete() {
            }
        }));
    }

    /**
     * Fire-and-forget work on the io scheduler. No callback is involved and nothing is emitted.
     */
    public void preloadData() {
        disposables.add(Observable.create(new ObservableOnSubscribe<Void>() {
            @Override
            public void subscribe(ObservableEmitter<Void> e) {
                // Version number handed to copyIfVersionChanged with the app context.
                int currentVersion = 5;
                // The copy runs once per call on an io thread, and with a bare subscribe() no
                // caller learns whether it copied, skipped or threw.
                AssetsDbCopier.copyIfVersionChanged(App.getAppContext(), currentVersion);
            }
        }).subscribeOn(Schedulers.io()).subscribe());
    }

    public void cancelRequests() {
        // Every request method here adds its subscription to disposables, and this inherited call
        // is the one place that reaches them all.
        clear();
    }

    public void getLatestAppVersion(final ObjectCallback<VersionResponse> callback) {
        // The VersionResponse goes to onSuccess without any check of its fields, so deciding
        // whether an update exists is left to the caller.
        disposables.add(ApiManager.getInstance().getVersion()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<VersionResponse>() {
                    @Override
                    public void onNext(VersionResponse item) {
                        callback.onSuccess(item);
                    }

                    @Override
                    public void onError(Throwable t) {
                        callback.onFail(t);
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    public void loadSplashPicture(final ObjectCallback<String> callback) {
        // Requests advertising data with the arguments "start" and 1 and reduces the response to a
        // single image URL string.
        disposables.add(ApiManager.getInstance().getAdvertiseData("start", 1)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<AdvertiseResponse>() {
                    @Override
                    public void onNext(AdvertiseResponse item) {
                        // A missing or empty advert list returns silently. The callback then gets
                        // neither onSuccess nor onFail.
                        if (item == null
                                || item.getStart() == null
                                || item.getStart().getUnderly() == null
                                || item.getStart().getUnderly().size() <= 0) {
                            return;
                        }
                        // Only the first advert of the "start" list is used.
                        Advertise advertise = item.getStart().getUnderly().get(0);
                        // An advert without an image URL also ends silently, so onSuccess only
                        // ever receives a non-empty URL.
                        if (TextUtils.isEmpty(advertise.getImgURL())) {
                            return;
                        }
                        callback.onSuccess(advertise.getImgURL());
                    }

                    @Override
                    public void onError(Throwable t) {
                        callback.onFail(t);
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }
}

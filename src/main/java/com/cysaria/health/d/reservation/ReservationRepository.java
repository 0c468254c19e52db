/*
 * Wraps two blocking service calls for reservations in RxJava so they run on an I/O thread and
 * report to an ObjectCallback on the main thread. getReservation looks up a hospital by id and
 * turns a missing record into a failure through a placeholder with state -1. submitReservation
 * copies the logged-in user's profile into a new ReservationInfo for the given hospital and
 * submits it. It maps a null reply to -1 so the observer can signal failure. Both subscriptions
 * are added to the inherited disposables.
 */
package com.cysaria.health.d.reservation;

import com.cysaria.health.app.App;
import com.cysaria.health.common.mvp.BaseModel;
import com.cysaria.health.common.callback2.ObjectCallback;
import com.cysaria.health.common.utils.date.DateUtils;
import com.cysaria.ksoap.client.diagnosis.entity.ReservationInfo;
import com.cysaria.ksoap.client.health.entity.HealthUser;
import com.cysaria.ksoap.client.health.entity.HospitalInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public class ReservationRepository extends BaseModel {

    public void getReservation(final String hospitalId, final ObjectCallback<HospitalInfo> callback) {
        Observable<HospitalInfo> observable = Observable.create(new ObservableOnSubscribe<HospitalInfo>() {
            @Override
            public void subscribe(ObservableEmitter<HospitalInfo> e) {
                HospitalInfo info = App.getInstance().getAccountService().getHospitalInfo(hospitalId);
                if (info == null) {
                    // a state of -1 marks a failed lookup
                    info = new HospitalInfo();
                    info.setState(-1);
                }
                e.onNext(info);
            }
        });

        io.reactivex.observers.DisposableObserver<HospitalInfo> observer = new io.reactivex.observers.DisposableObserver<HospitalInfo>() {
            @Override
            public void onNext(HospitalInfo info) {
                // Only the -1 state fails; every other state value goes to onSuccess.
                if (info.getState() != -1) {
                    callback.onSuccess(info);
                } else {
                    callback.onFail(new Throwable());
                }
            }

            @Override
            public void onError(Throwable e) {
                callback.onFail(e);
            }

            // Left empty because the source emits one item and never completes.
            @Override
            public void onComplete() {

            }
        };

        // No timeout applies here, so the callback fires only when the service call returns or
        // throws.
        disposables.add(observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(observer));
    }

    public void submitReservation(final String hospitalId, final ObjectCallback<Integer> callback) {
        Observable<Integer> observable = Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) {
                HealthUser loginInfo = App.getInstance().getLoginInfo();
                String userId = loginInfo.getId();
                String name = loginInfo.getRealName();
                Integer sex = loginInfo.getSex();
                Date birthday = loginInfo.getBirthday();
                String idCard = loginInfo.getIdentityCard();
                String phone = loginInfo.getMobile();

                ReservationInfo reservationInfo = new ReservationInfo();
                reservationInfo.setHospitalId(hospitalId);
                reservationInfo.setAppUserId(userId);
                reservationInfo.setRealName(name);
                // Only a sex value of 1 maps to 男, and every other value maps to 女. A null sex
                // fails when unboxed, and Observable.create routes that exception to onError and
                // so to onFail.
                reservationInfo.setSex(sex == 1 ? "男" : "女");
                reservationInfo.setBirthday(DateUtils.format(birthday, "yyyy-MM-dd"));
                // The birthday is sent twice: once formatted as yyyy-MM-dd, and once as the age
                // that DateUtils.getAge computes from it, turned into a string.
                reservationInfo.setAge(String.valueOf(DateUtils.getAge(birthday)));
                reservationInfo.setIdentityCard(idCard);
                reservationInfo.setMobile(phone);

                Integer result = App.getInstance().getDiagnosisService().addReservation(reservationInfo);

                // RxJava 2 does not allow null in onNext, so a missing reply becomes -1, which the
                // observer's onNext reads as failure.
                e.onNext(result == null ? -1 : result);
            }
        });

        io.reactivex.observers.DisposableObserver<Integer> observer = new io.reactivex.observers.DisposableObserver<Integer>() {
            @Override
            public void onNext(Integer size) {
                // Any other value, including 0, is passed to onSuccess unchanged.
                if (size == -1) {
                    callback.onFail(new Throwable());
                } else {
                    callback.onSuccess(size);
                }
                dispose();
            }

            @Override
            public void onError(Throwable e) {
                callback.onFail(e);
                dispose();
            }

            @Override
            public void onComplete() {
                callback.onFail(new Throwable());
                dispose();
            }
        };

        // If addReservation does not emit within 10 seconds, the timeout raises a
        // TimeoutException, which reaches onFail through onError. Disposing after the first item
        // keeps the timeout from firing later.
        disposables.add(observable.timeout(10L, TimeUnit.SECONDS, io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(observer));
    }
}

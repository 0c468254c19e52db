/*
 * Runs the two remote doctor-binding calls on the io scheduler and hands their outcome to the
 * caller's callback on the Android main thread. Each method wraps blocking health-service work in
 * Observable.create and emits a single value, and a DisposableObserver turns that value into
 * success or failure. The subscription is kept in the inherited disposables. getMyDoctor also
 * resolves a chat id for each bound doctor and registers the doctors with ChatManager as chat
 * users before it reports success.
 */
package com.cysaria.health.presenter;

import android.text.TextUtils;

import com.cysaria.health.app.App;
import com.cysaria.health.cache.ChatManager;
import com.cysaria.health.common.entity.user.Doctor;
import com.cysaria.health.common.entity.user.User;
import com.cysaria.health.common.mvp.BaseModel;
import com.cysaria.health.common.callback2.ObjectCallback;
import com.cysaria.health.common.callback2.SimpleCallback;
import com.cysaria.ksoap.client.health.entity.UserAllInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class DoctorBinding extends BaseModel {

    /**
     * 解除医生绑定
     *
     * @param doctorId 医生id
     * @param callback 回调
     */
    public void unbindDoctor(String doctorId, SimpleCallback callback) {
        // The service's raw reply is passed on as a string, so onNext never receives null.
        disposables.add(Observable.create((ObservableOnSubscribe<String>) e -> {
            String result = App.getInstance().getHealthService().unbindDoctor(doctorId);
            if (!TextUtils.isEmpty(result)) {
                e.onNext(result);
            } else {
                // An empty or null reply becomes a single space, which lacks success and so ends
                // in onFail.
                e.onNext(" ");
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        // Success means only that the reply contains the substring success
                        // somewhere. Any other reply goes to onFail with a bare Throwable that
                        // carries no message.
                        if (s.contains("success")) {
                            callback.onComplete();
                        } else {
                            callback.onFail(new Throwable());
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

    /**
     * 获取绑定的医生
     *
     * @param callback 回调
     */
    public void getMyDoctor(ObjectCallback<List<Doctor>> callback) {
        // On the io thread this fetches the bound doctors and then makes one getChatId call per
        // doctor. Three bound doctors therefore cost four blocking service calls before anything
        // is emitted.
        disposables.add(Observable.create((ObservableOnSubscribe<List<Doctor>>) e -> {
            List<UserAllInfo> boundDoctors = App.getInstance().getHealthService().getBoundDoctors();
            List<Doctor> doctors = new ArrayList<>();
            if (boundDoctors != null && boundDoctors.size() > 0) {
                for (UserAllInfo info : boundDoctors) {
                    Doctor doctor = new Doctor(info);
                    String chatId = App.getInstance().getHealthService().getChatId(
                            info.getId(), "user_doctor", 3);
                    if (!TextUtils.isEmpty(chatId) && chatId.contains("success:")) {
                        // The chat id is the text between the first and second colon. A reply of
                        // success:abc gives abc, and success:a:b gives only a. A reply without
                        // success: leaves the chat id unset.
                        doctor.setChatID(chatId.split(":")[1]);
                    }
                    doctors.add(doctor);
                }
                e.onNext(doctors);
            } else {
                // A null or empty service result is emitted as an empty list, which the observer
                // reports as a failure rather than as an empty success.
                e.onNext(doctors);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<List<Doctor>>() {
                    @Override
                    public void onNext(List<Doctor> doctors) {
                        // Each doctor is copied into a User with its id, chat id, phone, both
                        // names and avatar id. addUsers runs before onSuccess, so the users are
                        // handed to ChatManager before the caller is told.
                        if (doctors != null && doctors.size() > 0) {
                            List<User> list = new ArrayList<>();
                            for (Doctor doctor : doctors) {
                                User user = new User();
                                user.setId(doctor.getId());
                                user.setChatID(doctor.getChatID());
                                user.setPhone(doctor.getPhone());
                                user.setRealName(doctor.getRealName());
                                user.setNickName(doctor.getNickName());
                                user.setAvatar(doctor.getAvatarId());
                                list.add(user);
                            }
                            ChatManager.getInstance().addUsers(list);
                            callback.onSuccess(doctors);
                        } else {
                            callback.onFail(new Throwable());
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
}

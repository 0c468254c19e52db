/*
 * Loads one doctor's profile, evaluation page and counts, and toggles a doctor in the chat contact
 * list. Each method runs blocking health-service calls on the io scheduler and reports through the
 * caller's callback on the main thread. Every method emits a single value from Observable.create,
 * and its DisposableObserver decides the outcome, mostly by whether the reply contains success.
 * syncDoctorUser shares the cached field between its io-side lambda and its main-thread observer,
 * so the observer knows the remove path was taken.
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
import com.cysaria.ksoap.client.health.entity.PageUserEvaluation;
import com.cysaria.ksoap.client.health.entity.UserAllInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class DoctorRepo extends BaseModel {

    /**
     * This field is set to true on the io thread when the doctor is found among the contacts, and
     * it is read later on the main thread. It is an instance field, so it keeps its value across
     * calls on the same object.
     */
    private boolean cached;

    /**
     * 添加或移除医生联系人
     *
     * @param doctor   医生
     * @param callback 同步回调
     */
    public void syncDoctorUser(Doctor doctor, SimpleCallback callback) {
        // A doctor who is already among the chat contacts is removed on the server, and any other
        // doctor is added. The reply then drives the matching local change.
        disposables.add(Observable.create((ObservableOnSubscribe<String>) e -> {
            // The contact map is copied into a fresh HashMap, so the membership test works on a
            // snapshot taken before the server call.
            Map users = new HashMap<>();
            users.putAll(ChatManager.getInstance().getChatHelper().getContacts());
            String result;
            if (users.containsKey(doctor.getId())) {
                cached = true;
                result = App.getInstance().getHealthService().removeDoctorContact(doctor.getId());
            } else {
                result = App.getInstance().getHealthService().addDoctorContact(doctor.getId());
            }
            if (!TextUtils.isEmpty(result)) {
                e.onNext(result);
            } else {
                // An empty or null reply is emitted as an empty string, which lacks success and so
                // ends in onFail.
                e.onNext("");
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        if (s.contains("success")) {
                            // Local removal happens only when the doctor is still a contact and
                            // cached is true. The user is then dropped from ChatManager and the
                            // stored contact is deleted. In every other successful case the branch
                            // below saves the doctor as a contact.
                            if (ChatManager.getInstance().getChatHelper().getContacts().containsKey(doctor.getId()) && cached) {
                                ChatManager.getInstance().removeUser(doctor.getId());
                                ChatManager.getInstance().getChatHelper().deleteContact(doctor.getId());
                            } else {
                                // The contact is built from the same six fields that
                                // DoctorBinding.getMyDoctor copies.
                                User user = new User();
                                user.setId(doctor.getId());
                                user.setChatID(doctor.getChatID());
                                user.setPhone(doctor.getPhone());
                                user.setRealName(doctor.getRealName());
                                user.setNickName(doctor.getNickName());
                                user.setAvatar(doctor.getAvatarId());
                                ChatManager.getInstance().getChatHelper().saveContact(user);
                            }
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
     * 加载医生信息
     *
     * @param doctorId 医生id
     * @param callback 回调
     */
    public void loadDoctor(String doctorId, ObjectCallback<Doctor> callback) {
        // On the io thread this fetches the full user info and then makes one getChatId call. The
        // chat id is parsed as in DoctorBinding, so success:abc gives abc.
        disposables.add(Observable.create((ObservableOnSubscribe<Doctor>) e -> {
            UserAllInfo ai = App.getInstance().getHealthService().getUserAllInfo(doctorId);
            Doctor doctor = new Doctor(ai);
            if (ai != null && !TextUtils.isEmpty(ai.getId())) {
                String chatId = App.getInstance().getHealthService().getChatId(
                        ai.getId(), "user_doctor", 3);
                if (!TextUtils.isEmpty(chatId) && chatId.contains("success:")) {
                    doctor.setChatID(chatId.split(":")[1]);
                }
                e.onNext(doctor);
            } else {
                // A missing user, or one without an id, emits an empty Doctor. The observer turns
                // its empty id into onFail.
                e.onNext(new Doctor());
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Doctor>() {
                    @Override
                    public void onNext(Doctor doctor) {
                        if (doctor != null && !TextUtils.isEmpty(doctor.getId())) {
                            callback.onSuccess(doctor);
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
     * 加载医生评价
     *
     * @param doctorId 医生id
     * @param callback 回调
     */
    public void loadDoctorPage(String doctorId, ObjectCallback<PageUserEvaluation> callback) {
        disposables.add(Observable.create((ObservableOnSubscribe<PageUserEvaluation>) e -> {
            // Only page 1 of the evaluations is requested, and later pages are not fetched here.
            PageUserEvaluation pages = App.getInstance().getHealthService().getEvaluationPage(doctorId, 1);
            if (pages != null && pages.getList() != null && pages.getList().size() > 0) {
                e.onNext(pages);
            } else {
                // A null or empty page is emitted as a fresh PageUserEvaluation, so onNext never
                // sees null.
                e.onNext(new PageUserEvaluation());
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<PageUserEvaluation>() {
                    @Override
                    public void onNext(PageUserEvaluation pages) {
                        if (pages != null && pages.getList() != null && pages.getList().size() > 0) {
                            callback.onSuccess(pages);
                        } else {
                            // An empty evaluation page is not treated as an error: the caller gets
                            // onComplete instead of onSuccess. onFail is left for thrown errors.
                            callback.onComplete();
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
     * 医生的评价、问诊和打赏数量
     *
     * @param doctorId 医生id
     * @param callback 回调
     */
    public void loadDoctorCounts(String doctorId, ObjectCallback<String> callback) {
        disposables.add(Observable.create((ObservableOnSubscribe<String>) e -> {
            // When the reply contains success it reaches the caller unparsed, so splitting it into
            // its parts is left to the callback.
            String result = App.getInstance().getHealthService().getDoctorCounts(doctorId);
            if (!TextUtils.isEmpty(result) && result.contains("success")) {
                e.onNext(result);
            } else {
                // Two spaces are emitted when the reply is empty or lacks success. onNext then
                // sees a non-null value and takes the onFail branch.
                e.onNext("  ");
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<String>() {
                    @Override
                    public void onNext(String result) {
                        if (!TextUtils.isEmpty(result) && result.contains("success")) {
                            callback.onSuccess(result);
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

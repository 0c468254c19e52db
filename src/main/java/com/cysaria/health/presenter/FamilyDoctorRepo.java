/*
 * Loads one doctor's profile together with its chat id, and the raw list of bound doctors. Each
 * blocking health-service call runs on the io scheduler, and the result is reported through the
 * caller's callback on the main thread. Both methods emit one value and treat an empty result as
 * failure. Unlike DoctorBinding.getMyDoctor, the bound-doctor list comes back as UserAllInfo, with
 * no chat ids and with nobody registered in ChatManager.
 */
package com.cysaria.health.presenter;

import android.text.TextUtils;

import com.cysaria.health.app.App;
import com.cysaria.health.common.entity.user.Doctor;
import com.cysaria.health.common.mvp.BaseModel;
import com.cysaria.health.common.callback2.ObjectCallback;
import com.cysaria.ksoap.client.health.entity.UserAllInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class FamilyDoctorRepo extends BaseModel {

    /**
     * 加载医生信息
     *
     * @param doctorId 医生id
     * @param callback 回调
     */
    public void loadDoctor(String doctorId, ObjectCallback<Doctor> callback) {
        // This follows the same flow as DoctorRepo.loadDoctor, except that the Doctor is built
        // only once the info is known to be present and to carry an id.
        disposables.add(Observable.create((ObservableOnSubscribe<Doctor>) e -> {
            UserAllInfo ai = App.getInstance().getHealthService().getUserAllInfo(doctorId);
            if (ai != null && !TextUtils.isEmpty(ai.getId())) {
                Doctor doctor = new Doctor(ai);
                String chatId = App.getInstance().getHealthService().getChatId(
                        ai.getId(), "user_doctor", 3);
                if (!TextUtils.isEmpty(chatId) && chatId.contains("success:")) {
                    // Keeps the text after the first colon up to the next one, so success:abc
                    // gives abc. Any other reply leaves the chat id unset.
                    doctor.setChatID(chatId.split(":")[1]);
                }
                e.onNext(doctor);
            } else {
                // An empty Doctor has no id, and the observer maps that to onFail.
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
     * 获取用户绑定家庭医生列表
     *
     * @param callback 回调
     */
    public void loadUserFamilyDoctor(ObjectCallback<List<UserAllInfo>> callback) {
        disposables.add(Observable.create((ObservableOnSubscribe<List<UserAllInfo>>) e -> {
            // No chat id lookup is made here, so this costs a single service call however many
            // doctors are bound.
            List<UserAllInfo> list = App.getInstance().getHealthService().getBoundDoctors();
            if (list != null && list.size() > 0) {
                e.onNext(list);
            } else {
                // A null or empty result becomes an empty list, so onNext never sees null. That
                // empty list is then reported through onFail rather than onSuccess.
                e.onNext(new ArrayList<>());
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<List<UserAllInfo>>() {
                    @Override
                    public void onNext(List<UserAllInfo> list) {
                        if (list != null && list.size() > 0) {
                            callback.onSuccess(list);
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

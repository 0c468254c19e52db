/*
 * Adds, updates and removes patient records on the remote user service and mirrors each accepted
 * change into the local store through PatientService. Each method builds a HumanInfo from the
 * Patient on the io scheduler and treats a reply containing success as acceptance. Only then does
 * it touch local data, on the main thread. addPatient chains a second io call that reloads the
 * whole patient list and saves all of it locally, while updatePatient and removePatient change
 * only one local row.
 */
package com.cysaria.health.presenter;

import android.content.ContentValues;
import android.text.TextUtils;

import com.cysaria.health.app.App;
import com.cysaria.health.common.entity.user.Patient;
import com.cysaria.health.common.mvp.BaseModel;
import com.cysaria.health.common.callback2.SimpleCallback;
import com.cysaria.health.dao.PatientService;
import com.cysaria.ksoap.client.health.entity.HumanInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class PatientManager extends BaseModel {

    /**
     * 新增患者
     *
     * @param patient  患者
     * @param callback 回调
     */
    public void addPatient(Patient patient, SimpleCallback callback) {
        // The add request carries name, mobile, identity card, birthday and sex, but no record id
        // or user id, unlike update and remove.
        disposables.add(Observable.create((ObservableOnSubscribe<String>) e -> {
            HumanInfo human = new HumanInfo();
            human.setName(patient.getRealName());
            human.setMobile(patient.getPhone());
            human.setIdentityCard(patient.getIdentityCard());
            human.setBirthday(patient.getBirthday());
            human.setSex(patient.getSex());
            String result = App.getInstance().getUserService().addHuman(human);
            if (!TextUtils.isEmpty(result)) {
                e.onNext(result);
            } else {
                // An empty or null reply becomes an empty string, which fails the success test
                // below.
                e.onNext("");
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(s -> {
                    // A failed add is reported here on the main thread, and the filter that
                    // follows then drops the reply. The chain therefore ends without a second
                    // callback, and only a successful reply goes on to the reload.
                    if (!s.contains("success")) {
                        callback.onFail(new Throwable());
                    }
                })
                .filter(s -> s.contains("success"))
                .observeOn(Schedulers.io())
                .flatMap(result -> Observable.create((ObservableOnSubscribe<List<HumanInfo>>) e -> {
                    // Back on the io thread, the whole patient list is fetched again. The local
                    // store then receives every record the service returns, not only the one just
                    // added.
                    List<HumanInfo> patients = App.getInstance().getUserService().getHumans();
                    if (patients != null && patients.size() > 0) {
                        e.onNext(patients);
                    } else {
                        // An empty reload is emitted as an empty list and reported through onFail,
                        // even though the add itself was accepted.
                        e.onNext(new ArrayList<>());
                    }
                }))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<List<HumanInfo>>() {
                    @Override
                    public void onNext(List<HumanInfo> patients) {
                        if (patients != null && patients.size() > 0) {
                            List<Patient> list = new ArrayList<>();
                            for (HumanInfo patient : patients) {
                                // Each HumanInfo is paired with the current user to build a local
                                // Patient.
                                list.add(new Patient(App.getInstance().getCurrentUser(), patient));
                            }
                            PatientService service = new PatientService();
                            // savePatients gets the whole list in one call, and onComplete fires
                            // only after it returns.
                            service.savePatients(list);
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
     * 更新患者信息
     *
     * @param patient  患者
     * @param callback 回调
     */
    public void updatePatient(Patient patient, SimpleCallback callback) {
        disposables.add(Observable.create((ObservableOnSubscribe<String>) e -> {
            HumanInfo human = new HumanInfo();
            human.setName(patient.getRealName());
            human.setMobile(patient.getPhone());
            human.setIdentityCard(patient.getIdentityCard());
            human.setId(patient.getId());
            // The update identifies the record by the patient id together with the current user's
            // id, so getCurrentUser must be non-null here.
            human.setUserId(App.getInstance().getCurrentUser().getId());
            human.setBirthday(patient.getBirthday());
            human.setSex(patient.getSex());
            String result = App.getInstance().getUserService().updateHuman(human);
            if (!TextUtils.isEmpty(result)) {
                e.onNext(result);
            } else {
                e.onNext("");
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        // The local row takes what went to the server: name, identity card,
                        // phone, birthday and sex.
                        if (s.contains("success")) {
                            ContentValues values = new ContentValues();
                            values.put("realname", patient.getRealName());
                            values.put("identity_card", patient.getIdentityCard());
                            values.put("phone", patient.getPhone());
                            // birthday is stored as its toString text and is left out of values
                            // when it is null.
                            if (patient.getBirthday() != null) {
                                values.put("birthday", patient.getBirthday().toString());
                            }
                            values.put("sex", patient.getSex());
                            PatientService service = new PatientService();
                            // The local row is matched by patient id, and only the columns put
                            // into values take part in this update.
                            service.updatePatient(patient.getId(), values);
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
     * 删除患者
     *
     * @param patient  患者
     * @param callback 回调
     */
    public void removePatient(Patient patient, SimpleCallback callback) {
        disposables.add(Observable.create((ObservableOnSubscribe<String>) e -> {
            // The removal request sends the user id, patient id, name and identity card, but no
            // mobile, birthday or sex.
            HumanInfo info = new HumanInfo();
            info.setUserId(App.getInstance().getCurrentUser().getId());
            info.setId(patient.getId());
            info.setName(patient.getRealName());
            info.setIdentityCard(patient.getIdentityCard());
            String result = App.getInstance().getUserService().deleteHuman(info);
            if (!TextUtils.isEmpty(result)) {
                e.onNext(result);
            } else {
                e.onNext("");
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        if (s.contains("success")) {
                            PatientService service = new PatientService();
                            // The local record is deleted only after the server accepts, so a
                            // rejected reply leaves it in place.
                            service.deletePatient(patient);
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
}

/*
 * Refreshes the logged-in user's patient list from the server into the local patient store, then
 * reports whatever that store holds. loadPersonList fetches the HumanInfo list on the io scheduler
 * and converts and saves each entry. On the main thread it always answers with
 * PatientService.getPatients(), whether the fetch returned rows, returned nothing or failed.
 */
package com.cysaria.health.mvp.model;

import com.cysaria.health.app.App;
import com.cysaria.health.common.entity.user.Patient;
import com.cysaria.health.common.mvp.BaseModel;
import com.cysaria.health.common.callback2.ObjectCallback;
import com.cysaria.health.dao.PatientService;
import com.cysaria.ksoap.client.health.entity.HumanInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class PatientListModel extends BaseModel {

    public void loadPersonList(final ObjectCallback<List<Patient>> callback) {
        disposables.add(Observable
                .create(new ObservableOnSubscribe<List<HumanInfo>>() {
                    @Override
                    public void subscribe(ObservableEmitter<List<HumanInfo>> emitter) {
                        // This is a blocking server call. Running it inside Observable.create with
                        // subscribeOn(io) keeps it off the main thread.
                        List<HumanInfo> list = App.getInstance().getHealthService().getHumanInfoList();
                        if (list != null && list.size() > 0) {
                            PatientService patientService = new PatientService();
                            List<Patient> patientList = new ArrayList<>();
                            for(HumanInfo humanInfo : list) {
                                // Each Patient pairs the current login info with one HumanInfo.
                                patientList
                                        .add(new Patient(App.getInstance().getLoginInfo(), humanInfo));
                            }
                            // Saving happens only for a non-empty result, so an empty server reply
                            // leaves previously stored patients untouched.
                            patientService.savePatients(patientList);
                            emitter.onNext(list);
                        } else {
                            // An empty list is emitted instead of null, which RxJava 2 rejects.
                            emitter.onNext(new ArrayList<HumanInfo>());
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<List<HumanInfo>>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed fetch still reports success with the stored patients, so the
                        // caller gets the last saved list instead of an error.
                        callback.onSuccess(new PatientService().getPatients());
                    }

                    @Override
                    public void onNext(List<HumanInfo> humanInfoList) {
                        handleList(humanInfoList);
                    }

                    private void handleList(List<HumanInfo> list) {
                        // Both branches read the local store, so the emitted list matters only
                        // through the saving step above.
                        if (list != null && list.size() > 0) {
                            callback.onSuccess(new PatientService().getPatients());
                        } else {
                            callback.onSuccess(new PatientService().getPatients());
                        }
                    }

                }));
    }

}

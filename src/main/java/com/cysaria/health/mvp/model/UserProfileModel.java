/*
 * Sends profile edits and avatar uploads to the server off the main thread and reports the outcome
 * through SimpleCallback on the main thread. Both methods count a server reply as successful only
 * when its text contains "success". After a successful profile update, the shared login info, the
 * saved preferences and the local patient store are brought in line with the edited user. The
 * avatar path changes only the head photo id on the shared login info, then sends the whole login
 * info back through updateUser.
 */
package com.cysaria.health.mvp.model;

import android.text.TextUtils;

import com.cysaria.health.app.App;
import com.cysaria.health.common.entity.user.Patient;
import com.cysaria.health.common.mvp.BaseModel;
import com.cysaria.health.common.callback2.SimpleCallback;
import com.cysaria.health.common.utils.AppPathManager;
import com.cysaria.health.dao.PatientService;
import com.cysaria.health.data.EntityConverter;
import com.cysaria.health.data.PrefsStore;
import com.cysaria.ksoap.client.health.entity.HealthUser;
import com.cysaria.ksoap.client.health.entity.WsFile;
import com.cysaria.ksoap.client.health.util.FileUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for editing the logged-in user's profile and avatar.
 */
public class UserProfileModel extends BaseModel {
    /**
     * The edited user is sent as given. On success, six of its fields (real name, identity card,
     * sex, birthday, mail, mobile) are copied onto the login info; the rest of the login info is
     * kept.
     */
    public void updateUserProfile(final HealthUser user, final SimpleCallback callback) {
        disposables.add(Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) {
                // An empty reply becomes "  ", which holds no "success" and so ends in onFail.
                String sss = App.getInstance().getHealthService().updateUser(user);
                if (!TextUtils.isEmpty(sss)) {
                    e.onNext(sss);
                } else {
                    e.onNext("  ");
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<String>() {
                    @Override
                    public void onNext(String item) {
                        // A reply is accepted if "success" appears anywhere in it, not only as the
                        // whole text.
                        if (TextUtils.isEmpty(item) || !item.contains("success")) {
                            callback.onFail(new Throwable());
                        } else {
                            // Runs on the main thread after the server accepts the update. It
                            // copies the edited fields onto the shared login info, then saves that
                            // to prefs.
                            HealthUser healthUser = App.getInstance().getLoginInfo();
                            healthUser.setRealName(user.getRealName());
                            healthUser.setIdentityCard(user.getIdentityCard());
                            healthUser.setSex(user.getSex());
                            healthUser.setBirthday(user.getBirthday());
                            healthUser.setMail(user.getMail());
                            healthUser.setMobile(user.getMobile());
                            PrefsStore.saveLogin(healthUser);
                            // Mirrors the updated user into the local patient store as a
                            // single-entry list.
                            List<Patient> patientList = new ArrayList<>();
                            // EntityConverter runs after the field copy, so the stored patient
                            // carries the new values.
                            patientList.add(EntityConverter.toPatient(healthUser));
                            PatientService service = new PatientService();
                            service.savePatients(patientList);
                            // The caller is told of completion only after both the preferences and
                            // the patient store have been written.
                            callback.onComplete();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        t.printStackTrace();
                        callback.onFail(t);
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * Uploads the image, then updates the user with the new head photo id. Both server calls run
     * on the io thread in that order.
     */
    public void uploadAvatar(final File file, final SimpleCallback callback) {
        disposables.add(Observable.create(new ObservableOnSubscribe<WsFile>() {
            @Override
            public void subscribe(ObservableEmitter<WsFile> e) {
                // The whole file is encoded in memory and sent as a single WsFile starting at
                // offset 0.
                String s = FileUtil.encodeFile(file);
                WsFile wsFile = new WsFile();
                // count holds the length of the encoded text, not the file's byte size.
                wsFile.setCount(s.length());
                wsFile.setData(s);
                wsFile.setName(AppPathManager.stripExtension(file.getName()));
                wsFile.setSuffix(AppPathManager.getFileExtension(file));
                wsFile.setOffset(0);
                e.onNext(wsFile);
            }
        }).flatMap(new Function<WsFile, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(final WsFile wsFile) {
                return Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> e) {
                        String result = App.getInstance().getClient().uploadFile(wsFile, "1");
                        // updateUser is sent only after the upload reply contains "success".
                        if (!TextUtils.isEmpty(result) && result.contains("success")) {
                            // A reply of "success:abc" splits into "" and "abc", so the photo id
                            // becomes "abc". A reply that contains "success" but not "success:"
                            // leaves a single element. str[1] then throws, and the chain ends in
                            // onError and callback.onFail.
                            String str[] = result.split("success:");
                            // The shared login info gets the new photo id before updateUser runs,
                            // so it keeps that id even if the update reply is not a success.
                            App.getInstance().getLoginInfo().setHeadPhotoId(str[1]);
                            String sss = App.getInstance().getHealthService().updateUser(App.getInstance().getLoginInfo());
                            if (!TextUtils.isEmpty(sss)) {
                                e.onNext(sss);
                            } else {
                                e.onNext("  ");
                            }
                        } else {
                            e.onNext("  ");
                        }
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<String>() {
            @Override
            public void onNext(String s) {
                // s is never null here, because both empty paths emit "  " instead.
                if (s.contains("success")) {
                    callback.onComplete();
                } else {
                    callback.onFail(new Throwable());
                }
            }

            @Override
            public void onError(Throwable t) {
                // Errors from encoding, the upload call, the split or updateUser all end here with
                // their Throwable.
                callback.onFail(t);
            }

            @Override
            public void onComplete() {

            }
        }));
    }
}

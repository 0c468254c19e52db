/*
 * Sends profile changes and a new head photo for the current user to the server. The blocking
 * calls run on the io scheduler, and the result is reported through a SimpleCallback on the main
 * thread. syncUserInfo writes the accepted profile fields into the shared current-user object from
 * App, saves the login through PrefsStore and stores that user as a local patient. uploadFile
 * encodes the whole file and uploads it in one piece, then records the returned id as the head
 * photo id and sends the changed user in a second call.
 */
package com.cysaria.health.presenter;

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
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PatientUploader extends BaseModel {

    /**
     * 同步用户信息
     *
     * @param user     用户
     * @param callback 同步回调
     */
    public void syncUserInfo(HealthUser user, SimpleCallback callback) {
        disposables.add(Observable.create((ObservableOnSubscribe<String>) e -> {
            String result = App.getInstance().getUserService().updateUser(user);
            if (!TextUtils.isEmpty(result)) {
                e.onNext(result);
            } else {
                // An empty or null reply becomes an empty string, and the observer reports it
                // through onFail.
                e.onNext("");
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<String>() {
                    @Override
                    public void onNext(String result) {
                        if (!TextUtils.isEmpty(result) && result.contains("success")) {
                            // The App's current-user object is changed in place with the six
                            // accepted fields, so every holder of that object sees the new values.
                            HealthUser human = App.getInstance().getCurrentUser();
                            human.setRealName(user.getRealName());
                            human.setIdentityCard(user.getIdentityCard());
                            human.setSex(user.getSex());
                            human.setBirthday(user.getBirthday());
                            human.setMail(user.getMail());
                            human.setMobile(user.getMobile());
                            // saveLogin runs after the fields are copied, so it stores the updated
                            // values. The same object is then turned into one Patient and saved
                            // locally.
                            PrefsStore.saveLogin(human);
                            List<Patient> patients = new ArrayList<>();
                            patients.add(EntityConverter.toPatient(human));
                            PatientService service = new PatientService();
                            service.savePatients(patients);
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
     * 上传文件
     *
     * @param file     文件
     * @param callback 回调
     */
    public void uploadFile(File file, SimpleCallback callback) {
        disposables.add(Observable.create((ObservableOnSubscribe<WsFile>) e -> {
            // The whole file is read and encoded into a single string in memory before the upload.
            String data = FileUtil.encodeFile(file);
            WsFile wsFile = new WsFile();
            // count is the length of the encoded string, not the file size in bytes. Offset 0 with
            // that count sends all the data in one WsFile.
            wsFile.setCount(data.length());
            wsFile.setData(data);
            // The name is sent without its extension, and the extension goes separately in suffix.
            wsFile.setName(AppPathManager.stripExtension(file.getName()));
            wsFile.setSuffix(AppPathManager.getFileExtension(file));
            wsFile.setOffset(0L);
            e.onNext(wsFile);
        })
                .subscribeOn(Schedulers.io())
                .flatMap(wsFile -> Observable.create((ObservableOnSubscribe<String>) e -> {
                    // This runs on the io thread that emitted wsFile, because no observeOn sits
                    // between the two stages.
                    String result = App.getInstance().getHealthService().uploadFile(wsFile, "1");
                    if (!TextUtils.isEmpty(result) && result.contains("success")) {
                        // The reply is split on success:, so success:42 gives an empty first part
                        // and 42. The second part becomes the head photo id on the current user
                        // before updateUser sends that user.
                        String[] item2 = result.split("success:");
                        App.getInstance().getCurrentUser().setHeadPhotoId(item2[1]);
                        String updateResult = App.getInstance().getUserService().updateUser(App.getInstance().getCurrentUser());
                        if (!TextUtils.isEmpty(updateResult)) {
                            e.onNext(updateResult);
                        } else {
                            e.onNext("  ");
                        }
                    } else {
                        // A rejected upload emits two spaces, which skips the user update and
                        // leads to onFail.
                        e.onNext("  ");
                    }
                }))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<String>() {
                    @Override
                    public void onNext(String result) {
                        if (result.contains("success")) {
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

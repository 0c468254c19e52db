/*
 * Uploads report files and submits a report record for a patient. uploadFile encodes a file into a
 * WsFile, uploads it and passes the text after "success:" to its callback. submitReport sends the
 * title, description, patient id and a list of file ids. Each chain runs the blocking client on
 * io, reports on the main thread and is kept in the inherited disposables.
 */
package com.cysaria.health.mvp.model;

import android.text.TextUtils;

import com.cysaria.health.app.App;
import com.cysaria.health.common.entity.user.Patient;
import com.cysaria.health.common.mvp.BaseModel;
import com.cysaria.health.common.callback2.ObjectCallback;
import com.cysaria.health.common.callback2.SimpleCallback;
import com.cysaria.health.common.utils.AppPathManager;
import com.cysaria.ksoap.client.health.entity.HumanEmrData;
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
import java.util.Date;
import java.util.List;

/**
 * Presenter for uploading report files and submitting reports.
 */
public class ReportModel extends BaseModel {
    /**
     * Sends the whole file as one encoded WsFile at offset 0, with count set to the encoded
     * length. On success the callback gets the text after "success:".
     */
    public void uploadFile(final File file, final ObjectCallback<String> callback) {
        disposables.add(Observable.create(new ObservableOnSubscribe<WsFile>() {
            @Override
            public void subscribe(ObservableEmitter<WsFile> e) {
                String s = FileUtil.encodeFile(file);
                WsFile wsFile = new WsFile();
                // count is the length of the encoded string, not the file's byte size.
                wsFile.setCount(s.length());
                wsFile.setData(s);
                // Name and extension are sent separately, so "scan.jpg" is sent with the name
                // "scan" and the suffix from getFileExtension.
                wsFile.setName(AppPathManager.stripExtension(file.getName()));
                wsFile.setSuffix(AppPathManager.getFileExtension(file));
                wsFile.setOffset(0);
                e.onNext(wsFile);
            }
        }).subscribeOn(Schedulers.io()).flatMap(new Function<WsFile, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(final WsFile wsFile) {
                return Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> e) {
                        // The upload blocks, and an unchecked exception from it ends the stream
                        // through onError.
                        String result = App.getInstance().getClient().uploadFile(wsFile, "1");
                        if (!TextUtils.isEmpty(result)) {
                            e.onNext(result);
                        } else {
                            // The placeholder "  " avoids emitting null and contains no "success",
                            // so it ends in onFail.
                            e.onNext("  ");
                        }
                    }
                });
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<String>() {
            @Override
            public void onNext(String s) {
                if (s.contains("success")) {
                    // For "success:abc" the split gives ["", "abc"], and "abc" is passed on.
                    String str[] = s.split("success:");
                    callback.onSuccess(str[1]);
                } else {
                    callback.onFail(new Throwable());
                }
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
     * Submits a report for the patient together with ids of files already uploaded.
     */
    public void submitReport(final String title, final String description, final Patient patient, final List<String> wsFileIdList, final SimpleCallback callback) {
        disposables.add(Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) {
                HumanEmrData humanEmrData = new HumanEmrData();
                // The report is tied to the patient by id only.
                humanEmrData.setHumanId(patient.getId());
                humanEmrData.setDescription(description);
                humanEmrData.setTitle(title);
                // The source time is Date.toString() in the device's default time zone, not a
                // fixed format.
                humanEmrData.setDataSrcTime(new Date().toString());
                // The file ids go to the server in the same call as the record. A null or empty
                // reply becomes the "  " placeholder below, which fails the "success" check.
                String sss = App.getInstance().getHealthService().submitEmrData(humanEmrData, wsFileIdList);
                if (!TextUtils.isEmpty(sss)) {
                    e.onNext(sss);
                } else {
                    e.onNext("  ");
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<String>() {
            @Override
            public void onNext(String item) {
                // Success is a substring match on "success" anywhere in the reply.
                if (item.contains("success")) {
                    callback.onComplete();
                } else {
                    callback.onFail(new Throwable());
                }
            }

            @Override
            public void onError(Throwable t) {
                // Service errors pass through unchanged.
                callback.onFail(t);
            }

            @Override
            public void onComplete() {
            }
        }));
    }
}

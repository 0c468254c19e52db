/*
 * Writes a crash report to disk as JSON off the main thread. saveCrashLog builds a JSONObject of
 * user, build, device, stack and action fields from CrashInfo. It creates a file in a crashLog
 * folder under the app cache directory, named by build version and current time, and writes the
 * JSON on the io scheduler. Completion is observed on the main thread. The subscription is added
 * to the inherited disposables so clear or destroy can cancel it.
 */
package com.cysaria.health.common.mvp.model;

import com.cysaria.health.common.app.GlobalApplication;
import com.cysaria.health.common.entity.CrashInfo;
import com.cysaria.health.common.mvp.BaseModel;
import com.cysaria.health.common.utils.FileUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class CrashLogModel extends BaseModel {

    /**
     * Each field goes under its fixed key; JSONObject.put removes the key when the value is null,
     * so missing CrashInfo fields are simply absent from the report.
     */
    private JSONObject buildReport(CrashInfo crashInfo) throws JSONException {
        final String userId = crashInfo.getUserId();
        final String userName = crashInfo.getUserName();
        final String userMobile = crashInfo.getMobileNumber();
        final String buildDate = crashInfo.getBuildDate();
        final String buildVersion = crashInfo.getBuildVersion();
        final String currentTime = crashInfo.getCurrentTime();
        final String deviceCode = crashInfo.getDeviceCode();
        final String stackTrace = crashInfo.getStackTrace();
        final String userActions = crashInfo.getUserActions();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("UserId", userId);
        jsonObject.put("UserName", userName);
        jsonObject.put("UserMobileNumber", userMobile);
        jsonObject.put("BuildDate", buildDate);
        jsonObject.put("BuildVersion", buildVersion);
        jsonObject.put("CurrentTime", currentTime);
        jsonObject.put("DeviceCode", deviceCode);
        jsonObject.put("StackTrace", stackTrace);
        jsonObject.put("UserActions", userActions);
        return jsonObject;
    }

    public void saveCrashLog(final CrashInfo crashInfo) {
        disposables.add(Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws IOException, JSONException {
                JSONObject crashLogJson = buildReport(crashInfo);
                if (crashLogJson != null) {
                    // A build version V and current time T give crashLog/V_T.json under the cache
                    // directory.
                    File crashFile = FileUtil.createFile(FileUtil.getCacheDirectory(GlobalApplication.getInstance())
                            + File.separator + "crashLog" + File.separator + crashInfo.getBuildVersion() + "_" + crashInfo.getCurrentTime() + ".json");
                    // Both branches complete, so a file that could not be created ends the stream
                    // quietly. An IOException or JSONException thrown here reaches onError, whose
                    // body is empty.
                    if (crashFile != null && crashFile.exists()) {
                        FileOutputStream fos = new FileOutputStream(crashFile);
                        fos.write(crashLogJson.toString().getBytes());
                        fos.flush();
                        fos.close();

                        emitter.onComplete();
                    } else {
                        emitter.onComplete();
                    }
                }

            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<String>() {

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String s) {

                    }
                }));
    }
}

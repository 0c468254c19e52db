/*
 * Sends consultation data to the remote services in two independent operations, each running its
 * blocking calls on an IO thread and reporting on the Android main thread. uploadAttachment
 * Base64-encodes a file into a WsFile, uploads it and passes on the text after "success:".
 * submitConsultation builds a ConsultationRequest with one data entry per attachment string and
 * submits it. On a non-empty result it also adds the doctor as concerned and caches the doctor's
 * chat account. No call order between the two methods is enforced here.
 */
package com.cysaria.health.presenter;

import android.text.TextUtils;

import com.cysaria.health.app.App;
import com.cysaria.health.cache.ChatManager;
import com.cysaria.health.common.entity.user.Doctor;
import com.cysaria.health.common.entity.user.Patient;
import com.cysaria.health.common.entity.user.User;
import com.cysaria.health.common.mvp.BaseModel;
import com.cysaria.health.common.callback2.ObjectCallback;
import com.cysaria.health.common.utils.AppPathManager;
import com.cysaria.ksoap.client.health.entity.ConsultationCatalog;
import com.cysaria.ksoap.client.health.entity.ConsultationRequest;
import com.cysaria.ksoap.client.health.entity.ConsultationRequestData;
import com.cysaria.ksoap.client.health.entity.WsFile;
import com.cysaria.ksoap.client.health.util.FileUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ConsultationSubmitter extends BaseModel {

  public void uploadAttachment(final File file, final ObjectCallback<String> callback) {
    disposables.add(Observable.create(new ObservableOnSubscribe<WsFile>() {
      @Override
      public void subscribe(ObservableEmitter<WsFile> wsFileFlowableEmitter) {
        // The whole file is encoded into one in-memory string; count is the length of that Base64
        // string, not the file's byte size, and one WsFile carries all of it from offset 0.
        String base64String = FileUtil.encodeFile(file);
        WsFile wsFile = new WsFile();
        wsFile.setCount(base64String.length());
        wsFile.setData(base64String);
        wsFile.setName(AppPathManager.stripExtension(file.getName()));
        wsFile.setSuffix(AppPathManager.getFileExtension(file));
        wsFile.setOffset(0L);
        wsFileFlowableEmitter.onNext(wsFile);
      }
    }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .flatMap(new io.reactivex.functions.Function<WsFile, ObservableSource<String>>() {
          @Override
          public ObservableSource<String> apply(final WsFile wsFile) {
            Observable<String> source = Observable.create(new ObservableOnSubscribe<String>() {
              @Override
              public void subscribe(ObservableEmitter<String> emitter) {
                // "1" is passed as a fixed second argument to uploadFile.
                String result = App.getInstance().getUserService().uploadFile(wsFile, "1");
                if (!TextUtils.isEmpty(result)) {
                  emitter.onNext(result);
                } else {
                  // A null or empty result becomes "" because RxJava 2 rejects null; "" lacks
                  // "success", so onNext reports onFail.
                  emitter.onNext("");
                }
              }
            });
            return source;
          }
        }).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribeWith(new io.reactivex.observers.DisposableObserver<String>() {
          @Override
          public void onNext(String s) {
            // For "success:f123", split on "success:" gives ["", "f123"] and "f123" goes to
            // onSuccess.
            if(s.contains("success")){
              String[] results = s.split("success:");
              callback.onSuccess(results[1]);
            }else{
              callback.onFail(new Throwable());
            }
          }

          @Override
          public void onComplete() {
          }

          @Override
          public void onError(Throwable throwable) {
            callback.onFail(throwable);
          }
        }));
  }

  public void submitConsultation(
      final String title,
      final String description,
      final Patient patient,
      final List<String> attachments,
      final ConsultationCatalog catalog,
      final Doctor doctor,
      final ObjectCallback<String> callback) {
    Observable<String> source = Observable.create(new ObservableOnSubscribe<String>() {
      @Override
      public void subscribe(ObservableEmitter<String> emitter) {

        // Each attachment string becomes one ConsultationRequestData; a null or empty list submits
        // an empty data list.
        List<ConsultationRequestData> attachmentsRestore = new ArrayList<ConsultationRequestData>();
        if (attachments != null && attachments.size() > 0) {
          for (int i = 0; i < attachments.size(); i++) {
            ConsultationRequestData consultationRequestData = new ConsultationRequestData();
            consultationRequestData.setDataValue(attachments.get(i));
            // The item label is a fixed prefix followed by the loop index, so three attachments
            // get labels ending in 0, 1 and 2, in list order.
            consultationRequestData.setDataItem("\u60a3\u5904" + i);
            attachmentsRestore.add(consultationRequestData);
          }
        }

        ConsultationRequest consultationRequest = new ConsultationRequest();
        consultationRequest.setTitle(title);
        consultationRequest.setDescription(description);
        // doctor, patient and catalog are used without null checks; a null one throws inside
        // subscribe, which Observable.create routes to onError and then to onFail.
        consultationRequest.setToDoctorId(doctor.getId());
        consultationRequest.setFromUserId(patient.getId());
        // The creating user comes from the user manager and is set separately from fromUserId,
        // which comes from patient.
        consultationRequest.setCreateUser(App.getInstance().getUserManager().getUserId());
        consultationRequest.setExpenses(catalog.getExpenses());
        consultationRequest.setConsultationType(catalog.getConsultationType());
        // The creation time is the device clock at the moment of submission.
        consultationRequest.setCreateTime(new Date());

        String result = App.getInstance().getHealthService()
            .submitConsultationRequest(consultationRequest, attachmentsRestore);

        // Any non-empty result triggers the follow-up calls; whether it means success is decided
        // only by the observer's "success" check.
        if (!TextUtils.isEmpty(result)) {

          // This runs on the IO thread before the result is emitted, so the callback waits for it
          // and for the chat-account lookup below.
          String chatResult = App.getInstance().getUserService()
              .addConcernedDoctor(doctor.getId());

          // If adding the concerned doctor does not return "success", the chat cache is not
          // updated, but the submit result is still emitted.
          if (chatResult != null && chatResult.contains("success")) {
            //聊天账户缓存
            User doctorAccount = new User();
            doctorAccount.setPhone(doctor.getPhone());
            doctorAccount.setId(doctor.getId());
            doctorAccount.setRealName(doctor.getRealName());
            doctorAccount.setNickName(doctor.getNickName());
            doctorAccount.setAvatar(doctor.getAvatarId());
            // Stores the full string returned by getChatAccount with type "doctor" and 3, without
            // extracting a part from it.
            doctorAccount.setChatID(App.getInstance().getUserService().getChatAccount(doctor.getId(),
                "doctor",
                3));
            ChatManager.getInstance().getChatHelper().saveUser(doctorAccount);
          }
          emitter.onNext(result);
        } else {
          // "" lacks "success", so the observer reports onFail.
          emitter.onNext("");
        }
      }
    });

    disposables.add(source
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribeWith(new io.reactivex.observers.DisposableObserver<String>() {
          @Override
          public void onNext(String s) {
            // For "success:r42" the split gives ["", "r42"] and "r42" is passed to onSuccess.
            if(s.contains("success")){
              String[] results = s.split("success:");
              callback.onSuccess(results[1]);
            }else{
              callback.onFail(new Throwable());
            }
          }

          @Override
          public void onComplete() {
          }

          @Override
          public void onError(Throwable throwable) {
            callback.onFail(throwable);
          }
        }));
  }
}

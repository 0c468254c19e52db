package com.cysaria.health.presenter;

import android.content.ContentValues;
import android.text.TextUtils;

import com.cysaria.health.app.App;
import com.cysaria.health.common.entity.user.Doctor;
import com.cysaria.health.common.mvp.BaseModel;
import com.cysaria.health.common.callback2.ObjectCallback;
import com.cysaria.health.common.callback2.SimpleCallback;
import com.cysaria.health.dao.ConsultationMessageService;
import com.cysaria.ksoap.client.health.entity.ConsultationRequestData;
import com.cysaria.ksoap.client.health.entity.ConsultationVo;
import com.cysaria.ksoap.client.health.entity.UserAllInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.List;

public class DoctorRepository extends BaseModel {

  /**
   * Calls onComplete when the server reply contains "success", otherwise onFail.
   */
  public void deleteConsultation(final String processId, final SimpleCallback callback) {
    Observable<String> source = Observable.create(new ObservableOnSubscribe<String>() {
      @Override
      public void subscribe(ObservableEmitter<String> emitter) {
        String result = App.getInstance().getHealthService().deleteConsultation(processId);
        // Only a "success" reply is passed on. Anything else becomes "", which the empty check
        // below turns into onFail.
        if (result.contains("success")) {
          emitter.onNext(result);
        } else {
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
            if (!TextUtils.isEmpty(s)) {
              callback.onComplete();
            } else {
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

  /**
   * Collects the data values (the photos) of the consultation request data for requestId. A
   * missing or empty list is reported as a failure.
   */
  public void loadPhotoUrls(final String requestId, final ObjectCallback<List<String>> callback) {
    Observable<List<String>> source = Observable.create(new ObservableOnSubscribe<List<String>>() {
      @Override
      public void subscribe(ObservableEmitter<List<String>> emitter) {
        List<ConsultationRequestData> results = App.getInstance().getHealthService()
            .getConsultationRequestData(requestId);
        // Null becomes an empty list, so the observer still receives a value and calls onFail.
        if (results != null) {
          List<String> photoUrls = new ArrayList<String>();
          for (ConsultationRequestData data : results) {
            photoUrls.add(data.getDataValue());
          }
          emitter.onNext(photoUrls);
        } else {
          List<String> empty = new ArrayList<>();
          emitter.onNext(empty);
        }
      }
    });
    disposables.add(source
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribeWith(new io.reactivex.observers.DisposableObserver<List<String>>() {
          @Override
          public void onNext(List<String> photoUrls) {
            if (photoUrls != null && photoUrls.size() > 0) {
              callback.onSuccess(photoUrls);
            } else {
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

  /**
   * Uses two callbacks in order. consultationCallback gets the consultation first, then callback
   * gets the doctor the request is addressed to.
   */
  public void loadDoctorDetail(final String consultationId, final ObjectCallback<ConsultationVo> consultationCallback, final ObjectCallback<Doctor> callback) {
    Observable<ConsultationVo> source = Observable.create(new ObservableOnSubscribe<ConsultationVo>() {
      @Override
      public void subscribe(ObservableEmitter<ConsultationVo> emitter) {
        ConsultationVo consultationVo = App.getInstance().getHealthService()
            .getConsultation(consultationId);
        // The unread count is cleared only when both the request and the process are present.
        // Otherwise an empty ConsultationVo is emitted; it has no request and fails the check
        // below.
        if (consultationVo != null && consultationVo.getConsultationRequest() != null && consultationVo.getConsultationProcess() != null) {
          ContentValues clearReadCount = new ContentValues();
          clearReadCount.put("unreadcount", 0);
          ConsultationMessageService messageService = new ConsultationMessageService();
          messageService.updateConsultationMessage(consultationVo.getConsultationRequest().getId(),
              clearReadCount);
          emitter.onNext(consultationVo);
        } else {
          emitter.onNext(new ConsultationVo());
        }
      }
    });
    disposables.add(source
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .doOnNext(new io.reactivex.functions.Consumer<ConsultationVo>() {
          @Override
          public void accept(ConsultationVo consultationVo) {
            // Only the request is checked here, not the process.
            if (consultationVo != null && consultationVo.getConsultationRequest() != null) {
              consultationCallback.onSuccess(consultationVo);
            } else {
              consultationCallback.onFail(new Throwable());
            }
          }
        })
        .observeOn(io.reactivex.schedulers.Schedulers.io())
        .flatMap(new io.reactivex.functions.Function<ConsultationVo, ObservableSource<Doctor>>() {
          @Override
          public ObservableSource<Doctor> apply(final ConsultationVo consultationVo) {
            Observable<Doctor> source = Observable.create(new ObservableOnSubscribe<Doctor>() {
              @Override
              public void subscribe(ObservableEmitter<Doctor> emitter) {
                // The doctor comes from the request's target doctor id, not from the
                // consultationId argument.
                UserAllInfo doctorInfo = App.getInstance().getUserService()
                    .getUserAllInfo(consultationVo.getConsultationRequest().getToDoctorId());
                if (doctorInfo != null && !TextUtils.isEmpty(doctorInfo.getId())) {
                  // This is the same "user_doctor" chat lookup as the concerned-doctor list. A
                  // failed lookup keeps the doctor without a chat id.
                  String result = App.getInstance().getUserService()
                      .getChatAccount(doctorInfo.getId(), "user_doctor", 3);
                  Doctor doctor = new Doctor(doctorInfo);
                  if (!TextUtils.isEmpty(result) && result.contains("success:")) {
                    // The reply "success:abc" gives chat id "abc". Only the second colon-separated
                    // piece is kept.
                    String[] groups = result.split(":");
                    doctor.setChatID(groups[1]);
                  }
                  emitter.onNext(doctor);
                } else {
                  // An empty Doctor has no id, so onNext below reports a failure.
                  emitter.onNext(new Doctor());
                }
              }
            });
            return source;
          }
        }).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribeWith(new io.reactivex.observers.DisposableObserver<Doctor>() {
          @Override
          public void onNext(Doctor doctor) {
            if (doctor != null && !TextUtils.isEmpty(doctor.getId())) {
              callback.onSuccess(doctor);
            } else {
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

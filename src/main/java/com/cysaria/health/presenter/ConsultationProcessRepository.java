/*
 * Fetches the snapshot of a consultation's process from the health service on an IO thread and, in
 * the same step, clears the stored unread count for that consultation. The result is reported on
 * the Android main thread. A snapshot counts as found only when it is non-null and has a non-empty
 * process ID; otherwise the callback gets onFail.
 */
package com.cysaria.health.presenter;

import android.content.ContentValues;
import android.text.TextUtils;

import com.cysaria.health.app.App;
import com.cysaria.health.common.entity.message.ConsultationMessage;
import com.cysaria.health.common.mvp.BaseModel;
import com.cysaria.health.common.callback2.ObjectCallback;
import com.cysaria.health.dao.ConsultationMessageService;
import com.cysaria.ksoap.client.health.entity.ConsultationRequestSnapshot;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class ConsultationProcessRepository extends BaseModel {

  public void loadConsultationProcess(final ConsultationMessage message, final ObjectCallback<ConsultationRequestSnapshot> callback) {
    Observable<ConsultationRequestSnapshot> source = Observable.create(new ObservableOnSubscribe<ConsultationRequestSnapshot>() {
      @Override
      public void subscribe(ObservableEmitter<ConsultationRequestSnapshot> emitter) {

        // The remote request uses the message's consultation process ID, while the local update
        // below uses its consultation ID; the two are separate fields.
        ConsultationRequestSnapshot snapshot = App.getInstance().getHealthService()
            .getConsultationSnapshot(message.getConsultationProcessID());

        // The unread count is cleared before the snapshot is checked, so it is reset even when no
        // snapshot is found; if getConsultationSnapshot throws, this clear does not run.
        ContentValues clearReadCount = new ContentValues();
        clearReadCount.put("unreadcount", 0);
        ConsultationMessageService messageService = new ConsultationMessageService();
        messageService.updateConsultationMessage(message.getConsultationID(),
            clearReadCount);

        if (snapshot != null && !TextUtils.isEmpty(snapshot.getProcessId())) {
          emitter.onNext(snapshot);
        } else {
          // A new snapshot is emitted instead of null, which RxJava 2 rejects in onNext; no
          // process ID is set on it here, and the observer repeats the same check.
          emitter.onNext(new ConsultationRequestSnapshot());
        }
      }
    });
    disposables.add(source.subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribeWith(new io.reactivex.observers.DisposableObserver<ConsultationRequestSnapshot>() {
          @Override
          public void onNext(ConsultationRequestSnapshot snapshot) {
            if (snapshot != null && !TextUtils.isEmpty(snapshot.getProcessId())) {
              callback.onSuccess(snapshot);
            } else {
              callback.onFail(new Throwable());
            }
          }

          @Override
          public void onComplete() {
          }

          @Override
          public void onError(Throwable throwable) {
            // Exceptions from the remote call or the database update arrive here.
            callback.onFail(throwable);
          }
        }));
  }
}

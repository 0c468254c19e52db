/*
 * Reads and updates locally stored consultation messages through ConsultationMessageService, doing
 * the database work on an IO thread and reporting on the Android main thread. markConversationRead
 * runs markMessagesRead for one conversation without reporting back. getConsultationMessageList
 * loads every stored message, sorts it, and hands a non-empty list to the callback's onLoaded.
 * Each subscription is added to the inherited disposables.
 */
package com.cysaria.health.presenter;

import android.content.ContentValues;

import com.cysaria.health.common.entity.message.ConsultationMessage;
import com.cysaria.health.common.mvp.BaseModel;
import com.cysaria.health.common.callback2.ListCallback;
import com.cysaria.health.dao.ConsultationMessageService;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ConsultationMessageRepository extends BaseModel {

  /**
   * Clears the unread count of the conversation's stored message, then emits true.
   */
  private Observable<Boolean> markMessagesRead(final String conversationId) {
    return Observable.create(new ObservableOnSubscribe<Boolean>() {
      @Override
      public void subscribe(ObservableEmitter<Boolean> emitter) {
        ConsultationMessageService messageService = new ConsultationMessageService();
        ContentValues clearReadCount = new ContentValues();
        // Only the unreadcount column is put, set to 0, so the update passes no other column
        // values.
        clearReadCount.put("unreadcount", 0);
        messageService.updateConsultationMessage(conversationId, clearReadCount);
        // True is emitted whatever updateConsultationMessage did, since its outcome is not
        // checked.
        emitter.onNext(true);
      }
    });
  }

  /**
   * The result and any error are ignored, so the caller cannot tell whether the update happened.
   */
  public void markConversationRead(final String conversationId) {
    disposables.add(markMessagesRead(conversationId)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribeWith(new io.reactivex.observers.DisposableObserver<Boolean>() {
          @Override
          public void onNext(Boolean aBoolean) {

          }

          @Override
          public void onComplete() {
          }

          @Override
          public void onError(Throwable throwable) {

          }
        }));

  }

  public void getConsultationMessageList(final ListCallback<ConsultationMessage> callback) {
    Observable<List<ConsultationMessage>> source = Observable.create(new ObservableOnSubscribe<List<ConsultationMessage>>() {
      @Override
      public void subscribe(ObservableEmitter<List<ConsultationMessage>> emitter) {
        ConsultationMessageService messageService = new ConsultationMessageService();

        List<ConsultationMessage> messageList = messageService.getConsultationMessages();

        if (messageList != null && messageList.size() > 0) {
          // Collections.sort uses ConsultationMessage's own compareTo, so the order the callback
          // sees is whatever that comparison defines.
          Collections.sort(messageList);
          emitter.onNext(messageList);
        } else {
          // A null or empty result becomes a new empty list, so the observer never receives null;
          // it then reports onFail.
          List<ConsultationMessage> emptyList = new ArrayList<>();
          emitter.onNext(emptyList);
        }
      }
    });
    disposables.add(source
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribeWith(new io.reactivex.observers.DisposableObserver<List<ConsultationMessage>>() {
          @Override
          public void onNext(List<ConsultationMessage> consultationMessageList) {
            // An empty list goes to onFail with a Throwable that has no message, the same call an
            // error makes, so the exception alone does not tell "no messages" apart from a load
            // error.
            if (consultationMessageList != null && consultationMessageList.size() > 0) {
              callback.onLoaded(consultationMessageList);
            } else {
              callback.onFail(new Throwable());
            }
          }

          @Override
          public void onComplete() {
          }

          @Override
          public void onError(Throwable throwable) {
            // Exceptions thrown in subscribe, for example by the database service, arrive here
            // through Observable.create.
            callback.onFail(throwable);
          }
        }));

  }
}

/*
 * Loads one page of user evaluations for a doctor from the user service on an IO thread and
 * reports it on the Android main thread. A page with a non-empty list goes to onSuccess and an
 * empty or missing page goes to onComplete. Only thrown errors reach onFail, so running out of
 * evaluations is not reported as a failure.
 */
package com.cysaria.health.presenter;

import com.cysaria.health.app.App;
import com.cysaria.health.common.mvp.BaseModel;
import com.cysaria.health.common.callback2.ObjectCallback;
import com.cysaria.ksoap.client.health.entity.PageUserEvaluation;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class PrescriptionRepository extends BaseModel {

  /**
   * Loads one page of user evaluations for the doctor doctorId.
   */
  public void loadReviews(final String doctorId, final int page, final ObjectCallback<PageUserEvaluation> callback) {
    Observable<PageUserEvaluation> source = Observable.create(new ObservableOnSubscribe<PageUserEvaluation>() {
      @Override
      public void subscribe(ObservableEmitter<PageUserEvaluation> emitter) {

        PageUserEvaluation pageEvaluations = App.getInstance().getUserService().getUserEvaluations(doctorId, page);
        if (pageEvaluations != null && pageEvaluations.getList() != null
            && pageEvaluations.getList().size() > 0) {
          emitter.onNext(pageEvaluations);
        } else {
          // A new PageUserEvaluation is emitted instead of null, which RxJava 2 rejects in onNext;
          // the observer repeats the same list check.
          emitter.onNext(new PageUserEvaluation());
        }
      }
    });

    disposables.add(source
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribeWith(new io.reactivex.observers.DisposableObserver<PageUserEvaluation>() {
          @Override
          public void onNext(PageUserEvaluation pageUserEvaluation) {
            if(pageUserEvaluation != null && pageUserEvaluation.getList() != null && pageUserEvaluation.getList().size() > 0) {
              callback.onSuccess(pageUserEvaluation);
            }else{
              // A page with no evaluations, such as one past the last page, ends with the
              // callback's onComplete rather than onFail.
              callback.onComplete();
            }
          }

          @Override
          public void onComplete() {
          }

          @Override
          public void onError(Throwable throwable) {
            // Exceptions from getUserEvaluations, thrown inside subscribe, arrive here through
            // Observable.create.
            callback.onFail(throwable);
          }
        }));
  }
}

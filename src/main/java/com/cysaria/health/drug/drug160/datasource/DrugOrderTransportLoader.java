/*
 * Fetches the transport detail of one order through Drug160ApiManager on an io thread and delivers
 * it to an ObjectCallback on the main thread.
 */
package com.cysaria.health.drug.drug160.datasource;

import com.cysaria.health.common.mvp.BaseModel;
import com.cysaria.health.common.callback2.ObjectCallback;
import com.cysaria.health.drug.drug160.entity.transport.DrugOrderTransportDetail;
import com.cysaria.health.drug.drug160.retrofit.Drug160ApiManager;
import com.cysaria.health.drug.drug160.retrofit.response.OrderTransportResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class DrugOrderTransportLoader extends BaseModel {
  /**
   * Only a state-1 response with non-null data and a non-null detail reaches onSuccess. A state-1
   * response missing either of those gives onComplete. A null response or any other state gives
   * onFail(null).
   */
  private DisposableObserver<OrderTransportResponse> createTransportDetailObserver(final ObjectCallback<DrugOrderTransportDetail> callback) {
    return new DisposableObserver<OrderTransportResponse>() {
      @Override
      public void onNext(OrderTransportResponse transportResponse) {
        if (transportResponse != null && transportResponse.getState() == 1) {
          OrderTransportResponse.DrugOrderTransport drugOrderTransport = transportResponse.getData();
          if (drugOrderTransport != null) {
            DrugOrderTransportDetail detail = drugOrderTransport.getDetail();
            if (detail != null) {
              callback.onSuccess(detail);
              // Returning here keeps onComplete from also firing after onSuccess.
              return;
            }
          }
          callback.onComplete();
        } else {
          callback.onFail(null);
        }
      }

      @Override
      public void onError(Throwable e) {
        callback.onFail(e);
      }

      @Override
      public void onComplete() {

      }
    };
  }

  /**
   * The returned subscription is added to disposables so it can be cancelled with the rest of the
   * model's work.
   */
  public void fetchTransportDetail(String order_id, ObjectCallback<DrugOrderTransportDetail> callback) {
    disposables.add(Drug160ApiManager.getInstance().getDrugOrderTransportDetail(order_id)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(createTransportDetailObserver(callback)));
  }
}

/*
 * Fetches one page of a customer's drug orders through Drug160ApiManager on an io thread and
 * reports it on the main thread. The response is mapped to one of three ObjectCallback outcomes.
 */
package com.cysaria.health.drug.drug160.datasource;

import com.cysaria.health.common.mvp.BaseModel;
import com.cysaria.health.common.callback2.ObjectCallback;
import com.cysaria.health.drug.drug160.entity.drug.DrugOrderDetail;
import com.cysaria.health.drug.drug160.retrofit.Drug160ApiManager;
import com.cysaria.health.drug.drug160.retrofit.response.DrugOrderListResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class DrugOrderListLoader extends BaseModel {
  /**
   * A null response or a state other than 1 gives onFail(null), with no throwable attached. A null
   * Data or a null or empty list gives onComplete, meaning there are no orders to show. Otherwise
   * the whole Data object goes to onSuccess. Transport errors arrive through onError as onFail(e).
   */
  private DisposableObserver<DrugOrderListResponse> createOrderListObserver(final ObjectCallback<DrugOrderListResponse.Data> callback) {
    return new DisposableObserver<DrugOrderListResponse>() {
      @Override
      public void onNext(DrugOrderListResponse drugOrderListResponse) {
        handleResponse(drugOrderListResponse);
      }

      private void handleResponse(DrugOrderListResponse drugOrderListResponse) {
        if (drugOrderListResponse == null || drugOrderListResponse.getState() != 1) {
          callback.onFail(null);
        } else {
          DrugOrderListResponse.Data data = drugOrderListResponse.getData();
          if (data == null || data.getList() == null || data.getList().size() <= 0) {
            callback.onComplete();
          } else {
            callback.onSuccess(data);
          }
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
   * The subscription is kept in the inherited disposables container, so disposing it drops a
   * pending result.
   */
  public void fetchDrugOrderList(String customer_id, DrugOrderDetail parent, int page, int pageSize, ObjectCallback<DrugOrderListResponse.Data> callback) {
    disposables.add(
        Drug160ApiManager.getInstance().getDrugOrderList(customer_id, parent, page, pageSize)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(createOrderListObserver(callback)));
  }
}

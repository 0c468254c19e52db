/*
 * Does two jobs on cached medications and reports each on the main thread. loadMedications reads a
 * list from MedicationCache and checks it synchronously against the Drug160 drug list on an io
 * thread, marking entries unavailable when they are missing or out of stock. syncMedicationPrices
 * queries ShoppingService.findPagedOrders by goods id and updates prices and availability on the
 * given Medication objects in place. So the caller's list holds the changes once the callback
 * fires.
 */
package com.cysaria.health.drug.drug160.datasource;

import com.cysaria.health.common.app.GlobalApplication;
import com.cysaria.health.common.mvp.BaseModel;
import com.cysaria.health.common.callback2.ListCallback;
import com.cysaria.health.common.callback2.SimpleCallback;
import com.cysaria.health.drug.common.cache.MedicationCache;
import com.cysaria.health.drug.common.AppProvider;
import com.cysaria.health.drug.common.entity.Drug;
import com.cysaria.health.drug.common.entity.Medication;
import com.cysaria.health.drug.drug160.retrofit.Drug160ApiManager;
import com.cysaria.health.drug.drug160.retrofit.response.DrugListResponse;
import com.cysaria.ksoap.client.health.entity.MedicinalVO;
import com.cysaria.ksoap.client.health.entity.OrderProcessBO;
import com.cysaria.ksoap.client.health.entity.PageMedicinal;
import com.cysaria.ksoap.client.health.service2.ShoppingService;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MedicationRepository extends BaseModel {
  /**
   * The emitted Boolean is ignored: any onNext becomes onComplete, and errors become onFail.
   */
  private DisposableObserver<Boolean> createBooleanObserver(final SimpleCallback callback) {
    return new DisposableObserver<Boolean>() {
      @Override
      public void onNext(Boolean bRet) {
        handleResult(bRet);
      }

      private void handleResult(Boolean bRet) {
        callback.onComplete();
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
   * A null or empty list ends in onComplete instead of onLoaded.
   */
  private DisposableObserver<List<Medication>> createMedicationListObserver(final ListCallback<Medication> callback) {
    return new DisposableObserver<List<Medication>>() {
      @Override
      public void onNext(List<Medication> medications) {
        handleResult(medications);
      }

      private void handleResult(List<Medication> medications) {
        if (medications != null && medications.size() > 0) {
          callback.onLoaded(medications);
          return;
        }
        callback.onComplete();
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
   * A source of 101 reads the saved medication list and 102 reads the reserved medications. Any
   * other value leaves the list empty, so nothing is checked and the callback gets onComplete. An
   * IOException from the network call reaches onError and then onFail.
   */
  private Observable<List<Medication>> buildMedicationList(final int from) {
    return Observable
        .create(new ObservableOnSubscribe<List<Medication>>() {
          @Override
          public void subscribe(ObservableEmitter<List<Medication>> emitter) throws IOException {
            List<Medication> medicationList = new ArrayList<>();
            if (from == 101) {
              medicationList.addAll(MedicationCache.loadMedicationList(GlobalApplication.getInstance()));
            } else if (from == 102) {
              medicationList.addAll(MedicationCache.loadReservedMedications());
            }
            if (medicationList.size() > 0) { // 设置药品是否有库存
              String codes = "";
              for (Medication medication : medicationList) {
                codes += medication.getDrugID() + ",";
              }
              // A blocking execute() call, done inside the io-thread subscribe. The trailing-comma
              // id string and the list size are passed together.
              Response<DrugListResponse> response = Drug160ApiManager.getInstance().getDrugListSynchronization(1, medicationList.size(), null, codes, null, null, null).execute();
              // When the response has no drugs, availability is left exactly as it was cached.
              if (response != null && response.body() != null && response.body().getData() != null && response.body().getData().getList() != null && response.body().getData().getList().size() > 0) {
                // This pass runs only when the counts differ. Each medication is first marked
                // unavailable and re-enabled only if a returned drug has its id. For example, 3
                // cached entries and 2 returned drugs leave the missing one unavailable. When the
                // counts match, this pass is skipped.
                if (medicationList.size() != response.body().getData().getList().size()) {
                  for (Medication loadMedication : medicationList) {
                    loadMedication.setAvailable(false);
                    for (Drug drug : response.body().getData().getList()) {
                      if (drug.getGoods_id().equals(loadMedication.getDrugID())) {
                        loadMedication.setAvailable(true);
                        break;
                      }
                    }
                  }
                }
                //指定数量的商品 不能为0
                for (Drug drug : response.body().getData().getList()) {
                  // This stock pass runs whatever the counts are. A returned drug with store_count
                  // 0 or less marks the first medication with the same id unavailable.
                  if (drug.getStore_count() <= 0) {
                    for (Medication loadMedication : medicationList) {
                      if (loadMedication.getDrugID().equals(drug.getGoods_id())) {
                        loadMedication.setAvailable(false);
                        break;
                      }
                    }
                  }
                }
              }
            }
            // The list is emitted even when no network check was made.
            emitter.onNext(medicationList);
          }
        });
  }

  /**
   * Always emits true once applyPricesAndStock returns. An exception thrown while applying goes to
   * onError and then onFail instead.
   */
  private Observable<Boolean> buildPriceSyncObservable(final List<Medication> medications) {
    return Observable
        .create(new ObservableOnSubscribe<Boolean>() {
          @Override
          public void subscribe(ObservableEmitter<Boolean> emitter) {
            String codes = "";
            for (Medication medication : medications) {
              codes += medication.getDrugID() + ",";
            }
            OrderProcessBO orderProcessBO = new OrderProcessBO();
            orderProcessBO.setGoodsIds(codes);
            applyPricesAndStock(orderProcessBO, medications);
            emitter.onNext(true);
          }
        });
  }

  /**
   * An empty or null record list marks every medication unavailable, checked or not. Otherwise
   * only checked medications are looked at: a matched one takes the record's price when it
   * differs, and an unmatched one becomes unavailable. Unchecked ones are left untouched. For
   * example, a checked drug priced 10.0 with a record wpPrice of 9.5 gets drugPrice and
   * newDrugPrice set to 9.5.
   */
  private void applyPricesAndStock(OrderProcessBO orderProcessBO, List<Medication> medications) {
    ShoppingService shoppingService = ((AppProvider) GlobalApplication.getInstance()).getService();
    // Null page and page-size arguments leave the goods-id string as the only filter.
    PageMedicinal pageMedicinal = shoppingService.findPagedOrders(orderProcessBO, null, null);
    List<MedicinalVO> dataList = pageMedicinal.getList();
    if (dataList == null || dataList.size() <= 0) {
      for (Medication medication : medications) {
        medication.setAvailable(false);
      }
    } else {
      for (Medication medication : medications) {
        if (medication.isChecked()) {
          boolean match = false;
          for (MedicinalVO medicinalVO : dataList) {
            if (medicinalVO.getGoodsId().equals(medication.getDrugID())) {
              match = true;
              Double wp_price = Double.valueOf(medicinalVO.getWpPrice());
              if (wp_price.doubleValue() != medication.getDrugPrice()) {
                medication.setDrugPrice(wp_price);
                medication.setNewDrugPrice(wp_price);
              }
              break;
            }
          }
          if (!match) {
            medication.setAvailable(false);
          }
        }
      }
    }
  }

  /**
   * Entry point for loading; from selects the cache source as described in buildMedicationList.
   */
  public void loadMedications(int from, ListCallback<Medication> callback) {
    disposables.add(
        buildMedicationList(from)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(createMedicationListObserver(callback)));
  }

  /**
   * The passed list is changed in place; the callback only signals completion or failure.
   */
  public void syncMedicationPrices(List<Medication> medications, SimpleCallback callback) {
    disposables.add(buildPriceSyncObservable(medications)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(createBooleanObserver(callback)));
  }

}

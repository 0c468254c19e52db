/*
 * Loads one page of drugs for a tag in two chained stages, and separately loads the home tag list.
 * The first stage runs a ShoppingService.findPagedOrders call on an io thread to get up to 20
 * MedicinalVO records for the tag. On the main thread their goods ids are joined into one string
 * and passed to Drug160ApiManager.getDrugList. The returned drugs then get their wp_price copied
 * from the first-stage records before they reach the ListCallback. Every subscription goes into
 * the inherited disposables container, and all callbacks run on the Android main thread.
 */
package com.cysaria.health.drug.drug160.datasource;

import com.cysaria.health.common.app.GlobalApplication;
import com.cysaria.health.common.mvp.BaseModel;
import com.cysaria.health.common.callback2.ListCallback;
import com.cysaria.health.common.rx.base.BaseOnSubscribe;
import com.cysaria.health.drug.common.AppProvider;
import com.cysaria.health.drug.common.entity.Drug;
import com.cysaria.health.drug.drug160.retrofit.Drug160ApiManager;
import com.cysaria.health.drug.drug160.retrofit.response.DrugListResponse;
import com.cysaria.ksoap.client.health.entity.MedicinalVO;
import com.cysaria.ksoap.client.health.entity.OrderProcessBO;
import com.cysaria.ksoap.client.health.entity.PageMedicinal;
import com.cysaria.ksoap.client.health.entity.TagGoods;
import com.cysaria.ksoap.client.health.service2.ShoppingService;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Iterator;
import java.util.List;

public class DrugListLoader extends BaseModel {
  /**
   * Captures the first-stage page so its prices can be matched to the returned drugs by goods id.
   * A null response or a state other than 1 gives onFail(null). A missing or empty list gives
   * onComplete. Otherwise the callback gets onProgress and then onLoaded.
   */
  private DisposableObserver<DrugListResponse> createDrugListObserver(final PageMedicinal page, final ListCallback<Drug> callback) {
    return new DisposableObserver<DrugListResponse>() {
      @Override
      public void onNext(DrugListResponse response) {
        handleResponse(response);
      }

      private void handleResponse(DrugListResponse response) {
        if (response == null || response.getState() != 1) {
          callback.onFail(null);
          return;
        }
        DrugListResponse.Data data = response.getData();
        // An empty result is treated as the end of the data, so it ends in onComplete rather than
        // a failure.
        if (data == null || data.getList().size() <= 0) {
          callback.onComplete();
          return;
        }
        List<Drug> drugs = data.getList();
        // The page number and page count come from the SOAP page, not from the REST response, and
        // are reported before the list is delivered.
        callback.onProgress(page.getPage(), page.getPageCount());
        // Each drug takes the price of the first record with an equal goods id. For example, a
        // drug with goods_id "A" and a record "A" with wpPrice 12.5 gets wp_price 12.5. A drug
        // with no matching record keeps the wp_price it arrived with.
        for (Drug drug : drugs) {
          String goods_id = drug.getGoods_id();
          List<MedicinalVO> medicinalVOList = page.getList();
          for (MedicinalVO medicinalVO : medicinalVOList) {
            if (goods_id.equals(medicinalVO.getGoodsId())) {
              drug.setWp_price(Double.valueOf(medicinalVO.getWpPrice()));
              break;
            }
          }
        }
        callback.onLoaded(drugs);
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
   * Calls no success method on the callback itself. Its onNext starts the second request through
   * fetchDrugs, so a successful result only reaches the caller from createDrugListObserver.
   */
  private DisposableObserver<PageMedicinal> createPriceObserver(final ListCallback<Drug> callback) {
    return new DisposableObserver<PageMedicinal>() {
      @Override
      public void onNext(PageMedicinal page) {
        handlePage(page);
      }

      private void handlePage(PageMedicinal page) {
        fetchDrugs(page, callback);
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
   * Builds the first stage, which runs on whichever thread subscribes to it (io in loadDrugs). The
   * tag's code is the only filter set on the request. A null page is reported as a plain
   * Exception, which ends in callback.onFail.
   */
  private Observable<PageMedicinal> buildDrugPageObservable(final int page, final TagGoods tag) {
    return Observable
        .create(new BaseOnSubscribe<PageMedicinal>() {
          @Override
          public void onSubscribe(ObservableEmitter<PageMedicinal> emitter) {
            ShoppingService shoppingService = ((AppProvider) GlobalApplication.getInstance()).getService();
            OrderProcessBO orderProcessBO = new OrderProcessBO();
            orderProcessBO.setTags(tag.getCode());
            // Asks for the given page with a fixed page size of 20.
            PageMedicinal pageMedicinal = shoppingService.findPagedOrders(orderProcessBO, page, 20);
            if (pageMedicinal == null) {
              emitter.onError(new Exception());
            } else {
              emitter.onNext(pageMedicinal);
            }
          }
        });
  }

  /**
   * Joins the page's goods ids with a trailing comma, so ids "A" and "B" become "A,B,". It then
   * asks for page 1 of the drug list, passing the remaining record count as well. A null or empty
   * record list skips the second request and goes straight to onComplete.
   */
  private void fetchDrugs(final PageMedicinal page, final ListCallback<Drug> callback) {
    List<MedicinalVO> medicinals = page.getList(); // 分页获取药品列表
    if (medicinals != null && medicinals.size() > 0) {
      String codes = "";
      Iterator<MedicinalVO> iterator = medicinals.iterator();
      while (iterator.hasNext()) {
        MedicinalVO medicinal = iterator.next();
        if (medicinal == null) {
          // Null records are dropped through the iterator, so they add no id to the string and are
          // not counted in medicinals.size() below.
          iterator.remove();
        } else {
          codes += medicinal.getGoodsId() + ",";
        }
      }
      // This second subscription is added to the same disposables container as the first, so
      // clearing it cancels either stage.
      disposables.add(Drug160ApiManager.getInstance().getDrugList(1, medicinals.size(), null, codes, null, null, null)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribeWith(createDrugListObserver(page, callback)));
    } else {
      callback.onComplete();
    }
  }

  /**
   * A null or empty tag list is reported as an error, not as an empty success.
   */
  private Observable<List<TagGoods>> buildHomeTagsObservable() {
    return Observable.create(new BaseOnSubscribe<List<TagGoods>>() {
      @Override
      public void onSubscribe(ObservableEmitter<List<TagGoods>> emitter) {
        ShoppingService shoppingService = ((AppProvider) GlobalApplication.getInstance()).getService();
        List<TagGoods> tags = shoppingService.getTagGoodsList();
        if (tags == null || tags.size() == 0) {
          emitter.onError(new Exception());
        } else {
          emitter.onNext(tags);
        }
      }
    });
  }

  /**
   * Passes the emitted tag list to onLoaded unchanged; errors go to onFail.
   */
  private DisposableObserver<List<TagGoods>> createHomeTagsObserver(final ListCallback<TagGoods> callback) {
    return new DisposableObserver<List<TagGoods>>() {
      @Override
      public void onNext(List<TagGoods> tagGoodsList) {
        handleResult(tagGoodsList);
      }

      private void handleResult(List<TagGoods> tagGoodsList) {
        callback.onLoaded(tagGoodsList);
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

  public void loadDrugs(int page, TagGoods tag, final ListCallback<Drug> callback) {
    disposables.add(
        buildDrugPageObservable(page, tag)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(createPriceObserver(callback)));
  }

  public void getHomeTags(final ListCallback<TagGoods> callback) {
    disposables.add(
        buildHomeTagsObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(createHomeTagsObserver(callback)));
  }
}

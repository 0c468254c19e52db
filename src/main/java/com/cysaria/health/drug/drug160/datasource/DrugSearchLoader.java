/*
 * Loads one page of drugs filtered by up to three category levels, in two chained requests
 * reported through a ListCallback. The category strings are parsed and sent to the HealthService
 * page query on an IO thread. On the main thread, fetchDrugList asks Drug160ApiManager for the
 * listed goods, and the page observer copies each summary's wp price onto its drug before calling
 * onLoaded. Both subscriptions are held in the inherited disposables.
 */
package com.cysaria.health.drug.drug160.datasource;

import android.text.TextUtils;

import com.cysaria.health.common.app.GlobalApplication;
import com.cysaria.health.common.mvp.BaseModel;
import com.cysaria.health.common.callback2.ListCallback;
import com.cysaria.health.drug.common.AppProvider;
import com.cysaria.health.drug.common.entity.Drug;
import com.cysaria.health.drug.drug160.retrofit.Drug160ApiManager;
import com.cysaria.health.drug.drug160.retrofit.response.DrugListResponse;
import com.cysaria.ksoap.client.health.entity.MedicinalVO;
import com.cysaria.ksoap.client.health.entity.OrderProcessBO;
import com.cysaria.ksoap.client.health.entity.PageMedicinal;
import com.cysaria.ksoap.client.health.service.HealthService;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.Iterator;
import java.util.List;

public class DrugSearchLoader extends BaseModel {

    /**
     * Hands each summary to fetchDrugList. onFail(e) is reached when the query throws, including
     * for a category string that isn't a number, because Observable.create routes exceptions
     * thrown in subscribe to onError.
     */
    private io.reactivex.observers.DisposableObserver<PageMedicinal> createSummaryObserver(ListCallback<Drug> callback) {
        return new io.reactivex.observers.DisposableObserver<PageMedicinal>() {
            public void handleSummary(PageMedicinal pageMedicinal) {
                fetchDrugList(pageMedicinal, callback);
            }

            @Override
            public void onNext(PageMedicinal pageMedicinal) {
                handleSummary(pageMedicinal);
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
     * State 1 with drugs gives onProgress, using the summary's page and page count, and then
     * onLoaded. State 1 with null data or no drugs gives onComplete. A null response or any other
     * state gives onFail(null).
     */
    private io.reactivex.observers.DisposableObserver<DrugListResponse> createPageObserver(
            PageMedicinal pageMedicinal,
            ListCallback<Drug> callback) {
        return new io.reactivex.observers.DisposableObserver<DrugListResponse>() {
            public void handlePage(DrugListResponse response) {
                if (response != null && response.getState() == 1) {
                    DrugListResponse.Data data = response.getData();
                    if (data != null && data.getList().size() > 0) {
                        List<Drug> drugs = data.getList();
                        callback.onProgress(pageMedicinal.getPage(), pageMedicinal.getPageCount());
                        // Each drug takes the wp price of the first summary with the same goods
                        // ID. Drugs without a match keep the price from the response.
                        for (Drug drug : drugs) {
                            String goodsId = drug.getGoods_id();
                            for (MedicinalVO item : pageMedicinal.getList()) {
                                if (goodsId.equals(item.getGoodsId())) {
                                    drug.setWp_price(Double.valueOf(item.getWpPrice()));
                                    break;
                                }
                            }
                        }
                        callback.onLoaded(drugs);
                    } else {
                        callback.onComplete();
                    }
                } else {
                    callback.onFail(null);
                }
            }

            @Override
            public void onNext(DrugListResponse response) {
                handlePage(response);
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
     * Each category level is optional, and pages are 20 long. A null result becomes a new
     * PageMedicinal, so the request ends through fetchDrugList instead of onFail.
     */
    private Observable<PageMedicinal> fetchSummary(
            final int pageNo,
            final String catId1,
            final String catId2,
            final String catId3) {
        return Observable.create(new ObservableOnSubscribe<PageMedicinal>() {
            @Override
            public void subscribe(ObservableEmitter<PageMedicinal> e) {
                HealthService appService =
                        ((AppProvider) GlobalApplication.getInstance()).getService();
                
                OrderProcessBO queryBean = new OrderProcessBO();
                queryBean.setCatId1(parseOptionalInt(catId1));
                queryBean.setCatId2(parseOptionalInt(catId2));
                queryBean.setCatId3(parseOptionalInt(catId3));
                PageMedicinal summary = appService.findPagedOrders(queryBean, pageNo, 20);
                if (summary == null) {
                    summary = new PageMedicinal();
                }
                e.onNext(summary);
            }
        });
    }

    /**
     * Null or empty means no filter: "" and null give null, and "12" gives 12. "x" throws
     * NumberFormatException, which ends in callback.onFail.
     */
    private Integer parseOptionalInt(String value) {
        return TextUtils.isEmpty(value) ? null : Integer.valueOf(value);
    }

    /**
     * Removes null summaries from the shared list in place, which the page observer relies on when
     * it later matches IDs. IDs are joined as "A,B,", with a trailing comma, and fetched as page 1
     * sized to the list so that one response holds them all. A null or empty list finishes with
     * onComplete.
     */
    private void fetchDrugList(PageMedicinal pageMedicinal,
                               ListCallback<Drug> callback) {
        List<MedicinalVO> summaryList = pageMedicinal.getList();
        if (summaryList != null && summaryList.size() > 0) {
            String drugIds = "";
            Iterator<MedicinalVO> iterator = summaryList.iterator();
            while (iterator.hasNext()) {
                MedicinalVO item = iterator.next();
                if (item == null) {
                    iterator.remove();
                } else {
                    drugIds += item.getGoodsId() + ",";
                }
            }

            disposables.add(Drug160ApiManager.getInstance().getDrugList(
                    1,
                    summaryList.size(),
                    null, drugIds,
                    null, null, null)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribeWith(createPageObserver(pageMedicinal, callback)));
        } else {
            callback.onComplete();
        }
    }

    /**
     * catId1 to catId3 arrive as strings and are parsed inside the IO-thread query, so a bad value
     * fails there and not in the caller.
     */
    public void loadDrugs(
            int pageNo,
            String catId1,
            String catId2,
            String catId3,
            ListCallback<Drug> callback) {
        disposables.add(fetchSummary(pageNo, catId1, catId2, catId3)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(createSummaryObserver(callback)));
    }
}

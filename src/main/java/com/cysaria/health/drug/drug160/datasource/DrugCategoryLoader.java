/*
 * Loads one page of drugs for a tag in two chained requests and reports them through a
 * ListCallback. loadDrugs runs the blocking HealthService page query on an IO thread. The summary
 * arrives on the main thread and goes to fetchDrugList, which asks Drug160ApiManager for the
 * listed goods. The page observer then copies each summary's wp price onto its drug before calling
 * onLoaded. Both subscriptions are kept in the inherited disposables.
 */
package com.cysaria.health.drug.drug160.datasource;

import com.cysaria.health.common.app.GlobalApplication;
import com.cysaria.health.common.mvp.BaseModel;
import com.cysaria.health.common.callback2.ListCallback;
import com.cysaria.health.common.utils.DecimalMath;
import com.cysaria.health.drug.common.AppProvider;
import com.cysaria.health.drug.common.entity.Drug;
import com.cysaria.health.drug.drug160.retrofit.Drug160ApiManager;
import com.cysaria.health.drug.drug160.retrofit.response.DrugListResponse;
import com.cysaria.ksoap.client.health.entity.MedicinalVO;
import com.cysaria.ksoap.client.health.entity.OrderProcessBO;
import com.cysaria.ksoap.client.health.entity.PageMedicinal;
import com.cysaria.ksoap.client.health.entity.TagGoods;
import com.cysaria.ksoap.client.health.service.HealthService;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.Iterator;
import java.util.List;

public class DrugCategoryLoader extends BaseModel {

    /**
     * First stage: a summary goes straight to fetchDrugList with the same tag and callback. Any
     * query error, including the one raised for a null result, reaches callback.onFail(e).
     */
    private io.reactivex.observers.DisposableObserver<PageMedicinal> createSummaryObserver(
            TagGoods tagGoods,
            ListCallback<Drug> callback) {
        return new io.reactivex.observers.DisposableObserver<PageMedicinal>() {
            public void handleSummary(PageMedicinal pageMedicinal) {
                fetchDrugList(tagGoods, pageMedicinal, callback);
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
     * Second stage outcomes: state 1 with drugs gives onProgress and then onLoaded. State 1 with
     * null data or an empty list gives onComplete. A null response or any other state gives
     * onFail(null), which passes no Throwable.
     */
    private io.reactivex.observers.DisposableObserver<DrugListResponse> createPageObserver(
            TagGoods tagGoods,
            PageMedicinal pageMedicinal,
            ListCallback<Drug> callback) {
        return new io.reactivex.observers.DisposableObserver<DrugListResponse>() {
            public void handlePage(DrugListResponse response) {
                if (response != null && response.getState() == 1) {
                    DrugListResponse.Data data = response.getData();
                    if (data != null && data.getList().size() > 0) {
                        List<Drug> drugs = data.getList();
                        // Progress comes from the summary's paging, because the drug request
                        // always asks for page 1.
                        callback.onProgress(pageMedicinal.getPage(), pageMedicinal.getPageCount());
                        // Drugs are matched to summaries by goods ID, stopping at the first match;
                        // a drug with no match keeps the price it arrived with. Double.valueOf
                        // throws if a summary's price string isn't a number.
                        for (Drug item : drugs) {
                            String goodsId = item.getGoods_id();
                            for (MedicinalVO summary : pageMedicinal.getList()) {
                                if (goodsId.equals(summary.getGoodsId())) {
                                    item.setWp_price(Double.valueOf(summary.getWpPrice()));
                                    // Only tag code "8" also gets an original price of wp price
                                    // plus 15.0, e.g. a price of "30.5" gives 45.5.
                                    if (tagGoods.getCode().equals("8")) {
                                        item.setOriginal_price(DecimalMath.add(item.getWp_price(), 15.0));
                                    }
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
     * Filters by the tag's code only and always asks for pages of 20. A null result becomes an
     * error, so the callback hears onFail instead of nothing. The emitter never signals
     * completion.
     */
    private Observable<PageMedicinal> fetchSummary(final int pageNo, final TagGoods tagGoods) {
        return Observable.create(new ObservableOnSubscribe<PageMedicinal>() {
            @Override
            public void subscribe(ObservableEmitter<PageMedicinal> e) {
                HealthService appService =
                        ((AppProvider) GlobalApplication.getInstance()).getService();
                OrderProcessBO queryBean = new OrderProcessBO();
                queryBean.setTags(tagGoods.getCode());
                PageMedicinal summary = appService.findPagedOrders(queryBean, pageNo, 20);
                if (summary == null) {
                    e.onError(new Exception());
                } else {
                    e.onNext(summary);
                }
            }
        });
    }


    /**
     * Null summaries are removed from the shared list in place, so the price-matching loop in the
     * page observer never meets them. The remaining IDs are joined with a trailing comma:
     * summaries [A, null, B] give "A,B," and a request for page 1 of size 2, which fetches every
     * listed drug at once. A null or empty list ends loading with onComplete.
     */
    private void fetchDrugList(TagGoods tagGoods, PageMedicinal pageMedicinal,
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
                    .subscribeWith(createPageObserver(tagGoods, pageMedicinal, callback)));
        } else {
            callback.onComplete();
        }
    }

    public void loadDrugs(
            int pageNo,
            TagGoods tagGoods,
            ListCallback<Drug> callback) {
        // subscribeOn keeps the blocking query off the main thread. observeOn delivers the
        // summary, and so runs fetchDrugList, on the main thread.
        disposables.add(fetchSummary(pageNo, tagGoods)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(createSummaryObserver(tagGoods, callback)));
    }

}

/*
 * Searches for drugs from a comma-separated id string, in two chained requests. loadDrugs asks the
 * app's service for page 1 of price records, pageSize entries long, on io. The observer from
 * createGoodsCallback hands that page to loadDrugList, which requests details for the same ids
 * from the Drug160 API. createDrugListCallback then copies the prices onto the drugs, reorders
 * them to match goodsIds, saves the matched ids as search history and delivers the list.
 */
package com.cysaria.health.drug.drug160.mvp.datasource;

import com.cysaria.health.common.app.GlobalApplication;
import com.cysaria.health.common.mvp.BaseModel;
import com.cysaria.health.common.callback2.ListCallback;
import com.cysaria.health.drug.common.AppProvider;
import com.cysaria.health.drug.common.cache.MedicationCache;
import com.cysaria.health.drug.common.entity.Drug;
import com.cysaria.health.drug.drug160.retrofit.Drug160ApiManager;
import com.cysaria.health.drug.drug160.retrofit.response.DrugListResponse;
import com.cysaria.ksoap.client.health.entity.MedicinalVO;
import com.cysaria.ksoap.client.health.entity.OrderProcessBO;
import com.cysaria.ksoap.client.health.entity.PageMedicinal;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 药品列表请求
 */
public class DrugListPresenter extends BaseModel {

    /**
     * This observer only forwards. The second request starts from its onNext on the main thread,
     * so the two requests always run one after the other.
     */
    private DisposableObserver<PageMedicinal>
    createGoodsCallback(final String goodsIds, final ListCallback<Drug> callback) {
        return new DisposableObserver<PageMedicinal>() {
            @Override
            public void onNext(PageMedicinal medicinal) {
                handlePage(medicinal);
            }

            @Override
            public void onError(Throwable e) {
                // 出错处理
                callback.onFail(e);
            }

            @Override
            public void onComplete() {
                // 事件序列处理完毕
            }

            public void handlePage(PageMedicinal medicinal) {
                loadDrugList(goodsIds, medicinal, callback);
            }
        };
    }

    /**
     * Keeps goodsIds and the price page from the first request so the second response can be
     * merged with them.
     */
    private DisposableObserver<DrugListResponse> createDrugListCallback(final String goodsIds,
                                                                        final PageMedicinal medicinal,
                                                                        final ListCallback<Drug> callback) {
        return new DisposableObserver<DrugListResponse>() {
            @Override
            public void onNext(DrugListResponse drugListResponse) {
                handleResponse(drugListResponse);
            }

            @Override
            public void onError(Throwable e) {
                // 出错处理
                callback.onFail(e);
            }

            @Override
            public void onComplete() {
                // 事件序列处理完毕
            }

            public void handleResponse(DrugListResponse dataResponse) {
                // A null reply or a state other than 1 gives onFail(null). A reply with no drugs
                // gives onComplete.
                if (dataResponse != null && dataResponse.getState() == 1) {
                    DrugListResponse.Data data = dataResponse.getData();
                    if (data != null && data.getList().size() > 0) {
                        List<Drug> list = data.getList();

                        // 为药品填充
                        List<MedicinalVO> medicinalList = medicinal.getList();
                        // The page number and page count come from the service page, not from the
                        // API reply, and are reported before onLoaded.
                        callback.onProgress(medicinal.getPage(), medicinal.getPageCount());

                        // Matches each drug to a price record by goods id, taking the first match.
                        // A drug without a matching record keeps its existing wp_price. The cost
                        // is one comparison per drug and record pair.
                        for (Drug drug : list) {
                            String drugId = drug.getGoods_id();
                            for (MedicinalVO medicinalVO : medicinalList) {
                                if (drugId.equals(medicinalVO.getGoodsId())) {
                                    drug.setWp_price(Double.valueOf(medicinalVO.getWpPrice()));
                                    break;
                                }
                            }
                        }

                        // 重新更新本次查询药品列表
                        String errorIds = "";
                        String[] targetIds = goodsIds.split(",");
                        List<Drug> targetList = new ArrayList<>();
                        // Rebuilds the list in the order of goodsIds. For "b,a" when the API
                        // returned [a, b], the result is [b, a]. Ids the API did not return are
                        // dropped, and an id repeated in goodsIds adds the same drug twice.
                        for (String targetId : targetIds) {
                            for (Drug drug : list) {
                                if (targetId.equals(drug.getGoods_id())) {
                                    // errorIds collects the matched ids with a trailing comma, for
                                    // example "b,a,", and this string is what saveSearchHistory
                                    // stores.
                                    errorIds += (drug.getGoods_id() + ",");
                                    targetList.add(drug);
                                }
                            }
                        }

                        // 保存搜索历史
                        MedicationCache.saveSearchHistory(GlobalApplication.getInstance(), errorIds);
                        // 返回结果
                        callback.onLoaded(targetList);
                    } else {
                        callback.onComplete();
                    }
                } else {
                    callback.onFail(null);
                }
            }
        };
    }

    /**
     * 按药品Id分页获取对应的数据
     */
    private Observable<PageMedicinal> queryGoodsPage(final String goodsIds, final int num) {
        // Requests page 1 with num entries. A null page becomes an empty PageMedicinal so the
        // observer always receives a page, and loadDrugList checks its list.
        return Observable.create(new ObservableOnSubscribe<PageMedicinal>() {
            @Override
            public void subscribe(ObservableEmitter<PageMedicinal> emitter) {
                OrderProcessBO bo = new OrderProcessBO();
                bo.setGoodsIds(goodsIds);
                PageMedicinal page = ((AppProvider) GlobalApplication.getInstance())
                        .getService()
                        .findPagedOrders(bo, 1, num);
                if (page == null) page = new PageMedicinal();
                emitter.onNext(page);
            }
        });
    }

    private void loadDrugList(String goodsIds, PageMedicinal medicinal, ListCallback<Drug> callback) {
        // 加载药品信息
        List<MedicinalVO> medicinalList = medicinal.getList();
        // With no price records, either a null or an empty list, the API is not called and the
        // caller gets onComplete with no onProgress.
        if (medicinalList != null && medicinalList.size() > 0) {
            // The page size sent is the number of price records found, paired with the same
            // goodsIds filter.
            Disposable disposable = Drug160ApiManager.getInstance()
                    .getDrugList(1, medicinalList.size(), null, goodsIds, null, null, null)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(createDrugListCallback(goodsIds, medicinal, callback));
            disposables.add(disposable);
        } else {
            callback.onComplete();
        }
    }

    /**
     * 加载搜索药品
     */
    public void loadDrugs(final String goodsIds, final int pageSize,
                          final ListCallback<Drug> callback) {
        // Entry point of the search. Only this first stage's subscription is added here, and
        // loadDrugList adds the second.
        final Disposable disposable = queryGoodsPage(goodsIds, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(createGoodsCallback(goodsIds, callback));
        disposables.add(disposable);
    }

}

/*
 * Serves a tag-driven drug list screen: loadHomeTags fetches the tag list and loadDrugs fetches
 * one page of drugs for a chosen TagGoods, both through the same DrugListLoader model. Results go
 * to a view cast to TransportListCallback. The drug request calls hideLoading before each outcome,
 * while the tag request never touches the loading state. Offline, either method calls onNoNetwork
 * and sends nothing.
 */
package com.cysaria.health.drug.drug160.presenter;

import com.cysaria.health.common.mvp.BaseModel;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.callback2.ListCallback;
import com.cysaria.health.drug.common.entity.Drug;
import com.cysaria.health.drug.drug160.datasource.DrugListLoader;
import com.cysaria.health.drug.drug160.mvp.view.TransportListCallback;
import com.cysaria.ksoap.client.health.entity.TagGoods;

import java.util.List;

/**
 * description：药品标签列表Presenter
 */
public class DrugTagPresenter extends BasePresenter {
    @Override
    protected BaseModel createModel() {
        return newModel();
    }

    /**
     * 获取药品列表
     */
    public void loadDrugs(int pageNo, TagGoods tagGoods) {
        // showLoading is never called here. Each of the three callbacks below calls hideLoading
        // before its own view call.
        if (isNetworkAvailable()) {
            ((DrugListLoader) mModel).loadDrugs(pageNo, tagGoods, new ListCallback<Drug>() {
                @Override
                public void onProgress(int currentCount, int totalCount) {
                    ((TransportListCallback) mView).onProgress(currentCount, totalCount);
                }

                @Override
                public void onLoaded(List<Drug> drugs) {
                    super.onLoaded(drugs);
                    ((TransportListCallback) mView).hideLoading();
                    ((TransportListCallback) mView).setDrugs(drugs);
                }

                // Completion of the drug request is reported to the view as onFailure, after
                // hideLoading.
                @Override
                public void onComplete() {
                    ((TransportListCallback) mView).hideLoading();
                    ((TransportListCallback) mView).onFailure();
                }

                // Drug failures go to showDrugLoadError and tag failures to showTagLoadError, so
                // the view can report an error for each list separately.
                @Override
                public void onFail(Throwable e) {
                    super.onFail(e);
                    ((TransportListCallback) mView).hideLoading();
                    ((TransportListCallback) mView).showDrugLoadError();
                }
            });
        } else {
            ((TransportListCallback) mView).onNoNetwork();
        }
    }

    /**
     * Its declared type is DrugListLoader, so overrides keep both casts of mModel valid.
     */
    protected DrugListLoader newModel() {
        return new DrugListLoader();
    }

    /**
     * 获取首页标签
     */
    public void loadHomeTags() {
        if (isNetworkAvailable()) {
            ((DrugListLoader) mModel).getHomeTags(new ListCallback<TagGoods>() {
                // Progress and completion of the tag request are ignored. Only the loaded list and
                // failures reach the view.
                @Override
                public void onProgress(int currentCount, int totalCount) {
                }

                @Override
                public void onLoaded(List<TagGoods> tagGoodsList) {
                    super.onLoaded(tagGoodsList);
                    ((TransportListCallback) mView).setTags(tagGoodsList);
                }

                @Override
                public void onComplete() {
                }

                @Override
                public void onFail(Throwable e) {
                    super.onFail(e);
                    ((TransportListCallback) mView).showTagLoadError();
                }
            });
        } else {
            ((TransportListCallback) mView).onNoNetwork();
        }
    }
}

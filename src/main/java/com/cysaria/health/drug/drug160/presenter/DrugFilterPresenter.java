/*
 * Runs a paged drug search by category, secondary tag and keyword through a DrugSearchLoader and
 * relays the loader's progress, list, completion and failure to a view cast to DrugPageCallback.
 * createModel returns newModel, and the DrugSearchLoader cast of mModel in searchDrugs relies on
 * that. Offline, no search is sent and the view only gets showLoadError, the same call a failed
 * search ends in.
 */
package com.cysaria.health.drug.drug160.presenter;

import com.cysaria.health.common.mvp.BaseModel;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.callback2.ListCallback;
import com.cysaria.health.drug.common.entity.Drug;
import com.cysaria.health.drug.drug160.datasource.DrugSearchLoader;
import com.cysaria.health.drug.drug160.mvp.view.DrugPageCallback;

import java.util.List;

/**
 * 筛选分类Presenter
 */

public class DrugFilterPresenter extends BasePresenter {
    @Override
    protected BaseModel createModel() {
        return newModel();
    }

    /**
     * 加载药品
     */
    public void searchDrugs(int pageNo, String drugCategory, String secondaryTag, String keyword) {
        // All four arguments go to the loader unchecked and in the same order they arrive.
        if (isNetworkAvailable()) {
            ((DrugSearchLoader) mModel).loadDrugs(pageNo, drugCategory, secondaryTag, keyword, new ListCallback<Drug>() {
                @Override
                public void onProgress(int currentCount, int totalCount) {
                    ((DrugPageCallback) mView).onProgress(currentCount, totalCount);
                }

                // The inherited onLoaded runs before the list is handed to setDrugs.
                @Override
                public void onLoaded(List<Drug> list) {
                    super.onLoaded(list);
                    ((DrugPageCallback) mView).setDrugs(list);
                }

                // Completion of the search is reported to the view as showEmpty.
                @Override
                public void onComplete() {
                    ((DrugPageCallback) mView).showEmpty();
                }

                @Override
                public void onFail(Throwable e) {
                    super.onFail(e);
                    ((DrugPageCallback) mView).showLoadError();
                }
            });
        } else {
            ((DrugPageCallback) mView).showLoadError();
        }
    }

    /**
     * Its declared type is DrugSearchLoader, so overrides keep the cast in searchDrugs valid.
     */
    protected DrugSearchLoader newModel() {
        return new DrugSearchLoader();
    }
}

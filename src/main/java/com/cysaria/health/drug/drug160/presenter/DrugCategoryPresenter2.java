/*
 * Loads one page of drugs for a category through a DrugPageLoader and passes the loader's
 * progress, list, completion and failure events on to a view cast to DrugListRefreshCallback. The
 * cast of mModel holds because createModel returns whatever newModel builds. Connectivity is read
 * from NetworkUtils before any request. Offline, the view gets onRefresh and no request is sent.
 */
package com.cysaria.health.drug.drug160.presenter;

import com.cysaria.health.common.mvp.BaseModel;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.callback2.ListCallback;
import com.cysaria.health.common.utils.NetworkUtils;
import com.cysaria.health.drug.common.entity.Drug;
import com.cysaria.health.drug.drug160.datasource.DrugPageLoader;
import com.cysaria.health.drug.drug160.mvp.view.DrugListRefreshCallback;

import java.util.List;

/**
 * 药品分类Presenter
 */

public class DrugCategoryPresenter2 extends BasePresenter {
    /**
     * Delegates to newModel, so a subclass can swap the loader by overriding newModel without
     * touching createModel.
     */
    @Override
    protected BaseModel createModel() {
        return newModel();
    }

    /**
     * 加载药品
     */
    public void loadDrugsByCategory(int pageNo, String drugCategory) {
        // Unlike the other presenters in this package, this one reads connectivity from
        // NetworkUtils rather than from the inherited isNetworkAvailable.
        if (NetworkUtils.isNetworkConnected()) {
            ((DrugPageLoader) mModel).loadDrugs(pageNo, drugCategory, new ListCallback<Drug>() {
                @Override
                public void onProgress(int currentCount, int totalCount) {
                    ((DrugListRefreshCallback) mView).onProgress(currentCount, totalCount);
                }

                @Override
                public void onLoaded(List<Drug> list) {
                    // The inherited onLoaded runs first, then the list reaches setDrugs unchanged.
                    super.onLoaded(list);
                    ((DrugListRefreshCallback) mView).setDrugs(list);
                }

                @Override
                public void onComplete() {
                    ((DrugListRefreshCallback) mView).onFailure();
                }

                @Override
                public void onFail(Throwable e) {
                    super.onFail(e);
                    ((DrugListRefreshCallback) mView).onRefresh();
                }
            });
        } else {
            ((DrugListRefreshCallback) mView).onRefresh();
        }
    }

    /**
     * Its declared type is DrugPageLoader, so any override still returns something the cast in
     * loadDrugsByCategory accepts, as long as createModel is not overridden too.
     */
    protected DrugPageLoader newModel() {
        return new DrugPageLoader();
    }
}

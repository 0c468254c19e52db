/*
 * Loads one page of drugs for a TagGoods tag through a DrugCategoryLoader and relays progress, the
 * loaded list, completion and failure to a view cast to DrugSearchCallback. createModel hands back
 * newModel, and the DrugCategoryLoader cast in loadDrugsByTag holds while createModel is not
 * overridden to return some other model.
 */
package com.cysaria.health.drug.drug160.presenter;

import com.cysaria.health.common.mvp.BaseModel;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.callback2.ListCallback;
import com.cysaria.health.drug.common.entity.Drug;
import com.cysaria.health.drug.drug160.datasource.DrugCategoryLoader;
import com.cysaria.health.drug.drug160.mvp.view.DrugSearchCallback;
import com.cysaria.ksoap.client.health.entity.TagGoods;

import java.util.List;

/**
 * 商品分类Presenter
 */

public class DrugTagListPresenter extends BasePresenter {
    /**
     * Delegates to newModel, so replacing the loader only needs an override of newModel.
     */
    @Override
    protected BaseModel createModel() {
        return newModel();
    }

    /**
     * 加载药品
     */
    public void loadDrugsByTag(int pageNo, TagGoods tagGoods) {
        // pageNo and tagGoods are passed to the loader unchecked; offline, no request is sent and
        // only showLoadError reaches the view.
        if (isNetworkAvailable()) {
            ((DrugCategoryLoader) mModel).loadDrugs(pageNo, tagGoods, new ListCallback<Drug>() {
                @Override
                public void onProgress(int currentCount, int totalCount) {
                    ((DrugSearchCallback) mView).onProgress(currentCount, totalCount);
                }

                // The inherited onLoaded runs before the list reaches setDrugs unchanged.
                @Override
                public void onLoaded(List<Drug> list) {
                    super.onLoaded(list);
                    ((DrugSearchCallback) mView).setDrugs(list);
                }

                // Completion of the request is shown as an empty state through showEmpty.
                @Override
                public void onComplete() {
                    ((DrugSearchCallback) mView).showEmpty();
                }

                // A failed request ends in the same showLoadError call as the offline branch, so
                // the view cannot tell the two cases apart from this call.
                @Override
                public void onFail(Throwable e) {
                    super.onFail(e);
                    ((DrugSearchCallback) mView).showLoadError();
                }
            });
        } else {
            ((DrugSearchCallback) mView).showLoadError();
        }
    }

    /**
     * Its declared type is DrugCategoryLoader, so overrides keep the cast in loadDrugsByTag valid.
     */
    protected DrugCategoryLoader newModel() {
        return new DrugCategoryLoader();
    }
}

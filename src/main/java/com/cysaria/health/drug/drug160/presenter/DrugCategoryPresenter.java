/*
 * Loads the drug category list for a CategoryCallback view. When the network check passes, it
 * shows loading and asks the category data source for a DrugCategoryResponse, then hands the
 * result or a failure back to the view. With no network, the view gets only onFailure. The view
 * and model fields come from BasePresenter and are cast to the concrete types on each use.
 */
package com.cysaria.health.drug.drug160.presenter;

import com.cysaria.health.common.callback2.ObjectCallback;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.mvp.BaseModel;
import com.cysaria.health.common.utils.NetworkUtils;
import com.cysaria.health.drug.drug160.mvp.view.CategoryCallback;
import com.cysaria.health.drug.drug160.retrofit.response.DrugCategoryResponse;

public class DrugCategoryPresenter extends BasePresenter {

    @Override
    protected BaseModel createModel() {
        return createCategoryModel();
    }

    /**
     * Creates the category data source. loadDrugCategory casts model to this same type, so an
     * override must return this class or a subclass of it.
     */
    protected com.cysaria.health.drug.drug160.mvp.datasource.DrugCategoryPresenter createCategoryModel() {
        return new com.cysaria.health.drug.drug160.mvp.datasource.DrugCategoryPresenter();
    }

    public void loadDrugCategory() {
        // Without network no request is sent and showLoading is not called, so the view gets
        // onFailure alone.
        if (NetworkUtils.isNetworkAvailable()) {
            ((CategoryCallback) view).showLoading();
            ((com.cysaria.health.drug.drug160.mvp.datasource.DrugCategoryPresenter) model)
                    .getDrugCategory(new ObjectCallback<DrugCategoryResponse>() {
                @Override
                public void onSuccess(DrugCategoryResponse entity) {
                    // The base callback's handling runs before the view is updated with the
                    // categories.
                    super.onSuccess(entity);
                    ((CategoryCallback) view).hideLoading();
                    ((CategoryCallback) view).setCategories(entity);
                }

                @Override
                public void onFail(Throwable throwable) {
                    super.onFail(throwable);
                    ((CategoryCallback) view).showError();
                    ((CategoryCallback) view).onFailure();
                }

            });
        } else {
            ((CategoryCallback) view).onFailure();
        }
    }
}

/*
 * Loads one page of drugs matching a keyword for a DrugListCallback view. When the network check
 * passes, the list data source gets the keyword, the page and a ListCallback. A loaded list goes
 * to setDrugs and a failure to onFailure. Progress and completion events are ignored, and with no
 * network the view gets onFailure without a request being made.
 */
package com.cysaria.health.drug.drug160.presenter;

import com.cysaria.health.common.callback2.ListCallback;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.mvp.BaseModel;
import com.cysaria.health.drug.common.entity.Drug;
import com.cysaria.health.drug.drug160.mvp.view.DrugListCallback;

import java.util.List;

public class DrugListPresenter extends BasePresenter {
    @Override
    protected BaseModel createModel() {
        return createListModel();
    }

    /**
     * Creates the list data source that loadDrugList casts model to.
     */
    protected com.cysaria.health.drug.drug160.mvp.datasource.DrugListPresenter createListModel() {
        return new com.cysaria.health.drug.drug160.mvp.datasource.DrugListPresenter();
    }

    /**
     * page is passed through as given. This class keeps no paging state, so the caller tracks
     * which page to ask for next, and each call replaces nothing but what the view does with
     * setDrugs.
     */
    public void loadDrugList(String keyword, int page) {
        if( isNetworkAvailable() ) {
            ((com.cysaria.health.drug.drug160.mvp.datasource.DrugListPresenter) model)
                    .loadDrugs(keyword, page, new ListCallback<Drug>() {
                @Override
                public void onProgress(int page, int total) {
                }

                @Override
                public void onLoaded(List<Drug> list) {
                    super.onLoaded(list);
                    ((DrugListCallback) view).setDrugs(list);
                }

                @Override
                public void onFail(Throwable throwable) {
                    super.onFail(throwable);
                    ((DrugListCallback) view).onFailure();
                }

                @Override
                public void onComplete() {

                }
            });
        } else {
            ((DrugListCallback) view).onFailure();
        }
    }
}

/*
 * Fetches one Drug by id for a DrugSelectCallback view, and relays a list position chosen by the
 * model's countdown back to the view. loadDrug asks the detail data source only when
 * isNetworkAvailable passes. Success passes the Drug to setDrug, while failure or no network calls
 * onSelectDone. selectDrug calls the model with no network check and reports only through the
 * failure branch of its Callback.
 */
package com.cysaria.health.drug.drug160.presenter;

import com.cysaria.health.common.callback2.Callback;
import com.cysaria.health.common.callback2.ObjectCallback;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.mvp.BaseModel;
import com.cysaria.health.drug.common.entity.Drug;
import com.cysaria.health.drug.drug160.mvp.view.DrugSelectCallback;

public class DrugDetailPresenter extends BasePresenter {


    @Override
    protected BaseModel createModel() {
        return createDetailModel();
    }

    /**
     * Creates the detail data source. Both loadDrug and selectDrug cast model to this type.
     */
    protected com.cysaria.health.drug.drug160.mvp.datasource.DrugDetailPresenter createDetailModel() {
        return new com.cysaria.health.drug.drug160.mvp.datasource.DrugDetailPresenter();
    }

    /**
     * id goes to the data source unchanged; a null or empty id is not checked here.
     */
    public void loadDrug(String id) {
        if( isNetworkAvailable() ) {
            ((com.cysaria.health.drug.drug160.mvp.datasource.DrugDetailPresenter) model)
                    .loadDrugDetail(id, new ObjectCallback<Drug>() {
                @Override
                public void onSuccess(Drug entity) {
                    super.onSuccess(entity);
                    ((DrugSelectCallback) view).setDrug(entity);
                }

                @Override
                public void onFail(Throwable throwable) {
                    super.onFail(throwable);
                    ((DrugSelectCallback) view).onSelectDone();
                }

                @Override
                public void onComplete() {
                    ((DrugSelectCallback) view).showError();
                }
            });
        } else {
            ((DrugSelectCallback) view).onSelectDone();
        }
    }

    /**
     * Starts the model's countdown for the given position. The int the model passes to onFailure
     * is forwarded to the view as the selected position, while onSuccess does nothing.
     */
    public void selectDrug(int position) {
        ((com.cysaria.health.drug.drug160.mvp.datasource.DrugDetailPresenter) model)
                .startCountdown(position, new Callback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailure(int message) {
                ((DrugSelectCallback) view).setSelectedPosition(message);
            }
        });
    }
}

/*
 * Requests case history records by name from a CaseHistoryPresenter model and forwards them to an
 * ItemListView. The view's hideLoading is called before the request. Both outcomes call showError
 * first; success then shows the list, and failure calls onLoadStart.
 */
package com.cysaria.health.mvp.presenter;

import com.cysaria.health.common.mvp.BaseModel;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.callback2.ObjectCallback;
import com.cysaria.health.presenter.CaseHistoryPresenter;
import com.cysaria.health.view.ItemListView;
import com.cysaria.ksoap.client.health.entity.HumanEmrData;

import java.util.List;

/**
 * Loads case history records for a list view.
 */
public class HumanEmrPresenter extends BasePresenter<ItemListView, CaseHistoryPresenter> {

    @Override
    protected BaseModel createModel() {
        // The model comes from newModel, so a subclass can swap the model type by overriding that
        // factory.
        return newModel();
    }

    /**
     * name is passed to the model as the query, and the returned list is shown as received. Each
     * callback checks view for null, since the result may arrive after the view is detached.
     */
    public void searchDoctors(String name) {
        if (view != null) {
            view.hideLoading();
        }
        // The request is sent whether or not a view is attached, and the list goes to showItems as
        // received, even when empty.
        model.loadCaseHistories(name, new ObjectCallback<List<HumanEmrData>>() {
            @Override
            public void onSuccess(List<HumanEmrData> data) {
                super.onSuccess(data);
                if (view != null) {
                    view.showError();
                    view.showItems(data);
                }
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                if (view != null) {
                    view.showError();
                    view.onLoadStart();
                }
            }
        });
    }

    protected CaseHistoryPresenter newModel() {
        return new CaseHistoryPresenter();
    }
}

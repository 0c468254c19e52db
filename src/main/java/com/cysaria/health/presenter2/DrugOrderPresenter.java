/*
 * Submits and loads a single drug order through a DrugOrderModel and reports the outcome to a
 * DrugOrderView. Submission only reports completion; loading shows the order on success and the
 * no-data state on completion or failure. Each view update is guarded by a null check, since
 * answers arrive after the request has been made.
 */
package com.cysaria.health.presenter2;

import com.cysaria.health.common.mvp.BaseModel;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.callback2.ObjectCallback;
import com.cysaria.health.common.callback2.SimpleCallback;
import com.cysaria.health.drug.drug160.entity.drug.DrugOrderDetail;
import com.cysaria.health.mvp.model.DrugOrderModel;
import com.cysaria.health.view.DrugOrderView;

public class DrugOrderPresenter extends BasePresenter {

    @Override
    protected BaseModel createModel() {
        return buildModel();
    }

    /**
     * Sends the order to the model's confirmOrder; completion shows the submit-success message.
     */
    public void submitDrugOrder(DrugOrderDetail drugOrderDetail) {
        if (view != null) {
            ((DrugOrderView) view).hideLoading();
        }

        ((DrugOrderModel) model).confirmOrder(drugOrderDetail, new SimpleCallback() {
            @Override
            public void onComplete() {
                if (view != null) {
                    ((DrugOrderView) view).showError();
                    ((DrugOrderView) view).showSubmitSuccess();
                }
            }

            // A failed submit runs only the base handler, so the view is left as it was.
            @Override
            public void onFail(Throwable t) {
                super.onFail(t);

            }
        });
    }

    /**
     * Looks up the order detail for a consultation number.
     */
    public void loadDrugOrder(String consultationNo) {
        if (view != null) {
            ((DrugOrderView) view).hideLoading();
        }

        ((DrugOrderModel) model).loadOrderDetail(consultationNo, new ObjectCallback<DrugOrderDetail>() {
            @Override
            public void onSuccess(DrugOrderDetail drugOrderDetail) {
                super.onSuccess(drugOrderDetail);
                if (view != null) {
                    ((DrugOrderView) view).showError();
                    ((DrugOrderView) view).showDrugOrder(drugOrderDetail);
                }
            }

            // Completion and failure both end in showNoData, so the user sees the same empty state
            // in either case.
            @Override
            public void onComplete() {
                super.onComplete();
                if (view != null) {
                    ((DrugOrderView) view).showError();
                    ((DrugOrderView) view).showNoData();
                }
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                if (view != null) {
                    ((DrugOrderView) view).showError();
                    ((DrugOrderView) view).showNoData();
                }
            }
        });
    }

    /**
     * Factory whose return type guarantees the DrugOrderModel casts in this presenter.
     */
    protected DrugOrderModel buildModel() {
        return new DrugOrderModel();
    }
}

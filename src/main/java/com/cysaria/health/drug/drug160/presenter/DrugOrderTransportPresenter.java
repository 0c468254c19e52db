/*
 * Fetches the transport detail of one drug order for a TransportDetailCallback view via
 * DrugOrderTransportLoader. When the network check passes, the order number is sent and a
 * DrugOrderTransportDetail goes to setTransportDetail. onFail calls showError and onComplete calls
 * onFailure. Without network, showError is called and no request is made.
 */
package com.cysaria.health.drug.drug160.presenter;

import com.cysaria.health.common.callback2.ObjectCallback;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.mvp.BaseModel;
import com.cysaria.health.drug.drug160.mvp.view.TransportDetailCallback;
import com.cysaria.health.drug.drug160.datasource.DrugOrderTransportLoader;
import com.cysaria.health.drug.drug160.entity.transport.DrugOrderTransportDetail;

public class DrugOrderTransportPresenter extends BasePresenter {

    @Override
    protected BaseModel createModel() {
        return createOrderTransportModel();
    }

    protected DrugOrderTransportLoader createOrderTransportModel() {
        return new DrugOrderTransportLoader();
    }

    /**
     * The no-network branch uses showError, the same call as onFail, so the view cannot tell those
     * two cases apart from this presenter's calls alone.
     */
    public void loadTransportDetail(String orderNumber) {
        if( isNetworkAvailable() ) {
            ((DrugOrderTransportLoader) model).fetchTransportDetail(orderNumber, new ObjectCallback<DrugOrderTransportDetail>() {
                @Override
                public void onSuccess(DrugOrderTransportDetail entity) {
                    super.onSuccess(entity);
                    ((TransportDetailCallback) view).setTransportDetail(entity);
                }

                @Override
                public void onFail(Throwable throwable) {
                    super.onFail(throwable);
                    ((TransportDetailCallback) view).showError();
                }

                @Override
                public void onComplete() {
                    ((TransportDetailCallback) view).onFailure();
                }
            });
        } else {
            ((TransportDetailCallback) view).showError();
        }
    }
}

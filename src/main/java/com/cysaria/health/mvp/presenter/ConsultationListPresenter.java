/*
 * Runs a consultation query through ConsultationTask and drives an OrderStatusView. Loading is
 * shown before the call and hidden on either outcome, followed by the returned page or the no-data
 * state. The base class's model and view fields are cast to these types, so createModel must keep
 * returning a ConsultationTask and any attached view must implement OrderStatusView.
 */
package com.cysaria.health.mvp.presenter;

import com.cysaria.health.bean.consultation.ConsultationType;
import com.cysaria.health.common.entity.user.Patient;
import com.cysaria.health.common.mvp.BaseModel;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.callback2.ObjectCallback;
import com.cysaria.health.presenter.ConsultationTask;
import com.cysaria.health.view.OrderStatusView;
import com.cysaria.ksoap.client.health.entity.PageConsultation;

public class ConsultationListPresenter extends BasePresenter {

    @Override
    protected BaseModel createModel() {
        return newConsultationModel();
    }

    protected ConsultationTask newConsultationModel() {
        return new ConsultationTask();
    }

    public void submitConsultation(int requestType, ConsultationType.Type type, Patient patient, String key, int total) {
        if (view != null) {
            ((OrderStatusView) view).showLoading();
        }
        ((ConsultationTask) model).queryConsultation(requestType, type, patient, key, total, new ObjectCallback<PageConsultation>() {
            @Override
            public void onSuccess(PageConsultation response) {
                super.onSuccess(response);
                if (view != null) {
                    ((OrderStatusView) view).hideLoading();
                    ((OrderStatusView) view).showOrderStatus(response);
                }
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                if (view != null) {
                    ((OrderStatusView) view).hideLoading();
                    ((OrderStatusView) view).showNoData();
                }
            }
        });
    }

}

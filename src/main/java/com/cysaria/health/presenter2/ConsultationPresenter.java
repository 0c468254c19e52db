/*
 * Drives the consultation detail screen: each public method disables the view's pay button, asks a
 * ConsultationModel for data and, once the callback answers, turns the pay button back on and
 * hands the result or failure to the ConsultationDetailView. The model comes from buildModel
 * through createModel, so a subclass can supply a different ConsultationModel. Every model call
 * casts the inherited model and view fields to those two types, so the presenter only works with a
 * ConsultationDetailView attached.
 */
package com.cysaria.health.presenter2;

import com.cysaria.health.bean.consultation.ConsultationVoExt;
import com.cysaria.health.common.mvp.BaseModel;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.callback2.ObjectCallback;
import com.cysaria.health.common.callback2.SimpleCallback;
import com.cysaria.health.mvp.model.ConsultationModel;
import com.cysaria.health.view.ConsultationDetailView;

import java.util.Map;

public class ConsultationPresenter extends BasePresenter {

    /**
     * Delegates to buildModel, so subclasses override that typed factory rather than this one.
     */
    @Override
    protected BaseModel createModel() {
        return buildModel();
    }

    /**
     * Fetches one consultation by id; the pay button stays disabled from the call until the answer
     * arrives, so the user cannot pay against data that is still loading.
     */
    public void loadConsultation(String consultationId) {
        if (view != null) {
            ((ConsultationDetailView) view).setPayClickable(false);
        }

        ((ConsultationModel) model).loadConsultation(consultationId, new ObjectCallback<ConsultationVoExt>() {
            @Override
            public void onSuccess(ConsultationVoExt consultation) {
                // The base callback runs first, before the view is updated.
                super.onSuccess(consultation);
                ((ConsultationDetailView) view).setPayClickable(true);
                ((ConsultationDetailView) view).showConsultation(consultation);
            }

            @Override
            public void onFail(Throwable t) {
                // On failure the button is re-enabled and the screen is closed with finishView
                // rather than left showing no consultation.
                super.onFail(t);
                ((ConsultationDetailView) view).setPayClickable(true);
                ((ConsultationDetailView) view).finishView();
            }
        });
    }

    /**
     * Requests the pay order for a consultation number; on success the view receives the map of
     * order fields through onPayOrderReady, and on failure it shows the pay-failed message.
     */
    public void loadConsultationDetails(String consultationNo) {
        if (view != null) {
            ((ConsultationDetailView) view).hideLoading();
            ((ConsultationDetailView) view).setPayClickable(false);
        }

        ((ConsultationModel) model).loadPayOrder(consultationNo, new ObjectCallback<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> result) {
                super.onSuccess(result);
                // The answer comes back after the request, so the view is checked again before
                // use.
                if (view != null) {
                    ((ConsultationDetailView) view).setPayClickable(true);
                    ((ConsultationDetailView) view).onPayOrderReady(result);
                    ((ConsultationDetailView) view).showError();
                }
            }

            @Override
            public void onFail(Throwable t) {
                super.onFail(t);
                if (view != null) {
                    ((ConsultationDetailView) view).setPayClickable(true);
                    ((ConsultationDetailView) view).showPayFailed();
                    ((ConsultationDetailView) view).showError();
                }
            }
        });
    }

    /**
     * Asks the model for the payment status of outTradeNo: completion is reported to the view as
     * onPaySuccess, a failure as showQueryOrderFailed, and the pay button is re-enabled in both
     * cases.
     */
    public void cancelConsultation(String outTradeNo) {
        if (view != null) {
            ((ConsultationDetailView) view).setPayClickable(false);
            ((ConsultationDetailView) view).hideLoading();
        }

        ((ConsultationModel) model).checkPaymentStatus(outTradeNo, new SimpleCallback() {
            @Override
            public void onComplete() {
                super.onComplete();
                ((ConsultationDetailView) view).setPayClickable(true);
                ((ConsultationDetailView) view).onPaySuccess();
                ((ConsultationDetailView) view).showError();
            }

            @Override
            public void onFail(Throwable t) {
                super.onFail(t);
                ((ConsultationDetailView) view).setPayClickable(true);
                ((ConsultationDetailView) view).showQueryOrderFailed();
                ((ConsultationDetailView) view).showError();
            }
        });
    }

    /**
     * Overridable factory; its return type ties every subclass to a ConsultationModel, which the
     * casts in the load methods rely on.
     */
    protected ConsultationModel buildModel() {
        return new ConsultationModel();
    }
}

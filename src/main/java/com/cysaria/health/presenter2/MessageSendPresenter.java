/*
 * Loads the consultation process snapshot for a ConsultationMessage through
 * ConsultationProcessRepository and shows it in an OrderView. A success shows the order and marks
 * it read; a failure shows the no-result state. All view calls sit behind null checks, so a
 * detached view is skipped.
 */
package com.cysaria.health.presenter2;

import com.cysaria.health.common.callback2.ObjectCallback;
import com.cysaria.health.common.entity.message.ConsultationMessage;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.presenter.ConsultationProcessRepository;
import com.cysaria.health.view.OrderView;
import com.cysaria.ksoap.client.health.entity.ConsultationRequestSnapshot;

public class MessageSendPresenter extends BasePresenter<OrderView, ConsultationProcessRepository> {

    /**
     * createModel delegates here, so a subclass can override this to supply a different
     * repository.
     */
    protected ConsultationProcessRepository newModel(){
        return new ConsultationProcessRepository();
    }

    /**
     * 加载问诊结果
     * @param message 问诊的消息，取其问诊过程id
     */
    public void loadResult(ConsultationMessage message) {
        // hideLoading runs only when a view exists, but the request below is sent either way.
        if (getView() != null) {
            getView().hideLoading();
        }

        // The returned snapshot goes to showOrder before markAsRead, so the view holds the
        // order by the time success is shown.
        getModel().loadConsultationProcess(message, new ObjectCallback<ConsultationRequestSnapshot>() {

            @Override
            public void onSuccess(ConsultationRequestSnapshot consultationRequestSnapshot) {
                super.onSuccess(consultationRequestSnapshot);
                if(getView()!=null){
                    getView().showOrder(consultationRequestSnapshot);
                    getView().markAsRead();
                    getView().showError();
                }
            }

            // markAsRead is not called on this path; only showNoResult and showError run.
            @Override
            public void onFail(Throwable error) {
                super.onFail(error);
                if(getView()!=null){
                    getView().showNoResult();
                    getView().showError();
                }
            }
        });
    }

    @Override
    protected ConsultationProcessRepository createModel() {
        return newModel();
    }
}

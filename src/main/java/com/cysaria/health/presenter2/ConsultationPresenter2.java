/*
 * Loads the consultation message list through ConsultationMessageRepository and passes each
 * callback outcome to a MessageListView. It also forwards mark-as-read requests to the repository.
 * Every view call is guarded by a null check, so callbacks that arrive after the view is gone
 * change nothing.
 */
package com.cysaria.health.presenter2;

import com.cysaria.health.common.callback2.ListCallback;
import com.cysaria.health.common.entity.message.ConsultationMessage;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.presenter.ConsultationMessageRepository;
import com.cysaria.health.view.MessageListView;

import java.util.List;

/**
 * 展示问诊消息
 */

public class ConsultationPresenter2 extends BasePresenter<MessageListView, ConsultationMessageRepository> {

    @Override
    protected ConsultationMessageRepository createModel() {
        return newModel();
    }

    /**
     * Passes the id straight to the repository with no callback, so the view is never told whether
     * marking succeeded.
     */
    public void markRead(String id){
        getModel().markConversationRead(id);
    }

    protected ConsultationMessageRepository newModel() {
        return new ConsultationMessageRepository();
    }

    /**
     * 加载消息并展示
     */
    public void loadConsultationMessages() {
        if (getView() != null) {
            getView().hideLoading();
        }

        getModel().getConsultationMessageList(new ListCallback<ConsultationMessage>() {
            // Progress reports are ignored; only onLoaded, onComplete and onFail change the view.
            @Override
            public void onProgress(int completed, int total) {
            }

            @Override
            public void onLoaded(List<ConsultationMessage> consultationMessages) {
                super.onLoaded(consultationMessages);
                if (getView() != null) {
                    getView().showMessages(consultationMessages);
                    getView().showError();
                }
            }

            // Unlike the other handlers, this one does not call the superclass method first.
            @Override
            public void onComplete() {
                if (getView() != null) {
                    getView().showMessagesEnd();
                    getView().showError();
                }
            }

            @Override
            public void onFail(Throwable error) {
                super.onFail(error);
                if (getView() != null) {
                    getView().showMessagesFailure();
                    getView().showError();
                }
            }
        });
    }

}

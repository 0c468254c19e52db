package com.cysaria.health.view;

import com.cysaria.health.common.mvp.BaseView;
import com.cysaria.ksoap.client.health.entity.ConsultationRequestComment;
import com.cysaria.ksoap.client.health.entity.PageConsultationComment;

/**
 * Consultation chat screen: pages of messages, each message being sent and its outcome, and the
 * busy and send states.
 */
public interface SettingsView extends BaseView {
    void showLoadError();

    void appendPage(PageConsultationComment page);

    void setBusy(boolean busy);

    void appendMessage(ConsultationRequestComment comment);

    void setSendEnabled(boolean enabled);

    void showPage(PageConsultationComment page);

    void onMessageSent(String content);

    void showPhotoFailure();

    void onSendFailed();

    void markAsRead();
}

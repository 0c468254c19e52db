/*
 * Contract for a consultation message list: the ConsultationMessage list, an end-of-messages
 * marker and a failure state, together with every AddressCallback method.
 */
package com.cysaria.health.view;

import com.cysaria.health.common.entity.message.ConsultationMessage;
import com.cysaria.health.common.mvp.BaseView;
import com.cysaria.health.address.listener.AddressCallback;

import java.util.List;

public interface MessageListView extends BaseView, AddressCallback {
    void showMessagesEnd();

    void showMessagesFailure();

    void showMessages(List<ConsultationMessage> consultationMessages);
}

/*
 * Contract for a consultation detail screen with payment: the ConsultationVoExt, a ready pay order
 * as string fields, pay success, pending or failure, and control of the pay button and dialog.
 */
package com.cysaria.health.view;

import com.cysaria.health.bean.consultation.ConsultationVoExt;
import com.cysaria.health.common.mvp.BaseView;

import java.util.Map;

public interface ConsultationDetailView extends BaseView {
    void showPayFailed();

    void onPaySuccess();

    void finishView();

    void showQueryOrderFailed();

    void onPayOrderReady(Map<String, String> fields);

    void setPayClickable(boolean isEditable);

    void showLoadingDialog();

    void onPayPending();

    void showConsultation(ConsultationVoExt consultationExt);
}

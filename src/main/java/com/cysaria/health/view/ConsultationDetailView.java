package com.cysaria.health.view;

import com.cysaria.health.bean.consultation.ConsultationVoExt;
import com.cysaria.health.common.mvp.BaseView;

import java.util.Map;

/**
 * Edit mode is switched by setConsultationEditable, and fields arrive as a key-value map apart
 * from the ConsultationVoExt.
 */
public interface ConsultationDetailView extends BaseView {
    void showError6();

    void showLoading5();

    void finishView();

    void hideLoading3();

    void showConsultationFields(Map<String, String> fields);

    void setConsultationEditable(boolean isEditable);

    void showConsultation(ConsultationVoExt consultationExt);
}

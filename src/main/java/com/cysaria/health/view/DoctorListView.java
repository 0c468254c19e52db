package com.cysaria.health.view;

import com.cysaria.health.common.entity.user.Doctor;
import com.cysaria.health.common.mvp.BaseView;
import com.cysaria.ksoap.client.health.entity.ConsultationVo;

import java.util.List;

/**
 * Consultation detail screen: the consultation, its doctor and photos, and the outcome of deleting
 * the consultation.
 */
public interface DoctorListView extends BaseView {
    void markAsRead();

    void showPhotos(List<String> urls);

    void showDoctor(Doctor item);

    void showLoadFailed();

    void showNoPhotos();

    void showDeleted();

    void showDeleteFailed();

    void showConsultation(ConsultationVo consultationVo);
}
